/*
 * Drawing contract: an implementation is told about size changes, draws onto a Canvas and keeps a
 * settable color.
 */
package com.torvavan.waveview.library.painter;

import android.graphics.Canvas;

public interface Painter {
    void draw(Canvas canvas);
    void onSizeChanged(int width, int height);
    void setColor(int color);
    int getColor();
}
