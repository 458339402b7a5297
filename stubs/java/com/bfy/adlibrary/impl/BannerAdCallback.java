// Stand-in for the ad SDK (com.bfy.adlibrary): banner callbacks.
package com.bfy.adlibrary.impl;

public interface BannerAdCallback {
    void onShow();

    void onHide();
}
