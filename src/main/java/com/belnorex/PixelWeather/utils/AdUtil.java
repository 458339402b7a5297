/*
 * Wraps the ad library's reward, splash and banner calls with the app's VIP check, a network
 * check, a modal loading spinner and a timeout fallback. A reward request shows the spinner,
 * starts a six-second timer and asks for the ad. Whichever comes first closes the spinner: the ad
 * being shown, or the timer finishing. The spinner, timer and timeout counter are static, so each
 * new reward request replaces the previous ones. showLoadingDialog must run before
 * closeLoadingDialog has anything to dismiss.
 */
package com.belnorex.PixelWeather.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.BannerAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;
import com.belnorex.PixelWeather.R;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * 广告展示加载1个错误时奖励配置
 */
public class AdUtil {
    /**
     * Only the most recently shown dialog is held, and closeLoadingDialog dismisses just that one.
     */
    private static Layer loadingDialog;

    /**
     * Shared between the timeout and the show callback, which cancels it so the timeout branch
     * does not run once the ad has appeared.
     */
    private static CountDownTimer countDownTimer;

    /**
     * Counts timeouts across calls. It starts at 0, a failing timeout sets it to 1, and it goes
     * back to 0 when an ad shows, when an ad closes, or when a timeout grants the reward.
     */
    private static int mAdError;

    /**
     * 激励广告
     * @param ctx ctx
     * @param text  加载显示文本
     * @param ISReWard 1个错误时是否给与奖励
     * @param rewardVideoCallBack 激励广告回调
     */
    public static void showRewardVideoAd(final Activity ctx, String text, boolean ISReWard, AdConfig.RewardVideoCallBack rewardVideoCallBack) {
        //  Activity 销毁时不弹窗。
        if (ctx.isFinishing()) {
            return;
        }
        // VIP users get the reward at once, with no ad and no network check. This includes
        // everyone while ads are off.
        boolean vip = CommonUtil.isVip();
        if (vip) {
            rewardVideoCallBack.onSuccessGetReward(true);
            return;
        }
        boolean networkConnected = isNetworkConnected(ctx);
        if (!networkConnected) {
            CommonUtil.showToast(ctx, "网络未连接，请连接网络！");
            return;
        }
        showLoadingDialog(ctx, text);
        // Six-second limit; the one-second ticks are used only for logging.
        countDownTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long l) {
                Log.e("1910", "l: " + l / 1000);
            }

            @Override
            public void onFinish() {
                closeLoadingDialog();
                try {
                    // With ISReWard true, the first timeout finds 0, shows the retry toast and
                    // stores 1; the next timeout finds 1, resets it to 0 and grants the reward.
                    // With ISReWard false the value compared is 2, while this branch only ever
                    // stores 1, so a timeout ends in the toast.
                    if (mAdError == (ISReWard ? 1 : 2)) {
                        mAdError = 0;
                        rewardVideoCallBack.onSuccessGetReward(true);
                    } else {
                        CommonUtil.showToast(ctx, "加载失败，请重试！");
                        mAdError =  1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        countDownTimer.start();
        BFYAdMethod.showRewardVideoAd(ctx, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson",""), new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean isShow) {
                // Sets banAd while the ad is on screen; onCloseRewardVideo clears it again.
                PreferenceUtil.put("banAd", true);
                rewardVideoCallBack.adShow();
                // Cancelling the timer here stops onFinish from later closing the dialog or
                // granting a timeout reward for a request whose ad did show.
                ctx.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdError = 0;
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        closeLoadingDialog();
                    }
                });
            }

            @Override
            public void onErrorRewardVideo(boolean isShow, String msg, int adLoseType, boolean isSkip) {
            }

            @Override
            public void onCloseRewardVideo(boolean isReward) {
                PreferenceUtil.put("banAd", false);
                // The no-argument Handler posts to the looper of the thread delivering this
                // callback. The 100 ms delay runs the caller's reward callback after this close
                // callback has returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdError = 0;
                        rewardVideoCallBack.onSuccessGetReward(isReward);
                    }
                }, 100);
            }

            @Override
            public void onGetReward(boolean isRewardSuccess, int rewardAmount, String rewardName, int chargAdPopType, String platformId) {

            }
        });

    }

    /**
     * 开屏
     * @param mActivity mActivity
     * @param adLayout 广告布局
     * @param AddRealShow  错误加载是否显示其他广告
     * @param splashCallBack 开屏回调
     */
    public static void showSplashAd(final Activity mActivity, final ViewGroup adLayout, boolean AddRealShow, AdConfig.SplashCallBack splashCallBack) {
        if (mActivity.isFinishing()){
            return;
        }
        // The splash mode comes from the remote parameter splashAd, defaulting to "one".
        // AddRealShow is passed straight through to the library.
        BFYAdMethod.showSplashAd(mActivity, adLayout, BFYConfig.getAdServer(),
                BFYConfig.getOtherParamsForKey("adJson", ""), AddRealShow, BFYConfig.getOtherParamsForKey("splashAd", "one"), new SplashAdCallBack() {
                    @Override
                    public void OnShow(boolean isSuccess) {
                        //开屏广告可不用
                    }

                    @Override
                    public void OnError(boolean isSuccess, String msg, int adLoseType) {
                        //开屏广告可不用
                    }

                    @Override
                    public void skipNextPager() {
                        // Only this signal reaches the caller; show, error and click events are
                        // dropped, so skipNextPager is the caller's single hook.
                        splashCallBack.skipNextPager();
                    }

                    @Override
                    public void OnClick() {
                        //开屏广告可不用
                    }
                });
    }




    /**
     * 功能描述: 横幅
     */
    public static void showBannerAd(Activity activity, ViewGroup viewGroup, View iv, String key) {
        // Both views start hidden and become visible only in onShow, so a load that never shows
        // leaves nothing on screen.
        viewGroup.setVisibility(View.GONE);
        iv.setVisibility(View.GONE);
        boolean isVip = CommonUtil.isVip();
        boolean bannerHide = PreferenceUtil.getBoolean(key, false);
        // key is a per-placement preference. Once the close button or onHide sets it, every later
        // call with the same key returns here.
        if (isVip || bannerHide) return;
        //加载按钮点击操作
        iv.setOnClickListener(v -> {
            PreferenceUtil.put(key, true);
            viewGroup.setVisibility(View.GONE);
            iv.setVisibility(View.GONE);
        });
        BFYAdMethod.showBannerAd(activity, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson",""), viewGroup, new BannerAdCallback() {
            @Override
            public void onShow() {
                viewGroup.setVisibility(View.VISIBLE);
                iv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHide() {
                PreferenceUtil.put(key, true);
                viewGroup.setVisibility(View.GONE);
                iv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 功能描述: 检查网络是否可用
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context or no active network gives false; otherwise the active network's
        // availability decides.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Shows an overlay that can't be dismissed by touch or back key. It keeps the layout's own
     * text unless text is non-empty, and text must not be null because equals is called on it.
     */
    public static void showLoadingDialog(Context context, String text) {
        loadingDialog = AnyLayer.dialog(context)
                .contentView(R.layout.dialog_loading_ad)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(context.getResources().getColor(R.color.dialog_bg))
                .bindData(layer -> {
                    TextView textView = layer.getView(R.id.tv_text);
                    if (!text.equals("")) {
                        textView.setText(text);
                    }
                    ImageView imageView = layer.getView(R.id.ivLoading);
                    // Spins the image one full turn per second about its centre, restarting
                    // indefinitely.
                    RotateAnimation animation = new RotateAnimation(0f, 360f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(1000);
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setRepeatCount(Animation.INFINITE);
                    animation.setRepeatMode(Animation.RESTART);
                    imageView.startAnimation(animation);
                });
        loadingDialog.show();
    }

    public static void closeLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
