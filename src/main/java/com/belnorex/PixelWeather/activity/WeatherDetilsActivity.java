/*
 * Shows per-entry weather details in a ViewPager, with a horizontally scrolling strip holding one
 * tab per weather list entry. starThis packs the model, start index, night flag and title into the
 * intent, and initView reads them back and builds the tabs and the pager. Tab clicks and page
 * swipes both go through setSelect, which keeps the highlighted tab, the pager page and the
 * strip's scroll position in step through indexType. The share button hands the current index to
 * WeatherDetailsShardActivity.
 */
package com.belnorex.PixelWeather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.adapter.DetailsAdapter;
import com.belnorex.PixelWeather.base.BaseActivity;
import com.belnorex.PixelWeather.db.WeatherModel;
import com.belnorex.PixelWeather.utils.CustomTab;

import java.util.ArrayList;
import java.util.List;

public class WeatherDetilsActivity extends BaseActivity {

    @BindView(R.id.scroll)
    HorizontalScrollView scroll;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.ll_add_tab)
    LinearLayout llAddTab;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.fl_title)
    FrameLayout fl_title;
    @BindView(R.id.tv_bar)
    TextView tv_bar;
    List<CustomTab> tabs = new ArrayList<>();
    /**
     * indexType is the highlighted tab and page, starting at 0; tabWidth is one sixth of the
     * screen width, set in initTab.
     */
    public int indexType = 0, tabWidth;

    public WeatherModel data;
    String mTitle;
    boolean isSelect = false;

    public static void starThis(FragmentActivity mainActivity, WeatherModel data, int index, boolean isSelect, String mTitle) {
        Intent intent = new Intent(mainActivity, WeatherDetilsActivity.class);
        // The model goes in as an extra and is read back with getSerializableExtra in initView.
        intent.putExtra("DATA", data);
        intent.putExtra("INDEX", index);
        intent.putExtra("ISNIGHT", isSelect);
        intent.putExtra("TITLE", mTitle);
        mainActivity.startActivity(intent);
    }

    @Override
    public boolean getInitTabBg() {
        return false;//tab 背景颜色取this
    }

    @Override
    protected void initView() {
        super.initView();
        isSelect = getIntent().getBooleanExtra("ISNIGHT", false);
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(isSelect).keyboardEnable(keyboardEnable()).navigationBarColor(R.color.white).init();
        ViewGroup.LayoutParams layoutParams = tv_bar.getLayoutParams();
        // Sizes the spacer view to the status bar height because the content is drawn under the
        // bar (fitsSystemWindows is false).
        layoutParams.height = getStatusBarHeight(this);
        tv_bar.setLayoutParams(layoutParams);
        fl_title.setBackgroundColor(getResources().getColor(R.color.transparent));
        int index = getIntent().getIntExtra("INDEX", 0);
        mTitle = getIntent().getStringExtra("TITLE");
        // The layout's selected state is the opposite of the night flag.
        llLayout.setSelected(!isSelect);
        data = (WeatherModel) getIntent().getSerializableExtra("DATA");
        title.setText(mTitle);
        initTab();
        // The page listener is added only after this initial setCurrentItem, so the start tab is
        // highlighted by the explicit setSelect(index) call.
        vpPager.setAdapter(new DetailsAdapter(getSupportFragmentManager(), data, isSelect));
        vpPager.setCurrentItem(index);
        setSelect(index);
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTab() {
        // Six tabs fit across the screen; for example, a 1080 px display gives tabWidth 180.
        tabWidth = getWindowManager().getDefaultDisplay().getWidth() / 6;
        ViewGroup.LayoutParams layoutParams = llAddTab.getLayoutParams();
        // The strip is always sized for 16 tabs (2880 px in that example), whatever the number of
        // entries.
        layoutParams.width = tabWidth * 16;
        llAddTab.setLayoutParams(layoutParams);
        if (data != null && data.getWeather().size() != 0) {
            for (int i = 0; i < data.getWeather().size(); i++) {
                // Each tab is created with its position and reports clicks back through setSelect.
                CustomTab customTab = new CustomTab(this, i, tabWidth, index -> {
                    setSelect(index);
                });
                customTab.setIsNight(isSelect);
                customTab.setSelect(false);
                tabs.add(customTab);
                llAddTab.addView(customTab);
            }
        }

        if (tabs.size() != 0)
            tabs.get(indexType).setSelect(true);
        // The scroll is delayed 300 ms so the strip has been laid out; by then indexType already
        // holds the index applied in initView.
        new Handler().postDelayed(() -> {
            int scrollX = indexType * tabWidth - tabWidth * 3 + tabWidth / 2;
            if (scrollX < 0) scrollX = 0;
            scroll.scrollTo(scrollX, 0);
        }, 300);
    }

    private void setSelect(int index) {
        // The early return also ends the round trip in which setCurrentItem fires onPageSelected,
        // which calls back here with the same index.
        if (index == indexType) return;
        tabs.get(indexType).setSelect(false);
        tabs.get(index).setSelect(true);
        indexType = index;
        vpPager.setCurrentItem(indexType);
        // Centers the selected tab in a six-tab-wide view. With tabWidth 180 and index 5, 900 -
        // 540 + 90 = 450, so the visible span 450 to 1530 has its middle at 990, the middle of tab
        // 5. For index 2 the result of -90 is clamped to 0.
        int scrollX = indexType * tabWidth - tabWidth * 3 + tabWidth / 2;
        if (scrollX < 0) scrollX = 0;
        scroll.scrollTo(scrollX, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather_detils;
    }

    @Override
    public void onNoDoubleClick(View v) {
        super.onNoDoubleClick(v);
        if (v.getId() == R.id.shard) {
            // Passes the currently selected index so the share screen opens on the same entry.
            WeatherDetailsShardActivity.starThis(this, isSelect, data, indexType, mTitle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
