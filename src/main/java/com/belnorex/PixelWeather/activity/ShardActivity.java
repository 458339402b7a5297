/*
 * Builds a shareable weather card. initView decodes a JSON weather record passed in the intent,
 * fills the text views and picks colors and artwork from the icon code and the KEY_1 flag.
 * getBitmap renders the card container to a bitmap for the base class to use. The flag is kept in
 * isSelect so the captured card keeps the same selected style as the screen. onDestroy recycles
 * the bitmap held by the base class.
 */
package com.belnorex.PixelWeather.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.base.BaseShardActivity;
import com.belnorex.PixelWeather.db.WeatherModel;
import com.belnorex.PixelWeather.utils.ScreenUtils;
import com.belnorex.PixelWeather.utils.WeatherUtils;

public class ShardActivity extends BaseShardActivity {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_wendu)
    TextView tvWendu;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.sidu)
    TextView sidu;
    @BindView(R.id.fengli)
    TextView fengli;
    @BindView(R.id.fengxiang)
    TextView fengxiang;
    @BindView(R.id.zhiliang)
    TextView zhiliang;
    @BindView(R.id.tigan)
    TextView tigan;
    @BindView(R.id.du)
    TextView du;
    @BindView(R.id.fl_layout)
    FrameLayout fl_layout;
    @BindView(R.id.fl_shard_bg)
    FrameLayout fl_shard_bg;
    @BindView(R.id.fl_layout1)
    FrameLayout fl_layout1;

    public static final String KEY_1 = "KEY_1";
    /**
     * Selected-state flag applied to the layouts and passed to WeatherUtils for colors and images;
     * false when the KEY_1 extra is absent.
     */
    boolean isSelect;
    @Override
    protected void initView() {
        super.initView();
        setOnClick(R.id.tv_shard);
        setOnClick(R.id.back);
        setOnClick(R.id.tv_save);
        isSelect = getIntent().getBooleanExtra(KEY_1, false);
        // DATA is read as a JSON String; a missing extra yields null, which Gson parses into a
        // null model, so the check below finishes the activity.
        String data = (String) getIntent().getSerializableExtra("DATA");
        //解析
        WeatherModel weatherModel = new Gson().fromJson(data, new TypeToken<WeatherModel>() {
        }.getType());
        tvCity.setText(getIntent().getStringExtra("NAME"));
        // The city name is already set, but a null model or realtime block would make every getter
        // below throw, so the screen closes and returns early instead.
        if (weatherModel == null || weatherModel.getRealtime() == null) {
            finish();
            return;
        }
        WeatherModel.RealtimeBean.WeatherBean weatherBean = weatherModel.getRealtime().getWeather();
        //温度
        tvWendu.setText(weatherBean.getTemperature() + "");
        //信息
        tvInfo.setText(weatherBean.getInfo() + "");
        weatherModel.getRealtime().getDate().split("-");
        weatherModel.getWeather().get(1).getInfo();
        //湿度
        sidu.setText(weatherModel.getRealtime().getWeather().getHumidity() + "%");
        fengxiang.setText(weatherModel.getRealtime().getWind().getDirect());
        fengli.setText(weatherModel.getRealtime().getWind().getPower());
        //质量
        zhiliang.setText(weatherModel.getWeather().get(1).getAqi() + "");

        tigan.setText(weatherModel.getRealtime().getFeelslike_c() + "");
        String img = weatherModel.getRealtime().getWeather().getImg();
        ScreenUtils.setViewHAndW1(ivLogo, 224, 348, this);

        // The temperature and the du view share one color resource, which WeatherUtils chooses
        // from the icon code img and isSelect.
        tvWendu.setTextColor(getResources().getColor(WeatherUtils.getTemperatureColor(img, isSelect)));
        du.setTextColor(getResources().getColor(WeatherUtils.getTemperatureColor(img, isSelect)));
        fl_layout.setSelected(isSelect);
        // Glide loads the large image that WeatherUtils maps from the same icon code and flag.
        Glide.with(this).load(WeatherUtils.getHomeBigImg(img, isSelect)).into(ivLogo);
    }

    @Override
    protected Bitmap getBitmap() {
        // The order matters. First fl_shard_bg is hidden and fl_layout1 is given the home
        // background, so the snapshot carries its own backdrop. After rendering, visibility is
        // restored and the background is cleared, so the on-screen layout looks unchanged.
        fl_shard_bg.setVisibility(View.GONE);
        fl_layout1.setBackground(getResources().getDrawable(R.drawable.select_home_bg));
        // Setting the selected state lets a state-dependent background match the isSelect style
        // used in initView.
        fl_layout1.setSelected(isSelect);
        Bitmap frameLayoutBitmap = getFrameLayoutBitmap(fl_layout1);
        fl_shard_bg.setVisibility(View.VISIBLE);
        fl_layout1.setBackground(null);
        return frameLayoutBitmap;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shard;
    }

    @Override
    protected void onDestroy() {
        // bitmap is the base class field; recycling frees its pixel memory before the activity is
        // torn down.
        if (bitmap != null) bitmap.recycle();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields after super.onCreate returns; until this call they are null.
        ButterKnife.bind(this);
    }
}
