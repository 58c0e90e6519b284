/*
 * Marker interface that adds no methods to Painter.
 */
package com.torvavan.waveview.library.painter;

public interface ExternalCirclePainter extends Painter {
}
