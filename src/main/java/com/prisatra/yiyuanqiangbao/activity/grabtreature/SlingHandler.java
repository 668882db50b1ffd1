/*
 * Drives the item detail screen's scrolling winner banner and hides its default image, using
 * message codes 0 to 3. Code 1 fills the banner with the next entry of slingInfos, cycling by
 * slingIndex, and schedules code 3 two seconds later. Code 3 measures the banner and starts its
 * slide animation, code 2 resets the animation, and code 0 hides the default banner image. Every
 * field it reads or writes lives on the activity.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prisatra.yiyuanqiangbao.bean.Sling;
import com.prisatra.yiyuanqiangbao.global.ImageOptions;
import com.prisatra.yiyuanqiangbao.util.ImageLoader;

import java.text.SimpleDateFormat;

/**
 * 处理弹幕的消息
 */
class SlingHandler extends Handler {
private final TreatureDetailActivity activity;

SlingHandler(TreatureDetailActivity activity) {
    this.activity = activity;
}

@Override
public void handleMessage(Message msg) {
    switch (msg.what) {
        case 0:
            activity.bannerDefaultImage.setVisibility(View.GONE);
            break;
        case 1:
            // An empty list leaves the banner unchanged and schedules nothing from here.
            if (activity.slingInfos.size() == 0) {
                break;
            } else {
                // 更换用户名称
                activity.slingUserNameText.setText(activity.slingInfos.get(activity.slingIndex % activity.slingInfos.size()).UserName);
                // 更换参与次数
                activity.slingDescText.setText(",参与了" + activity.slingInfos.get(activity.slingIndex % activity.slingInfos.size()).SnatchCount + "人次,");
                // 更换时间
                SimpleDateFormat slingTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    // If CreateTime cannot be parsed, endTime keeps its previous value, so the
                    // elapsed time is computed from that earlier time.
                    activity.endTime = slingTime.parse(activity.slingInfos.get(activity.slingIndex % activity.slingInfos.size()).CreateTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (activity.endTime != null) {
                    // This is the time elapsed since CreateTime, split below into days, hours,
                    // minutes and seconds. For example, 3,725,000 ms gives 0 days, 1 hour, 2
                    // minutes and 5 seconds, and the text "1小时2分5秒前".
                    activity.millisRemaining = System.currentTimeMillis() - activity.endTime.getTime();
                }
                activity.daysRemaining = activity.millisRemaining / (1000 * 60 * 60 * 24);
                activity.hoursRemaining = (activity.millisRemaining - activity.daysRemaining * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                activity.minutesRemaining = ((activity.millisRemaining) - activity.daysRemaining * (1000 * 60 * 60 * 24) - activity.hoursRemaining * (1000 * 60 * 60)) / (60 * 1000);
                activity.secondsRemaining = ((activity.millisRemaining) - activity.daysRemaining * (1000 * 60 * 60 * 24) - activity.hoursRemaining * (1000 * 60 * 60) - activity.minutesRemaining * (60 * 1000)) / 1000;
                // The largest nonzero unit among hours, minutes and seconds picks the format. When
                // all three are 0, the previous text stays.
                if (!(activity.hoursRemaining + "").equals("0")) {
                    activity.slingTimeText.setText(activity.hoursRemaining + "小时" + activity.minutesRemaining + "分" + activity.secondsRemaining + "秒前");
                } else if (!(activity.minutesRemaining + "").equals("0")) {
                    activity.slingTimeText.setText(activity.minutesRemaining + "分" + activity.secondsRemaining + "秒前");
                } else if (!(activity.secondsRemaining + "").equals("0")) {
                    activity.slingTimeText.setText(activity.secondsRemaining + "秒前");
                }
                // 更换图片
                ImageLoader.displayImage(activity.slingInfos.get(activity.slingIndex % activity.slingInfos.size()).HeadImage, activity.slingWinnerHead, ImageOptions.avatarOptions);

                // Advancing after the update makes the next code 1 show the following entry; with
                // 3 entries, index 4 shows entry 1.
                activity.slingIndex++;

                // Code 3 runs two seconds later, so the new content is shown before the slide
                // starts.
                activity.slingHandler.sendEmptyMessageDelayed(3, 2000);
            }
            break;
        case 2:
            activity.resetSlingAnimation();
            break;
        case 3:
            // 开始平移
            // 获取弹幕控件的宽度
            activity.slingWidth = activity.slingLayout.getWidth();
            // 执行平移动画
            activity.animateSling(activity.slingWidth);
            break;
        default:
            break;
    }
}
}
