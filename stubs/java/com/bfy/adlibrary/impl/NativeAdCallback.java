// Stand-in for the ad SDK (com.bfy.adlibrary): native ad callbacks.
package com.bfy.adlibrary.impl;

public interface NativeAdCallback {
    void OnError(boolean bannerError, String error, int type);

    void OnShow();

    void OnClick();

    void OnClickDislike();
}
