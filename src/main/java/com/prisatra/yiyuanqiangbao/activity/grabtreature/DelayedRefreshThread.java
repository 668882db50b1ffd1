/*
 * Background thread that waits one second and then calls loadHomePopup on the activity.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.os.SystemClock;

class DelayedRefreshThread extends Thread {
    private final GrabTreatureActivity2 activity;

    DelayedRefreshThread(GrabTreatureActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        // The sleep runs on this worker thread, so the UI thread is not blocked. loadHomePopup
        // then also runs on this worker thread.
        SystemClock.sleep(1000);
        activity.loadHomePopup();
    }
}
