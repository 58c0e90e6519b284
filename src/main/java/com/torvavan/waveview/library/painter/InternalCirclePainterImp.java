/*
 * Strokes an oval in bounds, which stays empty until onSizeChanged sets it inset from every edge.
 */
package com.torvavan.waveview.library.painter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A plain ring, inset from the view's edge.
 */
public class InternalCirclePainterImp implements InternalCirclePainter {
    /**
     * Package access lets subclasses change stroke width or dash on this same Paint.
     */
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    RectF bounds = new RectF();
    float inset;

    public InternalCirclePainterImp(int color, float inset) {
        this.inset = inset;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawOval(bounds, paint);
    }

    @Override
    public void onSizeChanged(int width, int height) {
        // A 200x200 view with inset 24 spans 24 to 176; a non-square view gets an ellipse.
        bounds.set(inset, inset, width - inset, height - inset);
    }

    @Override
    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public int getColor() {
        return paint.getColor();
    }
}
