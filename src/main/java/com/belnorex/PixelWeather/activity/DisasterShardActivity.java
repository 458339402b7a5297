/*
 * Shows one weather alert, read from the "DATA" extra, as a shareable card. The header colour
 * follows the alert's second type field. The title joins both type fields with "预警", the
 * guidelines text is looked up from the first field, and Glide loads an image chosen from both.
 * getBitmap switches the header and guidelines to their capture styles, captures the scroll view,
 * then puts the header's normal background back.
 */
package com.belnorex.PixelWeather.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.base.BaseShardActivity;
import com.belnorex.PixelWeather.db.WeatherModel;
import com.belnorex.PixelWeather.utils.WeatherUtils;

public class DisasterShardActivity extends BaseShardActivity {
    @BindView(R.id.ll_warning)
    LinearLayout llWarning;
    @BindView(R.id.tv_disaster_title)
    TextView tvDisasterTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_defense_guidelines)
    TextView tvDefenseGuidelines;
    @BindView(R.id.sclayout)
    ScrollView sclayout;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    /**
     * Set once in initView and reused by getBitmap to rebuild the header backgrounds.
     */
    WeatherModel.AlertBen data;

    @Override
    protected void initView() {
        super.initView();
        data = (WeatherModel.AlertBen) getIntent().getSerializableExtra("DATA");
        // Without an alert there is nothing to show, so the activity closes and returns before any
        // field is read.
        if (data == null) {
            finish();
            return;
        }
        llWarning.setBackground(WeatherUtils.getWarning(data.getAlarmTp2()));
        tvMsg.setText(data.getContent());
        tvTime.setText(data.getPubTime());
        // The title is plain concatenation: first type field, then second type field, then "预警".
        tvDisasterTitle.setText(data.getAlarmTp1() + data.getAlarmTp2() + "预警");
        tvDefenseGuidelines.setText(WeatherUtils.getDefenseGuidelines(data.getAlarmTp1()));
        Glide.with(this).load(WeatherUtils.getWarningImg(data.getAlarmTp1(), data.getAlarmTp2())).into(ivImg);
    }

    @Override
    protected Bitmap getBitmap() {
        // getWarning1 gives the header its capture style, and the guidelines get a white
        // background, before the scroll view is drawn into the bitmap.
        llWarning.setBackground(WeatherUtils.getWarning1(data.getAlarmTp2()));
        tvDefenseGuidelines.setBackgroundColor(getResources().getColor(R.color.white));
        Bitmap bitmap = getScollBitmap(sclayout);
        // The on-screen header background is restored only after the capture, so the shared image
        // keeps the capture style.
        llWarning.setBackground(WeatherUtils.getWarning(data.getAlarmTp2()));
        return bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_disaster_shard;
    }

}
