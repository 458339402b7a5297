/*
 * Robolectric tests of the air tab, the air-quality screen, the station picker, the ranking list
 * and the share card. They compare what these screens show with the pm25 pages, fetched here with
 * Jsoup, and with the weather JSON stored in the database. Each test saves cities, requires
 * refresh to succeed, and then starts activities and waits for views to fill. setUp resets the
 * static server flags and the click timestamp so one test's settings do not carry into the next.
 * Results from started activities are handed back by hand through the activity shadow.
 */
package com.belnorex.PixelWeather;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.PixelWeather.activity.AirQualityActivity;
import com.belnorex.PixelWeather.activity.AirShardActivity;
import com.belnorex.PixelWeather.activity.MainActivity;
import com.belnorex.PixelWeather.activity.ObservationActivity;
import com.belnorex.PixelWeather.activity.RankingListActivity;
import com.belnorex.PixelWeather.base.BaseActivity;
import com.belnorex.PixelWeather.db.CheckPoint;
import com.belnorex.PixelWeather.db.DBHelper;
import com.belnorex.PixelWeather.db.WeatherModel;
import com.belnorex.PixelWeather.fragment.AirQualityFragment;
import com.belnorex.PixelWeather.utils.DateUtils;
import com.belnorex.PixelWeather.utils.PreferenceUtil;
import com.google.gson.Gson;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import standin.Pm25Server;
import standin.WeatherServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The air-quality tab and screen, the monitoring-point picker, the ranking list and the shared card. */
public class AirQualityTest extends AppTestBase {

    @Before
    public void setUp() throws Exception {
        seedCities();
        PreferenceUtil.put("isSetWallpaper", true);
        // Reset so that a click time left by an earlier test cannot affect the clicks performed
        // here.
        BaseActivity.lastClickTime = 0;
        WeatherServer.failing = false;
        Pm25Server.gaps = false;
    }

    private static WeatherModel weather(String name) {
        // Decodes the first stored row for the city, so expected values come from the saved
        // weather JSON rather than being written into the test; it fails if no row was saved for
        // that name.
        return new Gson().fromJson(DBHelper.getIsLocation(name).get(0).getJson(), WeatherModel.class);
    }

    /** The monitoring stations of the city's pm25 page: [names, aqis], header row included. */
    private static Elements[] stations(String name) throws Exception {
        // The two class lists are read in parallel, so index i of the names and of the aqis belong
        // to the same table row; the tests use index 1 for the first station because index 0 is
        // the header.
        Document doc = Jsoup.connect("http://www.pm25.com/city/" + name + ".html").get();
        return new Elements[]{doc.getElementsByClass("pjadt_location"), doc.getElementsByClass("pjadt_aqi")};
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Main screen, home page swiped to page, then the air tab tapped; waits until its stations and rank are in. */
    private static View openAirTab(MainActivity main, int page) {
        // The page is changed before the tab is tapped, so the air fragment loads the city of that
        // page.
        main.getViewPager().setCurrentItem(page);
        idle(100);
        main.findViewById(R.id.rl_main_rhythm).performClick();
        idle(100);
        View root = fragment(main, AirQualityFragment.class).getView();
        // The ranking row becoming visible is the signal that loading has finished; the test fails
        // if waitFor gives up first.
        assertTrue(waitFor(() -> root.findViewById(R.id.ll_rainking).getVisibility() == View.VISIBLE));
        return root;
    }

    /** The home page's air-quality card opens the air-quality screen of the city shown. */
    private static AirQualityActivity openAirScreen() throws Exception {
        MainActivity main = start(MainActivity.class);
        idle(500);
        main.findViewById(R.id.ll_kongqizhiliao).performClick();
        // The cast fails if the card click started anything other than the air-quality screen.
        return (AirQualityActivity) follow(main);
    }

    @Test
    public void airTabShowsStationsOfTheHomePageCity() throws Exception {
        saveCity("北京", "101010100");
        saveCity("上海", "101020100");
        // Weather must be stored before any screen starts, because both weather() and the screens
        // read it from the database.
        assertEquals("succeed on main", refresh());
        // Page 1 is the second saved city, so the assertions below check that the tab follows the
        // page shown rather than the first city.
        View air = openAirTab(start(MainActivity.class), 1);
        Elements[] st = stations("上海");
        WeatherModel model = weather("上海");
        assertEquals("上海", text(air, R.id.tv_cityname));
        // Without a pick, the title names the first station after the header, with the prefix in
        // front.
        assertEquals("监测点:" + st[0].get(1).text(), text(air, R.id.title));
        assertEquals(st[1].get(1).text(), text(air, R.id.tv_zhishu));
        String today = model.getWeather().get(1).getAqi();
        // tab_1 is the chip for index 1 of the forecast list, and CustomTab1 writes its text as
        // the level, a space, then the aqi.
        assertTrue(text(air, R.id.tab_1).endsWith(" " + today));
        assertEquals(String.valueOf(model.getPm25().getPm25()), text(air, R.id.tv_pm25));
    }

    @Test
    public void airScreenOfCityWithoutStationsShowsItsOwnAqi() throws Exception {
        // A located town that the pm25 pages do not list, with its prefecture's code for the weather.
        DBHelper.savCityManageSQL(DBHelper.getObscureData("苏州"), "昆山", "前进路", "玉山镇");
        assertEquals("succeed on main", refresh());
        AirQualityActivity screen = openAirScreen();
        // A disabled title is the state for a city without stations; the test waits for it before
        // reading the fields it depends on.
        assertTrue(waitFor(() -> !screen.findViewById(R.id.title).isEnabled()));
        WeatherModel model = weather("昆山");
        View root = screen.getWindow().getDecorView();
        assertEquals("昆山", text(root, R.id.title));
        assertEquals(View.GONE, root.findViewById(R.id.tv_cityname).getVisibility());
        assertEquals(model.getWeather().get(1).getAqi(), text(root, R.id.tv_zhishu));
        // The publish line must be the stored pm25 timestamp formatted with DateUtils.sdf3.
        assertEquals(DateUtils.sdf3.format(new Date(model.getPm25().getUpDateTime())), text(root, R.id.tv_fabu));
    }

    @Test
    public void pickedStationReturnsToTheGauge() throws Exception {
        saveCity("北京", "101010100");
        assertEquals("succeed on main", refresh());
        MainActivity main = start(MainActivity.class);
        View air = openAirTab(main, 0);
        air.findViewById(R.id.title).performClick();
        // Peeking keeps the intent for receiveResult below; the following get then consumes the
        // entry and checks its request code.
        Intent pick = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(1024, shadowOf(main).getNextStartedActivityForResult().requestCode);
        ObservationActivity picker = start(ObservationActivity.class, pick);
        RecyclerView list = picker.findViewById(R.id.recycler);
        // Adapter position 1 must match station index 2 asserted below, so the picker list has no
        // header row, and position p matches table row p + 1.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout).performClick();
        // The picker finishes itself as soon as a station is picked.
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are delivered to the main screen by hand, as if the
        // picker had returned.
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(100);
        Elements[] st = stations("北京");
        assertEquals("监测点:" + st[0].get(2).text(), text(air, R.id.title));
        assertEquals(st[1].get(2).text(), text(air, R.id.tv_zhishu));
    }

    @Test
    public void eachCityOnTheAirTabStartsAfresh() throws Exception {
        saveCity("北京", "101010100");
        DBHelper.savCityManageSQL(DBHelper.getObscureData("苏州"), "昆山", "前进路", "玉山镇");
        assertEquals("succeed on main", refresh());
        // 上海 is saved after refresh, so it has no weather row, and the failing server keeps any
        // later fetch from adding one.
        saveCity("上海", "101020100");
        WeatherServer.failing = true; // 上海 gets no weather
        MainActivity main = start(MainActivity.class);
        View air = openAirTab(main, 0);
        // A non-default station is picked for 北京 to leave a selection that later cities must not
        // inherit.
        air.findViewById(R.id.title).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        ObservationActivity picker = start(ObservationActivity.class, pick);
        ((RecyclerView) picker.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout).performClick();
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        openAirTab(main, 1); // 昆山: no stations, not ranked
        // The same fragment view is checked on every page, so stale state from 北京 would show up
        // here.
        assertTrue(waitFor(() -> !air.findViewById(R.id.title).isEnabled()));
        assertEquals(View.GONE, air.findViewById(R.id.tv_jibai).getVisibility());
        openAirTab(main, 2);
        // Back on a city with stations, the prefixed title, the city name and the rank line must
        // return, even though this city has no weather data.
        assertTrue(waitFor(() -> text(air, R.id.title).startsWith("监测点:")));
        assertEquals(View.VISIBLE, air.findViewById(R.id.tv_cityname).getVisibility());
        assertEquals(View.VISIBLE, air.findViewById(R.id.tv_jibai).getVisibility());
        assertTrue("the picker can open", air.findViewById(R.id.title).isEnabled());
        shadowOf(main).clearNextStartedActivities();
        // With no weather stored for this city, the share button must start nothing.
        air.findViewById(R.id.edit).performClick();
        idle(0);
        assertNull(shadowOf(main).peekNextStartedActivity());
        air.findViewById(R.id.title).performClick();
        // INDEX 0 shows that the picker opens at this city's first station, not at the row picked
        // for 北京.
        assertEquals(0, shadowOf(main).getNextStartedActivityForResult().intent.getIntExtra("INDEX", -1));
    }

    /** The points a tap on the title hands to the picker, as name=aqi. */
    @SuppressWarnings("unchecked")
    private static List<String> pickerPoints(Activity host, View title) {
        title.performClick();
        // The DATA extra carries the picker's list of CheckPoint; the cast is unchecked.
        List<CheckPoint> points = (List<CheckPoint>) shadowOf(host).getNextStartedActivityForResult().intent.getSerializableExtra("DATA");
        List<String> shown = new ArrayList<>();
        for (CheckPoint p : points) shown.add(p.getName() + "=" + p.getAqi());
        return shown;
    }

    @Test
    public void stationsWithoutReadingsRepeatsAndADatelessBannerLeaveEachStationItsOwnValue() throws Exception {
        saveCity("北京", "101010100");
        assertEquals("succeed on main", refresh());
        Pm25Server.gaps = true;
        // Rows: the header, a station reading "—", the others, the second station again, one with no value cell.
        Elements[] st = stations("北京");
        List<String> expected = new ArrayList<>();
        // Index 0 is the header, 1 is the "—" station, and the last two rows are the repeat and
        // the row without a value cell. The loop keeps only the stations with their own readings.
        // The valueless row comes last, so names and aqis still line up for every kept index.
        for (int i = 2; i < st[0].size() - 2; i++) expected.add(st[0].get(i).text() + "=" + st[1].get(i).text());
        MainActivity main = start(MainActivity.class);
        View air = openAirTab(main, 0);
        // The default station skips the "—" row and lands on the first station with a reading.
        assertEquals("监测点:" + st[0].get(2).text(), text(air, R.id.title));
        assertEquals(st[1].get(2).text(), text(air, R.id.tv_zhishu));
        assertEquals(expected, pickerPoints(main, air.findViewById(R.id.title)));

        // The air-quality screen must build the same list and default as the tab.
        AirQualityActivity screen = openAirScreen();
        View root = screen.getWindow().getDecorView();
        assertTrue(waitFor(() -> root.findViewById(R.id.ll_rainking).getVisibility() == View.VISIBLE));
        assertEquals(st[1].get(2).text(), text(root, R.id.tv_zhishu));
        assertEquals(expected, pickerPoints(screen, root.findViewById(R.id.title)));
    }

    @Test
    public void leavingWhileTheAirTabLoadsCrashesNoThread() throws Exception {
        saveCity("北京", "101010100");
        assertEquals("succeed on main", refresh());
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions from any thread are collected instead of ending the run; the
        // previous handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            idle(100);
            main.get().findViewById(R.id.rl_main_rhythm).performClick();
            // Runs what the tap posted, so loading has begun before the activity is destroyed.
            ShadowLooper.idleMainLooper();
            main.pause().stop().destroy();
            // A real sleep gives background loading time to finish after destroy, so any work that
            // touches the gone screen has time to throw.
            Thread.sleep(1500);
            idle(100);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(List.of(), crashes);
    }

    @Test
    public void rankingRowOpensTheListAtTheCityRank() throws Exception {
        saveCity("北京", "101010100");
        assertEquals("succeed on main", refresh());
        AirQualityActivity screen = openAirScreen();
        View row = screen.findViewById(R.id.ll_rainking);
        assertTrue(waitFor(() -> row.getVisibility() == View.VISIBLE));
        List<String> ranked = new ArrayList<>(Jsoup.connect("http://www.pm25.com/rank.html").get()
                .getElementsByClass("pj_area_data_details rrank_box").get(0).getElementsByClass("pjadt_location").eachText());
        Collections.reverse(ranked);
        // The names are reversed before the lookup, so the rank counts from the end of the page's
        // table; in a table of 300 names, a city at index 290 has reversed index 9 and rank 10.
        int rank = ranked.indexOf("北京") + 1;
        assertEquals(String.valueOf(rank), text(screen.getWindow().getDecorView(), R.id.city_num));
        row.performClick();
        Activity list = follow(screen);
        assertTrue(list instanceof RankingListActivity);
        // INDEX is zero-based, one less than the rank shown.
        assertEquals(rank - 1, list.getIntent().getIntExtra("INDEX", -1));
        RecyclerView recycler = list.findViewById(R.id.recycler);
        View cityRow = recycler.findViewHolderForAdapterPosition(rank - 1).itemView;
        assertEquals("北京", text(cityRow, R.id.tv_city));
        assertEquals(String.valueOf(rank), text(cityRow, R.id.tv_rank));
    }

    @Test
    public void sharedCardCarriesTheChosenStation() throws Exception {
        saveCity("北京", "101010100");
        assertEquals("succeed on main", refresh());
        MainActivity main = start(MainActivity.class);
        View air = openAirTab(main, 0);
        air.findViewById(R.id.edit).performClick();
        AirShardActivity card = (AirShardActivity) follow(main);
        Elements[] st = stations("北京");
        View root = card.getWindow().getDecorView();
        // The share card shows the chosen station's title in its city-name field.
        assertEquals("监测点:" + st[0].get(1).text(), text(root, R.id.tv_cityname));
        assertEquals(st[1].get(1).text(), text(root, R.id.tv_zhishu));
        assertEquals(String.valueOf(weather("北京").getPm25().getPm25()), text(root, R.id.tv_pm25));
        // The permission is granted first so that the save can write the image file.
        shadowOf(card.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        card.findViewById(R.id.tv_save).performClick();
        idle(100);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        List<Intent> sent = shadowOf(card.getApplication()).getBroadcastIntents();
        // The last broadcast must be the media scan of the saved file, whose path is read back as
        // an image.
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        BufferedImage png = ImageIO.read(new File(scan.getData().getPath()));
        ViewGroup scroll = card.findViewById(R.id.ll_layout);
        assertEquals(scroll.getWidth(), png.getWidth());
        // The image must be as wide as the scrolling card and taller than its content child alone.
        assertTrue(png.getHeight() > scroll.getChildAt(0).getHeight());
    }
}
