/*
 * Stretches the first view inside this scroll view's content when the user pulls down at the top,
 * and animates it back on release. onFinishInflate picks that view and registers the scroll view
 * as its own touch listener. onTouch records the base size on first use, turns the pull distance
 * into a zoom amount for setZoom, and calls resetZoom when the finger lifts. Over-scroll glow is
 * disabled so only the stretch shows.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 类似于Android 5.0 Overscroll效果
 *
 */
public class DropZoomScrollView extends ScrollView implements View.OnTouchListener {
    /** 滑动起始点的Y坐标 **/
    private float startY = 0;
    /** 缩放的View **/
    private View zoomView;
    /** 是否正在拖动 **/
    private Boolean isDragging = false;
    /** 原始宽度 **/
    private int baseWidth;
    /** 原始高度 **/
    private int baseHeight;

    public DropZoomScrollView(Context context) {
        super(context);
    }

    public DropZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropZoomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initZoomView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 初始化Zoom View
     */
    private void initZoomView() {
       
        setOverScrollMode(OVER_SCROLL_NEVER);

        // The listener is registered only when a grandchild exists, so onTouch never runs with a
        // null zoomView.
        if (getChildAt(0) != null) {
            ViewGroup girdGroup = (ViewGroup) getChildAt(0);
            if (girdGroup.getChildAt(0) != null) {
                zoomView = girdGroup.getChildAt(0);
                
                setOnTouchListener(this);
            }
        }
    }

    /**
     * 触屏监听
     */
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // 第一次执行，记录ImageVIew的原始宽度和高度
        if (baseWidth <= 0 || baseHeight <= 0) {
            baseWidth = zoomView.getMeasuredWidth();
            baseHeight = zoomView.getMeasuredHeight();
        }
        
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            break;
        case MotionEvent.ACTION_UP:
            // 手指离开后恢复图片
            isDragging = false;
            resetZoom();
            break;
        case MotionEvent.ACTION_MOVE:
            float nowY = ev.getY();
            if (!isDragging) {
                // A pull begins only when the content is scrolled to the top; startY is then the
                // current Y, so the first move yields deltaY 0.
                if (getScrollY() != 0) {
                    break;
                }
                startY = ev.getY();
            }

            // 计算手指移动了多少
            int deltaY = (int) ((nowY - startY) * 0.6);
            
            if (deltaY < 0) { // 拉伸后不再收缩
                break;
            }
            isDragging = true;
            // 重置缩放
            setZoom(deltaY + 1);
            // Consuming the move stops the scroll view from scrolling while the view is stretched.
            return true;
        }

        return false;
    }

    /**
     * 手指移开后恢复zoomView
     */
    public void resetZoom() {
    	
        float finalWidth = zoomView.getMeasuredWidth() - baseWidth;
        // The duration grows with the extra width: 61 px extra gives about 42 ms. The animator
        // passes a 0-to-1 fraction and the extra width to ZoomAnimatorListener.
        ValueAnimator anim = ObjectAnimator.ofFloat(new float[] { 0, 1 }).setDuration((long) (finalWidth * 0.7));
               
        anim.addUpdateListener(new ZoomAnimatorListener(this, finalWidth));
        anim.start();
    }

    /**
     * 通过计算, 设置图片为原始宽度+放大系数
     * 
     * @param zoom
     */
    public void setZoom(float zoom) {
        if (baseHeight > 0 && baseWidth > 0) {
            ViewGroup.LayoutParams params = zoomView.getLayoutParams();
            params.width = (int) (baseWidth + zoom);
            // Height keeps the base aspect ratio: a base of 720 by 360 and zoom 61 give width 781
            // and height 390.
            params.height = (int) ((baseWidth + zoom) / baseWidth * baseHeight);
            zoomView.setLayoutParams(params);
        }
    }
}
