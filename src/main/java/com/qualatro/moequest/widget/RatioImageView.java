/*
 * An ImageView whose height spec is derived from its width at a 9:16 ratio.
 */
package com.qualatro.moequest.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按固定宽高比显示的图片，高度由宽度算出
 */
public class RatioImageView extends ImageView {

    private static final float RATIO = 9f / 16f;

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is set EXACTLY from the width; for example, width 320 gives (int)(320 *
        // 0.5625) = 180. An UNSPECIFIED width of size 0 gives height 0.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (width * RATIO), MeasureSpec.EXACTLY));
    }
}
