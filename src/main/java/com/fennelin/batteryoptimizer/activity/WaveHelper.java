/*
 * Builds one ObjectAnimator on a WaveView's wave shift; start and cancel just pass through to it.
 */
package com.fennelin.batteryoptimizer.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.torvavan.waveview.library.WaveView;

/**
 * Moves a WaveView's wave along, over and over. Starting a helper stops any other helper's wave
 * on the same view, so cancelling the newest one stops the wave.
 */
public class WaveHelper {
    ObjectAnimator mAnimator;

    public WaveHelper(WaveView waveView) {
        // The property name is resolved by reflection to setWaveShiftRatio, so that setter must
        // keep its name.
        mAnimator = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setDuration(1000);
        // Linear from 0 to 1 is one full sine period in WaveView, so each repeat joins the last
        // with no jump.
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setAutoCancel(true);
    }

    public void start() {
        mAnimator.start();
    }

    public void cancel() {
        mAnimator.cancel();
    }
}
