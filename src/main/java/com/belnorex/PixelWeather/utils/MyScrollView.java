package com.belnorex.PixelWeather.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView for the home weather page.
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChange(OnScrollChangeListener listener) {
        setOnScrollChangeListener(listener);
    }

    /**
     * The home "scroll" button: from the top it glides down one screen of content, from anywhere
     * else back to the top.
     */
    public void autoScrollLayout() {
        smoothScrollTo(0, getScrollY() == 0 ? getHeight() : 0);
    }
}
