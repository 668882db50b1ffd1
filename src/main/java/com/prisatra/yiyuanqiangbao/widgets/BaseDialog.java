/*
 * Dialog subclass that adds no behaviour of its own; each of its three constructors passes its
 * arguments straight to the matching Dialog constructor.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);

    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);

    }

    protected BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

}
