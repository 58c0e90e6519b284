/*
 * A Painter that also accepts a minimum, a maximum and a current progress value.
 */
package com.torvavan.waveview.library.painter;

public interface ProgressPainter extends Painter {

    void setMin(float min);

    void setMax(float max);

    void setValue(float progress);

}
