/*
 * Draws a 24-point hourly temperature line chart on a custom View. Readings arrive through
 * setTempDay and are stored in mTempDay. Each onDraw does three steps in order. First it fixes the
 * x positions and the height once (setHeightAndXAxis). Then it rescales the y positions from the
 * current min and max (computeYAxisValues). Last it paints the segments, dashed drop lines, dots
 * and labels (drawChart). Paints and colours are built in init from isSelectBg, so that flag must
 * be set before init runs for its colours to apply. A reading of -1000 marks a missing hour and is
 * left out of scaling and drawing.
 */
package com.belnorex.PixelWeather.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.activity.MainActivity;
import com.belnorex.PixelWeather.db.WeatherModel;

import java.util.ArrayList;
import java.util.List;

public class LineChartViewHour extends View {

    /**
     * Number of hourly slots. Every per-hour array and loop is sized by it, so an array passed to
     * setTempDay needs at least this many entries.
     */
    private static final int LENGTH = 24;
    private float[] mXAxis = new float[LENGTH];
    private float[] mYAxisDay = new float[LENGTH];
    private int[] mTempDay = new int[LENGTH];
    private List<WeatherModel.HourlyForecastBean> hourlyData = new ArrayList<>();

    private Paint mLinePaint;
    private Paint mLinePaintGrid;
    private Paint mLinePaintVertical;
    private Paint mPointPaint;
    private Paint mTextPaint;
    Point[] points;
    public boolean isSelectBg;
    private int mColorDay;
    private int mColorGrid;
    private int mColorGrid1;
    int textColor, textColor1;
    private float mDensity;
    private float mTextSize;
    private float mSpace; // 点与文本间隙
    private float mTextSpace; // 点与文本间隙
    private float mRadius;
    private float mRadiusToday;
    private int mHeight;
    float spacing;
    int maxTempDay, minTempDay;
    int mWidth;
    /**
     * Half of this value, 35 by integer division, is added to the top and bottom margin in
     * computeYAxisValues.
     */
    int mImg = 70;
    private MainActivity activity;

    public LineChartViewHour(Context context) {
        super(context);
        initContext(context);
    }

    public LineChartViewHour(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This constructor casts its context, so it needs to be inflated with a MainActivity
        // context or the cast throws ClassCastException.
        this.activity = (MainActivity) context;
        initContext(context);
        init();
    }

    /**
     * Derives every size from the display density, with text from the scaled density so it follows
     * the font scale, and then creates the paints. With density 3 the dot radius is 6 px and the
     * radius at index 1 is 9 px.
     */
    public void init() {
        mDensity = getResources().getDisplayMetrics().density;
        mTextSize = getResources().getDisplayMetrics().scaledDensity * 14;
        mRadius = 2 * mDensity;
        mRadiusToday = 3 * mDensity;
        mSpace = 3 * mDensity;
        mTextSpace = 10 * mDensity;

        float lineWidth = 1 * mDensity;
        // Colours are read from isSelectBg only here, so a later setSelectBg changes nothing on
        // screen until init is called again.
        mColorDay = getResources().getColor(isSelectBg ? R.color.C1E4F7 : R.color.FF9023);
        mColorGrid = getResources().getColor(isSelectBg ? R.color.white_50 : R.color.ececec);
        textColor = getResources().getColor(isSelectBg ? R.color.white : R.color.black_50644C46);
        textColor1 = getResources().getColor(!isSelectBg ? R.color.FF9023 : R.color.C1E4F7);
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeWidth(lineWidth);
        mLinePaint.setStyle(Paint.Style.STROKE);

        mLinePaintGrid = new Paint();
        mLinePaintGrid.setAntiAlias(true);
        mLinePaintGrid.setStrokeWidth(lineWidth);

        mLinePaintVertical = new Paint();
        mLinePaintVertical.setAntiAlias(true);
        mLinePaintVertical.setStyle(Paint.Style.STROKE);
        mLinePaintVertical.setStrokeWidth(lineWidth / 2);
        mPointPaint = new Paint();
        mPointPaint.setAntiAlias(true);
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        points = getPoints();
    }

    public boolean isSelectBg() {
        return isSelectBg;
    }

    public void setSelectBg(boolean selectBg) {
        isSelectBg = selectBg;
    }

    /**
     * Records the full display width in pixels. setHeightAndXAxis derives the column spacing from
     * it, so the x layout follows the screen rather than this view's own width.
     */
    void initContext(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        mWidth = wm.getDefaultDisplay().getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getHeight is zero before layout, so the axes are captured on the first draw that sees a
        // non-zero height and are kept after that.
        if (mHeight == 0) setHeightAndXAxis();
        // Y positions are recomputed on every draw, so an array newly set through setTempDay is
        // rescaled.
        computeYAxisValues();
        drawChart(canvas, mColorDay, mTempDay, mYAxisDay, mColorGrid);

    }

    /**
     * 计算 Y 轴坐标点
     */
    private void computeYAxisValues() {
        // Min and max are seeded from index 1, so that entry is expected to hold a real reading; a
        // -1000 there would remain the minimum.
        minTempDay = mTempDay[1];
        maxTempDay = mTempDay[1];
        for (int num : mTempDay) {
            if (num == -1000) continue;
            if (num < minTempDay) {
                minTempDay = num;
            }

            if (num > maxTempDay) {
                maxTempDay = num;
            }
        }

        int tempRange = maxTempDay - minTempDay;
        // With density 3 and scaled density 3 the margin is 9 + 42 + 30 + 6 + 35 = 122 px. For
        // readings 20 to 26 in a 600 px view, perDegree = (600 - 244) / 6 ≈ 59.3, so 26 lands at y
        // = 122 and 20 at y = 478.
        float margin = mSpace + mTextSize + mTextSpace + mRadius + mImg / 2;
        // perDegree is pixels per degree. The maximum maps to y = margin and the minimum to y =
        // mHeight - margin; equal temperatures all sit at mHeight - margin.
        float perDegree = tempRange == 0 ? 0 : (mHeight - 2 * margin) / tempRange;
        for (int n = 0; n < LENGTH; n++) {
            mYAxisDay[n] = mHeight - (mTempDay[n] - minTempDay) * perDegree - margin;
        }
    }

    /**
     * Paints one series. For each present hour it draws a solid segment to the next hour, a dashed
     * drop line to the baseline, a dot and a label. Index 1 gets the larger radius and the
     * highlight colours. The last hour's drop line is drawn after the loop with the finer grid
     * dash.
     */
    private void drawChart(Canvas canvas, int color, int[] temp, float[] yAxis, int gridColor) {
        mLinePaint.setColor(color);
        mPointPaint.setColor(color);

        for (int i = 0; i < LENGTH; i++) {
            if (temp[i] == -1000) continue;
            // The last index has no neighbour to join, so segments and per-hour drop lines stop at
            // index LENGTH - 2.
            if (i < LENGTH - 1) {
                mLinePaint.setAlpha(255);
                mLinePaint.setPathEffect(null);
                canvas.drawLine(mXAxis[i], yAxis[i], mXAxis[i + 1], yAxis[i + 1], mLinePaint);
                // 画竖线
                mLinePaintVertical.setAlpha(255);
                // A 6 dp on, 6 dp off dash is created for each hour. The drop runs from the
                // baseline y = mHeight up to the point.
                mLinePaintVertical.setPathEffect(
                        new DashPathEffect(
                                new float[]{6 * mDensity, 6 * mDensity},
                                0));
                if (i != 1)
                    mLinePaintVertical.setColor(gridColor);
                else
                    mLinePaintVertical.setColor(getResources().getColor(isSelectBg ? R.color.C1E4F7 : R.color.FF9023));
                canvas.drawLine(mXAxis[i], mHeight, mXAxis[i], yAxis[i], mLinePaintVertical);

            }
            // 画点儿
            if (i != 1) {
                mPointPaint.setAlpha(255);
                canvas.drawCircle(mXAxis[i], yAxis[i], mRadius, mPointPaint);

            } else {
                mPointPaint.setAlpha(255);
                canvas.drawCircle(mXAxis[i], yAxis[i], mRadiusToday, mPointPaint);
            }
            // 画气温
            if (i != 1) {
                mTextPaint.setColor(textColor);
                drawText(canvas, mTextPaint, i, temp, yAxis);
            } else {
                mTextPaint.setColor(textColor1);
                drawText(canvas, mTextPaint, i, temp, yAxis);
            }
        }

        // 画线
        mLinePaintGrid.setPathEffect(null);

        mLinePaintGrid.setColor(gridColor);
        // The baseline runs from the first column out to four screen widths. That covers the last
        // column, which sits at 47 * spacing, about 2.9 screen widths.
        canvas.drawLine(spacing, mHeight, mWidth * 4, mHeight, mLinePaintGrid);

        // 画竖线
        mLinePaintGrid.setPathEffect(
                new DashPathEffect(
                        new float[]{2 * mDensity, 2 * mDensity},
                        0));

        canvas.drawLine(mXAxis[LENGTH - 1], mHeight, mXAxis[LENGTH - 1], yAxis[LENGTH - 1], mLinePaintGrid);

    }

    /**
     * 画气温
     */
    private void drawText(Canvas canvas, Paint textPaint, int position, int[] temp, float[] yAxis) {
        // The label is centred on the point because the paint uses CENTER alignment, and its
        // baseline sits mRadius + mTextSpace above the point.
        String text = temp[position] + "°";
        canvas.drawText(text, mXAxis[position],
                yAxis[position] - mRadius - mTextSpace, textPaint);
    }

    private void setHeightAndXAxis() {
        mHeight = getHeight();
        // Each hour takes two spacings of one sixteenth of the screen, so eight hours fit per
        // screen width. On a 1080 px screen, spacing is 67 by integer division and the x positions
        // run 67, 201, 335 … 3149.
        spacing = mWidth / 16;
        for (int i = 0; i < LENGTH; i++) {
            mXAxis[i] = spacing + 2 * i * spacing;

        }
    }

    /**
     * 设置当日气温
     */
    public void setTempDay(int[] tempDay) {
        // The array is kept by reference, not copied. invalidate schedules onDraw, which rescales
        // it.
        mTempDay = tempDay;
        invalidate();
    }

    public void setTempDay() {
        // Fills a fixed repeating pattern without calling invalidate, so it appears only on the
        // next redraw.
        mTempDay = new int[]{1, 2, 1, 2, 3, 1, 1, 2, 1, 2, 3, 1, 1, 2, 1, 2, 3, 1, 1, 2, 1, 2, 3, 1};

    }

    /**
     * 设置24小时数据
     */
    public void setHourlyData(List<WeatherModel.HourlyForecastBean> hourlyData) {
        this.hourlyData = hourlyData;
        invalidate();
    }

    /**
     * 计算点的坐标位置
     */
    private Point[] getPoints() {
        Point[] points = new Point[mTempDay.length];
        for (int i = 0; i < mTempDay.length; i++) {
            points[i] = new Point((int) mXAxis[i], (int) mYAxisDay[i]);
        }
        return points;
    }
}
