/*
 * Keeps app-wide state: a static instance, a list of tracked activities, a shared typeface and the
 * state of third-party SDK setup. onCreate assigns the instance and builds the activity list, so
 * the other methods must not run before it. onCreate also loads the font, initializes LitePal,
 * registers a screen-off receiver that may open ScreenActivity, and makes a first BFYConfig.init
 * call. Afterwards, initOaidAndDaHangHai calls BFYConfig.init again with a cached or freshly
 * fetched OAID and then sets isInit. initAllSdk passes the same cached OAID to the ad library and
 * starts it.
 */
package com.belnorex.PixelWeather.base;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.activity.ScreenActivity;
import com.belnorex.PixelWeather.utils.DateUtils;
import com.belnorex.PixelWeather.utils.DemoHelper2;
import com.belnorex.PixelWeather.utils.PreferenceUtil;
import com.belnorex.PixelWeather.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class MyApplication extends Application {
    /**
     * Tracked activities, each held once; created in onCreate, so the activity methods below need
     * onCreate to have run first.
     */
    private List<Activity> oList;
    /**
     * Assigned first thing in onCreate; null until then.
     */
    private static MyApplication mInstance;
    public Context context;
    public static boolean isOldUpdate = false;
    public boolean isApplyInitPermission = false;
    private String aoid = "";
    public boolean isInit = false;

    /**
     * Loaded once in onCreate from the bundled asset and shared statically by the views that use
     * it.
     */
    public static Typeface MEDIUM;

    public static MyApplication getInstance() {
        return mInstance;
    }

    public int getListSize() {
        return oList.size();
    }

    /**
     * The contains check keeps duplicates out, so adding the same activity twice leaves one entry.
     */
    public void addActivity_(Activity activity) {
        if (!oList.contains(activity)) {
            oList.add(activity);
        }
    }

    /**
     * Only an activity found in the list is finished; an untracked one is left running.
     */
    public void removeActivity_(Activity activity) {
        if (oList.contains(activity)) {
            oList.remove(activity);
            activity.finish();
        }
    }

    public boolean getIsSetWallPaper() {
        return PreferenceUtil.getBoolean("isSetWallpaper", false);
    }

    /**
     * Finishes every tracked activity except ScreenActivity instances; entries are not removed, so
     * getListSize still counts them afterwards.
     */
    public void removeALLActivity_() {
        for (Activity activity : oList) {
            if (activity instanceof ScreenActivity) {
                continue;
            }
            activity.finish();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        context = getApplicationContext();
        MEDIUM = Typeface.createFromAsset(mInstance.getAssets(), "Apple-LiGothic-Medium.ttf");
        oList = new ArrayList<>();
        MultiDex.install(this);
        // Relies on mInstance being assigned above.
        LitePal.initialize(MyApplication.getInstance());
        // The lock screen follows the screen turning off, once the wallpaper choice allows it.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (DateUtils.isShowLockActivity()) {
                    ScreenActivity.startActivity(context);
                }
            }
        }, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        // Makes a first init call without an OAID; initOaidAndDaHangHai later repeats the init
        // with one.
        BFYConfig.init(mInstance.getResources().getString(R.string.app_name), mInstance.getPackageName(),
                "YOUR_BFY_APP_ID", "YOUR_BFY_APP_SECRET",
                "2.11502.5", "41", "huawei", mInstance);
    }


    public void initAllSdk() {
        String oaid = SPStaticUtils.getString("oaid_", "");
        // Empty and the failure marker "error" written by initOaidAndDaHangHai are both kept from
        // the ad library.
        if (!TextUtils.isEmpty(oaid) && !oaid.equals("error")) {
            BFYAdMethod.setOAID(oaid);
        }
        // Android ID requests are on only when the "reportUserData" parameter is exactly "true"; a
        // missing parameter gives "" and so false.
        BFYAdMethod.setIsRequestAndroidId(BFYConfig.getOtherParamsForKey("reportUserData", "").equals("true"));
        BFYAdMethod.initAd(mInstance, AppUtils.getAppName() + "_android", true, UserUtils.getLocalAdJson(), false);
    }

    /**
     * With no cached OAID, it is fetched asynchronously. Success and failure both cache a result,
     * so later launches take the else branch and a failure is never retried; the failure marker
     * "error" is never passed on as the OAID. In the async branch, isInit is still false when this
     * method returns.
     */
    public void initOaidAndDaHangHai() {
        String oaid = SPStaticUtils.getString("oaid_", "");
        if (oaid.equals("")) {

            new DemoHelper2(new DemoHelper2.AppIdsUpdater() {

                @Override
                public void OnIdsAvalid(String ids) {
                    SPStaticUtils.put("oaid_", ids);
                    aoid = ids;
                    // BFYConfig.init and the isInit update both run on the main thread.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_BFY_APP_ID", "YOUR_BFY_APP_SECRET",
                                AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()),"huawei", aoid, mInstance);

                        isInit = true;

                    });
                }

                @Override
                public void OnFaild(String msg) {
                    // The failure marker is stored like an OAID; the else branch below maps it
                    // back to "".
                    aoid = "error";
                    SPStaticUtils.put("oaid_", aoid);

                    new Handler(Looper.getMainLooper()).post(() -> {
                        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_BFY_APP_ID", "YOUR_BFY_APP_SECRET",
                                AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "huawei", "", mInstance);

                        isInit = true;

                    });
                }
            }).getDeviceIds(this);
        } else {
            BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_BFY_APP_ID", "YOUR_BFY_APP_SECRET",
                    AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()) , "huawei", oaid.equals("error") ? "" : oaid, mInstance);
            isInit = true;
        }
    }


}
