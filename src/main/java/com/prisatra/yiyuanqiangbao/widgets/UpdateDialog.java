/*
 * Update prompt dialog showing a title, a description, a size, an update button and a close icon.
 * Callers set the texts, the forced flag and the listener before the first show. onCreate inflates
 * the layout, finds the views, binds the two clicks and fills in the values. Both clicks only
 * report to the UpdateListener and never dismiss the dialog. A forced dialog hides its close icon
 * and consumes key presses, sending a broadcast instead.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;

public class UpdateDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String desc;
    private String updateTitle;
    private String size;
    private TextView descView;
    private TextView titleView;
    private TextView sizeView;
    private Button updateButton;
    private ImageView iconView;
    private ImageView closeView;
    private UpdateListener listener;

    private ScrollView scrollView;

    /**
     * Read by fillData to show or hide the close icon, and by onKeyDown on every key press, so a
     * change here affects key handling right away but affects the icon only before creation.
     */
    public void setForced(boolean forced) {
        this.forced = forced;
    }

    private boolean forced;

    public UpdateDialog(Context context) {
        super(context, R.style.customer_dialog);
        this.context = context;
    }

    public UpdateDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    protected UpdateDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        initViews();
        bindListeners();
        fillData();
    }

    private void initViews() {
        descView = (TextView) findViewById(R.id.tv_update_desc);
        titleView = (TextView) findViewById(R.id.tv_update_title);
        updateButton = (Button) findViewById(R.id.btn_update_now);
        sizeView = (TextView) findViewById(R.id.tv_update_size);
        scrollView = (ScrollView) findViewById(R.id.sl_update_info);
        closeView = (ImageView) findViewById(R.id.iv_update_close);

        // Hides the scroll bar of the info area.
        scrollView.setVerticalScrollBarEnabled(false);
    }

    private void bindListeners() {
        updateButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    /**
     * Runs once, at creation. Null texts keep the layout's own text, and setters called after the
     * first show do not update the views.
     */
    private void fillData() {
        if (desc != null) {
            descView.setText(desc);
        }
        if (updateTitle != null) {
            titleView.setText(updateTitle);
        }
        if (size != null) {
            sizeView.setText(size);
        }
        // A forced update shows no close icon, so onClose cannot be triggered from the screen.
        if (forced) {
            closeView.setVisibility(View.GONE);
        } else {
            closeView.setVisibility(View.VISIBLE);
        }
    }

    public void setUpdateTitle(String title) {
        this.updateTitle = title;
    }


    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSize(String size) { this.size = size;}



    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update_now:
                if (listener != null) {
                    listener.onUpdate();
                }
                break;
            case R.id.iv_update_close:
                if (listener != null) {
                    listener.onClose();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While forced, every key is consumed, not only back. Each key-down sends an Intent with
        // the action exitApp through the stored context and returns true, so the default Dialog
        // key handling is skipped.
        if (forced) {
            Intent intent = new Intent("exitApp");
            context.sendBroadcast(intent);
            return true;
        } else {
            // When not forced, keys get the default Dialog handling.
            return super.onKeyDown(keyCode, event);
        }
    }

    public interface UpdateListener {

        void onUpdate();

        void onClose();
    }

}
