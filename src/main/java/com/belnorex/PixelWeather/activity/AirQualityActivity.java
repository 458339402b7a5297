/*
 * Shows air quality for one city passed in through the intent. The city's stored weather JSON
 * fills the five AQI tabs, the six pollutant readings and the central gauge, while two page
 * fetches on worker threads add monitoring stations and a city ranking. initView parses the model
 * and starts the station fetch. That worker posts its station list to the UI thread and then
 * starts the ranking fetch, whose result initCity applies before closing the loading dialog. The
 * title, the ranking row and the share icon open further screens, and a station picked elsewhere
 * comes back through onActivityResult into initTitle.
 */
package com.belnorex.PixelWeather.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.base.BaseActivity;
import com.belnorex.PixelWeather.db.CheckPoint;
import com.belnorex.PixelWeather.db.CityManageSQL;
import com.belnorex.PixelWeather.db.RankingModel;
import com.belnorex.PixelWeather.db.WeatherModel;
import com.belnorex.PixelWeather.textutils.MyTextViewMedium;
import com.belnorex.PixelWeather.utils.CircleProgress;
import com.belnorex.PixelWeather.utils.CustomTab1;
import com.belnorex.PixelWeather.utils.DateUtils;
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

/**
 * Its BindView fields are filled by AirQualityActivity_ViewBinding, which needs each listed id in
 * activity_air_quality.
 */
public class AirQualityActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit)
    ImageView edit;
    @BindView(R.id.enter)
    TextView enter;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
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
    @BindView(R.id.tv_cityname)
    TextView cityname;
    @BindView(R.id.city_num)
        TextView city_num;
        @BindView(R.id.winrate)
        TextView winrate;
        @BindView(R.id.tv_pm25)
        MyTextViewMedium tvPm25;
        @BindView(R.id.tv_pm10)
        MyTextViewMedium tvPm10;
        @BindView(R.id.tv_so2)
        MyTextViewMedium tvSo2;
        @BindView(R.id.tv_no2)
        MyTextViewMedium tvNo2;
        @BindView(R.id.tv_o3)
        MyTextViewMedium tvO3;
        @BindView(R.id.tv_co)
        MyTextViewMedium tvCo;
        @BindView(R.id.tv_pm251)
        TextView tvPm251;
        @BindView(R.id.tv_pm101)
        TextView tvPm101;
        @BindView(R.id.tv_so21)
        TextView tvSo21;
        @BindView(R.id.tv_no21)
        TextView tvNo21;
        @BindView(R.id.tv_o31)
        TextView tvO31;
        @BindView(R.id.tv_co1)
        TextView tvCo1;
        @BindView(R.id.tv_allsize)
        TextView allsize;
        @BindView(R.id.tv_1)
        TextView tv1;
        @BindView(R.id.tv_2)
        TextView tv2;
        @BindView(R.id.tv_3)
        TextView tv3;
        @BindView(R.id.tv_4)
        TextView tv4;
        @BindView(R.id.progress_bar)
        CircleProgress progressBar;
        @BindView(R.id.tv_zhishu)
        MyTextViewMedium tvZhishu;
        @BindView(R.id.tv_miaosu)
        TextView tvMiaosu;
        @BindView(R.id.tv_fabu)
        TextView tvFabu;
        /**
         * City whose name and cached weather JSON drive the whole screen, read back from the DATA
         * extra in initView.
         */
        CityManageSQL data;
        /**
         * Stations parsed from the city page, empty until the station worker posts its list; the
         * title click and initTitle both check for that.
         */
        private ArrayList<CheckPoint> checkPoints = new ArrayList<>();
        /**
         * Index into checkPoints of the station on display; starts at 0 and is replaced by the
         * DATA_INDEX result.
         */
        private int initCheckPoint = 0;
        /**
         * Station or city-level reading on display, handed to the share screen; null until
         * initTitle first runs.
         */
        CheckPoint checkPoint = null;

        /**
         * Puts the city under the DATA key that initView reads back, so CityManageSQL must be
         * Serializable.
         */
        public static void starThis(FragmentActivity context,CityManageSQL cityManageSQL) {
            Intent intent = new Intent(context, AirQualityActivity.class);
            intent.putExtra("DATA", cityManageSQL);
            context.startActivity(intent);
        }

        @Override
        protected void initView() {
            super.initView();
            data = (CityManageSQL) getIntent().getSerializableExtra("DATA");
            title.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,getResources().getDrawable(R.mipmap.ic_qiehuan),null);
            edit.setVisibility(View.VISIBLE);
            edit.setImageDrawable(getResources().getDrawable(R.mipmap.ic_invited));
            cityname.setText(data.getName());
            title.setText(data.getName());
            // Started before the JSON is parsed; the fetch runs on its own thread and touches
            // views only through runOnUiThread.
            initJianCeDian(data.getName());
            Gson gson = new Gson();
            model = gson.fromJson(data.getJson(), new TypeToken<WeatherModel>() {
            }.getType());
            // The ranking row stays hidden until initCity has ranking data to show.
            ll_rainking.setVisibility(View.GONE);
            // Without a parsed model none of the readings below exist, so the screen closes before
            // touching them.
            if (model == null) {
                finish();
                return;
            }
            // Indices 0 to 4 are read, so the model needs at least five weather entries; entry 1
            // supplies the AQI for the gauge and hints.
            List<WeatherModel.WeatherBeanX> weather = model.getWeather();
            String aqi = weather.get(1).getAqi();
            tab0.setText(weather.get(0).getAqi());
            tab1.setText(aqi);
            tab2.setText(weather.get(2).getAqi());
            tab3.setText(weather.get(3).getAqi());
            tab4.setText(weather.get(4).getAqi());
            WeatherModel.Pm25Bean pm25 = model.getPm25();
            tvPm25.setText(String.valueOf(pm25.getPm25()));
            tvPm10.setText(String.valueOf(pm25.getPm10()));
            tvNo2.setText(String.valueOf(pm25.getNo2()));
            tvSo2.setText(String.valueOf(pm25.getSo2()));
            tvO3.setText(String.valueOf(pm25.getO3()));
            tvCo.setText(String.valueOf(pm25.getCo()));

            // The PM2.5 badge goes through a drawable resource id, while the other five helpers
            // take the raw reading and return a drawable directly.
            tvPm251.setBackground(getResources().getDrawable(WeatherUtils.getAqiDrawable(String.valueOf(pm25.getPm25()))));
            tvPm101.setBackground(WeatherUtils.getPM10(pm25.getPm10()));
            tvNo21.setBackground(WeatherUtils.getNO2(pm25.getNo2()));
            tvSo21.setBackground(WeatherUtils.getSO2(pm25.getSo2()));
            tvO31.setBackground(WeatherUtils.getO3(pm25.getO3()));
            tvCo1.setBackground(WeatherUtils.getCO(pm25.getCo()));

            WeatherUtils.setHint(tv1, tv2, tv3, tv4, aqi);
            initAqi(aqi);
            setOnClick(R.id.ll_rainking);
            setOnClick(title);
            setOnClick(edit);
        }

        /**
         * All three gradient stops get the same colour, so the ring is drawn in one solid colour.
         * Integer.parseInt needs a plain integer string; station AQIs are filtered to digits
         * before they reach here.
         */
        private void initAqi(String aqi) {
            int aqiColor = WeatherUtils.getAqiColor(aqi);
            int[] colors = new int[3];
            colors[0] = aqiColor;
            colors[1] = aqiColor;
            colors[2] = aqiColor;
            progressBar.setGradientColors(colors);
            progressBar.setValue(Integer.parseInt(aqi));

            tvZhishu.setText(aqi);
            tvMiaosu.setText("空气" + WeatherUtils.getStringAqi(aqi));
            WeatherUtils.setHint(tv1, tv2, tv3, tv4, aqi);
        }
        /**
         * With stations loaded, shows the one at index and makes it current. With none, it builds
         * a city-level reading from the model and disables station switching.
         */
        private void initTitle(int index) {
            if (checkPoints != null && checkPoints.size() > 0) {
                CheckPoint checkPoint1 = checkPoints.get(index);
                title.setText("监测点:" + checkPoint1.getName());
                tvFabu.setText(checkPoint1.getTime());
                initAqi(checkPoint1.getAqi());
                checkPoint = checkPoint1;
            } else if (model != null) {
                long upDateTime = model.getPm25().getUpDateTime();
                Date date = new Date();
                date.setTime(upDateTime);
                // The city-level reading reuses entry 1's AQI and the PM2.5 update time, taken as
                // milliseconds since the epoch and formatted with DateUtils.sdf3.
                checkPoint = new CheckPoint(data.getName(), model.getWeather().get(1).getAqi(), DateUtils.sdf3.format(date));
                title.setText(data.getName());
                cityname.setText("");
                cityname.setVisibility(View.GONE);
                // Removing the switch icon and disabling the title stops the station picker from
                // opening when there are no stations.
                title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                title.setEnabled(false);
                tvFabu.setText(checkPoint.getTime());
            }
        }

        /**
         * Ranking rows as reordered by initCity; empty until the ranking fetch lands, which the
         * ranking-row click checks.
         */
        ArrayList<RankingModel> objects = new ArrayList<>();
        @BindView(R.id.tv_jibai)
        TextView tv_jibai;
        @BindView(R.id.ll_rainking)
        LinearLayout ll_rainking;
        WeatherModel model;

        /**
         * Returns true when s is not yet in data, using equals, so the caller keeps only the first
         * occurrence of each station name.
         */
        boolean getISenter(ArrayList<String> data, String s) {
            for (int i1 = 0; i1 < data.size(); i1++) {
                if (data.get(i1).equals(s)) {
                    return false;
                }
            }
            return true;
        }

        /**
         * The ranking and station screens each need their list loaded first and otherwise show a
         * retry message. The share action passes the current title text and checkPoint, which is
         * still null before initTitle runs.
         */
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.ll_rainking:
                    if (objects == null || objects.size() == 0) {
                        showTT("请重新进入页面刷新数据");
                        return;
                    }
                    RankingListActivity.starThis(this, objects,RankingIndex);
                    break;
                case R.id.title:
                    if (checkPoints == null || checkPoints.size() == 0) {
                        showTT("请重新进入页面刷新数据");
                        return;
                    }
                    ObservationActivity.starThis(this,checkPoints,initCheckPoint);
                    break;
                case R.id.edit:
                    AirShardActivity.starThis(this,model.getPm25(),title.getText().toString().trim(),checkPoint);
                    break;
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ButterKnife.bind(this);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_air_quality;
        }

        /**
         * A station chosen on another screen comes back under request code 1024 as a DATA_INDEX
         * extra (default 0) and becomes the displayed station.
         */
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if(resultCode== Activity.RESULT_OK){
            if(requestCode==1024){
                initCheckPoint=data.getIntExtra("DATA_INDEX",0);
                initTitle(initCheckPoint);
            }
        }
    }
    /**
     * Runs off the UI thread because Jsoup's get blocks on the network; cityName is put straight
     * into the page path.
     */
    void initJianCeDian(String cityName){
            showDialog();
            new Thread(() -> {

                try {
                    Document document = Jsoup.connect("http://www.pm25.com/city/"+cityName+".html").get();
                    Elements content = document.getElementsByClass("pjadt_location");//地址
                    Elements aqiElements = document.getElementsByClass("pjadt_aqi");//PM2.5和aqi数值
                    Elements updateTimeElements = document.getElementsByClass("citydata_updatetime"); //更新时间
                    // Falls back to "8:00" unless the update text has at least two space-separated
                    // tokens; for "A B" the time becomes "B".
                    String updatetime="8:00";
                    if(updateTimeElements.text()!=null&&updateTimeElements.text().split(" ").length>1){
                        updatetime=updateTimeElements.text().split(" ")[1];
                    }
                    Log("updatetime:"+updateTimeElements);
                    ArrayList<String> data = new ArrayList<>();
                    ArrayList<String> aqis = new ArrayList<>();
                    ArrayList<CheckPoint> points=new ArrayList<>();
                    for (int i = 0; i < content.size(); i++) {
                        String stationName = content.get(i).text();
                        // Header rows labelled "监测站点" are skipped, and repeated station names keep
                        // only their first occurrence. A station keeps the AQI of its own row, and
                        // one without a numeric AQI there is skipped.
                        if(!stationName.equals("监测站点")){

                            // Location and AQI rows are paired by the same index i, so a location
                            // past the end of the AQI list is dropped.
                            if(getISenter(data,stationName) && i < aqiElements.size() && aqiElements.get(i).text().matches("\\d+")){
                                data.add(stationName);
                                aqis.add(aqiElements.get(i).text());
                            }else {
                                continue;
                            }
                        }
                    }
                    // data and aqis grow together, so index i names the same station in both, and
                    // every point shares one update time.
                    for (int i =0; i < data.size(); i++) {
                        points.add(new CheckPoint(data.get(i),aqis.get(i),updatetime));

                    }
                    // checkPoints is assigned on the UI thread, where the click handler and
                    // initTitle read it; initTitle(0) shows the first station, or the city data if
                    // none were parsed.
                    runOnUiThread(()->{
                        checkPoints=points;
                        initTitle(0);
                    });
                    // The ranking fetch is reached only after the station page loads; an
                    // IOException skips it and just closes the dialog.
                    initRanking();
                } catch (IOException e) {
                    e.printStackTrace();
                    dismissDialog();
                }
            }).start();
        }

        /**
         * Fetches the ranking page on a second worker thread and hands the parsed rows to initCity
         * on the UI thread.
         */
        private void initRanking() {

            new Thread(() -> {

                try {
                    Document document = Jsoup.connect("http://www.pm25.com/rank.html").get();
                    Elements content = document.getElementsByClass("pj_area_data_details rrank_box");
                    Elements rank_banner_right = document.getElementsByClass("rank_banner_right");
                    ArrayList<RankingModel> data = new ArrayList<>();
                    String[] bannerTokens = rank_banner_right.text().split(" ");
                    // The second space-separated token of the banner goes into every RankingModel,
                    // or "" when the banner has none.
                    String s = bannerTokens.length > 1 ? bannerTokens[1] : "";

                    // Only the first element with both classes is read; if there is none, data
                    // stays empty and initCity shows "-" and "/0".
                    if(content.size()>0){
                        Element element = content.get(0);
                        Elements pjadt_location = element.getElementsByClass("pjadt_location");
                        Elements pjadt_sheng = element.getElementsByClass("pjadt_sheng");
                        Elements pjadt_aqi = element.getElementsByClass("pjadt_aqi");
                        for (int i = 0; i < pjadt_location.size(); i++) {
                            // The three class lists are read at the same index i, so they must
                            // line up row for row with the location list.
                            RankingModel rankingModel = new RankingModel(s, pjadt_location.get(i).text(), pjadt_sheng.get(i).text(), pjadt_aqi.get(i).text());
                            data.add(rankingModel);
                        }
                    }
                    runOnUiThread(() -> {
                        initCity(data);
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    dismissDialog();
                }
            }).start();
        }
        /**
         * Position of this city in the reversed ranking list, or -1 when absent; passed to the
         * ranking screen.
         */
        private int RankingIndex = 0;

        /**
         * Reverses the fetched order before ranking. Example: 200 rows with the city at index 49
         * give rank 50, and i = 151, so the percentage is 151/200 × 100 = 75.5, shown as "75.5%"
         * with at most two decimals.
         */
        private void initCity(ArrayList<RankingModel> data) {
        Collections.reverse(data);
        this.objects = data;
        RankingIndex = getIndex(data, this.data.getName());
        if (RankingIndex != -1) {
            city_num.setText(String.valueOf(RankingIndex + 1));
            int i = data.size() - RankingIndex;
            int size = data.size();
            NumberFormat percentFormat = NumberFormat.getInstance();
            percentFormat.setMaximumFractionDigits(2);
            String value = percentFormat.format((float) i / (float) size * 100);
            winrate.setText(value + "%");
            allsize.setText("/" + data.size());
        } else {
            city_num.setText("-");
            winrate.setText("");
            tv_jibai.setVisibility(View.GONE);
            allsize.setText("/" + data.size());
        }
        ll_rainking.setVisibility(View.VISIBLE);
        dismissDialog();
    }

        /**
         * Returns the first row whose location equals title exactly, or -1; the match is
         * case-sensitive and does not trim.
         */
        private int getIndex(ArrayList<RankingModel> data, String title) {
        for (int i1 = 0; i1 < data.size(); i1++) {
            if (data.get(i1).getLocation().equals(title)) {
                return i1;
            }
        }
        return -1;

    }
}
