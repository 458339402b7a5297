package com.belnorex.PixelWeather.utils;

import android.content.Context;

import com.belnorex.PixelWeather.dialog.MyProgressDialog;

/**
 * Loading dialog shown while an ad loads. The caller dismisses it, so the user cannot.
 */
public class WaitDialog extends MyProgressDialog {

    public WaitDialog(Context context, String message) {
        super(context, message, false);
        setCanceledOnTouchOutside(false);
    }
}
