/*
 * Keeps a fixed size set by resize and reports it from onMeasure in place of the layout's measure
 * specs. Until resize is called, measuring is left to SurfaceView.
 */
package com.brivemex.recorder.screenrecord.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * A SurfaceView whose size can be set from code with resize(width, height).
 */
public class ResizeAbleSurfaceView extends SurfaceView {

    private int width = -1;
    private int height = -1;

    public ResizeAbleSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        // requestLayout makes the new size take effect on the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A negative width or height, such as the initial -1, falls back to normal measuring.
        if (width < 0 || height < 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(width, height);
        }
    }
}
