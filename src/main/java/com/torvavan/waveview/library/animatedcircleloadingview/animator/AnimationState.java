/*
 * Names the phases of the circle loading animation, including the two end states FINISHED_OK and
 * FINISHED_FAILURE.
 */
package com.torvavan.waveview.library.animatedcircleloadingview.animator;

public enum AnimationState {
    MAIN_CIRCLE_TRANSLATED_TOP,
    MAIN_CIRCLE_SCALED_DISAPPEAR,
    MAIN_CIRCLE_FILLED_TOP,
    MAIN_CIRCLE_DRAWN_TOP,
    MAIN_CIRCLE_TRANSLATED_CENTER,
    SECONDARY_CIRCLE_FINISHED,
    SIDE_ARCS_RESIZED_TOP,
    FINISHED_OK,
    FINISHED_FAILURE
}
