/*
 * Runs the main weather screen. It shows a pager with one page per stored city, a title for the
 * current city, a small indicator bar that slides with the selected page, and a status-bar
 * notification for the location city. initData builds everything through initAdapter and
 * initIndicator, which reload mData from DBHelper, attach a new MainFragmentAdapter and register a
 * single page listener. The index field is the shared cursor into mData: the title, share, scroll
 * and background code all read it, so it must stay in range after each reload. initRefresh locks
 * paging until the succeed or error callback from ResultData unlocks it.
 */
package com.belnorex.PixelWeather.fragment;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.activity.AddCityListActivity;
import com.belnorex.PixelWeather.activity.MainActivity;
import com.belnorex.PixelWeather.activity.ShardActivity;
import com.belnorex.PixelWeather.adapter.MainFragmentAdapter;
import com.belnorex.PixelWeather.base.BaseFragment;
import com.belnorex.PixelWeather.db.CityManageSQL;
import com.belnorex.PixelWeather.db.DBHelper;
import com.belnorex.PixelWeather.db.WeatherModel;
import com.belnorex.PixelWeather.http.ResultData;
import com.belnorex.PixelWeather.utils.DateUtils;
import com.belnorex.PixelWeather.utils.DisplayUtil;
import com.belnorex.PixelWeather.utils.MessageEvent;
import com.belnorex.PixelWeather.utils.NoSlideViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements ResultData.RequestResultListener<WeatherModel> {
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.vp_pager)
    public NoSlideViewPager vpPager;
    @BindView(R.id.indicator)
    public TextView indicator;
    @BindView(R.id.ll_indicator)
    public LinearLayout llIndicator;
    @BindView(R.id.ll_title_layout)
    public LinearLayout layout;
    @BindView(R.id.tab)
    public LinearLayout tab;
    /**
     * Replaced on every initIndicator call. Its getObjects list is cast to WeatherDetailsFragment
     * throughout this class, so every page it holds must be of that type.
     */
    MainFragmentAdapter adapter;
    /**
     * Set true at start-up and whenever the pages are rebuilt or the pager jumps to a named city.
     */
    public boolean isRefresh = false;
    /**
     * Cities in pager order. Reloaded from the database in initIndicator and again in succeed.
     */
    public List<CityManageSQL> mData = new ArrayList<>();
    /**
     * Position of the shown page in mData. It is set by page selection, updateState and
     * initIndicator, and forced to 0 when only one city remains.
     */
    private int index = 0;
    private boolean isShowP = true;
    private int mType = 0;
    /**
     * Indicator width in pixels: 40 dp divided evenly among the cities. It is also the distance
     * the indicator slides per page.
     */
    int mWidth;
    /**
     * Time of the last accepted add or share click. Both buttons use it, so either one blocks the
     * other for one second.
     */
    private long currentTime = 0;
    private static NotificationManager notificationManager;
    RemoteViews remoteView;
    /**
     * Holds the last notification built by initNotification.
     */
    public static Notification notification;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Returns the position of the first city flagged as default, or 0 when none is flagged or the
     * list is empty. For example, flags [false, true, true] give 1.
     */
    int getIsMoRen() {
        if (mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).isDefault()) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Pads the top bar by the status bar height so its content sits below the status bar.
        tab.setPadding(0, getStatusBarHeight(requireActivity()), 0, 0);
        // Must run before initData1, because initData1 reads the mData that this call loads.
        initAdapter("");
        initData1();
        isRefresh = true;
        // Opens on the default city. ViewPager fires onPageSelected when the position actually
        // changes, which syncs index, the title and the indicator.
        vpPager.setCurrentItem(getIsMoRen());
    }

    /**
     * Rebuilds the pages and indicator around the named city. An empty name keeps the first page.
     */
    private void initAdapter(String name) {
        initIndicator(name);
        // The previous call's listener goes, so each page change is handled once.
        vpPager.clearOnPageChangeListeners();
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                initData1();
                // Passes the shown page's own isSelect state to initBg, which also reposts the
                // notification when that page is the location city.
                initBg(((WeatherDetailsFragment) adapter.getObjects().get(position)).isSelect(), index);
                indicatorAnimation(index);
                ((MainActivity) requireActivity()).setmType(index);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Posts the notification when the city at position is a location city. Only when position is
     * the page on screen does it also update the host's type and the title bar's selected state.
     * position must be a valid index into mData.
     */
    public void initBg(boolean isSelect, int position) {
        CityManageSQL cityManageSQL = mData.get(position);
        if (cityManageSQL.getIsLocation())
            initNotification(cityManageSQL);
        if (index == position) {
            ((MainActivity) requireActivity()).setmType(index);
            layout.setSelected(isSelect);
        }
    }

    /**
     * Routes host events by type code. Codes 9 and 2 rebuild the pages and jump to the named city.
     * Code 1 moves to an existing city by name. Code 3 rebuilds from the first city and starts a
     * refresh on it. Any other code is ignored.
     */
    public void updateState(MessageEvent messageEvent, int type) {
        CityManageSQL cityManageSQL = messageEvent.getSql();
        switch (type) {
            default:
                break;
            case 9:
                isRefresh = true;
                initAdapter(messageEvent.getName());
                break;
            case 1:
                // A name that matches no city falls back to page 0.
                index = getIndex(cityManageSQL.getName());
                vpPager.setCurrentItem(index);
                initData1();
                break;
            case 2:
                isRefresh = true;
                initAdapter(cityManageSQL.getName());
                break;
            case 3:
                Log.e("4234312", "updateState: ");
                // Reset before the rebuild so index stays within the range of the reloaded list.
                index = 0;
                initAdapter("");
                // Skips the page lookup when no cities are stored.
                if (adapter.getCount() > 0) {
                    ((WeatherDetailsFragment) adapter.getObjects().get(0)).setRefreshLayout();
                }
                break;
        }
    }

    /**
     * Asks every page to fetch its data again. With no pages the loop does nothing.
     */
    public void setAddAdDismiss() {
        if (adapter.getCount() > 0) {
            for (int i = 0; i < adapter.getCount(); i++) {
                ((WeatherDetailsFragment) adapter.getObjects().get(i)).fetchData();
            }
        }
    }

    /**
     * 底部tab动画
     */
    public void indicatorAnimation(int x) {
        // Slides the indicator to page x. The offset is x times mWidth, so with mWidth of 30 px
        // page 2 sits at 60 px. The start and end X are equal, so the indicator jumps there and
        // fillAfter keeps it in place. clearAnimation first stops any earlier slide.
        indicator.clearAnimation();
        int offset = x * mWidth;
        Animation translateAnimation = new TranslateAnimation(offset, offset, 0, 0);
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(true);
        indicator.setAnimation(translateAnimation);
        translateAnimation.start();
    }

    /**
     * Linear search by name. It returns 0 when nothing matches, so callers land on the first page.
     * city must not be null, because equals is called on it.
     */
    private int getIndex(String city) {
        for (int i = 0; i < mData.size(); i++) {
            if (city.equals(mData.get(i).getName())) {
                return i;
            }
        }
        return 0;
    }

    private void initIndicator(String city) {
        mData = DBHelper.finadAllCityManageSQL1();
        // A fresh adapter over the freshly loaded list, so the pages match mData after this call.
        adapter = new MainFragmentAdapter(requireActivity().getSupportFragmentManager(), mData);
        vpPager.setAdapter(adapter);
        // Hides the indicator row for exactly one city. An empty list leaves the row visible.
        if (mData.size() == 1) {
            llIndicator.setVisibility(View.GONE);
        } else {
            llIndicator.setVisibility(View.VISIBLE);
        }
        ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();
        if (mData.size() != 0) {
            // Example: 40 dp at 3x density is 120 px, so with 3 cities each segment is 40 px wide.
            mWidth = DisplayUtil.dip2px(requireActivity(), 40) / mData.size();
        } else {
            // Avoids dividing by zero when no cities are stored.
            mWidth = DisplayUtil.dip2px(requireActivity(), 40);
        }
        layoutParams.width = mWidth;
        indicator.setLayoutParams(layoutParams);
        // With one or no cities the indicator is not moved at all.
        if (mData.size() > 1) {
            if (TextUtils.isEmpty(city)) {
                indicatorAnimation(0);
            } else {
                // Finds the named city. The slide, the jump and the page refresh then go through
                // runOnUiThread, which runs them at once when already on the UI thread.
                index = getIndex(city);
                (requireActivity()).runOnUiThread(() -> {
                    indicatorAnimation(index);
                    isRefresh = true;
                    vpPager.setCurrentItem(index);
                    ((WeatherDetailsFragment) adapter.getObjects().get(index)).setRefreshLayout();
                });
            }
        }
    }

    public void initRefresh() {
        // Paging stays locked while the all-city request runs. succeed and error unlock it.
        vpPager.setPagingEnabled(false);
        // Sends the whole city list. The outcome comes back through succeed or error on this
        // fragment.
        ResultData.getAllCityWeather(requireActivity(), mData, this);
    }

    /**
     * Sets the title for the city at index. A location city shows district and street; any other
     * city shows its stored name. Nothing happens when mData is null or empty.
     */
    private void initData1() {
        if (mData != null && mData.size() > 0) {
            if (mData.size() == 1) {
                // A single city forces index to 0, so a position left over from a longer list
                // cannot go out of range.
                index = 0;
                llIndicator.setVisibility(View.GONE);
            } else {
                llIndicator.setVisibility(View.VISIBLE);
            }
            CityManageSQL cityManageSQL = mData.get(index);
            if (cityManageSQL != null) {
                if (cityManageSQL.getIsLocation()) {
                    title.setText(cityManageSQL.getDistrict() + " " + cityManageSQL.getStreet());

                } else {
                    title.setText(cityManageSQL.getName());
                }
            }
        }
    }

    /**
     * Builds and posts notification 1 from the city's cached weather JSON. It shows the current
     * temperature and condition, a notice chosen by hour, and the district or city name.
     */
    private void initNotification(CityManageSQL location) {
        if (location == null) return;
        Gson gson = new Gson();
        // Parses the JSON stored with the city and stops when the parse yields null.
        WeatherModel weatherModel = gson.fromJson(location.getJson(), new TypeToken<WeatherModel>() {
        }.getType());
        if (weatherModel == null) return;
        WeatherModel.RealtimeBean realtime = weatherModel.getRealtime();
        List<WeatherModel.WeatherBeanX> weatherBeanXList = weatherModel.getWeather();
        // Reads the second day entry, so the cached list needs at least two entries.
        WeatherModel.WeatherBeanX weatherBeanX = weatherBeanXList.get(1);
        var info = weatherBeanX.getInfo();
        notificationManager = (NotificationManager) requireActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) return;
        Log.e("2103", "initNotification: ");
        // Notification channels exist from API 26 on. The id "1" here must match the id given to
        // the builder below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("1", "notification channel", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("notification description");
            //红灯
            notificationChannel.setLightColor(Color.RED);
            //设置震动
            notificationChannel.enableVibration(false);
            // Vibration and sound are both switched off on the channel so updates stay silent.
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }


        Intent notificationIntent = new Intent(requireActivity(), MainActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT with request code 0 means repeated calls reuse one PendingIntent and
        // refresh its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(requireActivity(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        remoteView = new RemoteViews(requireActivity().getPackageName(), R.layout.notification_weather);
        remoteView.setTextViewText(R.id.tv_notify_temp, realtime.getWeather().getTemperature());
        remoteView.setTextViewText(R.id.tv_notify_weather, realtime.getWeather().getInfo());

        // The notice is picked by hour: [0,10), [10,14), [14,18), and everything else gets the
        // last text. For example, hour 13 falls in the second band.
        int hour = DateUtils.getHour();
        if (hour >= 0 && hour < 10) {
            remoteView.setTextViewText(R.id.tv_notify_notice, "点击查看今日温度变化");
        } else if (hour >= 10 && hour < 14) {
            remoteView.setTextViewText(R.id.tv_notify_notice, "预计未来2小时温度升高");
        } else if (hour >= 14 && hour < 18) {
            remoteView.setTextViewText(R.id.tv_notify_notice, "警告：未来2小时有异常天气");
        } else {
            remoteView.setTextViewText(R.id.tv_notify_notice, "点击查看明日温度变化");
        }
        //是否是定位
        if (location.getIsLocation()) {
            remoteView.setTextViewText(R.id.tv_notify_location, location.getDistrict());
        } else {
            remoteView.setTextViewText(R.id.tv_notify_location, location.getName());
        }

        // Uses channel "1", created above on API 26 and later.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(requireActivity(), "1");
        mBuilder.setAutoCancel(false)
                .setContent(remoteView)
                .setContentIntent(contentIntent)
                .setWhen(System.currentTimeMillis())
                .setOngoing(false)
                .setOnlyAlertOnce(true)
                .setVibrate(new long[]{0})
                .setDefaults(16)
                .setSound(null)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setFullScreenIntent(contentIntent, true);

        notification = mBuilder.build();

        // Sets the flags to FLAG_ONGOING_EVENT only, which marks the posted notification as
        // ongoing.
        notification.flags = Notification.FLAG_ONGOING_EVENT;

        // The fixed id 1 makes each call replace the previous weather notification instead of
        // adding another.
        notificationManager.notify(1, notification);
    }

    /**
     * Re-enables paging, reloads the city list and has the adapter refresh every page. The model
     * argument is not read here.
     */
    @Override
    public void succeed(WeatherModel weatherModel) {
        vpPager.setPagingEnabled(true);
        mData = DBHelper.finadAllCityManageSQL1();
        adapter.setAllData();
    }

    /**
     * Re-enables paging and ends each page's pull-to-refresh as failed. Pages whose refreshLayout
     * is still null are skipped.
     */
    @Override
    public void error(int error) {
        vpPager.setPagingEnabled(true);
        for (int i = 0; i < adapter.getCount(); i++) {
            WeatherDetailsFragment fragment = (WeatherDetailsFragment) adapter.getObjects().get(i);
            if (fragment.refreshLayout != null) fragment.refreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // title is null until views are bound, so the title is refreshed only once the view
        // exists.
        if (title != null) {
            initData1();
        }
    }

    /**
     * Add and share share one one-second throttle through currentTime. Scroll has no throttle.
     */
    @OnClick({R.id.add, R.id.tv_scll, R.id.shard})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.add:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                starActivity(AddCityListActivity.class);
                break;
            case R.id.tv_scll:
                // With no cities there is no page to scroll.
                if (adapter.getCount() > 0)
                    ((WeatherDetailsFragment) adapter.getObjects().get(index)).scoll();
                break;
            case R.id.shard:

                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                // Sharing needs both a non-empty title and cached JSON for the current city. If
                // either is missing, nothing is sent.
                String name = title.getText().toString();
                if (TextUtils.isEmpty(name)) return;
                String data = mData.get(index).getJson();
                if (TextUtils.isEmpty(data)) return;
                Intent intent = new Intent(requireActivity(), ShardActivity.class);
                intent.putExtra("DATA", data);
                intent.putExtra("NAME", name);
                intent.putExtra("KEY_1", ((WeatherDetailsFragment) adapter.getObjects().get(index)).isSelect());
                startActivityForResult(intent, 2);
                break;
        }
    }

    /**
     * Opens cls for a result with request code 0. Sharing uses request code 2.
     */
    public void starActivity(Class cls) {
        Intent intent = new Intent(requireActivity(), cls);
        startActivityForResult(intent, 0);
    }
}
