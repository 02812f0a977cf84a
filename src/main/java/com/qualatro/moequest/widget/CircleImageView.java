/*
 * An ImageView that center-crops its image and draws it clipped to the largest circle centered in
 * the view.
 */
package com.qualatro.moequest.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：按控件内切圆裁剪
 */
public class CircleImageView extends ImageView {

    private Path mClipPath = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClipPath.reset();
        // The radius is half the shorter side; for example, 200x100 gives radius 50 centered at
        // (100, 50). The path is rebuilt on every draw, so it follows size changes.
        mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
    }
}
