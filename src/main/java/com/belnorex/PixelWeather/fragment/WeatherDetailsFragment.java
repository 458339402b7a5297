/*
 * Shows one city's weather page inside MainActivity's pager. Each fetchData reads the city entry
 * at index type from the activity's list, parses its stored JSON into a WeatherModel, and fills
 * the current conditions, today and tomorrow summaries, temperature chart, air quality and alert
 * views. The activity owns the data and the refresh work: pull-to-refresh calls back into it, and
 * its refresh flag tells this page to start a refresh. Most click handlers open detail activities
 * and share one one-second debounce timestamp. One paid entry first shows a static tip dialog,
 * then a rewarded video with a timed fallback, and opens details once the reward callback runs.
 */
package com.belnorex.PixelWeather.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.activity.AirQualityActivity;
import com.belnorex.PixelWeather.activity.DisasterActivity;
import com.belnorex.PixelWeather.activity.MainActivity;
import com.belnorex.PixelWeather.activity.WeatherDetilsActivity;
import com.belnorex.PixelWeather.base.LazyLoadFragment;
import com.belnorex.PixelWeather.db.CityManageSQL;
import com.belnorex.PixelWeather.db.WeatherModel;
import com.belnorex.PixelWeather.listener.RewardCallBack;
import com.belnorex.PixelWeather.utils.CustomLineChart;
import com.belnorex.PixelWeather.utils.DateUtils;
import com.belnorex.PixelWeather.utils.DialogHelper;
import com.belnorex.PixelWeather.utils.MyHeaderView;
import com.belnorex.PixelWeather.utils.MyScrollView;
import com.belnorex.PixelWeather.utils.PreferenceUtil;
import com.belnorex.PixelWeather.utils.ScreenUtils;
import com.belnorex.PixelWeather.utils.WaitDialog;
import com.belnorex.PixelWeather.utils.WeatherUtils;

import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class WeatherDetailsFragment extends LazyLoadFragment {

    /**
     * Bundle key for this page's city index, read in initView with a default of 0.
     */
    public static final String key = "KEY";

    @BindView(R.id.SmartRefreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.header)
    MyHeaderView header;

    @BindView(R.id.dangqianwendu)
    TextView dangqianwendu;
    @BindView(R.id.tigan)
    TextView tigan;
    @BindView(R.id.zhiliang)
    TextView zhiliang;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.sidu)
    TextView sidu;
    @BindView(R.id.fengxiang)
    TextView fengxiang;
    @BindView(R.id.fengli)
    TextView fengli;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.du)
    TextView du;

    @BindView(R.id.tv_time_release)
    TextView tv_time_release;

    @BindView(R.id.tv_thisDay)
    TextView tvThisDay;
    @BindView(R.id.tv_thisDay_1)
    TextView tvThisDay1;
    @BindView(R.id.fl_thisDay)
    View thisDay;
    @BindView(R.id.layout_ll)
    View layoutLL;
    @BindView(R.id.fl_layout)
    View fl_layout;

    @BindView(R.id.iv_1)
    TextView iv1;
    @BindView(R.id.iv_2)
    TextView iv2;


    @BindView(R.id.fl_tomorrow)
    FrameLayout fl_tomorrow;

    @BindView(R.id.tv_fanwei_1)
    TextView tvFanwei1;

    @BindView(R.id.tv_fanwei_2)
    TextView tvFanwei2;

    @BindView(R.id.tv_yanse)
    TextView tv_yanse;

    @BindView(R.id.tv_kongqizhiliao)
    TextView kongqizhiliao;

    @BindView(R.id.ll_kongqizhiliao)
    LinearLayout ll_kongqizhiliao;

    @BindView(R.id.ll_yujing)
    LinearLayout ll_yujing;

    @BindView(R.id.tv_yujing)
    TextView tv_yujing;
    @BindView(R.id.cc_chart)
    CustomLineChart ccChart;

    @BindView(R.id.scroll)
    MyScrollView scroll;


    @BindView(R.id.iv_close_one)
    ImageView iv_close_one;   //关闭 原生广告

    @BindView(R.id.iv_close_two)
    ImageView iv_close_two;

    @BindView(R.id.native_container)
    FrameLayout native_container;


    @BindView(R.id.native_container1)
    FrameLayout native_container1;


    /**
     * Set to one sixth of the display width in initView.
     */
    int screenSixthWidth;
    /**
     * One sixth-teenth of the display width; the chart is sized to 48 of these columns and the
     * same value is passed to setChartData.
     */
    int chartColumnWidth;

    /**
     * Host activity, cast in onAttach; it supplies the city list, refresh flag, title, background
     * and view pager.
     */
    MainActivity activity;

    /**
     * Parsed weather for the shown city, replaced on each successful fetchData and passed to the
     * detail and alert screens.
     */
    WeatherModel mData;


    @BindView(R.id.riluo)
    TextView riluo;

    @BindView(R.id.richu)
    TextView richu;

    /**
     * Static, so one tip dialog reference is shared by every instance; bindData sets it and any
     * instance's onDestroy clears it.
     */
    static Layer adTipsAnyLayer;
    private static ImageView iv_rote;
    private WaitDialog mWaitDialog;
    private int mAdError = 0;   //1 是 已经 重试过1次
    /**
     * Time of the last accepted click, shared by all debounced listeners, so a tap on any of them
     * within one second of another is dropped.
     */
    private long currentTime = 0L;
    private CountDownTimer countDownTimer;
    private final Handler handler = new Handler();
    /**
     * Index into activity.getMData() for the city this page shows.
     */
    int type = 0;

    @BindView(R.id.csl_top)
    ConstraintLayout csl_top;


    @Override
    protected void initView() {
        // Requires arguments to be set; getArguments() returning null would throw here.
        type = getArguments().getInt(key, 0);
        mWaitDialog = DialogHelper.getWaitDialog(requireActivity(), "loading");
        initScoll();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getHeight();
        // Pads the top of the content by the status-bar height so it starts below the status bar.
        layoutLL.setPadding(0,getStatusBarHeight(getActivity()),0,0);



        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);

        screenSixthWidth = windowManager.getDefaultDisplay().getWidth() / 6;


        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ccChart.getLayoutParams();

        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;


        // Example: a 1080 px wide display gives 1080 / 16 = 67 px (integer division), so the chart
        // is 67 * 48 = 3216 px wide, about three screens, and must be scrolled sideways.
        chartColumnWidth = windowManager.getDefaultDisplay().getWidth() / 16;
        layoutParams.width = chartColumnWidth * 48;
        ccChart.setLayoutParams(layoutParams);


        // Pull-to-refresh does no loading here; the activity reloads data and is expected to call
        // fetchData again.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            activity.initRefresh();

        });
        // First fill of the views once they are bound.
        fetchData();


        iv2.setAlpha(1.0f);
        iv1.setAlpha(1.0f);


        ScreenUtils.setViewHAndW(ivImg, 146, 186, getActivity());

        ll_kongqizhiliao.setOnClickListener(view -> {
            // Drops the tap if under 1000 ms have passed since the last accepted click on any of
            // the debounced views.
            if (System.currentTimeMillis() - currentTime < 1 * 1000) {
                return;
            }
            currentTime = System.currentTimeMillis();
            //空气质量预报
            AirQualityActivity.starThis(getActivity(), activity.getMData().get(this.type));
        });

        // Opens the alert screen with the parsed model; does nothing until fetchData has produced
        // mData.
        ll_yujing.setOnClickListener(view -> {
            if (mData == null) return;
            //预警
            if (System.currentTimeMillis() - currentTime < 1 * 1000) {
                return;
            }
            currentTime = System.currentTimeMillis();
            Intent intent = new Intent(getActivity(), DisasterActivity.class);
            intent.putExtra("mData", mData);
            startActivity(intent);

        });


        fl_tomorrow.setOnClickListener(view -> {
            if (System.currentTimeMillis() - currentTime < 1 * 1000) {
                return;
            }
            currentTime = System.currentTimeMillis();
            // Mode 2 is used for tomorrow and mode 1 for today; select is passed negated, with the
            // activity's title text.
            WeatherDetilsActivity.starThis(getActivity(), mData, 2, !select, activity.getmTitle().getText().toString());

        });

        thisDay.setOnClickListener(view -> {
            if (System.currentTimeMillis() - currentTime < 1 * 1000) {
                return;
            }
            currentTime = System.currentTimeMillis();
            WeatherDetilsActivity.starThis(getActivity(), mData, 1, !select, activity.getmTitle().getText().toString());
        });
        iv_close_one.setOnClickListener(view -> {
            // Persisted, so fetchData keeps this container hidden on later loads and in other
            // pages.
            PreferenceUtil.put("iv_close_one", true);
            iv_close_one.setVisibility(View.GONE);
            native_container.setVisibility(View.GONE);
        });
        iv_close_two.setOnClickListener(view -> {
            PreferenceUtil.put("iv_close_two", true);
            iv_close_two.setVisibility(View.GONE);
            native_container1.setVisibility(View.GONE);
        });

        // Shows the tip dialog, then waits 2000 ms before requesting the rewarded video; the post
        // goes through handler so onDestroy can drop it.
        csl_top.setOnClickListener(view -> {   //广告
            if (System.currentTimeMillis() - currentTime < 1 * 1000) {
                return;
            }
            currentTime = System.currentTimeMillis();
            showAdTipsDialog(activity, "广告后 查看详情");
            handler.postDelayed(() -> showRewardVideoAd(new RewardCallBack() {
                @Override
                public void onRewardSuccessShow() {
                    // Closes the shared tip dialog before opening details in mode 3.
                    if (adTipsAnyLayer != null) adTipsAnyLayer.dismiss();
                    WeatherDetilsActivity.starThis(getActivity(), mData, 3, !select, activity.getmTitle().getText().toString());

                }
            }), 2000);

        });

    }

    /**
     * Result of WeatherUtils.getSelect for today's index-5 values; it picks the image and color
     * variants and the selected state of layoutLL.
     */
    boolean select;


    /**
     * The dialog can't be closed by an outside tap or the back key, so it stays up until dismiss()
     * is called: on reward success or on the first timeout in showRewardVideoAd.
     */
    public static void showAdTipsDialog(Activity baseActivity, String msg) {
        AnyLayer.dialog(baseActivity)  // 参数传入Context或Activity
                .contentView(R.layout.dialog_ad_tips)  // 参数传入布局ID或View
                .cancelableOnTouchOutside(false)  // 传入false则设置点击外部不关闭，传入true则设置点击外部关闭，不调用此方法则默认点击外部关闭
                .cancelableOnClickKeyBack(false)  // 传入false则设置按返回键不关闭，传入true则设置按返回键关闭，不调用此方法则默认按返回键关闭
                .onDismissListener(new Layer.OnDismissListener() {
                    @Override
                    public void onDismissing(Layer layer) {

                    }

                    @Override
                    public void onDismissed(Layer layer) {
                        // Stops the spinner animation once the dialog is gone.
                        if (iv_rote != null) iv_rote.clearAnimation();
                    }

                })
                .bindData(new Layer.DataBinder() {  // 用于强制与contentView绑定数据，自由操作View
                    @Override
                    public void bindData(Layer layer) {
                        // Stores the layer statically so later code can dismiss it without a
                        // reference to this call.
                        adTipsAnyLayer = layer;
                        iv_rote = layer.getView(R.id.iv_rote);
                        TextView textView = layer.getView(R.id.tv_message);
                        textView.setText(msg);
                        Animation animation = AnimationUtils.loadAnimation(baseActivity, R.anim.anim_rotate);
                        //设置状态保持
                        animation.setFillAfter(true);
                        iv_rote.startAnimation(animation);

                    }
                })
                .show();
    }

    /**
     * Guarded so a dismiss on a hidden dialog, or before initView has created it, does nothing.
     */
    private void hideDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    /**
     * Guarded so a second request while the dialog is up doesn't show it twice.
     */
    private void showDialog() {
        if (mWaitDialog != null && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }


    /**
     * Marks whether the ad SDK reported a shown video for the current request; reset before each
     * request so a stale close can't grant the reward.
     */
    private boolean isRewardAdShow = false;

    /**
     * Shows a wait dialog, requests a rewarded video and starts a 6 s fallback timer. If the ad
     * shows, the timer is cancelled. If it times out, the first timeout toasts "try again", closes
     * the tip dialog and sets mAdError to 1. A second timeout in a row grants the reward without an ad and resets
     * the flag. mAdError lives in this fragment instance, so the count carries across calls.
     */
    final void showRewardVideoAd(RewardCallBack rewardCallBack) {

        showDialog();
        // Counts down 6000 ms in 1000 ms ticks; ticks only log the remaining seconds.
        countDownTimer = new CountDownTimer(6000, 1000) {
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
                    Toast.makeText(requireActivity(), getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                    if (adTipsAnyLayer != null) adTipsAnyLayer.dismiss();
                    mAdError = 1;
                }
            }
        };
        countDownTimer.start();

        isRewardAdShow = false;
        BFYAdMethod.showRewardVideoAd(requireActivity(), true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean isShowSuccess) {         //激励视频广告加载之后调用
                // Set before the UI work so the close callback can see that the video was shown.
                isRewardAdShow = true;
                // Cancelling the timer and dismissing the dialog are posted to the activity's UI
                // thread; if the timer has already finished, cancel has no effect.
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countDownTimer.cancel();
                        hideDialog();
                    }
                });

            }

            @Override
            public void onCloseRewardVideo(boolean isPlayOver) {     //激励视频关闭时的回调
                // Grants the reward only when a video was shown and played to the end; closing
                // early shows a toast and grants nothing.
                if (isRewardAdShow) {
                    if (isPlayOver) {
                        rewardCallBack.onRewardSuccessShow();
                    } else {
                        Toast.makeText(requireContext(), "未看完，不能获得奖励！", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onGetReward(boolean isRewardSuccess, int rewardAmount, String rewardName, int chargAdPopType, String platformId) {  //激励视频激励成功后调用

            }

            @Override
            public void onErrorRewardVideo(boolean isError, String msg, int code, boolean isHasAd) {

            }
        });
    }


    public boolean isSelect() {
        return select;
    }

    /** The ad wait ends with the page, and the shared tip dialog lets its activity go. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending delayed ad request so it can't run against a destroyed fragment.
        handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) countDownTimer.cancel();
        adTipsAnyLayer = null;
        iv_rote = null;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public void fetchData() {
        // Returns before views are bound; the refresh layout stands in for the rest of the
        // bindings.
        if (refreshLayout == null) return;
        // Stops any running refresh animation, since new data has arrived.
        refreshLayout.finishRefresh();
        if (activity.getIsRefresh()) {
            // Starts a visible refresh, which runs the refresh listener and so
            // activity.initRefresh, then clears the activity flag so the next fetchData doesn't
            // start another.
            refreshLayout.autoRefresh();

            activity.setRefresh(false);
        }


        if (ivImg != null) {
            if (activity.getMData() != null && activity.getMData().size() != 0) {

                // With a single city every page falls back to index 0, so a stale type can't index
                // past the end.
                if (activity.getMData().size() == 1) type = 0;

                CityManageSQL cityManageSQL = activity.getMData().get(this.type);


                if (cityManageSQL != null) {
                    String json = cityManageSQL.getJson();


                    // The city's weather is stored as JSON text on the database row and parsed on
                    // each fetch.
                    WeatherModel mData = new Gson().fromJson(json, new TypeToken<WeatherModel>() {
                    }.getType());
                    this.mData = mData;

                    // A null parse returns from the whole method, so the saved ad-close flags at
                    // the end are not applied on this pass.
                    if (mData == null) return;


                    WeatherModel.RealtimeBean realtime = mData.getRealtime();
                    List<WeatherModel.WeatherBeanX> weather = mData.getWeather();


                    // Index 1 of the weather list is used as today and index 2 as tomorrow, so the
                    // list needs at least three entries.
                    WeatherModel.WeatherBeanX.InfoBeanX todayInfo = weather.get(1).getInfo();
                    WeatherModel.WeatherBeanX.InfoBeanX tomorrowInfo = weather.get(2).getInfo();
                    // Both index-5 entries are also shown later as riluo and richu text.
                    boolean select = WeatherUtils.getSelect(todayInfo.getDay().get(5), todayInfo.getNight().get(5));

                    this.select = select;

                    layoutLL.setSelected(select); //当前天气

                    int hour = DateUtils.getHour();

                    // Uses the device's current hour, not a time from the data; for example hour
                    // 14 gives "14:00" followed by the suffix.
                    tv_time_release.setText(hour + ":00实时发布");


                    // Lets the activity switch its background to match this page's select value
                    // and index.
                    activity.initBg(select, type);


                    //生活类
                    zhiliang.setText("" + cityManageSQL.getApi());
                    tigan.setText("" + realtime.getFeelslike_c());

                    //当前温度
                    dangqianwendu.setText(realtime.getWeather().getTemperature());
                    // WeatherUtils returns a color resource id for the current image code; the
                    // resolved color goes on both the temperature and its degree sign.
                    int temperatureColor = WeatherUtils.getTemperatureColor(realtime.getWeather().getImg(), select);
                    int color = getResources().getColor(temperatureColor);
                    dangqianwendu.setTextColor(color);
                    du.setTextColor(color);

                    //天气状态
                    state.setText(realtime.getWeather().getInfo());
                    sidu.setText(realtime.getWeather().getHumidity() + "%");
                    fengxiang.setText(realtime.getWind().getDirect());
                    fengli.setText(realtime.getWind().getPower());


                    Glide.with(getActivity()).load(WeatherUtils.getHomeBigImg(realtime.getWeather().getImg(), select)).into(ivImg);

                    // The top entry shows only when ads are on, the app is not in review state,
                    // the "csl_top_visibility" preference is true (default true) and the remote
                    // "incometax" parameter equals "on".
                    if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
                        if (PreferenceUtil.getBoolean("csl_top_visibility", true)
                                && BFYConfig.getOtherParamsForKey("incometax","").equals("on")
                        ) {
                            csl_top.setVisibility(View.VISIBLE);
                        } else {
                            csl_top.setVisibility(View.GONE);
                        }
                    } else {
                        csl_top.setVisibility(View.GONE);
                    }
                    // Both native containers are hidden on every fill, whatever the saved close
                    // flags say.
                    native_container1.setVisibility(View.GONE);
                    native_container.setVisibility(View.GONE);

                    //日期
                    tvThisDay.setText("今天");
                    tvThisDay1.setText("明天");
                    // The header is always set selected; its white variant follows select.
                    header.setSelect(true);
                    header.setSelectWhite(select);

                    String todayDayText = todayInfo.getDay().get(1);
                    String todayNightText = todayInfo.getNight().get(1);

                    String tomorrowDayText = tomorrowInfo.getDay().get(1);
                    String tomorrowNightText = tomorrowInfo.getNight().get(1);

                    iv1.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            getResources().getDrawable(WeatherUtils.getWeatherImg(todayInfo.getDay().get(0), select, false)),
                            null,
                            null,
                            null);
                    // Equal day and night texts show once; otherwise the night text comes first,
                    // joined by "转", e.g. day "A" and night "B" give "B转A".
                    if (todayDayText.equals(todayNightText)) {
                        iv1.setText(todayDayText);
                    } else {
                        iv1.setText(todayNightText + "转" + todayDayText);
                    }
                    iv2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            getResources().getDrawable(WeatherUtils.getWeatherImg(tomorrowInfo.getDay().get(0), select, false)),
                            null,
                            null,
                            null);
                    if (tomorrowNightText.equals(tomorrowDayText)) {
                        iv2.setText(tomorrowDayText);
                    } else {
                        iv2.setText(tomorrowNightText + "转" + tomorrowDayText);
                    }

                    // Night value first, then day: night "12" and day "20" give "12°/20°".
                    tvFanwei1.setText(todayInfo.getNight().get(2) + "°/" + todayInfo.getDay().get(2) + "°");
                    tvFanwei2.setText(tomorrowInfo.getNight().get(2) + "°/" + tomorrowInfo.getDay().get(2) + "°");

                    riluo.setText(mData.getWeather().get(1).getInfo().getNight().get(5));
                    richu.setText(mData.getWeather().get(1).getInfo().getDay().get(5));

                    //温度图表
                    ccChart.setChartData(mData, chartColumnWidth, select);

                    // Air quality number from the pm25 section; the badge drawable is chosen from
                    // its string form.
                    int aqi = mData.getPm25().getAqi();

                    kongqizhiliao.setText(String.valueOf(aqi));
                    int drawableAqi = WeatherUtils.getDrawableAqi(String.valueOf(aqi));
                    tv_yanse.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            getResources().getDrawable(drawableAqi),
                            null,
                            null,
                            null);

                    // Only the first alert is shown; its text joins both type fields with a
                    // suffix, and the icon depends on the second field alone.
                    if (mData.getAlert() != null && mData.getAlert().size() > 0) {   //预警
                        ll_yujing.setVisibility(View.VISIBLE);
                        WeatherModel.AlertBen alert = mData.getAlert().get(0);
                        String alarmTp1 = alert.getAlarmTp1();
                        String alarmTp2 = alert.getAlarmTp2();
                        tv_yujing.setText(alarmTp1 + alarmTp2 + "预警");
                        int yuJing = WeatherUtils.getYuJing(alarmTp2);
                        tv_yujing.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                getResources().getDrawable(yuJing),
                                null,
                                null,
                                null);
                    } else {
                        ll_yujing.setVisibility(View.GONE);
                    }
                }
            } else {
                // Shown when the activity has no city data at all.
                ToastUtils.showLong("服务器开小差了...");
            }
        }


        // Applies the persisted close choices from the close buttons, so once closed a container
        // stays hidden across loads.
        if (PreferenceUtil.getBoolean("iv_close_one", false)) {
            iv_close_one.setVisibility(View.GONE);
            native_container.setVisibility(View.GONE);
        }
        if (PreferenceUtil.getBoolean("iv_close_two", false)) {
            iv_close_two.setVisibility(View.GONE);
            native_container1.setVisibility(View.GONE);
        }


    }

    public void initScoll() {
        scroll.setOnScrollChange((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Horizontal paging between city pages is allowed only near the top: scrollY 99
            // enables it and 100 disables it, so vertical scrolling lower down isn't taken over by
            // the pager.
            if (scrollY < 100) {
                activity.getViewPager().setPagingEnabled(true);
            } else {
                activity.getViewPager().setPagingEnabled(false);
            }
        });
    }

    @Override
    protected void initData() {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_weather_details;
    }

    /**
     * Starts a refresh from code, which runs the same listener as a pull.
     */
    public void setRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    public void scoll() {
        if (scroll != null) {
            scroll.autoScrollLayout();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be MainActivity; any other activity makes this cast throw
        // ClassCastException.
        activity = (MainActivity) context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // When the page becomes visible it applies this page's select state again and stops a
            // leftover refresh animation; views may still be unbound here, hence the null checks.
            if (layoutLL != null) layoutLL.setSelected(select);
            if (refreshLayout != null) refreshLayout.finishRefresh();
        }
    }
}
