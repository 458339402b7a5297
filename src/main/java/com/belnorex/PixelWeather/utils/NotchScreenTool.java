package com.belnorex.PixelWeather.utils;

import android.app.Activity;
import android.view.WindowInsets;

/**
 * Notch (display cutout) detection.
 */
public class NotchScreenTool {

    /**
     * True when the window reports a display cutout. Before the window is attached there are no
     * insets, which counts as no notch.
     */
    public static boolean isNotch(Activity activity) {
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
