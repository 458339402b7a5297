/*
 * Creates a new WaitDialog for the given activity and message on each call.
 */
package com.belnorex.PixelWeather.utils;

import android.app.Activity;

/**
 * Builds the app's dialogs.
 */
public class DialogHelper {

    public static WaitDialog getWaitDialog(Activity activity, String message) {
        return new WaitDialog(activity, message);
    }
}
