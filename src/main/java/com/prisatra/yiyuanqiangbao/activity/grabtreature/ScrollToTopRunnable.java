/*
 * Runnable that scrolls the activity's scroll view all the way to the top each time it runs.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.view.View;

class ScrollToTopRunnable implements Runnable {
    private final GrabTreatureActivity2 activity;

    ScrollToTopRunnable(GrabTreatureActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(View.FOCUS_UP);
    }
}
