/*
 * Adds no methods to Painter; it only gives these painters a separate type.
 */
package com.torvavan.waveview.library.painter;

public interface InternalCirclePainter extends Painter {
}
