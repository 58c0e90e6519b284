/*
 * Same oval as the inner ring but inset 4 px and drawn in dashes of 10 px on, 8 px off.
 */
package com.torvavan.waveview.library.painter;

import android.graphics.DashPathEffect;

/**
 * The dashed ring along the view's edge.
 */
public class ExternalCirclePainterImp extends InternalCirclePainterImp implements ExternalCirclePainter {

    public ExternalCirclePainterImp(int color) {
        super(color, 4);
        paint.setPathEffect(new DashPathEffect(new float[]{10, 8}, 0));
    }
}
