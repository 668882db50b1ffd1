package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.os.SystemClock;

/**
 * 三秒延时
 *
 */
class ThreeSecondDelayThread extends Thread {
    TreatureDetailActivity activity;

    ThreeSecondDelayThread(TreatureDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Message 2 reaches slingHandler about 4 s after start: a 3 s sleep here plus a 1 s delay.
        SystemClock.sleep(3000);
        activity.slingHandler.sendEmptyMessageDelayed(2, 1000);
        super.run();
    }
}
