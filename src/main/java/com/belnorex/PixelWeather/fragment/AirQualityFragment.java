/*
 * Shows air quality for the city that MainActivity currently selects. initAirQuality reads that
 * city's row, parses its stored weather JSON into the AQI tabs, pollutant values and gauge, then
 * starts initJianCeDian. That method scrapes the monitoring stations on a worker thread and posts
 * them to initTitle, then starts initRanking, which scrapes the city ranking and posts it to
 * initCity. The shared progress dialog opens when scraping starts. It closes when the ranking
 * arrives, when the ranking banner is empty, or when a fetch fails. Taps open sharing, a station
 * picker whose result returns through onActivityResult, or the full ranking list.
 */
package com.belnorex.PixelWeather.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.activity.AirShardActivity;
import com.belnorex.PixelWeather.activity.MainActivity;
import com.belnorex.PixelWeather.activity.ObservationActivity;
import com.belnorex.PixelWeather.activity.RankingListActivity;
import com.belnorex.PixelWeather.base.BaseFragment;
import com.belnorex.PixelWeather.db.CheckPoint;
import com.belnorex.PixelWeather.db.CityManageSQL;
import com.belnorex.PixelWeather.db.DBHelper;
import com.belnorex.PixelWeather.db.RankingModel;
import com.belnorex.PixelWeather.db.WeatherModel;
import com.belnorex.PixelWeather.dialog.ProgressDialogUtil;
import com.belnorex.PixelWeather.textutils.MyTextViewMedium;
import com.belnorex.PixelWeather.utils.CircleProgress;
import com.belnorex.PixelWeather.utils.CustomTab1;
import com.belnorex.PixelWeather.utils.DateUtils;
import com.belnorex.PixelWeather.utils.PreferenceUtil;
import com.belnorex.PixelWeather.utils.WeatherUtils;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class AirQualityFragment extends BaseFragment {
    @BindView(R.id.tv_bar)
    TextView tv_bar;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit)
    ImageView edit;
    @BindView(R.id.enter)
    TextView enter;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Set in onAttach; the cast means the host must be a MainActivity.
     */
    MainActivity activity;
    CityManageSQL data;
    @BindView(R.id.progress_bar)
    CircleProgress progressBar;
    @BindView(R.id.tab_0)
    CustomTab1 tab0;
    @BindView(R.id.tab_1)
    CustomTab1 tab1;
    @BindView(R.id.tab_2)
    CustomTab1 tab2;
    @BindView(R.id.tab_3)
    CustomTab1 tab3;
    @BindView(R.id.tab_4)
    CustomTab1 tab4;
    @BindView(R.id.tv_pm25)
    MyTextViewMedium tvPm25;
    @BindView(R.id.tv_pm251)
    TextView tvPm251;
    @BindView(R.id.tv_pm10)
    MyTextViewMedium tvPm10;
    @BindView(R.id.tv_pm101)
    TextView tvPm101;
    @BindView(R.id.tv_no2)
    MyTextViewMedium tvNo2;
    @BindView(R.id.tv_no21)
    TextView tvNo21;
    @BindView(R.id.tv_so2)
    MyTextViewMedium tvSo2;
    @BindView(R.id.tv_so21)
    TextView tvSo21;
    @BindView(R.id.tv_o3)
    MyTextViewMedium tvO3;
    @BindView(R.id.tv_o31)
    TextView tvO31;
    @BindView(R.id.tv_co)
    MyTextViewMedium tvCo;
    @BindView(R.id.tv_co1)
    TextView tvCo1;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_zhishu)
    MyTextViewMedium tvZhishu;
    @BindView(R.id.tv_miaosu)
    TextView tvMiaosu;
    @BindView(R.id.tv_cityname)
    TextView cityname;
    @BindView(R.id.tv_fabu)
    TextView tvFabu;
    @BindView(R.id.winrate)
    TextView winrate;
    @BindView(R.id.tv_jibai)
    TextView tv_jibai;
    /**
     * Parsed weather for the current city; Gson gives null for null or empty JSON, and the rest of
     * initAirQuality is then skipped.
     */
    WeatherModel model;
    @BindView(R.id.ll_rainking)
    LinearLayout ll_rainking;
    @BindView(R.id.iv_close_five)
    ImageView iv_close_five;
    @BindView(R.id.iv_close_six)
    ImageView iv_close_six;
    @BindView(R.id.native_container)
    FrameLayout native_container;
    @BindView(R.id.banner_container)
    FrameLayout bannerContainer;
    @BindView(R.id.city_num)
    TextView city_num;
    @BindView(R.id.tv_allsize)
    TextView allsize;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_air_quality;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        ViewGroup.LayoutParams bar_lp = tv_bar.getLayoutParams();
        // Sizes the spacer to the status bar so the title sits below it.
        bar_lp.height = getStatusBarHeight(requireActivity());
        tv_bar.setLayoutParams(bar_lp);
        back.setVisibility(View.GONE);
        // The ad containers are hidden after the data is filled, whatever initAirQuality did with
        // them.
        initAirQuality();
        native_container.setVisibility(View.GONE);
        bannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainActivity) context;

    }

    // 空气质量
    public void initAirQuality() {

        // Before onAttach there is no host to read the selected city from.
        if (activity == null) return;
        // getType indexes the stored city list; an index outside it throws.
        data = DBHelper.finadAllCityManageSQL1().get(activity.getType());
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_qiehuan), null);
        edit.setVisibility(View.VISIBLE);
        edit.setImageDrawable(getResources().getDrawable(R.mipmap.ic_invited));

        cityname.setText(data.getName());
        title.setText(data.getName());
        // Undoes what a city without points or a picked point left for the next city.
        cityname.setVisibility(View.VISIBLE);
        title.setEnabled(true);
        initCheckPoint = 0;

        // Scraping starts before the JSON is checked, so a city with no stored weather still gets
        // stations and a ranking.
        initJianCeDian(data.getName());
        // Hidden until initCity fills and shows it.
        ll_rainking.setVisibility(View.GONE);
        model = new Gson().fromJson(data.getJson(), new TypeToken<WeatherModel>() {
        }.getType());
        if (model == null) return;
        List<WeatherModel.WeatherBeanX> weather = model.getWeather();

        // Index 1 is the value used as today's AQI for the gauge and hints; the five tab reads
        // need at least five entries.
        String today = weather.get(1).getAqi();
        tab0.setText(weather.get(0).getAqi());
        tab1.setText(today);
        tab2.setText(weather.get(2).getAqi());
        tab3.setText(weather.get(3).getAqi());
        tab4.setText(weather.get(4).getAqi());
        if (model.getPm25() != null) {
            WeatherModel.Pm25Bean pm25Bean = model.getPm25();
            tvPm25.setText(String.valueOf(pm25Bean.getPm25()));
            tvPm10.setText(String.valueOf(pm25Bean.getPm10()));
            tvNo2.setText(String.valueOf(pm25Bean.getNo2()));
            tvSo2.setText(String.valueOf(pm25Bean.getSo2()));
            tvO3.setText(String.valueOf(pm25Bean.getO3()));
            tvCo.setText(String.valueOf(pm25Bean.getCo()));

            // PM2.5 uses the AQI drawable mapping through its string value; the other pollutants
            // have their own WeatherUtils getters that return drawables.
            tvPm251.setBackground(getResources().getDrawable(WeatherUtils.getAqiDrawable(String.valueOf(pm25Bean.getPm25()))));
            tvPm101.setBackground(WeatherUtils.getPM10(pm25Bean.getPm10()));
            tvNo21.setBackground(WeatherUtils.getNO2(pm25Bean.getNo2()));
            tvSo21.setBackground(WeatherUtils.getSO2(pm25Bean.getSo2()));
            tvO31.setBackground(WeatherUtils.getO3(pm25Bean.getO3()));
            tvCo1.setBackground(WeatherUtils.getCO(pm25Bean.getCo()));
        }

        WeatherUtils.setHint(tv1, tv2, tv3, tv4, today);
        initAqi(today);
        // Closing an ad slot is stored in preferences, and the checks below keep it hidden on
        // later loads.
        iv_close_five.setOnClickListener(v -> {
            PreferenceUtil.put("iv_close_five", true);
            iv_close_five.setVisibility(View.GONE);
            native_container.setVisibility(View.GONE);

        });
        iv_close_six.setOnClickListener(v -> {
            PreferenceUtil.put("iv_close_six", true);
            iv_close_six.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.GONE);
        });
        if (PreferenceUtil.getBoolean("iv_close_five", false)) {
            iv_close_five.setVisibility(View.GONE);
            native_container.setVisibility(View.GONE);
        }
        if (PreferenceUtil.getBoolean("iv_close_six", false)) {
            iv_close_six.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.GONE);
        }
    }

    private void initAqi(String level) {

        int aqiColor = WeatherUtils.getAqiColor(level);
        // One color repeated three times gives the ring a flat fill.
        int[] gradientColors = {aqiColor, aqiColor, aqiColor};

        progressBar.setGradientColors(gradientColors);
        // Requires a numeric string; station values reach here only after matching \d+.
        progressBar.setValue(Integer.parseInt(level));

        tvZhishu.setText(level);
        tvMiaosu.setText("空气" + WeatherUtils.getStringAqi(level));
        WeatherUtils.setHint(tv1, tv2, tv3, tv4, level);
    }

    /**
     * 根据选中的监测点刷新显示
     */
    private void initTitle(int CheckPointIndex) {

        // With stations, the chosen one sets the title, time and gauge and becomes the checkPoint
        // passed to sharing; CheckPointIndex must be within the list.
        if (checkPoints != null && checkPoints.size() > 0) {
            CheckPoint point = checkPoints.get(CheckPointIndex);
            title.setText("监测点:" + point.getName());
            tvFabu.setText(point.getTime());
            initAqi(point.getAqi());
            checkPoint = point;
        } else {
            // City fallback: the city name and today's AQI stand in for a station, and the title
            // stops opening the picker until initAirQuality enables it again.
            if (model == null) return;
            if (model.getPm25() != null) {
                WeatherModel.Pm25Bean pm25 = model.getPm25();
                long updateTime = pm25.getUpDateTime();
                Date date = new Date();
                date.setTime(updateTime);
                // The PM update time is read as milliseconds since the epoch and formatted with
                // sdf3.
                checkPoint = new CheckPoint(data.getName(), model.getWeather().get(1).getAqi(), DateUtils.sdf3.format(date));
            }
            title.setText(data.getName());
            cityname.setText("");
            cityname.setVisibility(View.GONE);
            title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            title.setEnabled(false);
            // Without PM data there is no city-level time to show.
            tvFabu.setText(model.getPm25() != null ? checkPoint.getTime() : "");
        }
    }

    /**
     * Replaced only on the UI thread by initJianCeDian's callback.
     */
    private ArrayList<CheckPoint> checkPoints = new ArrayList<>();
    /**
     * Index of the selected station; passed to ObservationActivity and updated from its result.
     */
    private int initCheckPoint = 0;
    /**
     * Passed to AirShardActivity; stays null until initTitle sets it.
     */
    CheckPoint checkPoint = null;

    /**
     * Returns true when text is not yet in diqu, by a linear scan; with diqu ["A","B"], "B" gives
     * false and "C" gives true.
     */
    boolean getISenter(ArrayList<String> diqu, String text) {
        boolean flag = true;//无重复
        for (int i = 0; i < diqu.size(); i++) {
            if (diqu.get(i).equals(text)) {

                return false;
            }
        }
        return flag;
    }

    /**
     * Ranking rows that initCity sets on the UI thread, in reversed order, for
     * RankingListActivity.
     */
    ArrayList<RankingModel> objects = new ArrayList<>();

    @OnClick({R.id.edit, R.id.title, R.id.ll_rainking})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit:
                // Sharing needs stored weather with PM data; without it the click does nothing.
                if (model == null || model.getPm25() == null) {
                    return;
                }
                AirShardActivity.starThis(requireActivity(), model.getPm25(), title.getText().toString().trim(), checkPoint);
                break;
            case R.id.title:

                if (checkPoints == null || checkPoints.size() == 0) return;
                // The picker gets the stations and the current index; onActivityResult handles
                // request code 1024 with DATA_INDEX.
                ObservationActivity.starThis(requireActivity(), checkPoints, initCheckPoint);
                break;
            case R.id.ll_rainking:
                if (objects == null || objects.size() == 0) return;
                RankingListActivity.starThis(requireActivity(), objects, RankingIndex);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("313123", "initView:11 ");
        // Only an OK result with request code 1024 changes the station; a missing DATA_INDEX means
        // station 0.
        if (resultCode == Activity.RESULT_OK){
            Log.e("313123", "initView:22 ");
            if (requestCode == 1024) {
                Log.e("313123", "initView:33 ");
                initCheckPoint = data.getIntExtra("DATA_INDEX", 0);
                initTitle(initCheckPoint);

            }
        }
    }

    public void showDialog() {
        // Passing the activity lets ProgressDialogUtil reuse one dialog within it.
        ProgressDialogUtil.show(requireActivity(), "", false);
    }

    public void dismissDialog() {
        ProgressDialogUtil.cancel();
    }

    void initJianCeDian(String name) {
        // Closed in initCity, in initRanking's empty-banner branch, or in a catch on IOException.
        showDialog();
        new Thread(() -> {
            try {
                // The city name goes straight into the page path.
                Document doc = Jsoup.connect("http://www.pm25.com/city/" + name + ".html").get();
                Elements location = doc.getElementsByClass("pjadt_location");
                Elements airQuality = doc.getElementsByClass("pjadt_aqi");

                Elements updateTime = doc.getElementsByClass("citydata_updatetime");
                Log.e("aasfsf", "name=" + name);
                Log.e("aasfsf", "pjadt_location=" + location.size());
                Log.e("aasfsf", "pjadt_aqi1=" + airQuality.size());
                Log.e("aasfsf", "updatetime=" + updateTime.text());
                // "8:00" is used unless the update text has a second space-separated token; for "X
                // 10:00" times becomes "10:00".
                String times = "8:00";
                if (updateTime.text() != null && updateTime.text().split(" ").length > 1) {
                    times = updateTime.text().split(" ")[1];
                }
                ArrayList<String> diqu = new ArrayList<>();
                ArrayList<String> values = new ArrayList<>();
                ArrayList<CheckPoint> points = new ArrayList<>();
                // 第一个 pjadt_aqi 为表头，数值从下标 1 开始: each name's value is the one in its own
                // row.
                for (int i = 0; i < location.size(); i++) {
                    String text = location.get(i).text();
                    // The header cell is skipped, repeated names keep only their first
                    // occurrence, and a station without a numeric value is left out.
                    if (text.equals("监测站点")) continue;
                    // Names and values are paired by the same index i, and i < airQuality.size()
                    // keeps the value read inside that list.
                    if (getISenter(diqu, text) && i < airQuality.size() && airQuality.get(i).text().matches("\\d+")) {
                        diqu.add(text);
                        values.add(airQuality.get(i).text());
                    }

                }

                for (int i = 0; i < diqu.size(); i++) {
                    points.add(new CheckPoint(diqu.get(i), values.get(i), times));
                }
                // checkPoints is replaced only on the UI thread, while the fragment is still in its
                // activity; an empty list leads to the city fallback in initTitle.
                activity.runOnUiThread(() -> {
                    if (!isAdded()) return;
                    checkPoints = points;
                    initTitle(0);

                });


                // Runs on this worker thread after the stations are posted; it starts a thread of
                // its own.
                initRanking();
            } catch (IOException e) {
                e.printStackTrace();
                // On failure the ranking is not fetched and the dialog is closed from this worker
                // thread.
                dismissDialog();
            }
        }).start();

    }


    /**
     * 获取城市空气质量排名
     */
    private void initRanking() {
        new Thread(() -> {
            try {
                Document doc = Jsoup.connect("http://www.pm25.com/rank.html").get();
                Elements rrank_box = doc.getElementsByClass("pj_area_data_details rrank_box");
                Elements province = doc.getElementsByClass("rank_banner_right");
                ArrayList<RankingModel> objects = new ArrayList<>();
                // 城市排名可能为空
                if (province.text() == null || province.text().equals("")) {
                    // Closes the dialog from the worker thread, then hides the ranking row on the
                    // UI thread if the fragment is still added.
                    dismissDialog();
                    if (isAdded())
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ll_rainking.setVisibility(View.GONE);
                        }
                    });
                    return;
                }
                // The second space-separated banner token is stored in every row, or "" when the
                // banner has none.
                String[] banner = province.text().split(" ");
                // For a banner "A B C" the token is "B"; a single token gives "".
                String provinces = banner.length > 1 ? banner[1] : "";
                if (rrank_box.size() > 0) {
                    Element element = rrank_box.get(0);
                    Elements location = element.getElementsByClass("pjadt_location");
                    Elements diqu = element.getElementsByClass("pjadt_sheng");
                    Elements airQuality = element.getElementsByClass("pjadt_aqi");
                    for (int i = 0; i < location.size(); i++) {

                        // Location, region and AQI cells are paired by index i within the first
                        // ranking box.
                        objects.add(new RankingModel(provinces, location.get(i).text(), diqu.get(i).text(), airQuality.get(i).text()));
                    }
                }


                // This local objects hides the field; the field is set in initCity on the UI
                // thread, while the fragment is still in its activity.
                activity.runOnUiThread(() -> {
                    if (isAdded()) initCity(objects);
                });

            } catch (IOException e) {
                e.printStackTrace();
                dismissDialog();
            }
        }).start();

    }

    private int RankingIndex = 0;

    private void initCity(ArrayList<RankingModel> mList) {
        // Reverses the list in place, so RankingIndex and the shown rank count in reversed order.
        Collections.reverse(mList);
        objects = mList;
        RankingIndex = getIndex(mList, data.getName());

        if (RankingIndex != -1) {
            city_num.setText((RankingIndex + 1) + "");
            // Counts this city and all rows after it. With 3 rows and index 1, city_num is "2" and
            // 2/3*100 formats as "66.67%"; with index 0 it is "100%".
            int num = mList.size() - RankingIndex;
            int sum = mList.size();
            NumberFormat numberFormat = NumberFormat.getInstance();
            // 设置精确到小数点后2位
            numberFormat.setMaximumFractionDigits(2);
            String result = numberFormat.format((float) num / (float) sum * 100);
            winrate.setText(result + "%");
            allsize.setText("/" + mList.size());
            tv_jibai.setVisibility(View.VISIBLE);
        } else {
            // City not in the ranking: "-" with no percentage, but the total is still shown.
            city_num.setText("-");
            winrate.setText("");
            tv_jibai.setVisibility(View.GONE);
            allsize.setText("/" + mList.size());
        }
        // Shown in both branches, once the ranking has been fetched.
        ll_rainking.setVisibility(View.VISIBLE);
        dismissDialog();
    }


    /**
     * First row whose location equals name exactly, or -1 when none does.
     */
    private int getIndex(ArrayList<RankingModel> mList, String name) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getLocation().equals(name)) {
                return i;
            }
        }
        return -1;
    }


}
