/*
 * ListView that always measures itself as tall as its content, so it can sit inside a scrolling
 * parent and show every item without scrolling on its own.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PowerListView extends ListView {

    public PowerListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PowerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PowerListView(Context context) {
        super(context);
    }

    /**
     * 设置不滚动
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size must fit in 30 bits.
        // MAX_VALUE >> 2, which is 536870911, fits, and AT_MOST lets the list grow to the full
        // height of its items.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
