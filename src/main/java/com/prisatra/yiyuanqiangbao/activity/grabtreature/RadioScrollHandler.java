/*
 * Drives the rotating winner announcement of GrabTreatureActivity2. Each message with what 101
 * shows one entry of the activity's radioList in notifyWinnerSwitcher, then queues the next 101
 * message four seconds later through the activity's uiHandler. The activity's notifyIndex chooses
 * the entry; this handler advances it, and RadioItemClickListener reads the same index to open the
 * entry on screen. A message is acted on only while the weakly referenced activity can still be
 * reached.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.bean.GrabTreatureHeader;
import com.prisatra.yiyuanqiangbao.widgets.ColorTextView;

import java.lang.ref.WeakReference;

/**
 * 每隔4秒轮换显示一条中奖播报
 */
class RadioScrollHandler extends Handler {

    final com.prisatra.yiyuanqiangbao.activity.grabtreature.GrabTreatureActivity2 activity;
    protected WeakReference<GrabTreatureActivity2> activityRef;

    RadioScrollHandler(GrabTreatureActivity2 activity) {
        this.activity = activity;
        this.activityRef = new WeakReference<GrabTreatureActivity2>(activity);
    }
    private int radioIndex=0;
    @Override
    public void handleMessage(Message msg) {
        GrabTreatureActivity2 theActivity = activityRef.get();
        if (theActivity!=null) {
            switch (msg.what) {
                case 101:

                    // The ColorTextView is built and styled once, guarded by popupShown, and is
                    // then reused for every later entry.
                    if (!activity.popupShown) {
                        activity.colorTitle = new ColorTextView(activity.getApplicationContext(), null);
                        // setTextSize with unit 0 takes the size as raw pixels, which is what
                        // getDimension returns.
                        activity.colorTitle.setTextSize(0,activity.getResources().getDimension(R.dimen.textsize_11sp));

                        activity.colorTitle.getPaint().setAntiAlias(true);
                        activity.colorTitle.setTextColor(activity.getResources().getColor(R.color.gray));
                        activity.colorTitle.setSingleLine();
                        activity.colorTitle.setEllipsize(TextUtils.TruncateAt.END);
                        activity.popupShown = true;
                    }
                    // The switcher is cleared on every tick, so it holds at most one announcement
                    // view, and it stays empty while the list is null or empty.
                    activity.notifyWinnerSwitcher.removeAllViews();
                    if (activity.radioList!=null && activity.radioList.size()!=0) {
                        // The entry at notifyIndex modulo the list size is shown, so the rotation
                        // wraps around. For example, with 3 entries, notifyIndex 4 shows entry 1.
                        activity.colorTitle.setColoredText(((GrabTreatureHeader.Data.RadioData) activity.radioList.get(activity.notifyIndex % activity.radioList.size())).Message,
                                ((GrabTreatureHeader.Data.RadioData) activity.radioList.get(activity.notifyIndex % activity.radioList.size())).UserName,
                                -2280625);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        activity.notifyWinnerSwitcher.addView(activity.colorTitle, 0, params);
                    }

                    // 通告列表项点击相应
                    activity.notifyWinnerSwitcher.setOnClickListener(new RadioItemClickListener(this));
                    // The index is advanced after display, so the next tick shows the following
                    // entry and the click listener finds the shown one at notifyIndex - 1.
                    activity.notifyIndex++;                                                 // 索引
                    // Each handled 101 message queues the next one, even when the list is empty.
                    // The new notifyIndex is carried in obj, and delivery happens after 4000 ms.
                    Message toSend = activity.uiHandler.obtainMessage(101);
                    toSend.obj = activity.notifyIndex;
                    toSend.what = 101;
                    activity.uiHandler.sendMessageDelayed(toSend, 4000);
                    break;
            }
        }
    }
}
