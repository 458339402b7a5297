/*
 * Drives the city screens under Robolectric against WeatherServer and a LitePal database that is
 * reseeded with the city table before each test. Each test starts activities through the base
 * class, acts on their views, then pumps the main looper with idle or waitFor until worker
 * threads' results land. It then checks the saved CityManageSQL rows, the toasts and the next
 * started intent. Location tests set the LocationManager shadow's GPS state and last fix, and put
 * one address into PlacedGeocoder.found, which the Geocoder shadow returns for any coordinates.
 * The helper only fails unless exactly one row carries the name.
 */
package com.belnorex.PixelWeather;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.PixelWeather.activity.AddCityListActivity;
import com.belnorex.PixelWeather.activity.MainActivity;
import com.belnorex.PixelWeather.activity.SearchActivity;
import com.belnorex.PixelWeather.activity.SearchListActivity;
import com.belnorex.PixelWeather.base.BaseActivity;
import com.belnorex.PixelWeather.db.CityManageSQL;
import com.belnorex.PixelWeather.db.DBHelper;
import com.belnorex.PixelWeather.db.WeatherModel;
import com.belnorex.PixelWeather.fragment.HomeFragment;
import com.belnorex.PixelWeather.utils.PreferenceUtil;
import com.belnorex.PixelWeather.utils.UserUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import standin.WeatherServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding, searching, locating and managing cities. */
public class CityTest extends AppTestBase {

    /**
     * Robolectric's own Geocoder shadow keeps its answer per instance, and the location stand-in
     * makes a new Geocoder for each lookup, so the device's address is placed here instead.
     */
    @Implements(Geocoder.class)
    public static class PlacedGeocoder {
        /**
         * Static, so every Geocoder instance the screen creates reads the same list; placeDevice
         * replaces it with a fresh list on each call.
         */
        static List<Address> found = new ArrayList<>();

        /**
         * Ignores the coordinates and maxResults, so the address a test sees depends only on what
         * placeDevice put here, never on the fix.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return found;
        }
    }

    /**
     * The application of the running test, used for permissions, intents and the location service.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Written before any activity starts, so every screen created in the test reads it already
        // set.
        PreferenceUtil.put("isSetWallpaper", true);
        // lastClickTime is static; zeroing it gives each test the same starting value, whatever
        // clicks an earlier test made.
        BaseActivity.lastClickTime = 0;
        // The searches, the hot list and getObscureData all look names up in this table, so each
        // test needs it before opening a screen.
        seedCities();
    }

    @Test
    public void hotCityIsSavedAndTheMainScreenOpensOnIt() throws Exception {
        // With KEY 1 the back button is gone, as the next assertion checks.
        SearchListActivity list = start(SearchListActivity.class, listIntent(1));
        assertEquals(View.GONE, list.findViewById(R.id.back).getVisibility());
        GridView hot = list.findViewById(R.id.gv_view);
        // Grid position 0 is the first hot city; the assertions below show it is 北京 with code
        // 101010100.
        hot.performItemClick(hot.getChildAt(0), 0, 0);

        CityManageSQL saved = only("北京");
        assertEquals("101010100", saved.getCode());
        assertFalse(saved.getIsLocation());
        assertTrue(list.isFinishing());
        // follow starts the MainActivity that the list asked for, so its HomeFragment title can be
        // read.
        Activity main = follow(list);
        assertEquals("北京", fragment((FragmentActivity) main, HomeFragment.class).title.getText().toString());
    }

    @Test
    public void listRowIsSavedWithItsProvinceAndCode() {
        SearchListActivity list = start(SearchListActivity.class, listIntent(1));
        ListView rows = list.findViewById(R.id.lv_list);
        // The list's adapter fills off the main thread; waiting for more than one row ensures
        // position 1 exists before the click.
        assertTrue(waitFor(() -> rows.getAdapter().getCount() > 1));
        // Position 1 is 安庆; a null view and id 1 are enough to reach the item listener.
        rows.performItemClick(null, 1, 1);

        CityManageSQL saved = only("安庆");
        assertEquals("安徽", saved.getProvince());
        assertEquals("101220601", saved.getCode());
        // The extra under DATA_CODE carries the city's name rather than its code.
        assertEquals("安庆", shadowOf(list).getNextStartedActivity().getStringExtra(MainActivity.DATA_CODE));
    }

    @Test
    public void citiesAlreadySavedAreRefused() {
        // Both cities the test taps are saved first, so each tap takes the duplicate path; the
        // grid and the list each show their own message.
        saveCity("北京", "101010100");
        saveCity("安庆", "101220601");
        SearchListActivity list = start(SearchListActivity.class, listIntent(1));
        GridView hot = list.findViewById(R.id.gv_view);
        hot.performItemClick(hot.getChildAt(0), 0, 0);
        // idle(0) skips its loop and only drains the main looper, which shows the toast.
        idle(0);
        assertEquals("已经添加当前城市", ShadowToast.getTextOfLatestToast());
        ListView rows = list.findViewById(R.id.lv_list);
        assertTrue(waitFor(() -> rows.getAdapter().getCount() > 1));
        rows.performItemClick(null, 1, 1);
        idle(0);
        assertEquals("当前城市已添加", ShadowToast.getTextOfLatestToast());

        // Still two rows and no started intent: neither refused tap saved anything or navigated.
        assertEquals(2, LitePal.findAll(CityManageSQL.class).size());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void typedNameFiltersTheCitiesAndATapSavesAndOpensOne() {
        SearchActivity search = start(SearchActivity.class);
        EditText text = search.findViewById(R.id.et_text);
        // Robolectric's activity reports focus only as set here; on a device the typed-in field holds it.
        shadowOf(search).setCurrentFocus(text);
        // 京 matches two seeded cities; the adapter's second row is 南京.
        text.setText("京");
        idle(100);
        RecyclerView found = search.findViewById(R.id.rv_list);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(2, found.getAdapter().getItemCount());
        TextView second = found.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title);
        assertEquals("南京", second.getText().toString());
        second.performClick();

        assertEquals("101190101", only("南京").getCode());
        assertEquals("南京", shadowOf(search).getNextStartedActivity().getStringExtra(MainActivity.DATA_CODE));
        assertTrue(search.isFinishing());
    }

    @Test
    public void emptyAndMissedSearchesShowTheirMessages() {
        SearchActivity search = start(SearchActivity.class);
        EditText text = search.findViewById(R.id.et_text);
        // A name absent from the table shows tv_error and hides the list; clearing the text then
        // shows tv_error1 instead.
        text.setText("伦敦");
        idle(0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_error).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.rv_list).getVisibility());
        text.setText("");
        idle(0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_error1).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.tv_error).getVisibility());
        // Whitespace-only text with the search action gets the empty-input toast, so the action
        // handler treats blanks as empty.
        text.setText("  ");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(0);
        assertEquals("您还未输入文字！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = PlacedGeocoder.class)
    public void locatedPlaceShowsAndATapSavesIt() {
        // Granted before opening, so the screen locates straight away without asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Fix and GPS both on: the line becomes sub-locality and thoroughfare joined by a space,
        // and the saved city is 深圳, from locality 深圳市.
        placeDevice(true, true);
        SearchListActivity list = start(SearchListActivity.class);
        TextView line = list.findViewById(R.id.tv_location);
        // The lookup finishes on another thread, so the text is polled rather than read at once.
        assertTrue(waitFor(() -> "南山区 科技园路".equals(line.getText().toString())));
        line.performClick();

        CityManageSQL saved = only("深圳");
        assertTrue(saved.getIsLocation());
        assertEquals("101280601", saved.getCode());
        assertEquals("南山区", saved.getDistrict());
        assertEquals("科技园路", saved.getStreet());
        assertEquals("深圳", shadowOf(list).getNextStartedActivity().getStringExtra(MainActivity.DATA_CODE));
    }

    @Test
    public void withoutAFixTheErrorShowsAndATapAsksForGps() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // No fix and GPS off: the line shows 定位失败, and the tap sends the user to location settings
        // instead of saving a row.
        placeDevice(false, false);
        SearchListActivity list = start(SearchListActivity.class);
        TextView line = list.findViewById(R.id.tv_location);
        assertTrue(waitFor(() -> "定位失败".equals(line.getText().toString())));
        line.performClick();
        idle(0);

        // toast() is needed here because this message comes from a toast with its own view.
        assertEquals("系统检测到未开启GPS定位服务", toast());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(list).getNextStartedActivity().getAction());
        assertEquals(0, LitePal.findAll(CityManageSQL.class).size());
    }

    @Test
    @Config(shadows = PlacedGeocoder.class)
    public void firstTapOnTheLocationLineAsksAndAGrantLocates() {
        // No permission is granted, so opening shows an explanation layer first.
        placeDevice(true, true);
        SearchListActivity list = start(SearchListActivity.class);
        // The explanation shown on opening is closed by a touch outside it, unanswered.
        View layer = (View) list.findViewById(R.id.tvContent).getParent().getParent();
        layer.performClick();
        idle(500);
        // After 500 ms the layer has been removed, so tvContent is no longer found.
        assertNull(list.findViewById(R.id.tvContent));

        TextView line = list.findViewById(R.id.tv_location);
        line.performClick();
        // The tap requests the permission with code 68, which grant68 later answers.
        assertEquals(68, shadowOf(list).getLastRequestedPermission().requestCode);
        // The shadow must hold the permission before the result arrives, because Robolectric never
        // delivers the result itself.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        grant68(list);
        assertTrue(waitFor(() -> "南山区 科技园路".equals(line.getText().toString())));
    }

    @Test
    @Config(shadows = PlacedGeocoder.class)
    public void aTapLocatesAgainAndASecondTapMovesTheLocatedCity() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        placeDevice(true, true);
        // A located row for 成都 exists before any screen starts; the list line shows its district
        // and street joined without a space.
        DBHelper.savCityManageSQL(DBHelper.getObscureData("成都"), "成都", "人民南路", "武侯区");
        // MainActivity is started first so it is alive when the located city is replaced and can
        // drop its page.
        MainActivity main = start(MainActivity.class);
        SearchListActivity list = start(SearchListActivity.class);
        TextView line = list.findViewById(R.id.tv_location);
        assertEquals("武侯区人民南路", line.getText().toString());
        // The first tap locates again; the second, once the line shows the new place, replaces the
        // located row, leaving one row, 深圳, and one home page.
        line.performClick();
        grant68(list);
        assertTrue(waitFor(() -> "南山区 科技园路".equals(line.getText().toString())));
        line.performClick();
        idle(100);
        assertTrue(only("深圳").getIsLocation());
        assertEquals(1, LitePal.findAll(CityManageSQL.class).size());
        assertEquals("深圳", fragment(main, HomeFragment.class).mData.get(0).getName());
        assertEquals(1, main.getViewPager().getAdapter().getCount());
    }

    @Test
    public void refreshAllFillsEveryCityAndATapOpensIt() {
        saveCity("北京", "101010100");
        saveCity("上海", "101020100");
        AddCityListActivity manage = start(AddCityListActivity.class);
        ((RefreshLayout) manage.findViewById(R.id.SmartRefreshLayout)).autoRefresh();
        assertTrue(waitFor(() -> !only("北京").getInfo().isEmpty() && !only("上海").getInfo().isEmpty()));
        // Lets the adapter rebind to the refreshed rows before they are read.
        idle(300);

        RecyclerView rows = manage.findViewById(R.id.rv_list);
        assertEquals(only("上海").getInfo(), ((TextView) row(rows, 1, R.id.wendu)).getText().toString());
        // Different JSON for the two cities shows the server answered per code.
        assertFalse(only("北京").getJson().equals(only("上海").getJson()));
        // Each row's fields come from its stored JSON: api is the aqi of weather element 1; info
        // is night[2] + "~" + day[2] + "°", so night 3 and day 12 give "3~12°"; state and
        // temperature come from realtime.
        for (CityManageSQL row : DBHelper.finadAllCityManageSQL1()) {
            WeatherModel model = new Gson().fromJson(row.getJson(), WeatherModel.class);
            WeatherModel.WeatherBeanX today = model.getWeather().get(1);
            assertEquals(today.getAqi(), row.getApi());
            assertEquals(today.getInfo().getNight().get(2) + "~" + today.getInfo().getDay().get(2) + "°", row.getInfo());
            assertEquals(model.getRealtime().getWeather().getImg(), row.getWeatherState());
            assertEquals(model.getRealtime().getWeather().getTemperature(), row.getTemperature());
        }
        // Tapping row 1 opens MainActivity and finishes the manager.
        row(rows, 1, R.id.item_layout).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
        assertTrue(manage.isFinishing());
    }

    @Test
    public void firstOpeningOfTheCityManagerRefreshesWithoutAPull() {
        saveCity("北京", "101010100");
        openManager();
        assertFalse(only("北京").getInfo().isEmpty());
        // After the first opening's refresh the first-time flag is cleared, so later openings wait
        // for a pull.
        assertFalse("only the first opening", UserUtils.getInstance().getisFirst());
    }

    @Test
    public void failedRefreshShowsItsToastAndTheNextPullRefreshes() {
        saveCity("北京", "101010100");
        AddCityListActivity manage;
        // Reset in finally so a failed wait cannot leave later tests with a failing server.
        WeatherServer.failing = true;
        try {
            manage = start(AddCityListActivity.class); // the refresh of its first opening fails
            assertTrue(waitFor(() -> "数据刷新失败".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            WeatherServer.failing = false;
        }
        RefreshLayout pull = manage.findViewById(R.id.SmartRefreshLayout);
        // The failed refresh left the row's info empty.
        assertEquals("", only("北京").getInfo());
        // Gives the refresh header time to show its failed text.
        idle(1000);
        assertEquals("刷新失败", ((TextView) manage.findViewById(R.id.refresh_title)).getText().toString());
        // true means a new refresh began; with the server healthy it fills the row.
        assertTrue(pull.autoRefresh());
        assertTrue(waitFor(() -> !only("北京").getInfo().isEmpty()));
    }

    @Test
    public void unreachableServerShowsTheErrorLayerAndKeepsTheRows() throws Exception {
        // The row starts with old JSON and info, to show that an unreachable server leaves them
        // unchanged.
        CityManageSQL bj = saveCity("北京", "101010100");
        bj.setJson("old");
        bj.setInfo("1~9°");
        bj.save();
        // Restarted in finally so the servers are up for the remaining tests even if the wait
        // fails.
        WeatherServer.stop();
        try {
            // The first opening refreshes by itself.
            AddCityListActivity manage = start(AddCityListActivity.class);
            assertTrue(waitFor(() -> manage.findViewById(R.id.fl_error).getVisibility() == View.VISIBLE));
        } finally {
            WeatherServer.start();
        }
        assertEquals("old 1~9°", only("北京").getJson() + " " + only("北京").getInfo());
    }

    @Test
    public void editDeletesACityAndSetsTheDefault() {
        saveCity("北京", "101010100");
        saveCity("上海", "101020100");
        saveCity("广州", "101280101");
        AddCityListActivity manage = openManager();
        RecyclerView rows = manage.findViewById(R.id.rv_list);
        // Edit mode shows each row's delete and default buttons.
        manage.findViewById(R.id.edit).performClick();
        idle(100);
        // Deletes row 1, 上海; the 500 ms let the removal finish before the rows are counted.
        row(rows, 1, R.id.clear).performClick();
        idle(500);

        assertEquals(0, LitePal.where("name = ?", "上海").find(CityManageSQL.class).size());
        assertEquals(2, rows.getAdapter().getItemCount());
        // After the deletion row 1 is 广州; making it the default takes the flag from 北京.
        row(rows, 1, R.id.tv_defale).performClick();
        idle(100);
        assertTrue(only("广州").isDefault());
        assertFalse(only("北京").isDefault());
        assertEquals("默认城市", ((TextView) row(rows, 1, R.id.tv_defale)).getText().toString());
    }

    @Test
    public void deletingDownToOneCityTellsHome() {
        saveCity("北京", "101010100");
        saveCity("上海", "101020100");
        // Started before the manager so it is alive when the deletion leaves a single city.
        MainActivity main = start(MainActivity.class);
        AddCityListActivity manage = openManager();
        manage.findViewById(R.id.edit).performClick();
        idle(100);
        row(manage.findViewById(R.id.rv_list), 1, R.id.clear).performClick();
        idle(500);
        assertEquals(1, main.getViewPager().getAdapter().getCount());
        assertEquals("北京", fragment(main, HomeFragment.class).mData.get(0).getName());
    }

    /** The city manager once the refresh of its first opening has filled its list. */
    private static AddCityListActivity openManager() {
        AddCityListActivity manage = start(AddCityListActivity.class);
        RecyclerView rows = manage.findViewById(R.id.rv_list);
        // The first opening's refresh is done once the adapter holds as many rows as the table.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == DBHelper.finadAllCityManageSQL1().size()));
        idle(100);
        return manage;
    }

    private static void grant68(SearchListActivity list) {
        // Answers request 68 with a grant by calling the activity's callback directly.
        list.onRequestPermissionsResult(68, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    private Intent listIntent(int key) {
        // Opens the city list with the given KEY extra.
        return new Intent(app, SearchListActivity.class).putExtra(SearchListActivity.KEY, key);
    }

    /** The device's last fix (or none) and whether its GPS is on; the fix's address is 深圳's. */
    private void placeDevice(boolean fix, boolean gps) {
        // Sets the GPS provider's state, replaces the placed address, and gives a last known
        // location only when fix is true.
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("广东省");
        address.setLocality("深圳市");
        address.setSubLocality("南山区");
        address.setThoroughfare("科技园路");
        // A fresh list on each call, so no test shares the address list another test placed.
        PlacedGeocoder.found = new ArrayList<>(List.of(address));
        if (fix) {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(22.54);
            location.setLongitude(113.95);
            shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        }
    }

    /** The one saved city of that name. */
    private static CityManageSQL only(String name) {
        List<CityManageSQL> found = LitePal.where("name = ?", name).find(CityManageSQL.class);
        // The name is the failure message; zero matches and duplicates both fail.
        assertEquals(name, 1, found.size());
        return found.get(0);
    }

    /** The latest toast's text, also for utilcode's toasts, which carry their own view. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast with its own view keeps its text in android.R.id.message; otherwise, or with no
        // toast at all, ShadowToast's recorded text is used.
        TextView message = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static View row(RecyclerView rows, int position, int id) {
        // The position must be bound to a view holder, or the lookup returns null.
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }
}
