/*
 * Builds a SpannableString from the text and lays a foreground colour span over each match of the
 * given part before showing it.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 部分文字着色的TextView
 */
public class ColorTextView extends TextView {

	public ColorTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows text with every occurrence of part drawn in color.
	 */
	public void setColoredText(String text, String part, int color) {
		if (text == null) {
			setText(null);
			return;
		}
		SpannableString spannable = new SpannableString(text);
		// An empty part would match at every index without advancing, so it is skipped along with
		// null.
		if (part != null && part.length() > 0) {
			int start = text.indexOf(part);
			while (start >= 0) {
				spannable.setSpan(new ForegroundColorSpan(color), start, start + part.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Searching resumes after each match, so matches never overlap: "aaa" with part
				// "aa" colours only the first two characters.
				start = text.indexOf(part, start + part.length());
			}
		}
		setText(spannable);
	}
}
