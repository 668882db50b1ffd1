/*
 * Dialog showing a number string in a tappable row. The string and listener are set before the
 * first show. onCreate inflates the layout, finds the row, the number text and the scroll view,
 * binds the row's click and writes the string in. Tapping the row reports onQbaoClick to the
 * listener, if one is set, and then dismisses the dialog.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;

public class QbaoNumDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private QbaoNumListener listener;
    private TextView numView;
    private ScrollView infoScroll;
    private String qbaoNum;
    private RelativeLayout qbaoLayout;

    public QbaoNumDialog(Context context) {
        super(context, R.style.customer_dialog);
        this.context = context;
    }

    public QbaoNumDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    protected QbaoNumDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qbaonum);
        initViews();
        bindListeners();
        fillData();
    }

    private void initViews() {
        qbaoLayout = (RelativeLayout) findViewById(R.id.rl_qbao);
        numView = (TextView) findViewById(R.id.tv_own_qbaoNum);
        infoScroll = (ScrollView) findViewById(R.id.sl_qbao_info);
    }

    private void bindListeners() {
        // Only the row gets a click listener; taps elsewhere in the dialog are not handled by this
        // class.
        qbaoLayout.setOnClickListener(this);
    }

    /**
     * Runs once, at creation. A null number leaves the layout's own text, and setQbaoNum calls
     * made after the first show are not displayed.
     */
    private void fillData() {
        if (qbaoNum != null) {
            numView.setText(qbaoNum);
        }
    }

    public void setQbaoNum(String qbaoNum) {
        this.qbaoNum = qbaoNum;
    }


    public void setListener(QbaoNumListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_qBaoNum:
            case R.id.rl_qbao:
                if (listener != null) {
                    listener.onQbaoClick();
                }
                // Dismisses the dialog even when no listener is set.
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface QbaoNumListener {
        void onQbaoClick();
    }
}
