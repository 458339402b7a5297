/*
 * Shows one day's weather from a serialized WeatherBeanX passed in the fragment arguments, with a
 * boolean argument choosing day or night values. initView does all the work once views are bound.
 * It reads parallel day and night string lists, fills the text views, loads the weather image with
 * Glide and colours the temperature. It then sets up two close buttons, and PreferenceUtil
 * remembers when they are dismissed.
 */
package com.belnorex.PixelWeather.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.base.LazyLoadFragment;
import com.belnorex.PixelWeather.db.WeatherModel;
import com.belnorex.PixelWeather.utils.PreferenceUtil;
import com.belnorex.PixelWeather.utils.ScreenUtils;
import com.belnorex.PixelWeather.utils.WeatherUtils;

import java.util.List;

public class DetailsFragment extends LazyLoadFragment {


    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.layout)
    FrameLayout layout;
    @BindView(R.id.tv_du)
    TextView tvDu;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.fengli)
    TextView fengli;
    @BindView(R.id.richu)
    TextView richu;
    @BindView(R.id.riluo)
    TextView riluo;
    @BindView(R.id.fengxiang)
    TextView fengxiang;
    @BindView(R.id.banner_container)
    FrameLayout bannerContainer;
    @BindView(R.id.native_container)
    FrameLayout native_container;

    @BindView(R.id.iv_close_three)
    ImageView iv_close_three;
    @BindView(R.id.iv_close_four)
    ImageView iv_close_four;


    @Override
    public void fetchData() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_details;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {


        // Both arguments are read without null checks, so the fragment must be created with a
        // Bundle holding a WeatherBeanX under "DataBen". "DataEnter" defaults to false, which
        // selects the night branch.
        WeatherModel.WeatherBeanX weatherBean = (WeatherModel.WeatherBeanX) getArguments().getSerializable("DataBen");
        boolean isDay = getArguments().getBoolean("DataEnter", false);

        // Both lists are indexed up to 5 below, so each must hold at least six entries. The same
        // index means the same kind of value in both lists.
        List<String> night = weatherBean.getInfo().getNight();
        List<String> day = weatherBean.getInfo().getDay();


        int temperatureColor;

        // The branch picks which list drives the image, the colour and the two text views.
        // WeatherUtils gets false for day values and true for night values.
        if (isDay) {
            fengli.setText(day.get(4));

            temperatureColor = WeatherUtils.getTemperatureColor(day.get(0), false);//温度颜色
            Glide.with(getActivity()).load(WeatherUtils.getHomeBigImg(day.get(0), false)).into(ivImg);//天气图标

            fengli.setText(day.get(4));
            fengxiang.setText(day.get(3));
        } else {
            Glide.with(getActivity()).load(WeatherUtils.getHomeBigImg(night.get(0), true)).into(ivImg);//天气图标
            temperatureColor = WeatherUtils.getTemperatureColor(night.get(0), true);//温度颜色

            fengli.setText(night.get(4));
            fengxiang.setText(night.get(3));
        }

        // temperatureColor is a colour resource id from WeatherUtils, resolved here through
        // getResources().
        tvDu.setTextColor(getResources().getColor(temperatureColor));
        tvNumber.setTextColor(getResources().getColor(temperatureColor));

        // The range always shows the night value first, whichever branch ran. For example, night
        // "3" and day "12" give "3~12".
        tvNumber.setText(night.get(2) + "~" + day.get(2) );
        // When the two values match, it is shown once. When they differ, night and day are joined
        // by "转", so "A" and "B" give "A转B".
        if (night.get(1).equals(day.get(1))) {//判断白天与夜晚是否一致
            tvState.setText(night.get(1));
        } else {
            tvState.setText(night.get(1) + "转" + day.get(1));
        }

        ScreenUtils.setViewHAndW(ivImg, 146, 186, getActivity());
        // layout is selected for night values and not selected for day values.
        layout.setSelected(!isDay);

        // riluo always takes night[5] and richu always takes day[5], whatever isDay is.
        riluo.setText(night.get(5));
        richu.setText(day.get(5));

        // Dismissing a close button stores a flag in PreferenceUtil so later instances can hide it
        // on creation.
        iv_close_three.setOnClickListener(view -> {
            PreferenceUtil.put("iv_close_three", true);
            iv_close_three.setVisibility(View.GONE);
            native_container.setVisibility(View.GONE);

        });
        iv_close_four.setOnClickListener(view -> {
            PreferenceUtil.put("iv_close_four", true);
            iv_close_four.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.GONE);

        });

        // Both containers start hidden, whatever the stored flags say. The checks below only add
        // hiding the close icons once they were dismissed.
        native_container.setVisibility(View.GONE);
        bannerContainer.setVisibility(View.GONE);

        if (PreferenceUtil.getBoolean("iv_close_three", false)) {
            iv_close_three.setVisibility(View.GONE);
            native_container.setVisibility(View.GONE);
        }
        if (PreferenceUtil.getBoolean("iv_close_four", false)) {
            iv_close_four.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.GONE);
        }


    }
}
