/*
 * Adds a view to the activity's decor view that is full width, as tall as the status bar and
 * pinned to the top, so a background set through setTintResource shows behind the status bar once
 * setTintEnabled(true) makes it visible.
 */
package com.prisatra.yiyuanqiangbao.base;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prisatra.yiyuanqiangbao.util.DisplayUtil;

/**
 * 沉浸式状态栏：在透明状态栏后面放一个着色的视图
 */
public class StatusBarTintHelper {

    private View tintView;

    public StatusBarTintHelper(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        tintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(activity));
        params.gravity = Gravity.TOP;
        tintView.setLayoutParams(params);
        // Hidden until enabled, so constructing the helper alone changes nothing on screen.
        tintView.setVisibility(View.GONE);
        decorView.addView(tintView);
    }

    public void setTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setTintResource(int res) {
        tintView.setBackgroundResource(res);
    }
}
