package com.belnorex.PixelWeather.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.belnorex.PixelWeather.R;

/**
 * One day's AQI chip on the air-quality screens: the level and value on the level's shape.
 */
public class CustomTab1 extends TextView {

    public CustomTab1(Context context) {
        this(context, null);
    }

    public CustomTab1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * aqi is integer text, e.g. "55" shows "良 55" on shape_quality_2.
     */
    public void setText(String aqi) {
        super.setText(WeatherUtils.getStringAqi(aqi) + " " + aqi);
        setBackgroundResource(WeatherUtils.getAqiDrawable(aqi));
    }
}
