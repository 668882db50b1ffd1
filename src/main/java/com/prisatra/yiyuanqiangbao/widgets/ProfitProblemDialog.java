/*
 * Dialog with a message, a minus/plus number editor and cancel and confirm buttons. Callers set
 * the message, the number settings and the listener, then show the dialog. onCreate inflates the
 * layout, finds the views, binds the clicks and fills in the values. The minus and plus buttons
 * only call the ProfitProblemListener; nothing in this class changes the number when they are
 * pressed. Edits to the number field go to a NumTextWatcher that is built with this dialog.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;

public class ProfitProblemDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String message;
    private ImageView iconView;
    private TextView titleView;
    private ProfitProblemListener listener;
    private Button exitButton;
    private Button confirmButton;
    private Button subButton;
    private int minNum;
    private Button addButton;
    private TextView countView;
    /**
     * Starting value for the number field. A value of 0, the default, leaves the field without a
     * preset value and attaches no watcher.
     */
    private int initNum;
    private EditText numEdit;

    public ProfitProblemDialog(Context context) {
        super(context, R.style.customer_dialog);
        this.context = context;
    }

    public ProfitProblemDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    protected ProfitProblemDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profitproblem_dialog);
        initViews();
        bindListeners();
        fillData();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title);
        subButton = (Button) findViewById(R.id.numSub);
        addButton = (Button) findViewById(R.id.numAdd);
        numEdit = (EditText) findViewById(R.id.edt);
        exitButton = (Button) findViewById(R.id.btn_exit_dialog);
        confirmButton = (Button) findViewById(R.id.btn_confirm_dialog);
    }

    private void bindListeners() {
        subButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Reads the fields only once, at creation, so setMessage and setNumConfig must be called
     * before the first show.
     */
    private void fillData() {
        if (message != null) {
            titleView.setText(message);
        }
        if (initNum != 0) {
            numEdit.setText(String.valueOf(initNum));
            // The watcher is attached after setText, so writing the starting value does not fire
            // it. Example: after setNumConfig(1, 5, view), the field shows 5 and the watcher sees
            // only the user's later edits.
            numEdit.addTextChangedListener(new NumTextWatcher(this));
        }
    }

    /**
     * Only stores the values; they reach the views when fillData runs at creation.
     */
    public void setNumConfig(int min, int init, TextView target) {
        this.minNum = min;
        this.initNum = init;
        this.countView = target;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setListener(ProfitProblemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // No handled case dismisses the dialog; other ids are ignored.
        switch (v.getId()) {
            case R.id.btn_exit_dialog:
                if (this.listener != null) {
                    this.listener.onCancel();
                }
                break;
            case R.id.btn_confirm_dialog:
                if (this.listener != null) {
                    this.listener.onConfirm();
                }
                break;
            case R.id.numSub:
                if (this.listener != null) {
                    this.listener.onSubtract();
                }
                break;
            case R.id.numAdd:
                if (this.listener != null) {
                    this.listener.onAdd();
                }
                break;
            default:
                break;
        }
    }

    /**
     * One callback per button, chosen in onClick by the clicked view's id; with no listener set,
     * every button does nothing.
     */
    public interface ProfitProblemListener {
        void onSubtract();
        void onAdd();
        void onCancel();
        void onConfirm();

    }
}
