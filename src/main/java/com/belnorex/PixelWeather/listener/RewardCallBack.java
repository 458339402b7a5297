package com.belnorex.PixelWeather.listener;

/**
 * Called once the reward video has earned its reward.
 */
public interface RewardCallBack {
    void onRewardSuccessShow();
}
