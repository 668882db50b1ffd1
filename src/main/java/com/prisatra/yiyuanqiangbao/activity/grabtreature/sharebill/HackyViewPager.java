/*
 * Wraps the support ViewPager so that an IllegalArgumentException or
 * ArrayIndexOutOfBoundsException thrown while deciding whether to intercept a touch is logged
 * instead of crashing the app.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature.sharebill;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

    private static final String TAG = "HackyViewPager";

    public HackyViewPager(Context context) {
        super(context);
    }
    public HackyViewPager(Context context,AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Stays false when the superclass throws, so the pager does not take the gesture and the
        // event keeps going to the child view.
        boolean flag = false;
        try {
           flag = super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException ex) {
            Log.e(TAG, "hacky viewpager error1");
        } catch (ArrayIndexOutOfBoundsException ex) {
            Log.e(TAG, "hacky viewpager error2");
        }
        return flag;
    }
}
