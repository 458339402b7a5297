/*
 * Hosts the app's four main screens (home, air quality, weather forest and settings) in one
 * container and switches between them from four clickable bottom rows and matching radio buttons.
 * Clicks, initFragment and toggleFragment all address fragments by position, so the order of the
 * fragment list must match the index constants. lastSelectedPosition records which fragment is
 * visible so the next switch can hide it. On start-up it checks for an app update, may show a
 * privacy red dot, plays a full-screen ad for non-VIP users and may open the wallpaper screen,
 * while other code reaches the home fragment's state through the pass-through accessors here. It
 * also runs rewarded video ads with a timeout fallback, forwards EventBus messages and activity
 * results to fragments, and exits after two back presses within two seconds.
 */
package com.belnorex.PixelWeather.activity;

import android.animation.Animator;
import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.tencent.bugly.crashreport.CrashReport;
import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.base.BaseActivity1;
import com.belnorex.PixelWeather.base.MyApplication;
import com.belnorex.PixelWeather.db.CityManageSQL;
import com.belnorex.PixelWeather.fragment.AirQualityFragment;
import com.belnorex.PixelWeather.fragment.HomeFragment;
import com.belnorex.PixelWeather.fragment.SettingFragment;
import com.belnorex.PixelWeather.fragment.WeatherForestFragment;
import com.belnorex.PixelWeather.listener.RewardCallBack;
import com.belnorex.PixelWeather.utils.CommonUtil;
import com.belnorex.PixelWeather.utils.DialogHelper;
import com.belnorex.PixelWeather.utils.MessageEvent;
import com.belnorex.PixelWeather.utils.NoSlideViewPager;
import com.belnorex.PixelWeather.utils.PreferenceUtil;
import com.belnorex.PixelWeather.utils.UserUtils;
import com.belnorex.PixelWeather.utils.WaitDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/*
 *主界面，包含 Home，设置，大气质量，天气森林四个界面的切换
 * */
public class MainActivity extends BaseActivity1 {
    /**
     * Intent extra key under which starThis stores the caller's code string.
     */
    public static final String DATA_CODE = "DATA_CODE";
    //底部导航按钮
    @BindView(R.id.rbt_main_home)
    RadioButton rbt_main_home;
    @BindView(R.id.rbt_main_specification)
    RadioButton rbt_main_specification;
    @BindView(R.id.rbt_main_history)
    RadioButton rbt_main_history;
    @BindView(R.id.rbt_main_forest)
    RadioButton rbt_main_forest;
    @BindView(R.id.iv_point)
    ImageView iv_point;
    @BindView(R.id.iv_new_update)
    ImageView iv_new_update;
    //定义主界面Fragment切换,初始化Home为首页
    private FragmentManager fm;
    /**
     * Index into fragments of the fragment now on screen. toggleFragment hides this one before
     * showing the next, so it must name a fragment already in the container. It starts at 0, so
     * initFragment places the home fragment first.
     */
    int lastSelectedPosition = 0;
    //定义主界面Fragment切换集合
    private ArrayList<Fragment> fragments;
    //Fragment初始化
    private HomeFragment homeFragment = new HomeFragment();//首页
    private AirQualityFragment airQualityFragment = new AirQualityFragment();//空气质量
    private WeatherForestFragment weatherForestFragment = new WeatherForestFragment();//天气森林
    private SettingFragment settingFragment = new SettingFragment();//设置界面

    //双击退出标记
    private static Boolean isExit = false;
    /**
     * Timeout for the current rewarded-video attempt. It is replaced on every showRewardVideoAd
     * call and cancelled as soon as the ad reports that it is showing.
     */
    private CountDownTimer countDownTimer;

    private WaitDialog mWaitDialog;
    /**
     * Positions in the fragments list. getFragments must add the fragments in this same order, or
     * clicks will open the wrong page.
     */
    private static final int HOMEFRAGMENT = 0;//首页
    private static final int SPECIFICATIONFRAGMENT = 1;//空气质量页
    private static final int FORESTFRAGMENT = 2;//天气森林页
    private static final int SETTINGFRAGMENT = 3;//设置页


    //激励视频失败计数：为1时下次计时结束直接发放奖励
    private int mAdError = 0;

    private int mType = 0;


    /**
     * Starts this activity from any FragmentActivity and passes code under DATA_CODE.
     */
    public static void starThis(FragmentActivity activity, String code) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(DATA_CODE, code);
        activity.startActivity(intent);
    }

    /**
     * From here down to setAdGone, each accessor hands straight through to a field or method of
     * homeFragment, so other screens can reach home-page state through the activity.
     */
    public TextView getmTitle() {
        return homeFragment.title;
    }

    public NoSlideViewPager getViewPager() {
        return homeFragment.vpPager;
    }

    public List<CityManageSQL> getMData() {
        return homeFragment.mData;
    }

    public void initRefresh() {
        homeFragment.initRefresh();
    }

    public boolean getIsRefresh() {
        return homeFragment.isRefresh;
    }

    public void setRefresh(boolean isRefresh) {
        homeFragment.isRefresh = isRefresh;
    }

    /**
     * 首页切换背景
     */
    public void initBg(boolean isSave, int position) {
        homeFragment.initBg(isSave, position);
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public int getType() {
        return this.mType;
    }

    /**
     * 通知首页隐藏广告
     */
    public void setAdGone() {
        homeFragment.setAddAdDismiss();
    }

    @Override
    protected void initView() {
        // Registers crash reporting with the application context. The last argument turns off the
        // library's debug mode.
        CrashReport.initCrashReport(MyApplication.getInstance(), "YOUR_BUGLY_APP_ID", false);
        //检测更新
        int updateVersion = Integer.parseInt(BFYConfig.getUpdateVersion());
        int versionCode = Integer.parseInt(BFYConfig.getAppVersionCode());
        if (updateVersion > versionCode) {
            showUpdateTips();
        }else{
            MyApplication.isOldUpdate = false;
        }
        //隐私政策有更新时显示红点
        if (!PreferenceUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0")) && !MyApplication.isOldUpdate){
            // Reached only when the stored HomeFragment_point value differs from the config's
            // PrivacyPolicy value (both default to "0") and no update is pending. The update check
            // above must run first because it sets MyApplication.isOldUpdate.
            iv_point.setVisibility(View.VISIBLE);
        }
        // Turns off the swipe-back gesture on the main screen.
        getSwipeBackLayout().setEnableGesture(false);
        mWaitDialog = DialogHelper.getWaitDialog(this, "loading");
        initFragment();
        PreferenceUtil.put("isFirst", true);
        // Message 10 hides the red dot; the Event subscriber below reacts to the same value.
        createEventBus(message -> {
            if (10 == message.getMessage()){
                iv_point.setVisibility(View.GONE);
            }
        });
        showNewInsertAd();
        // Opens the wallpaper setup screen on top of this one whenever the application reports
        // that no wallpaper has been set.
        if (!MyApplication.getInstance().getIsSetWallPaper()) {
            SetWallPaperActivity.starThis(this);
        }
    }

    /**
     * Only non-VIP users get the full-screen video ad. Its three callbacks have empty bodies, so
     * nothing here reacts to an error, a close or a reward.
     */
    private void showNewInsertAd() {
        if (!CommonUtil.isVip()) {
            BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {
                @Override
                public void error(boolean isVip, String errorStr, int errorCode) {
                }
                @Override
                public void OnClose() {
                }
                @Override
                public void onRewardSuccessShow() {
                }
            });
        }
    }
    @Override
    protected void initAnylayerShow() {
        super.initAnylayerShow();
    }
    /**
     * 更新弹窗
     *
     * @param hideClose 为true时隐藏关闭按钮
     */
    private void showUpdateDialog(boolean hideClose) {
        // Both branches build the same dialog. A touch outside closes it, the back key does not.
        // The close button dismisses it and is hidden when hideClose is true. The update button
        // calls updateApk.
        if (hideClose) {
            AnyLayer.dialog(this)
                    .contentView(R.layout.dialog_update)
                    .cancelableOnTouchOutside(true)
                    .cancelableOnClickKeyBack(false)
                    .backgroundBlurPercent(0.05f)
                    .backgroundColorInt(getResources().getColor(R.color.b_20))
                    .gravity(Gravity.CENTER)
                    .contentAnimator(new Layer.AnimatorCreator() {
                        @Override
                        public Animator createInAnimator(View target) {
                            return AnimatorHelper.createAlphaInAnim(target);
                        }

                        @Override
                        public Animator createOutAnimator(View target) {
                            return AnimatorHelper.createAlphaOutAnim(target);
                        }
                    })
                    .bindData(new Layer.DataBinder() {
                        @Override
                        public void bindData(Layer layer) {
                            ImageView iv = layer.getView(R.id.iv_data_error_close);
                            iv.setVisibility(hideClose ? View.GONE : View.VISIBLE);
                        }
                    }).onClickToDismiss(R.id.iv_data_error_close)
                    .onClick(new Layer.OnClickListener() {
                        @Override
                        public void onClick(Layer layer, View view) {
                            BFYMethod.updateApk(MainActivity.this);
                        }
                    }, R.id.btn_update)
                    .show();
        } else {
            AnyLayer.dialog(this)
                    .contentView(R.layout.dialog_update)
                    .cancelableOnTouchOutside(true)
                    .cancelableOnClickKeyBack(false)
                    .backgroundBlurPercent(0.05f)
                    .backgroundColorInt(getResources().getColor(R.color.b_20))
                    .gravity(Gravity.CENTER)
                    .contentAnimator(new Layer.AnimatorCreator() {
                        @Override
                        public Animator createInAnimator(View target) {
                            return AnimatorHelper.createAlphaInAnim(target);
                        }

                        @Override
                        public Animator createOutAnimator(View target) {
                            return AnimatorHelper.createAlphaOutAnim(target);
                        }
                    })
                    .bindData(new Layer.DataBinder() {
                        @Override
                        public void bindData(Layer layer) {
                            ImageView iv = layer.getView(R.id.iv_data_error_close);
                            iv.setVisibility(hideClose ? View.GONE : View.VISIBLE);
                        }
                    }).onClickToDismiss(R.id.iv_data_error_close)
                    .onClick((layer, view) -> {
                        BFYMethod.updateApk(MainActivity.this);
                    }, R.id.btn_update)
                    .show();
        }
    }
    /**
     * Puts the home fragment (lastSelectedPosition 0) into the R.id.tb container with replace and
     * a normal commit, then checks only the home button. Later switches go through toggleFragment,
     * which adds and hides fragments instead of replacing them, so fragments already added keep
     * their instances and views.
     */
    private void initFragment() {
        fragments = getFragments();
        this.fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.tb, fragments.get(lastSelectedPosition));
        transaction.commit();
        toggleState(true, false, false, false);//获取默认首页fragment
    }
    /**
     * Returns a new list on each call, but it holds the same four fragment instances every time;
     * the index order is what the position constants rely on.
     */
    public ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(airQualityFragment);
        fragments.add(weatherForestFragment);
        fragments.add(settingFragment);
        return fragments;
    }
    /**
     * Arguments map in order to the home, specification, forest and history buttons.
     */
    private void toggleState(boolean home, boolean specification, boolean forest, boolean history) {
        // Every caller passes exactly one true, so exactly one of the four buttons ends up
        // checked.
        rbt_main_home.setChecked(home);
        rbt_main_specification.setChecked(specification);
        rbt_main_forest.setChecked(forest);
        rbt_main_history.setChecked(history);
    }
    /**
     * Hides the fragment now shown, then adds the target on its first visit or shows it again on
     * later visits, and records the target as current. commitAllowingStateLoss lets the switch go
     * through even after the activity state has been saved, but that change may then be lost on
     * restore. Example: going from home (0) to settings (3) the first time hides home and adds
     * settings; going back hides settings and shows the home fragment that is already added.
     */
    private void toggleFragment(int position) {
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment targetFragment = fragments.get(position);
        if (!targetFragment.isAdded()) {
            transaction
                    .hide(fragments.get(lastSelectedPosition))
                    .add(R.id.tb, targetFragment);
        } else {
            transaction
                    .hide(fragments.get(lastSelectedPosition))
                    .show(targetFragment);
        }
        transaction.commitAllowingStateLoss();
        lastSelectedPosition = position;
    }
    /**
     * Runs on the main thread for every MessageEvent. Each event is passed to the home fragment,
     * and message 10 also hides the red dot here and updates the settings page's dot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        int what = event.getMessage();
        homeFragment.updateState(event, what);
        if (10 == what){
            iv_point.setVisibility(View.GONE);
            if (settingFragment != null){
                settingFragment.setPoint();
            }
        }
    }
    //把页面返回结果转给空气质量页
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data); 
        Log("requestCode:"+requestCode + "resultCode:"+resultCode);
        // Every result that reaches this activity goes to the air-quality fragment with its
        // original codes. For example, when ObservationActivity.starThis is given this activity,
        // its DATA_INDEX result arrives here with request code 1024.
        if (airQualityFragment != null){
            airQualityFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (!UserUtils.getInstance().isThreeDay()){
        }
    }
    /**
     * Both dialog methods check the showing state first, so repeated calls do nothing and a null
     * dialog is ignored.
     */
    public void hideDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing())
            mWaitDialog.dismiss();
    }
    @Override
    public void showDialog() {
        if (mWaitDialog != null && !mWaitDialog.isShowing())
            mWaitDialog.show();
    }
    /**
     * Shows the wait dialog and races a 4-second timer against the ad SDK. If the ad starts first,
     * the timer is cancelled and the dialog hidden, and the reward then depends on whether the
     * video was watched to the end. If the timer finishes first, timeouts alternate: the first
     * shows a retry message and sets mAdError to 1, and the next resets it to 0 and grants the
     * reward anyway. So two timed-out tries in a row still reward the user.
     */
    public void showRewardVideoAd(RewardCallBack rewardCallBack) {
        showDialog();
        countDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long l) {
                Log.e("1910", "l: " + l / 1000);
            }
            @Override
            public void onFinish() {
                hideDialog();
                if (mAdError == 1) {
                    mAdError = 0;
                    rewardCallBack.onRewardSuccessShow();
                } else {
                    Toast.makeText(MainActivity.this, getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                    mAdError = 1;
                }

            }
        }.start();
        BFYAdMethod.showRewardVideoAd(MainActivity.this,true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean isShow) {
                // runOnUiThread cancels the timer and dismisses the dialog on the main thread,
                // whatever thread delivers this callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countDownTimer.cancel();
                        hideDialog();
                    }
                });
            }
            @Override
            public void onCloseRewardVideo(boolean isVideo) {
                if (isVideo) {
                    // The reward is granted 500 ms after a fully watched video closes. The
                    // no-argument Handler binds to the looper of the thread that delivers this
                    // callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rewardCallBack.onRewardSuccessShow();
                        }
                    }, 500);
                } else {
                    Toast.makeText(MainActivity.this,"未看完，不能获得奖励！",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onGetReward(boolean isRewardSuccess, int rewardAmount, String rewardName, int chargAdPopType, String platformId) {
            }
            @Override
            public void onErrorRewardVideo(boolean isError, String msg, int code, boolean isHasAd) {
            }
        });
    }

    //点击两次退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, back or not, returns false without calling the superclass handler. Only the
        // back key starts the double-press exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();//调用双击退出函数
        }
        return false;
    }
    /**
     * The static isExit flag is shared across instances. The first press sets it and schedules a
     * java.util.Timer that clears it 2000 ms later on the timer's own thread. A second press
     * inside that window finishes the activity and then ends the whole process with
     * System.exit(0). Example: presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s just
     * show the toast twice.
     */
    private void exitBy2Click() {
        if (isExit == false) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 2秒内没有再按返回键则取消退出
        } else {
            finish();
            System.exit(0);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views after the
        // superclass has finished its own creation.
        ButterKnife.bind(this);//黄油刀注入可用
    }

    /**
     * Each row switches the fragment, then checks one button: beats goes to home, rhythm to air
     * quality (the specification button), forest to forest, and setting to settings (the history
     * button). The air-quality and forest pages are refreshed only when the fragment reports it is
     * already added.
     */
    @OnClick({R.id.rl_main_beats, R.id.rl_main_forest, R.id.rl_main_rhythm, R.id.rl_main_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_main_beats://主页
                toggleFragment(HOMEFRAGMENT);
                toggleState(true, false, false, false);
                lastSelectedPosition = HOMEFRAGMENT;
                break;
            case R.id.rl_main_rhythm://空气质量页
                toggleFragment(SPECIFICATIONFRAGMENT);
                toggleState(false, true, false, false);
                lastSelectedPosition = SPECIFICATIONFRAGMENT;
                if (airQualityFragment.isAdded()){
                    airQualityFragment.initAirQuality();
                }
                break;
            case R.id.rl_main_forest://天气森林页
                toggleFragment(FORESTFRAGMENT);
                toggleState(false, false, true, false);
                lastSelectedPosition = FORESTFRAGMENT;
                if (weatherForestFragment.isAdded()){
                    weatherForestFragment.initViewpager();
                }
                break;
            case R.id.rl_main_setting://设置页
                toggleFragment(SETTINGFRAGMENT);
                toggleState(false, false, false, true);
                lastSelectedPosition = SETTINGFRAGMENT;
                break;
        }
    }


    public static Notification notification;
    /**
     * Marks an update as pending in MyApplication.isOldUpdate and swaps the red dot for the update
     * icon. Tapping the icon opens the update dialog with its close button visible.
     */
    private void showUpdateTips() {
        MyApplication.isOldUpdate = true;
        iv_point.setVisibility(View.INVISIBLE);
        iv_new_update.setVisibility(View.VISIBLE);
        iv_new_update.setOnClickListener(v -> showUpdateDialog(false));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }
    @Override
    public boolean isStatusBarColor() {
        return false;
    }
    @Override
    public String getThisTitle() {
        return "";
    }
}
