// Stand-in for the ad SDK (com.bfy.adlibrary): rewarded video callbacks.
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {
    void onShowRewardVideo(boolean isShow);

    void onCloseRewardVideo(boolean isReward);

    void onGetReward(boolean isRewardSuccess, int rewardAmount, String rewardName, int chargAdPopType, String platformId);

    void onErrorRewardVideo(boolean isError, String msg, int code, boolean isHasAd);
}
