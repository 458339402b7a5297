// Stand-in for the ad SDK (com.bfy.adlibrary): its static entry points.
// No ad is ever there: every show request fails on the main thread, and no reward is reported.
package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.BannerAdCallback;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {
    private static final String NO_AD = "no ad";
    private static final int NO_AD_CODE = -1;
    private static boolean initAd;
    private static String oaid;
    private static boolean isRequestAndroidId;

    public static void setOAID(String oaid) {
        BFYAdMethod.oaid = oaid;
    }

    public static void setIsRequestAndroidId(boolean isRequestAndroidId) {
        BFYAdMethod.isRequestAndroidId = isRequestAndroidId;
    }

    /**
     * All arguments are ignored; only the flag read by isNotInitAd and isTTInit is set.
     */
    public static void initAd(Context context, String appKey, boolean isDebug, String adJson, boolean isVip) {
        initAd = true;
    }

    public static boolean isNotInitAd() {
        return !initAd;
    }

    public static boolean isTTInit() {
        return initAd;
    }

    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson, FullScreenVideoAdCallback callback) {
        post(() -> callback.error(false, NO_AD, NO_AD_CODE));
    }

    public static void showRewardVideoAd(Activity activity, boolean isShowLoading, String adServer, String adJson, RewardVideoAdCallBack callback) {
        post(() -> callback.onErrorRewardVideo(true, NO_AD, NO_AD_CODE, false));
    }

    public static void showSplashAd(Activity activity, ViewGroup container, String adServer, String adJson, boolean isVip,
                                    String splashAd, SplashAdCallBack callback) {
        post(() -> {
            callback.OnError(false, NO_AD, NO_AD_CODE);
            callback.skipNextPager();
        });
    }

    /**
     * Empty body: nothing is added to the container and no callback ever runs, unlike the SDK,
     * which loads a banner into it.
     */
    public static void showBannerAd(Activity activity, boolean isShow, String adServer, String adJson, ViewGroup container,
                                    BannerAdCallback callback) {
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
