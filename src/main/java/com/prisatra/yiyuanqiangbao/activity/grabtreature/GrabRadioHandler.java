/*
 * Drives the rotating winner broadcast on GrabTreatureActivity. Each message 101 redraws
 * notifyWinnerSwitcher with the next entry of radioDataList, attaches a fresh RadioClickListener,
 * and advances notifyIndex. It then posts another 101 to the activity's messageHandler after 4000
 * ms. The text view is built once and reused, guarded by the activity's isLoading flag.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.prisatra.yiyuanqiangbao.R;
import com.prisatra.yiyuanqiangbao.bean.GrabTreatureHeader;
import com.prisatra.yiyuanqiangbao.widgets.ColorTextView;

import java.lang.ref.WeakReference;

class GrabRadioHandler extends Handler {
    /**
     * Messages are handled only while this reference still resolves to the activity.
     */
    protected WeakReference<GrabTreatureActivity> activityRef;
    final GrabTreatureActivity activity;

    private int pendingCount = 0;

    GrabRadioHandler(GrabTreatureActivity activity) {
        super();
        this.activity = activity;
        activityRef = new WeakReference<GrabTreatureActivity>(activity);
    }

    // rotates the winner broadcast line every 4 seconds
    @Override
    public void handleMessage(Message message) {
        if ((GrabTreatureActivity) activityRef.get() != null) {
            switch (message.what) {
                case 101:
                    // isLoading is set right after the view is built, so later ticks reuse the
                    // same titleTextView instead of making a new one.
                    if (!activity.isLoading) {
                        activity.titleTextView = new ColorTextView(activity.getApplicationContext(), null);
                        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching the pixel size that
                        // getDimension returns.
                        activity.titleTextView.setTextSize(0, activity.getResources().getDimension(R.dimen.textsize_11sp));
                        activity.titleTextView.getPaint().setAntiAlias(true);
                        activity.titleTextView.setTextColor(activity.getResources().getColor(R.color.gray));
                        activity.titleTextView.setSingleLine();
                        activity.titleTextView.setEllipsize(TextUtils.TruncateAt.END);
                        activity.isLoading = true;
                    }
                    // The old view is removed first, so with a null or empty list the switcher
                    // stays empty.
                    activity.notifyWinnerSwitcher.removeAllViews();
                    if (activity.radioDataList != null && activity.radioDataList.size() != 0) {
                        // Entries wrap around: with 3 entries, notifyIndex 7 shows entry 7 % 3 =
                        // 1.
                        activity.titleTextView.setColoredText(((GrabTreatureHeader.Data.RadioData) activity.radioDataList.get(activity.notifyIndex % activity.radioDataList.size())).Message, ((GrabTreatureHeader.Data.RadioData) activity.radioDataList.get(activity.notifyIndex % activity.radioDataList.size())).UserName, 0xffdd334f);
                        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(-1, -1);
                        // -1 is MATCH_PARENT for both width and height.
                        activity.notifyWinnerSwitcher.addView(activity.titleTextView, 0, layoutparams);
                    }
                    activity.notifyWinnerSwitcher.setOnClickListener(new RadioClickListener(this));
                    activity.notifyIndex++;
                    Message nextMessage = activity.messageHandler.obtainMessage(101);
                    nextMessage.obj = Integer.valueOf(activity.notifyIndex);
                    nextMessage.what = 101;
                    activity.messageHandler.sendMessageDelayed(nextMessage, 4000L);
                    break;
                default:
                    break;
            }
        }
    }
}
