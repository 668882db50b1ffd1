/*
 * Runnable that jumps the activity's pullable scroll view back to its top; run it on the main
 * thread, since it touches a view.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.widget.ScrollView;

class ScrollToTopRunnable2 implements Runnable {
    final GrabTreatureActivity activity;

    ScrollToTopRunnable2(GrabTreatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pullableScrollView.fullScroll(ScrollView.FOCUS_UP);
    }
}
