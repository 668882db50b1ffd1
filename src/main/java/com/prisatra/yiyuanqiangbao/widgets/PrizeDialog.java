/*
 * Prize notice dialog with a description text and a single look button. The description and
 * listener are set before the first show. onCreate inflates the layout, finds both views, binds
 * the button and copies the description in. Pressing the button reports onLook to the listener, if
 * one is set, and then always dismisses the dialog.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;

public class PrizeDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String desc;
    private PrizeListener listener;
    private TextView descView;
    private TextView lookButton;

    public PrizeDialog(Context context) {
        super(context, R.style.customer_dialog);
        this.context = context;
    }

    public PrizeDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    protected PrizeDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prize);
        initViews();
        bindListeners();
        fillData();
    }

    private void initViews() {
        descView = (TextView) findViewById(R.id.tv_prize_desc);
        lookButton = (TextView) findViewById(R.id.btn_prize_look);
    }

    private void bindListeners() {
        lookButton.setOnClickListener(this);
    }

    /**
     * Runs only at creation, so setDesc calls after the first show have no visible effect; a null
     * description leaves the layout's own text.
     */
    private void fillData() {
        if (desc != null) {
            descView.setText(desc);
        }
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setListener(PrizeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_prize_look:
                if (listener != null) {
                    listener.onLook();
                }
                // Runs after the callback and also when no listener is set.
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface PrizeListener {
        public void onLook();
    }
}
