/*
 * App-wide helpers: fetching remote parameters, deciding whether ads are shown and whether the
 * user counts as VIP, and showing toasts. isVip builds on isShowAd, and the ad helpers use both to
 * skip ads. initDaHangHaiParams reports its result through a one-method callback.
 */
package com.belnorex.PixelWeather.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.bafenyi.zh.bafenyilib.request.BFYRequestListener;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

public class CommonUtil {

    public static void initDaHangHaiParams(IDaHangHaiParamsCallback callback) {
        // Read before the requests start, so the isAudit reset depends on update_version being
        // empty before the new parameters arrive.
        boolean finalSetAudit = BFYConfig.getOtherParamsForKey("update_version", "").equals("");
        BFYRequest.getTimeStamp(new BFYRequestListener.TimeStampResult() {
            @Override
            public void onResult(boolean b, String s) {
                // On success the server timestamp s is sent with the request; otherwise local
                // epoch seconds are used, e.g. 12,345,678 ms gives 12345.
                if (b) {
                    BFYRequest.getParams(s, BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {
                        @Override
                        public void onResult(boolean isSuccess) {
                            String isNeedAmend = BFYConfig.getOtherParamsForKey("isNeedAmend", "");
                            Log.e("asfafa0", "asd= " + isNeedAmend);
                            // In both branches the callback runs before isAudit is written.
                            callback.onResult(isSuccess);
                            if (finalSetAudit) {
                                PreferenceUtil.put("isAudit", false);
                            }
                        }
                    });
                } else {
                    BFYRequest.getParams(String.valueOf(System.currentTimeMillis() / 1000), BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {
                        @Override
                        public void onResult(boolean b) {
                            callback.onResult(b);
                            if (finalSetAudit) {
                                PreferenceUtil.put("isAudit", false);
                            }
                        }
                    });
                }
            }
        });
    }

    //true为需要显示广告，false为不显示广告
    public static boolean isShowAd() {
        if (BFYMethod.isReviewState()) {
            return false;
        }
        return BFYMethod.isShowAdState();
    }

    public static boolean isVip() {
        // While ads are off, through review state or the ad state, everyone counts as VIP.
        // Otherwise the stored isPro flag decides, defaulting to false.
        if (!CommonUtil.isShowAd()) {
            return true;
        } else {
            return PreferenceUtil.getBoolean("isPro", false);
        }
    }

    /**
     * 功能描述: 显示提示内容
     */
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public interface IDaHangHaiParamsCallback {
        void onResult(boolean b);
    }

}
