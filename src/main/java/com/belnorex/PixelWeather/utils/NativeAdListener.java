/*
 * Implements the four NativeAdCallback events with empty bodies, so errors, shows, clicks and
 * dislikes are ignored unless a subclass overrides them.
 */
package com.belnorex.PixelWeather.utils;

import com.bfy.adlibrary.impl.NativeAdCallback;

public class NativeAdListener implements NativeAdCallback {
    @Override
    public void OnError(boolean bannerError, String error, int type) {

    }

    @Override
    public void OnShow() {

    }

    @Override
    public void OnClick() {

    }

    @Override
    public void OnClickDislike() {

    }

}
