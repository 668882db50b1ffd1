/*
 * Replaces ImageView's own drawing. Each onDraw renders the drawable into a new bitmap the size of
 * the padded content area, scaled to cover that area and centred. It then paints a circle filled
 * with that bitmap through a shader, so only a centred disc as wide as the shorter side shows.
 */
package com.prisatra.yiyuanqiangbao.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：图片按中心裁剪后画在一个圆里
 */
public class CircleImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || width <= 0 || height <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        // Drawables without an intrinsic size report -1 and fall back to the content size.
        int intrinsicWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int intrinsicHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        // The larger ratio covers the area and crops the overflow: a 200x100 image in a 100x100
        // area gives scale 1, left -50 and top 0, cutting 50 px from each side.
        float scale = Math.max((float) width / intrinsicWidth, (float) height / intrinsicHeight);
        int drawWidth = (int) (intrinsicWidth * scale);
        int drawHeight = (int) (intrinsicHeight * scale);
        int left = (width - drawWidth) / 2;
        int top = (height - drawHeight) / 2;
        drawable.setBounds(left, top, left + drawWidth, top + drawHeight);
        drawable.draw(bitmapCanvas);

        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.save();
        // Shifts by the padding so the shader bitmap's origin lines up with the content area the
        // circle is centred in.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
        canvas.restore();
    }
}
