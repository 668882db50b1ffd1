package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.os.SystemClock;

/**
 * 两秒延时
 *
 */
class TwoSecondDelayThread extends Thread {

    TreatureDetailActivity activity;

    TwoSecondDelayThread(TreatureDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Message 1 reaches slingHandler about 4 s after start: a 2 s sleep here plus a 2 s delay.
        SystemClock.sleep(2000);
        activity.slingHandler.sendEmptyMessageDelayed(1, 2000);
        super.run();
    }
}
