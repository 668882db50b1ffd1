package com.prisatra.yiyuanqiangbao.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 底部带一条横线的输入框
 */
public class LineEditText extends EditText {

	private final Paint linePaint = new Paint();

	public LineEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setColor(0xffdddddd);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The view scrolls its content, so the line follows the scroll to stay at the visible bottom.
		int bottom = getScrollY() + getHeight() - 1;
		canvas.drawLine(getScrollX(), bottom, getScrollX() + getWidth(), bottom, linePaint);
	}
}
