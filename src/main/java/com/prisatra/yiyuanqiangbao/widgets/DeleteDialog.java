/*
 * Confirmation dialog with an icon, a message and two buttons. Callers set the message, icon and
 * listener before the first show. onCreate then inflates the layout, finds the views, binds the
 * clicks and copies the stored values in. This order matters because fillData writes into the
 * views that initViews finds. Both buttons only report to the DeleteListener and neither closes
 * the dialog, so the listener has to call dismiss itself.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;

public class DeleteDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept so fillData can load the icon drawable from resources.
     */
    private Context context;
    private String message;
    /**
     * Zero, the field's default, means no icon was set, because valid resource ids are never 0.
     */
    private int iconRes;
    private TextView titleView;
    private ImageView iconView;
    private DeleteListener listener;
    private Button exitButton;
    private Button confirmButton;

    public DeleteDialog(Context context) {
        super(context, R.style.customer_dialog);
        this.context = context;
    }

    public DeleteDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    protected DeleteDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete);
        initViews();
        bindListeners();
        fillData();
    }

    private void initViews() {
        iconView = (ImageView) findViewById(R.id.imageView1);
        titleView = (TextView) findViewById(R.id.title);
        exitButton = (Button) findViewById(R.id.btn_exit_dialog);
        confirmButton = (Button) findViewById(R.id.btn_confirm_dialog);
    }

    private void bindListeners() {
        exitButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Runs once, when the dialog is created on its first show, so setMessage or setIconRes calls
     * made afterwards change nothing on screen. A null message or a zero icon leaves the layout's
     * own title and image.
     */
    private void fillData() {
        if (iconRes != 0) {
            iconView.setImageDrawable(context.getResources().getDrawable(iconRes));
        }
        if (message != null) {
            titleView.setText(message);
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setIconRes(int resId) {
        this.iconRes = resId;
    }

    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, both buttons do nothing.
        switch (v.getId()) {
            case R.id.btn_exit_dialog:
                if (this.listener != null) {
                    this.listener.onExit();
                }
                break;
            case R.id.btn_confirm_dialog:
                if (this.listener != null) {
                    this.listener.onConfirm();
                }
                break;
            default:
                break;
        }
    }

    public interface DeleteListener {
        void onExit();
        void onConfirm();
    }
}
