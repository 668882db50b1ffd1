/*
 * Worker thread that waits one second and then calls loadActivityPopup on the activity, off the
 * main thread.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.os.SystemClock;

class DelayedInitThread extends Thread {
    final GrabTreatureActivity activity;

    DelayedInitThread(GrabTreatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        SystemClock.sleep(1000);
        activity.loadActivityPopup();
    }
}
