package com.belnorex.PixelWeather.utils;

/**
 * Confirm / refuse answer of a two-button dialog.
 */
public interface OnClickCallBack {
    void OnConfirm();

    void OnRejection();
}
