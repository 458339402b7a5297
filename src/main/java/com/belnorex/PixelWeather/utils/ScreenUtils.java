package com.belnorex.PixelWeather.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes a view from design-draft values (a 750 x 1334 px draft), so it keeps the same share of the
 * screen on every device.
 */
public class ScreenUtils {

    /**
     * Height and width follow the screen width: on a 1080 px wide screen 146 x 186 becomes
     * 210 x 267 px.
     */
    public static void setViewHAndW(View view, int height, int width, Context context) {
        setSize(view, height, width, context.getResources().getDisplayMetrics().widthPixels / 750f);
    }

    /**
     * Height and width follow the screen height, for views that must fit on one screen.
     */
    public static void setViewHAndW1(View view, int height, int width, Context context) {
        setSize(view, height, width, context.getResources().getDisplayMetrics().heightPixels / 1334f);
    }

    private static void setSize(View view, int height, int width, float scale) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) (height * scale);
        layoutParams.width = (int) (width * scale);
        view.setLayoutParams(layoutParams);
    }
}
