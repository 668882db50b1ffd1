/*
 * Reacts to vertical scrolling of the pullable scroll view: it shows or hides
 * hiddenTabIndicatorLayout around a threshold and fades the return-to-top icon in or out.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.animation.ObjectAnimator;
import android.view.View;

import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullableScrollListener;
import com.prisatra.yiyuanqiangbao.widgets.pullableview.PullableScrollView;

/**
 * 滑动监听
 */
class ScrollVisibilityListener implements PullableScrollListener {
    final GrabTreatureActivity activity;

    ScrollVisibilityListener(GrabTreatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(PullableScrollView scrollView, int x, int y, int oldX, int oldY) {
        // The threshold is the title bar height minus the top1 height; with 300 and 100 it is 200,
        // so y 250 shows, y 150 hides, and y exactly 200 leaves it as it is.
        if (y > activity.titleBarLayout.getHeight() - activity.top1Layout.getHeight()) {
            activity.hiddenTabIndicatorLayout.setVisibility(View.VISIBLE);
        } else if (y < activity.titleBarLayout.getHeight() - activity.top1Layout.getHeight()) {
            activity.hiddenTabIndicatorLayout.setVisibility(View.GONE);
        }
        if (y > 0) {
            // Every scroll callback starts a new 500 ms animator; the repeated last value holds
            // alpha at 1 for the second half.
            ObjectAnimator animator = ObjectAnimator.ofFloat(activity.returnTopIcon, "alpha",
                    activity.returnTopIcon.getAlpha(), 1f, 1f);
            animator.setDuration(500);
            animator.start();
        }
        if (y <= 0) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(activity.returnTopIcon, "alpha",
                    1f, 0f, 0f);
            animator.setDuration(500);
            animator.start();
        }
    }
}
