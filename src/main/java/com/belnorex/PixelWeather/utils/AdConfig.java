/*
 * Callback interfaces that let the ad helpers report a reward outcome or the end of the splash
 * screen to their callers.
 */
package com.belnorex.PixelWeather.utils;

public class AdConfig {
    public interface RewardVideoCallBack {
        void adShow();
        void onSuccessGetReward(boolean isReward);
    }
    public interface SplashCallBack {
        void skipNextPager();
    }
}
