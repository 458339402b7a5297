// Stand-in for the ad SDK (com.bfy.adlibrary): full-screen video callbacks.
package com.bfy.adlibrary.impl;

public interface FullScreenVideoAdCallback {
    void error(boolean isVip, String errorStr, int errorCode);

    void OnClose();

    void onRewardSuccessShow();
}
