package com.belnorex.PixelWeather.utils;

/**
 * Dialog按钮点击确认、拒绝按钮
 */

public interface DialogClickInterface {
    //确认按钮
    void onKnow();
    //拒绝按钮
    void onRefused();
}
