/*
 * GridView that always measures itself as tall as its content, so it can sit inside a scrolling
 * parent and show every row without scrolling on its own.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PowerGridView extends GridView{

    public PowerGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PowerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PowerGridView(Context context) {
        super(context);
    }

    /**
     * 设置不滚动
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec stores the mode in the top two bits, so the size must fit in 30 bits.
        // MAX_VALUE >> 2 is 536870911, well within that range, and AT_MOST lets the grid take all
        // the height its rows need.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
