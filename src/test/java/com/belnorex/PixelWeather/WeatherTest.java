/*
 * Drives the home screen and the detail, alert and share screens against the local WeatherServer,
 * comparing what each view shows with the server's document for the city, fetched again by doc().
 * Each test saves its cities and opens MainActivity through openMain(), which first waits until
 * every city's weather is stored. It then clicks views and follows the activity each click starts.
 * WeatherServer.failing is static and the bfy.incometax property is JVM-wide, so tearDown resets
 * both after every test.
 */
package com.belnorex.PixelWeather;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnorex.PixelWeather.activity.DisasterActivity;
import com.belnorex.PixelWeather.activity.DisasterShardActivity;
import com.belnorex.PixelWeather.activity.MainActivity;
import com.belnorex.PixelWeather.activity.ShardActivity;
import com.belnorex.PixelWeather.activity.WeatherDetailsShardActivity;
import com.belnorex.PixelWeather.activity.WeatherDetilsActivity;
import com.belnorex.PixelWeather.adapter.MainFragmentAdapter;
import com.belnorex.PixelWeather.base.BaseShardActivity;
import com.belnorex.PixelWeather.db.CityManageSQL;
import com.belnorex.PixelWeather.db.DBHelper;
import com.belnorex.PixelWeather.db.WeatherModel;
import com.belnorex.PixelWeather.fragment.HomeFragment;
import com.belnorex.PixelWeather.fragment.WeatherForestFragment;
import com.belnorex.PixelWeather.utils.PreferenceUtil;
import com.belnorex.PixelWeather.utils.WeatherUtils;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import standin.WeatherServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's weather jobs against the weather stand-in. */
public class WeatherTest extends AppTestBase {

    /** The stand-in gives odd codes an alert and even codes none. */
    private static final String BEIJING = "101010100", CHENGDU = "101270101";

    @Before
    public void setUp() {
        // Stored before each test so every test starts from the same value, whatever an earlier
        // test left.
        PreferenceUtil.put("isSetWallpaper", true);
    }

    @After
    public void tearDown() {
        // Left set, a failing server would break every later refresh, and the property would keep
        // the ad notice on for tests that expect a card to open at once.
        WeatherServer.failing = false;
        System.clearProperty("bfy.incometax");
    }

    @Test
    public void homeShowsEachCitysWeatherAfterRefreshAndSwipes() throws Exception {
        // Saved in this order, Beijing is page 0 and Chengdu page 1.
        saveCity("北京", BEIJING);
        saveCity("成都", CHENGDU);
        MainActivity main = openMain();
        assertEquals("北京", main.getmTitle().getText().toString());
        assertPageShows(page(main, 0), doc(BEIJING));
        main.getViewPager().setCurrentItem(1);
        // The title and page are read only after idling, so the page change has been handled.
        idle(100);
        assertEquals("成都", main.getmTitle().getText().toString());
        assertPageShows(page(main, 1), doc(CHENGDU));
        // Neither city is marked as located here, and no notification is expected.
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void failedRefreshKeepsTheStoredWeatherAndClosesAsFailed() throws Exception {
        saveCity("北京", BEIJING);
        MainActivity main = openMain();
        // The stored JSON and the server document are taken before the server fails, so they are
        // what must survive the failed refresh.
        String stored = DBHelper.finadAllCityManageSQL1().get(0).getJson();
        WeatherModel model = doc(BEIJING);
        WeatherServer.failing = true;
        idle(1000);
        SmartRefreshLayout pull = page(main, 0).findViewById(R.id.SmartRefreshLayout);
        assertTrue(pull.autoRefresh());
        idle(2000);
        // The failed fetch must leave the stored row's JSON unchanged.
        assertEquals(stored, DBHelper.finadAllCityManageSQL1().get(0).getJson());
        assertPageShows(page(main, 0), model);
        // A fresh ACTION_DOWN accepted by the pager is taken as the pager handling touches again
        // after the failed refresh.
        assertTrue("the cities can be swiped again", main.findViewById(R.id.vp_pager)
                .onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0)));
        assertEquals("刷新失败", text(pull, R.id.refresh_title));
        WeatherServer.failing = false;
        assertTrue("a pull once the server is back refreshes", pull.autoRefresh());
        // The success title can take several looper turns to appear, so it is polled with waitFor
        // rather than read once.
        assertTrue(waitFor(() -> "刷新成功".equals(text(pull, R.id.refresh_title))));
    }

    @Test
    public void hourlyChartShows24HoursWithNowSecond() throws Exception {
        saveCity("北京", BEIJING);
        MainActivity main = openMain();
        RecyclerView hours = page(main, 0).findViewById(R.id.rv_list);
        List<WeatherModel.HourlyForecastBean> hourly = doc(BEIJING).getHourly_forecast();
        assertEquals(24, hours.getAdapter().getItemCount());
        // Position 1, not 0, is labelled 现在; positions 0 and 2 show the hour at the same index of
        // hourly_forecast followed by 时, so an hour of 14 at index 0 reads 14时.
        assertEquals(hourly.get(0).getHour() + "时", text(hours.findViewHolderForAdapterPosition(0).itemView, R.id.tv_date));
        assertEquals("现在", text(hours.findViewHolderForAdapterPosition(1).itemView, R.id.tv_date));
        assertEquals(hourly.get(2).getHour() + "时", text(hours.findViewHolderForAdapterPosition(2).itemView, R.id.tv_date));
    }

    @Test
    public void dayCardsOpenThatDaysDetailWhichShares() throws Exception {
        saveCity("北京", BEIJING);
        MainActivity main = openMain();
        WeatherModel model = doc(BEIJING);
        WeatherDetilsActivity detail = null;
        // Day 1 is the fl_thisDay card and day 2 the fl_tomorrow card, and each must open the
        // detail pager on that same index of the weather list.
        for (int day = 1; day <= 2; day++) {
            page(main, 0).findViewById(day == 1 ? R.id.fl_thisDay : R.id.fl_tomorrow).performClick();
            detail = (WeatherDetilsActivity) follow(main);
            assertDayShown(detail, model, day);
            Thread.sleep(1000); // the cards' debounce counts wall-clock time
        }
        // The detail last opened is on day 2, so its share card must show range(model, 2).
        detail.findViewById(R.id.shard).performClick();
        WeatherDetailsShardActivity share = (WeatherDetailsShardActivity) follow(detail);
        assertEquals("北京", text(share, R.id.tv_city));
        assertEquals(range(model, 2), text(share, R.id.tv_number));
    }

    @Test
    public void dayDetailShowsTheWindOfItsHalfDayAsItsShareCardDoes() throws Exception {
        saveCity("北京", BEIJING);
        MainActivity main = openMain();
        List<WeatherModel.WeatherBeanX> days = doc(BEIJING).getWeather();
        // Entries 3 and 4 of the day and night lists are compared. The loop has no upper bound, so
        // a document with equal pairs on every day from index 1 on ends in
        // IndexOutOfBoundsException rather than a failed assertion.
        int d = 1; // a day whose day and night winds differ
        while (days.get(d).getInfo().getDay().subList(3, 5).equals(days.get(d).getInfo().getNight().subList(3, 5))) d++;
        page(main, 0).findViewById(R.id.fl_thisDay).performClick();
        WeatherDetilsActivity detail = (WeatherDetilsActivity) follow(main);
        ViewPager pager = detail.findViewById(R.id.vp_pager);
        pager.setCurrentItem(d);
        idle(100);
        // The fragment is taken through the pager's adapter so the views on page d can be read.
        View shown = ((Fragment) pager.getAdapter().instantiateItem(pager, d)).getView();
        detail.findViewById(R.id.shard).performClick();
        Activity share = follow(detail);
        // The share card's single tv_wind must equal the detail page's direction and power joined
        // by one space; on the chosen day, showing the other half-day's wind would fail this.
        assertEquals(text(share, R.id.tv_wind), text(shown, R.id.fengxiang) + " " + text(shown, R.id.fengli));
    }

    @Test
    public void dayAfterTomorrowOpensOnTheSecondAdTimeout() throws Exception {
        // Set before openMain so the top card goes through the ad notice in this test; tearDown
        // clears it.
        System.setProperty("bfy.incometax", "on");
        saveCity("北京", BEIJING);
        MainActivity main = openMain();
        View top = page(main, 0).findViewById(R.id.csl_top);
        assertEquals(View.VISIBLE, top.getVisibility());
        top.performClick();
        idle(100);
        assertEquals("广告后 查看详情", text(main, R.id.tv_message));
        // 8.2 s of idling passes the ad wait: the first try must end in the try_again toast and
        // start no activity.
        idle(8200);
        assertEquals(main.getString(R.string.try_again), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).peekNextStartedActivity());
        idle(500);
        View tip = main.findViewById(R.id.tv_message);
        assertTrue("the ad notice closes after a timeout", tip == null || !tip.isShown());
        Thread.sleep(1000); // the card's debounce counts wall-clock time
        top.performClick();
        // After a second full wait the click must open the detail on index 3.
        idle(8200);
        assertDayShown((WeatherDetilsActivity) follow(main), doc(BEIJING), 3);
    }

    @Test
    public void leavingDuringTheAdWaitEndsIt() {
        System.setProperty("bfy.incometax", "on");
        saveCity("北京", BEIJING);
        // Left before the ad is asked for, then while its six-second timer runs.
        for (long stay : new long[]{100, 2100}) {
            // Built through a controller rather than start(), so the activity can be paused,
            // stopped and destroyed mid-wait.
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(waitFor(() -> !TextUtils.isEmpty(DBHelper.finadAllCityManageSQL1().get(0).getJson())));
            idle(500);
            page(main.get(), 0).findViewById(R.id.csl_top).performClick();
            idle(stay);
            main.pause().stop().destroy();
            // 6.5 s after destroy lets any pending timer fire. The test has no assertion and
            // passes only if nothing throws meanwhile.
            idle(6500);
        }
    }

    @Test
    public void scrollButtonWithNoCitiesDoesNothing() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tv_scll).performClick();
        idle(100);
        // With no saved city the adapter has no pages, and the tv_scll click must not throw.
        assertEquals(0, main.getViewPager().getAdapter().getCount());
    }

    @Test
    public void fifteenDayTabShows16DaysOnEveryVisitAndShares() throws Exception {
        saveCity("北京", BEIJING);
        MainActivity main = openMain();
        View forest = null;
        // A second visit after leaving through rl_main_beats must again show exactly 16 tabs, so
        // tabs added again on each visit would give 32, and exactly tab 1 must be selected each
        // time.
        for (int visit = 0; visit < 2; visit++) {
            main.findViewById(R.id.rl_main_forest).performClick();
            idle(400);
            forest = fragment(main, WeatherForestFragment.class).getView();
            ViewGroup tabs = forest.findViewById(R.id.ll_add_tab);
            assertEquals(16, tabs.getChildCount());
            for (int i = 0; i < 16; i++) assertEquals(i == 1, tabs.getChildAt(i).isSelected());
            main.findViewById(R.id.rl_main_beats).performClick();
            idle(100);
        }
        main.findViewById(R.id.rl_main_forest).performClick();
        idle(100);
        forest.findViewById(R.id.shard).performClick();
        Activity share = follow(main);
        assertEquals(WeatherDetailsShardActivity.class, share.getClass());
        // Sharing from the 15-day tab opens WeatherDetailsShardActivity with the range of index 1,
        // the selected tab.
        assertEquals(range(doc(BEIJING), 1), text(share, R.id.tv_number));
    }

    @Test
    public void warningRowOpensTheAlertPagesAndTheirShareScreen() throws Exception {
        saveCity("北京", BEIJING);
        saveCity("成都", CHENGDU);
        MainActivity main = openMain();
        WeatherModel.AlertBen alert = doc(CHENGDU).getAlert().get(0);
        // Beijing's even code gets no alert, so its row is hidden; Chengdu's odd code gets one.
        assertEquals(View.GONE, page(main, 0).findViewById(R.id.ll_yujing).getVisibility());
        main.getViewPager().setCurrentItem(1);
        idle(100);
        View row = page(main, 1).findViewById(R.id.ll_yujing);
        assertEquals(View.VISIBLE, row.getVisibility());
        // The row reads the alert's first type, then its second, then 预警.
        assertEquals(alert.getAlarmTp1() + alert.getAlarmTp2() + "预警", text(row, R.id.tv_yujing));
        row.performClick();
        DisasterActivity disaster = (DisasterActivity) follow(main);
        ViewPager pages = disaster.findViewById(R.id.vp_pager);
        // One alert gives one page, found by walking every TextView for an exact match of its
        // content.
        assertEquals(1, pages.getAdapter().getCount());
        assertTrue(containsText(pages, alert.getContent()));
        disaster.findViewById(R.id.edit).performClick();
        DisasterShardActivity share = (DisasterShardActivity) follow(disaster);
        // A type outside these four gives null from the map, and unboxing it for getString throws
        // NullPointerException.
        Map<String, Integer> guidelines = Map.of("大风", R.string.dafeng, "暴雨", R.string.baoyu, "高温", R.string.gaowen, "大雾", R.string.dawu);
        assertEquals(share.getString(guidelines.get(alert.getAlarmTp1())), text(share, R.id.tv_defense_guidelines));
        idle(500);
        // The icon is the one that Glide was asked to load into it.
        Object request = new DrawableImageViewTarget(share.findViewById(R.id.iv_img)).getRequest();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals(WeatherUtils.getWarningImg(alert.getAlarmTp1(), alert.getAlarmTp2()), model.get(request));
    }

    @Test
    @Config(shadows = FileImageDecoder.class)
    public void shareTodaySavesPngWithFooterAndOffersSend() throws Exception {
        saveCity("北京", BEIJING);
        MainActivity main = openMain();
        // Storage permissions are granted before the share is opened, ahead of the PNG save.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        fragment(main, HomeFragment.class).getView().findViewById(R.id.shard).performClick();
        ShardActivity share = (ShardActivity) follow(main);
        assertEquals(doc(BEIJING).getRealtime().getWeather().getTemperature(), text(share, R.id.tv_wendu));
        // Robolectric has no media provider: the share's MediaStore copy goes to a registered stream.
        Uri inserted = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        shadowOf(share.getContentResolver()).registerOutputStream(inserted, new ByteArrayOutputStream());
        share.findViewById(R.id.tv_shard).performClick();
        idle(100);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(inserted, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The app's own folder: fixed when BaseShardActivity loads, "sd/shard/" while storage is unmounted.
        Field folder = BaseShardActivity.class.getDeclaredField("SAVE_REAL_PATH");
        folder.setAccessible(true);
        File saved = null;
        // The newest file by lastModified is taken as the one just written. listFiles gives null
        // for a missing folder, which throws here.
        for (File f : new File((String) folder.get(null)).listFiles()) {
            if (saved == null || f.lastModified() > saved.lastModified()) saved = f;
        }
        BufferedImage png = ImageIO.read(saved);
        // Deleted after reading so saved PNGs do not pile up across runs.
        saved.delete();
        // Robolectric's portable (legacy) graphics draws no pixels, so the footer is checked by its size.
        BufferedImage footer = ImageIO.read(new File("src/main/res/mipmap-xxhdpi/icon_shard_img.png"));
        View captured = share.findViewById(R.id.fl_layout1);
        assertEquals(captured.getWidth(), png.getWidth());
        // A 1080×1500 capture with a 300-pixel-high footer must give a 1080×1800 PNG.
        assertEquals(captured.getHeight() + footer.getHeight(), png.getHeight());
    }

    @Test
    public void locatedCityPostsTheOngoingNotification() throws Exception {
        // The city is marked as located, with district and street, and saved again before
        // MainActivity opens; the title must then read district and street joined by one space.
        CityManageSQL city = saveCity("成都", CHENGDU);
        city.setIsLocation(true);
        city.setDistrict("武侯区");
        city.setStreet("人民南路");
        city.save();
        MainActivity main = openMain();
        assertEquals("武侯区 人民南路", main.getmTitle().getText().toString());
        // Notification id 1 on channel "1" must be ongoing. Its RemoteViews are inflated with
        // apply so their texts can be read.
        Notification note = shadowOf(notifications()).getNotification(1);
        assertEquals("1", note.getChannelId());
        assertTrue((note.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        View shown = note.contentView.apply(main, null);
        assertEquals(doc(CHENGDU).getRealtime().getWeather().getTemperature(), text(shown, R.id.tv_notify_temp));
        assertEquals("武侯区", text(shown, R.id.tv_notify_location));
    }

    /**
     * Robolectric's legacy ImageDecoder shadow lacks API 35's file-descriptor form, which
     * MediaStore.Images.Media.insertImage (the share's path) decodes the saved PNG with.
     */
    @Implements(ImageDecoder.class)
    public static class FileImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
            // Reads the descriptor as a stream through the shadow's input-stream path, with a 16
            // KB scratch buffer.
            return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[16384], src);
        }
    }

    /** Opens the main screen and lets its first refresh store and show every city's weather. */
    private static MainActivity openMain() {
        MainActivity main = start(MainActivity.class);
        // A city counts as stored once its JSON is not empty. The half-second idle follows, before
        // any page is read.
        assertTrue(waitFor(() -> DBHelper.finadAllCityManageSQL1().stream().noneMatch(c -> TextUtils.isEmpty(c.getJson()))));
        idle(500);
        return main;
    }

    /** The stand-in's document for the city, fetched as the app does. */
    private static WeatherModel doc(String code) throws Exception {
        // A second fetch: the assertions rely on the server returning the same document for a city
        // on repeated requests.
        try (InputStream in = new URL("http://localhost:" + WeatherServer.PORT + "/weather/" + code).openStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), WeatherModel.class);
        }
    }

    private static void assertPageShows(View page, WeatherModel model) {
        WeatherModel.RealtimeBean now = model.getRealtime();
        // Index 1 of weather feeds the first range and index 2 the second. In each info list,
        // entry 2 is compared with the temperatures and entry 5 with sunrise and sunset.
        List<String> day = model.getWeather().get(1).getInfo().getDay(), night = model.getWeather().get(1).getInfo().getNight();
        assertEquals(now.getWeather().getTemperature(), text(page, R.id.dangqianwendu));
        assertEquals(now.getWeather().getInfo(), text(page, R.id.state));
        assertEquals(now.getWeather().getHumidity() + "%", text(page, R.id.sidu));
        assertEquals(now.getWind().getDirect() + now.getWind().getPower(), text(page, R.id.fengxiang) + text(page, R.id.fengli));
        assertEquals("" + model.getPm25().getAqi(), text(page, R.id.tv_kongqizhiliao));
        assertEquals(day.get(5) + night.get(5), text(page, R.id.richu) + text(page, R.id.riluo));
        // Night low first: night 3 and day 12 give 3°/12°.
        assertEquals(night.get(2) + "°/" + day.get(2) + "°", text(page, R.id.tv_fanwei_1));
        List<String> day2 = model.getWeather().get(2).getInfo().getDay(), night2 = model.getWeather().get(2).getInfo().getNight();
        assertEquals(night2.get(2) + "°/" + day2.get(2) + "°", text(page, R.id.tv_fanwei_2));
    }

    /** The detail screen is on page index, with 16 day tabs, and that page shows the day's range. */
    private static void assertDayShown(WeatherDetilsActivity detail, WeatherModel model, int index) {
        ViewPager pager = detail.findViewById(R.id.vp_pager);
        assertEquals(index, pager.getCurrentItem());
        assertEquals(16, ((ViewGroup) detail.findViewById(R.id.ll_add_tab)).getChildCount());
        Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        assertEquals(range(model, index), text(shown.getView(), R.id.tv_number));
    }

    private static String range(WeatherModel model, int index) {
        WeatherModel.WeatherBeanX.InfoBeanX info = model.getWeather().get(index).getInfo();
        // Night 3 and day 12 give "3~12".
        return info.getNight().get(2) + "~" + info.getDay().get(2);
    }

    private static View page(MainActivity main, int index) {
        // Reads the fragment at that index from MainFragmentAdapter.getObjects rather than from
        // the pager's children.
        return ((MainFragmentAdapter) main.getViewPager().getAdapter()).getObjects().get(index).getView();
    }

    private static boolean containsText(View view, String text) {
        // Depth-first. A TextView matches only if its whole text is equal, and any other view that
        // is not a ViewGroup gives false.
        if (view instanceof TextView) return text.equals(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (containsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if root
        // has no view with that id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
