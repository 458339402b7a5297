// Stand-in for the ad SDK (com.bfy.adlibrary): splash ad callbacks.
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {
    void OnShow(boolean isSuccess);

    void OnError(boolean isSuccess, String msg, int adLoseType);

    void skipNextPager();

    void OnClick();
}
