/*
 * Text view that sets the shared MyApplication.MEDIUM typeface in both constructors, so views
 * built in code and views inflated from XML layouts draw in the same font.
 */
package com.belnorex.PixelWeather.textutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belnorex.PixelWeather.base.MyApplication;

/**
 * TextView drawn in the app's medium font (MyApplication.MEDIUM, loaded from assets).
 */
public class MyTextViewMedium extends TextView {

    public MyTextViewMedium(Context context) {
        super(context);
        setTypeface(MyApplication.MEDIUM);
    }

    public MyTextViewMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(MyApplication.MEDIUM);
    }
}
