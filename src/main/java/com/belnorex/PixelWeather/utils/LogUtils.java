/*
 * Passes the tag and message straight to Android's debug log.
 */
package com.belnorex.PixelWeather.utils;

import android.util.Log;

/**
 * Debug logging.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
