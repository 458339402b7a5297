/*
 * Runs the launch sequence. On first use it seeds the city table from a bundled JSON asset, then
 * waits for two asynchronous configuration lookups. It shows a notice dialog when the stored
 * version differs, may ask for permissions, and waits for device-id setup and the ad SDK. Finally
 * it opens the main screen or the city search screen. Progress is driven by the flags initParams,
 * initTenseCity, isStartLoad and intoMain, and by two polling CountDownTimers, each of which lets
 * its step run once. Back and home key presses are swallowed so the sequence is not interrupted.
 */
package com.belnorex.PixelWeather.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.BFYMethodListener;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.base.BaseActivity1;
import com.belnorex.PixelWeather.base.MyApplication;
import com.belnorex.PixelWeather.db.CityInfo;
import com.belnorex.PixelWeather.utils.AdConfig;
import com.belnorex.PixelWeather.utils.AdUtil;
import com.belnorex.PixelWeather.utils.CommonUtil;
import com.belnorex.PixelWeather.utils.DialogClickInterface;
import com.belnorex.PixelWeather.utils.NotifyUtil;
import com.belnorex.PixelWeather.utils.PreferenceUtil;
import com.belnorex.PixelWeather.utils.UserUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public class SplashActivity extends BaseActivity1 {

    @BindView(R.id.container)
    ViewGroup container;
    /**
     * Set on the first real loadSplash call so any later trigger does nothing.
     */
    private boolean isStartLoad;
    /**
     * Requested together in requestPermission; only the grant of READ_PHONE_STATE decides the
     * stored PhoneState flag.
     */
    private final String[] generalPermission = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};


    @Override
    protected void initView() {
        getSwipeBackLayout().setEnableGesture(false);
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true).keyboardEnable(keyboardEnable()).init();


        // The first launch time is stored only while it is still 0, so later launches keep the
        // original value.
        if (UserUtils.getInstance().getFirstOpenTime() == 0)
            UserUtils.getInstance().setFirstOpenTime(new Date().getTime());
        // Seeding runs off the UI thread: when the CityInfo table has no rows, city.json is parsed
        // into a list and saved in one batch.
        new Thread(() -> {
            CityInfo cityInfo = LitePal.findFirst(CityInfo.class);
            if (cityInfo == null) {
                String cityJson = getJson("city.json");
                List<CityInfo> cityInfoList = new Gson().fromJson(cityJson,
                        new TypeToken<List<CityInfo>>() {
                        }.getType());
                LitePal.saveAll(cityInfoList);
            }
        }).start();

        // The two lookups can finish in either order. Each callback records its own completion,
        // and whichever finishes second sees the other's flag and starts loadSplash on the UI
        // thread.
        CommonUtil.initDaHangHaiParams(bl -> {
            initParams = true;
            if (initTenseCity) runOnUiThread(() -> loadSplash());
        });

        BFYMethod.getTenseCity("YOUR_APP_ID", "YOUR_APP_SECRET", "huawei", new BFYMethodListener.ITenseCityCallback() {
            @Override
            public void onShowResult(boolean isSuccess, boolean isTenseCity, String data, String msg) {
                if (initParams)
                    runOnUiThread(() -> loadSplash());
                else
                    initTenseCity = true;
            }
        });

    }

    /**
     * Completion flags for the two lookups started in initView.
     */
    private boolean initTenseCity, initParams;

    private void loadSplash() {
        // container is null while the views are not bound, and isStartLoad stops a second run if
        // both callbacks reach this method.
        if (container == null || isStartLoad) return;
        isStartLoad = true;

        // The remote parameter must equal the string "true"; any other value, including the empty
        // default, turns off the permission step.
        MyApplication.getInstance().isApplyInitPermission = BFYConfig.getOtherParamsForKey("isApplyInitPermission", "").equals("true");
        String app_version = PreferenceUtil.getString("app_version", "");
        // The notice dialog appears when no version is stored or the stored one differs from the
        // installed version name, for example after an update. Accepting stores the current name,
        // so the next launch takes the else branch.
        if (TextUtils.isEmpty(app_version) || !app_version.equals(AppUtils.getAppVersionName())) {
            NotifyUtil.showNoticeDialog(this, new DialogClickInterface() {
                @Override
                public void onKnow() {
                    MyApplication.getInstance().initAllSdk();
                    PreferenceUtil.put("app_version", AppUtils.getAppVersionName());
                    //是否开启初始化隐私条款，否则直接正常流程
                    if (!MyApplication.getInstance().isApplyInitPermission) {
                        // Without the permission step the phone-state flag is recorded as false.
                        PreferenceUtil.put("PhoneState", false);
                        startInitData();
                    } else {
                        requestPermission();
                    }
                }

                @Override
                public void onRefused() {
                    // Declining the notice closes the splash without initializing the SDKs.
                    finish();
                }
            });
        } else {
            MyApplication.getInstance().initAllSdk();
            startInitData();
        }
    }

    private void requestPermission() {
        // 1315 is the request code matched in onRequestPermissionsResult. When the permissions are
        // already held, no dialog is shown and the flag is set directly.
        if (!NotifyUtil.checkPermission(this, generalPermission)) {
            ActivityCompat.requestPermissions(this, generalPermission, 1315);
        } else {
            PreferenceUtil.put("PhoneState", true);
            startInitData();
        }
    }

    /**
     * Polling timers for device-id readiness and ad SDK readiness; each is nulled once it has
     * fired its step, so later ticks skip.
     */
    private CountDownTimer countDownTimer, countDownTimerAd;

    private void startInitData() {
        MyApplication.getInstance().initOaidAndDaHangHai();
        if (MyApplication.getInstance().isInit) {
            startSplash();
        } else {
            // Polls isInit every 500 ms for up to 8 s, with the first tick at start. The first
            // tick that sees isInit calls startSplash and cancels the timer, which also prevents
            // onFinish from running.
            countDownTimer = new CountDownTimer(8000, 500) {
                @Override
                public void onTick(long l) {
                    if (MyApplication.getInstance().isInit) {
                        if (countDownTimer != null) {
                            startSplash();
                            countDownTimer.cancel();
                        }
                        countDownTimer = null;
                    }
                }

                @Override
                public void onFinish() {
                    // On timeout the stored oaid is marked "error" and isInit is forced true, so
                    // the launch continues without it.
                    SPStaticUtils.put("oaid_", "error");
                    MyApplication.getInstance().isInit = true;
                    startSplash();
                }
            };
            countDownTimer.start();
        }
    }

    private void startSplash() {
        Log.e("asfasf", "oaid=" + SPStaticUtils.getString("oaid_", ""));
        // Passes the stored permission outcome (false when never set) to the library before
        // reporting and initializing ads.
        BFYMethod.setPhoneState(PreferenceUtil.getBoolean("PhoneState", false));
        BFYMethod.report(this, "");
        BFYAdMethod.initAd(this, getResources().getString(R.string.app_name) + "_android", false, BFYConfig.getOtherParamsForKey("adJson", ""), false);
        if (CommonUtil.isShowAd()) {

            // Waits up to 10 s, checking every 500 ms, for the ad SDK to finish initializing; if
            // it never does, onFinish goes straight to the next screen.
            countDownTimerAd = new CountDownTimer(10 * 1000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!BFYAdMethod.isNotInitAd() && BFYAdMethod.isTTInit()) {
                        if (countDownTimerAd != null) {
                            boolean vip = CommonUtil.isVip();
                            if (BFYConfig.getTenseCity()) {//没开通vip也不展示，则不去加载广告
                                vip = true;
                            }
                            // A final copy of vip is needed so the anonymous Runnable below can
                            // capture it.
                            boolean isVip = vip;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AdUtil.showSplashAd(SplashActivity.this, container, isVip, new AdConfig.SplashCallBack() {
                                        @Override
                                        public void skipNextPager() {
                                            // The ad callback and the timer's onFinish both lead
                                            // to startToMain, which ignores every call after the
                                            // first.
                                            startToMain();
                                        }
                                    });
                                }
                            });
                            countDownTimerAd.cancel();
                        }
                        countDownTimerAd = null;


                    }
                }

                @Override
                public void onFinish() {
                    startToMain();
                }
            };
            countDownTimerAd.start();
        } else {
            // With ads turned off the splash stays for a fixed one second.
            new Handler().postDelayed(() -> startToMain(), 1000);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back and home so the splash cannot be left mid-sequence.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean intoMain;

    private boolean isFirst() {
        // The preference defaults to false, so this returns true until "isFirst" is stored as
        // true.
        return !PreferenceUtil.getBoolean("isFirst", false);
    }


    private void startToMain() {
        // Guards against a second navigation when more than one path reaches here.
        if (intoMain) return;
        intoMain = true;
        Intent intent;
        // A first launch goes to the city search list with key 1, and later launches go to
        // MainActivity. The splash finishes either way, so back does not return to it.
        if (isFirst()) {
            intent = new Intent(this, SearchListActivity.class);
            intent.putExtra("key", 1);
        } else
            intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean isStatusBarColor() {
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results that arrive after the views are unbound, or an empty result from an interrupted
        // request, are ignored and the sequence does not continue.
        if (container == null) return;
        if (permissions.length == 0) return;
        if (requestCode == 1315) {//读取手机状态
            // Only READ_PHONE_STATE affects the flag; startInitData runs whether or not it was
            // granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {//同意
                PreferenceUtil.put("PhoneState", true);
            }
            startInitData();
        }
    }

    /**
     * Reads an asset as one string, joining lines without separators. An IOException is printed,
     * and whatever was read so far is returned, possibly an empty string.
     */
    public String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }
}
