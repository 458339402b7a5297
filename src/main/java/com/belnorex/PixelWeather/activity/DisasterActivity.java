/*
 * Pages through the weather alerts in the WeatherModel passed as the "mData" extra, one ViewPager
 * page per alert built by EarlyPagerAdapter. When there are at least two alerts, a row of
 * CustomIndicator dots is built, one dot per alert. The field index follows the selected page, and
 * the page-change listener keeps the dots in step with it. A tap on the edit icon reads the same
 * index to open DisasterShardActivity for the alert being shown.
 */
package com.belnorex.PixelWeather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.adapter.EarlyPagerAdapter;
import com.belnorex.PixelWeather.base.BaseActivity;
import com.belnorex.PixelWeather.db.WeatherModel;
import com.belnorex.PixelWeather.utils.CustomIndicator;

public class DisasterActivity extends BaseActivity {


    @BindView(R.id.edit)
    ImageView edit;
    @BindView(R.id.ll_add_indicator)
    LinearLayout indicator;
    WeatherModel mData;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    /**
     * Position of the page on screen, shared by the page listener and onNoDoubleClick; it starts
     * at 0 to match the first page.
     */
    private int index = 0;

    @Override
    protected void initView() {
        super.initView();
        // mData and its alert list are used without a null check, so the caller must supply the
        // "mData" extra.
        mData = (WeatherModel) getIntent().getSerializableExtra("mData");
        // Dots are rebuilt only for two or more alerts; with one alert the pager cannot change
        // page, so the listener never touches the dots.
        if (mData.getAlert().size() > 1) {
            indicator.removeAllViews();
            for (int i = 0; i < mData.getAlert().size(); i++) {
                indicator.addView(new CustomIndicator(this, 1));
            }
            // The first dot is selected to match page 0, the page ViewPager shows first.
            indicator.getChildAt(0).setSelected(true);
        }
        edit.setImageDrawable(getResources().getDrawable(R.mipmap.ic_invited));
        edit.setVisibility(View.VISIBLE);
        setOnClick(edit);
        vpPager.setAdapter(new EarlyPagerAdapter(getSupportFragmentManager(),mData));
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reselecting the current page leaves the dots alone.
                if (index == position) {
                    return;
                }
                // For example, moving from page 0 to page 2 clears dot 0, selects dot 2 and sets
                // index to 2.
                indicator.getChildAt(index).setSelected(false);
                indicator.getChildAt(position).setSelected(true);
                index = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        // The alert passed as "DATA" is the one at index, which DisasterShardActivity reads back
        // under that key.
        Intent intent = new Intent(this, DisasterShardActivity.class);
        intent.putExtra("DATA", mData.getAlert().get(index));
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_disaster;
    }
}
