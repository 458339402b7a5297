package com.belnorex.PixelWeather.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belnorex.PixelWeather.R;

/**
 * Day and night temperature lines of the half-month forecast, one point per day in equal columns
 * across the view (column i centred at (i + 0.5) * width / n). Both lines share one scale; day
 * labels sit above their points and night labels below. Like LineChartViewHour, colours are
 * resolved in init() from isSelectBg (a dark block background gives white labels).
 */
public class LineChartViewDouble extends View {

    private int[] mTempDay = new int[0];
    private int[] mTempNight = new int[0];
    public boolean isSelectBg;
    private Paint mLinePaint;
    private Paint mTextPaint;
    private int mColorDay, mColorNight, textColor;
    private float mDensity, mRadius, mTextSpace;

    public LineChartViewDouble(Context context) {
        super(context);
        init();
    }

    public LineChartViewDouble(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        mDensity = getResources().getDisplayMetrics().density;
        mRadius = 3 * mDensity;
        mTextSpace = 8 * mDensity;
        mColorDay = getResources().getColor(R.color.FF9023);
        mColorNight = getResources().getColor(R.color.C1E4F7);
        textColor = getResources().getColor(isSelectBg ? R.color.white : R.color.black_644C46);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStrokeWidth(2 * mDensity);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 12);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        invalidate();
    }

    public void setSelectBg(boolean selectBg) {
        isSelectBg = selectBg;
    }

    public void setTempDay(int[] tempDay) {
        mTempDay = tempDay;
        invalidate();
    }

    public void setTempNight(int[] tempNight) {
        mTempNight = tempNight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = Math.min(mTempDay.length, mTempNight.length);
        if (n == 0) return;
        int max = Integer.MIN_VALUE, min = Integer.MAX_VALUE;
        for (int i = 0; i < n; i++) {
            max = Math.max(max, Math.max(mTempDay[i], mTempNight[i]));
            min = Math.min(min, Math.min(mTempDay[i], mTempNight[i]));
        }
        // Room for one label row above the highest point and one below the lowest.
        float margin = mRadius + mTextSpace + mTextPaint.getTextSize();
        float perDegree = max == min ? 0 : (getHeight() - 2 * margin) / (max - min);
        float spacing = (float) getWidth() / n;
        float[] yDay = new float[n];
        float[] yNight = new float[n];
        for (int i = 0; i < n; i++) {
            yDay[i] = getHeight() - margin - (mTempDay[i] - min) * perDegree;
            yNight[i] = getHeight() - margin - (mTempNight[i] - min) * perDegree;
        }
        drawLine(canvas, mTempDay, yDay, n, spacing, mColorDay, -(mRadius + mTextSpace));
        drawLine(canvas, mTempNight, yNight, n, spacing, mColorNight, mRadius + mTextSpace + mTextPaint.getTextSize());
    }

    private void drawLine(Canvas canvas, int[] temp, float[] y, int n, float spacing, int color, float textOffset) {
        mLinePaint.setColor(color);
        mTextPaint.setColor(textColor);
        for (int i = 0; i < n; i++) {
            float x = spacing * i + spacing / 2;
            if (i < n - 1) canvas.drawLine(x, y[i], x + spacing, y[i + 1], mLinePaint);
            canvas.drawCircle(x, y[i], mRadius, mLinePaint);
            canvas.drawText(temp[i] + "°", x, y[i] + textOffset, mTextPaint);
        }
    }
}
