/*
 * onDraw clips the canvas to a circle, fills a wave-topped shape from the water line down, then
 * strokes the border circle outside the clip. Each setter changes one field and calls invalidate
 * so the next frame shows it; WaveHelper drives the shift through setWaveShiftRatio.
 */
package com.torvavan.waveview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water filled up to a level inside a circle, with a sine wave on its top and a border around it.
 */
public class WaveView extends View {

    public enum ShapeType {
        CIRCLE
    }

    ShapeType mShapeType = ShapeType.CIRCLE;
    /**
     * Height of the water, from 0 (empty) to 1 (full).
     */
    float mWaterLevelRatio = 0.5f;
    /**
     * How far the wave is moved along, as a part of the view's width (animated by WaveHelper).
     */
    float mWaveShiftRatio;
    Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Path mPath = new Path();

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWavePaint.setColor(Color.parseColor("#4FC3F7"));
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setShapeType(ShapeType shapeType) {
        mShapeType = shapeType;
        invalidate();
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        mWaterLevelRatio = waterLevelRatio;
        invalidate();
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        mWaveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public void setBorder(int width, int color) {
        mBorderPaint.setStrokeWidth(width);
        mBorderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // Pulled in by half the stroke, which is centered on the circle: a 200x300 view with
        // stroke 4 gives radius 98.
        float radius = Math.min(width, height) / 2f - mBorderPaint.getStrokeWidth() / 2f;
        // Measured from the top: level 0.57 on a 300 px tall view puts the water line at 129 px.
        float waterTop = height * (1 - mWaterLevelRatio);

        // save and restore confine the clip to the water, so the border drawn after it is not cut.
        canvas.save();
        mPath.reset();
        mPath.addCircle(width / 2f, height / 2f, radius, Path.Direction.CW);
        canvas.clipPath(mPath);
        mPath.reset();
        // Starting bottom-left and closing at bottom-right makes the fill cover everything below
        // the wave.
        mPath.moveTo(0, height);
        for (int x = 0; x <= width; x++) {
            // One point per pixel; amplitude is 4% of the height, and shift 0.25 moves the phase
            // by a quarter period.
            double angle = 2 * Math.PI * (x / width + mWaveShiftRatio);
            mPath.lineTo(x, waterTop + height * 0.04f * (float) Math.sin(angle));
        }
        mPath.lineTo(width, height);
        mPath.close();
        canvas.drawPath(mPath, mWavePaint);
        canvas.restore();
        canvas.drawCircle(width / 2f, height / 2f, radius, mBorderPaint);
    }
}
