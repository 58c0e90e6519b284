/*
 * onDraw paints the dashed outer ring, then the inner ring, then the arc, so the arc lies on top;
 * onSizeChanged sizes all three to the view. The value is kept both here, as the next animation's
 * start, and in the progress painter, which draws it. setValue and reset cancel any running
 * animator first, so two animations never write the value together.
 */
package com.torvavan.waveview.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.torvavan.waveview.library.painter.ExternalCirclePainter;
import com.torvavan.waveview.library.painter.ExternalCirclePainterImp;
import com.torvavan.waveview.library.painter.InternalCirclePainter;
import com.torvavan.waveview.library.painter.InternalCirclePainterImp;
import com.torvavan.waveview.library.painter.ProgressPainter;
import com.torvavan.waveview.library.painter.ProgressPainterImp;

/**
 * A dashed outer ring, an inner ring and an arc for a value from 0 to 100. setValue animates the
 * arc from the current value to the new one.
 */
public class DashedCircularProgress extends View {
    float min = 0;
    float max = 100;
    /**
     * Starts at min, so the first setValue animates up from 0.
     */
    float value = min;
    int duration = 1000;
    ValueAnimator valueAnimator;
    ExternalCirclePainter externalCirclePainter = new ExternalCirclePainterImp(Color.parseColor("#90A4AE"));
    InternalCirclePainter internalCirclePainter = new InternalCirclePainterImp(Color.parseColor("#CFD8DC"), 24);
    ProgressPainter progressPainter = new ProgressPainterImp(Color.parseColor("#4CAF50"));

    public DashedCircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without these the painter's range is 0 to 0 and its sweep divides by zero.
        progressPainter.setMin(min);
        progressPainter.setMax(max);
    }

    public void reset() {
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        // Jumps straight to min with no animation.
        value = min;
        progressPainter.setValue(value);
        invalidate();
    }

    /**
     * Takes effect only for the next setValue; a running animation keeps its old duration.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setValue(float value) {
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        // Runs from wherever the arc stands now: setValue(100) while at 40 animates 40 to 100 over
        // duration ms.
        valueAnimator = ValueAnimator.ofFloat(this.value, value);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Written back so a later setValue or reset starts from the arc's real position.
                DashedCircularProgress.this.value = (float) animation.getAnimatedValue();
                progressPainter.setValue(DashedCircularProgress.this.value);
                invalidate();
            }
        });
        valueAnimator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        externalCirclePainter.onSizeChanged(w, h);
        internalCirclePainter.onSizeChanged(w, h);
        progressPainter.onSizeChanged(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        externalCirclePainter.draw(canvas);
        internalCirclePainter.draw(canvas);
        progressPainter.draw(canvas);
    }
}
