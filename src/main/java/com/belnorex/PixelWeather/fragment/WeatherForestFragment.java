/*
 * Shows a horizontally paged forecast for one stored city: it reads that city's saved JSON through
 * DBHelper, parses it into WeatherModel, builds one CustomTab per weather entry in a scrollable
 * strip, and sets a DetailsAdapter on the ViewPager. Tab clicks and page swipes both go through
 * setSelect, which keeps the highlighted tab, the pager page and the strip's scroll offset in step
 * through the shared indexType. onAttach must supply the MainActivity before initView runs, or
 * initViewpager returns without building anything. The share button hands the parsed model and the
 * current index to WeatherDetailsShardActivity.
 */
package com.belnorex.PixelWeather.fragment;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.activity.MainActivity;
import com.belnorex.PixelWeather.activity.WeatherDetailsShardActivity;
import com.belnorex.PixelWeather.adapter.DetailsAdapter;
import com.belnorex.PixelWeather.base.BaseFragment;
import com.belnorex.PixelWeather.db.CityManageSQL;
import com.belnorex.PixelWeather.db.DBHelper;
import com.belnorex.PixelWeather.db.WeatherModel;
import com.belnorex.PixelWeather.utils.CustomTab;
import com.belnorex.PixelWeather.utils.WeatherUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 白天晚上
 */
public class WeatherForestFragment extends BaseFragment {


    /**
     * These fields are filled by WeatherForestFragment_ViewBinding and are non-private so it can
     * assign them.
     */
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ll_add_tab)
    LinearLayout llAddTab;
    @BindView(R.id.fl_title)
    FrameLayout fl_title;
    @BindView(R.id.tv_bar)
    TextView tv_bar;
    @BindView(R.id.scroll)
    HorizontalScrollView scroll;
    @BindView(R.id.ll_specification_top)
    LinearLayout ll_specification_top;
    /**
     * The parsed model for the selected city. It is null until initViewpager succeeds, and it is
     * passed on to the adapter and the share screen.
     */
    public WeatherModel data;

    /**
     * One sixth of the screen width. It sizes every tab and drives the scroll arithmetic.
     */
    int tabWidth;

    List<CustomTab> tabs = new ArrayList<>();

    /**
     * Index of the highlighted tab and the current pager page. setSelect compares against it and
     * updates it.
     */
    public int indexType = 0;

    String mTitle;

    /**
     * Computed from the first-index weather entry. It sets the tab style, the adapter mode and the
     * share argument, and its inverse drives llLayout's selected state.
     */
    boolean isSelect;
    MainActivity activity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather_detils;
    }


    @Override
    protected void initView() {
        initViewpager();
        back.setVisibility(View.GONE);
    }

    /**
     * Public and repeatable: each call rebuilds the tabs, the adapter and the page listener from
     * the stored data.
     */
    public void initViewpager() {
        if (activity == null) {
            return;
        }
        // The city row is chosen by the activity's current type index into the full city list.
        List<CityManageSQL> list = DBHelper.finadAllCityManageSQL1();
        CityManageSQL sql = list.get(activity.getType());
        if (sql != null) {
            data = new Gson().fromJson(sql.getJson(), new TypeToken<WeatherModel>() {
            }.getType());
            if (data == null) {
                return;
            }
            WeatherModel.WeatherBeanX.InfoBeanX info = data.getWeather().get(1).getInfo();
            WeatherModel.WeatherBeanX.InfoBeanX info2 = data.getWeather().get(2).getInfo();
            // Compares element 5 of the day list with element 5 of the night list from weather
            // entry 1, and inverts the result of getSelect.
            isSelect = !WeatherUtils.getSelect(info.getDay().get(5), info.getNight().get(5));

            // Sets tv_bar's height to the status bar height, so the transparent title bar sits
            // below the status bar.
            ViewGroup.LayoutParams layoutParams = tv_bar.getLayoutParams();
            layoutParams.height = getStatusBarHeight(requireActivity());
            tv_bar.setLayoutParams(layoutParams);
            fl_title.setBackgroundColor(getResources().getColor(R.color.transparent));
            mTitle = activity.getmTitle().getText().toString();
            llLayout.setSelected(!isSelect);
            title.setText(mTitle);
            // The tabs must exist before setSelect(1), because setSelect indexes into tabs.
            initTab();
            DetailsAdapter adapter = new DetailsAdapter(getChildFragmentManager(), data, isSelect);
            vpPager.setAdapter(adapter);
            // On the first visit no listener is attached yet, so this jump does not call back and
            // setSelect(1) moves the highlight from tab 0; on a later visit the previous listener
            // calls setSelect(1) itself, and the call below returns early.
            vpPager.setCurrentItem(1);
            setSelect(1);
            // Clearing first keeps repeated initViewpager calls from stacking listeners that would
            // each call setSelect.
            vpPager.clearOnPageChangeListeners();
            vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // setSelect updates indexType before it moves the pager, so the nested page
                    // callback finds the same index and returns.
                    setSelect(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

    }

    @Override
    protected void initData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity, or this cast throws ClassCastException.
        activity = (MainActivity) context;
    }

    private void initTab() {
        // Example: a width of 1080 gives tabWidth 180 and a strip 2880 wide, sixteen tab widths
        // regardless of how many tabs are added.
        tabWidth = requireActivity().getWindowManager().getDefaultDisplay().getWidth() / 6;
        ViewGroup.LayoutParams layoutParams = llAddTab.getLayoutParams();
        layoutParams.width = tabWidth * 16;
        llAddTab.setLayoutParams(layoutParams);
        // Both the list and the container are emptied so that a rebuild does not duplicate tabs.
        tabs.clear();
        llAddTab.removeAllViews();
        if (data != null && data.getWeather().size() != 0) {
            for (int i = 0; i < data.getWeather().size(); i++) {
                // Each tab reports its own index back through setSelect, just like a page swipe.
                CustomTab tab = new CustomTab(requireActivity(), i, tabWidth, index -> setSelect(index));
                tab.setIsNight(isSelect);
                tab.setSelect(false);
                tabs.add(tab);
                llAddTab.addView(tab);
            }
        }
        if (tabs.size() != 0) {
            // indexType is 0 on the first visit and the last day shown on a later one.
            tabs.get(indexType).setSelect(true);
        }


        // Delayed by 300 ms so that the scroll runs after the new tabs have been laid out. x
        // equals (indexType − 2.5) × tabWidth, which centres the tab on a six-tab-wide screen.
        // With tabWidth 180, index 5 gives 450, and index 1 gives −270, which is clamped to 0.
        new Handler().postDelayed(() -> {
            int x = (indexType * tabWidth - 3 * tabWidth + tabWidth / 2);
            if (x < 0) {
                x = 0;
            }
            scroll.scrollTo(x, 0);
        }, 300);


    }

    private void setSelect(int index) {
        // Returning early here ends the loop of setSelect, setCurrentItem, onPageSelected and
        // setSelect again, and it also ignores a click on the tab that is already selected.
        if (index == indexType) {
            return;
        }

        tabs.get(indexType).setSelect(false);
        tabs.get(index).setSelect(true);
        indexType = index;
        // Runs after indexType is updated, so the page listener's nested call returns immediately.
        vpPager.setCurrentItem(indexType);

        // The same centring formula as in initTab, applied immediately because the tabs are
        // already laid out.
        int x = (indexType * tabWidth - 3 * tabWidth + tabWidth / 2);
        if (x < 0) {
            x = 0;
        }
        scroll.scrollTo(x, 0);
    }



    @OnClick(R.id.shard)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shard:
                // Passes the current model, mode flag, selected index and title to the share
                // screen. data may still be null if initViewpager stopped early.
                WeatherDetailsShardActivity.starThis(requireActivity(), isSelect, data, indexType, mTitle);
                break;
        }
    }



}
