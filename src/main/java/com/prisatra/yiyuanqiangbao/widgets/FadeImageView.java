/*
 * Swaps an image with a fade: setImageBitmapAnim attaches a FadeInListener holding this view and
 * the new bitmap to a 200 ms fade-out and starts it. getAlphaIn supplies the matching 200 ms
 * fade-in. Both animations are created once and reused.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

/**
 * 淡入淡出效果ImageView
 */

public class FadeImageView extends ImageView {

	public FadeImageView(Context context) {
        super(context);
        this.context = context;
    }
    public FadeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FadeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        
    }

    Context context;

    private AlphaAnimation alphaOutAnim;
    private AlphaAnimation alphaInAnim;

    /**
     * Built once and reused, so each call to setImageBitmapAnim replaces its listener. Because of
     * fill-after, the view stays fully transparent after it ends until another animation runs.
     */
    private AlphaAnimation getAlphaOut(){
        if(alphaOutAnim != null){
            return alphaOutAnim;
        }else{
            alphaOutAnim = new AlphaAnimation(1.0f, 0.0f);
            alphaOutAnim.setFillAfter(true);
            alphaOutAnim.setDuration(200);
            return alphaOutAnim;
        }
    }
    
    final AlphaAnimation getAlphaIn(){
        if(alphaInAnim!=null){
            return alphaInAnim;
        }else{
            alphaInAnim = new AlphaAnimation(0.0f, 1.0f);
            alphaInAnim.setFillAfter(true);
            alphaInAnim.setDuration(200);
            return alphaInAnim;
        }
    }

    public void setImageBitmapAnim(Bitmap bitmap){
        getAlphaOut().setAnimationListener(new FadeInListener(this,bitmap));
        startAnimation(getAlphaOut());
    }

}
