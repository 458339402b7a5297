package com.belnorex.PixelWeather.utils;

import android.view.View;
import android.view.Window;

/**
 * Status bar styling.
 */
public class StatusBarUtil {

    /**
     * Dark status-bar icons, for screens with a light status bar.
     */
    public static void setStatusBarLightMode(Window window) {
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
