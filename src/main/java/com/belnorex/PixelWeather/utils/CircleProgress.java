/*
 * Gauge view that first draws a flat grey 270-degree track from START. When gradient colors are
 * set and value is positive, it then overdraws the same track with an arc whose length is value's
 * share of MAX, shaded by a sweep gradient rotated to begin where the track begins.
 * setGradientColors and setValue each store their input and invalidate, so they can be called in
 * either order.
 */
package com.belnorex.PixelWeather.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.belnorex.PixelWeather.R;

/**
 * AQI gauge: a 270° track open at the bottom, filled clockwise in proportion to value / 500.
 */
public class CircleProgress extends View {

    private static final float MAX = 500;
    private static final float START = 135;
    private static final float SWEEP = 270;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();
    private int[] colors;
    private int value;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(10 * getResources().getDisplayMetrics().density);
    }

    public void setGradientColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the arc box, so the box is inset by half the stroke to keep the
        // round caps inside the square of the smaller side; for example, a 10 dp stroke at density
        // 3 is 30 px, so the box runs from 15 to size minus 15.
        float half = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        rect.set(half, half, size - half, size - half);
        // The shader from the previous draw has to be cleared here, or the grey track would be
        // painted with the gradient.
        paint.setShader(null);
        paint.setColor(getResources().getColor(R.color.ececec));
        canvas.drawArc(rect, START, SWEEP, false, paint);
        if (colors == null || value <= 0) return;
        // The gradient starts where the track starts, so colors[0] is at the low end.
        SweepGradient gradient = new SweepGradient(rect.centerX(), rect.centerY(), colors, null);
        Matrix matrix = new Matrix();
        matrix.setRotate(START, rect.centerX(), rect.centerY());
        gradient.setLocalMatrix(matrix);
        paint.setShader(gradient);
        // Values above MAX are clamped to the full sweep; value 250 gives 270 × 250 / 500 = 135
        // degrees.
        canvas.drawArc(rect, START, SWEEP * Math.min(value, MAX) / MAX, false, paint);
    }
}
