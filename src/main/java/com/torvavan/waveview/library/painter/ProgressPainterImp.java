/*
 * Reuses the ring's bounds at inset 14 with a 10 px stroke, drawing an arc instead of the whole
 * oval.
 */
package com.torvavan.waveview.library.painter;

import android.graphics.Canvas;

/**
 * The arc from the top, clockwise, for the part of the way from min to max that the value has
 * come.
 */
public class ProgressPainterImp extends InternalCirclePainterImp implements ProgressPainter {
    float min;
    float max;
    float value;

    public ProgressPainterImp(int color) {
        super(color, 14);
        paint.setStrokeWidth(10);
    }

    @Override
    public void setMin(float min) {
        this.min = min;
    }

    @Override
    public void setMax(float max) {
        this.max = max;
    }

    @Override
    public void setValue(float progress) {
        value = progress;
    }

    @Override
    public void draw(Canvas canvas) {
        // Starts at -90 degrees, the top, and sweeps clockwise: value 57 in 0..100 gives 205.2
        // degrees.
        canvas.drawArc(bounds, -90, 360 * (value - min) / (max - min), false, paint);
    }
}
