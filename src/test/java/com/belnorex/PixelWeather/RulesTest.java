/*
 * Checks the app's data and formatting rules directly, without starting screens. It covers
 * DBHelper's LitePal queries and its located-city save paths, WeatherUtils' icon, label and colour
 * choices, and DateUtils' formats and lock-screen timing. Each test writes rows through LitePal,
 * calls the static helpers and compares the results with expected names, resource ids or strings.
 * For rules that depend on the hour, clockAt uses reflection to move the time zone of two private
 * static formatters in DateUtils. The real current instant then reads as a chosen local time, and
 * restoreClock puts the saved zones back after each test.
 */
package com.belnorex.PixelWeather;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.belnorex.PixelWeather.db.CityInfo;
import com.belnorex.PixelWeather.db.CityManageSQL;
import com.belnorex.PixelWeather.db.DBHelper;
import com.belnorex.PixelWeather.db.LockInfo;
import com.belnorex.PixelWeather.utils.DateUtils;
import com.belnorex.PixelWeather.utils.WeatherUtils;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the jobs rest on: DBHelper's queries and saves,
 *  WeatherUtils' choices by hour and code, and DateUtils' formats and time rules. */
public class RulesTest extends AppTestBase {

    // ---- DBHelper ----

    @Test
    public void savedCitiesComeBackInTheOrderAddedAndOneIsLocated() {
        saveCity("广州", "101280101");
        CityManageSQL bj = saveCity("北京", "101010100");
        bj.setIsLocation(true);
        bj.save();
        saveCity("上海", "101020100");
        // Deleting the located row between saves shows that results keep insertion order among the
        // rows left.
        bj.delete();
        saveCity("深圳", "101280601");
        assertEquals(List.of("广州", "上海", "深圳"), names(DBHelper.finadAllCityManageSQL1()));

        // With a name, getIsLocation matches that city's rows; with no argument it returns the
        // rows flagged as located.
        CityManageSQL sz = DBHelper.getIsLocation("深圳").get(0);
        sz.setIsLocation(true);
        sz.save();
        assertEquals(List.of("深圳"), names(DBHelper.getIsLocation()));
        // A partial name finds nothing, so this match is exact, unlike getObscureData.
        assertEquals(0, DBHelper.getIsLocation("深").size());
    }

    @Test
    public void cityListQueriesGoByLetterAndTakeTheKeywordAsAValue() throws Exception {
        seedCities();
        // Parsing JSON sets name, province, code and the letter field solr in the way the seeded
        // rows carry them.
        new Gson().fromJson("{\"name\":\"锦州\",\"province\":\"辽宁\",\"code\":\"101070701\",\"solr\":\"J\"}",
                CityInfo.class).save();

        List<CityInfo> all = new DBHelper().getAllCityData();
        assertEquals(54, all.size());
        // That is 53 seeded rows plus the one added here. The new row sits between the other city
        // under J and the first under K, so the list is ordered by its letter field.
        assertEquals(List.of("嘉兴", "锦州", "昆明"), infoNames(all.subList(23, 26)));
        // This is a substring match, and the results come back in the same letter order.
        assertEquals(List.of("常州", "福州", "广州", "杭州", "锦州", "兰州", "泉州", "苏州", "温州", "扬州", "郑州"),
                infoNames(DBHelper.getObscureData("州")));
        assertEquals(List.of("北京"), infoNames(DBHelper.getObscureData("北京")));
        // A quote would break SQL built by splicing; as a bound value it simply matches nothing.
        assertEquals(0, DBHelper.getObscureData("州' OR '1'='1").size());
    }

    @Test
    public void locatingMakesASavedCityTheLocatedOneMovesItOrAddsANewRow() throws Exception {
        seedCities();
        CityManageSQL gz = saveCity("广州", "101280101");
        gz.setJson("w");
        // The json value "w" shows whether each locate path keeps or drops the weather.
        gz.save();
        // No located row yet, the city is saved: that row becomes the located one and keeps its weather.
        DBHelper.savContentValues(DBHelper.getObscureData("广州"), "广州", "天河路", "天河区");
        // only() also asserts a single row, so locating must not add a second one.
        CityManageSQL row = only();
        assertTrue(row.getIsLocation());
        assertEquals("w", row.getJson());
        // The third argument is the street and the fourth the district.
        assertEquals("天河区 天河路", row.getDistrict() + " " + row.getStreet());

        // Located in another city: the located row moves there and drops the old city's weather.
        DBHelper.savContentValues1(DBHelper.getObscureData("上海"), "上海", "上海", "南京路", "黄浦区");
        row = only();
        // The same row is rewritten with name, province and code taken from the query hit.
        assertEquals("上海 上海 101020100", row.getName() + " " + row.getProvince() + " " + row.getCode());
        assertEquals("", row.getJson());
        assertEquals("南京路", row.getStreet());
        assertTrue(row.getIsLocation());

        // Located again in the same city: the weather stays.
        row.setJson("w2");
        row.save();
        DBHelper.savContentValues1(DBHelper.getObscureData("上海"), "上海", "上海", "淮海路", "黄浦区");
        // For the same city only the street changes, and w2 is kept.
        assertEquals("w2 淮海路", only().getJson() + " " + only().getStreet());

        // With no saved row at all, a new located row takes province and code from the first hit.
        only().delete();
        DBHelper.savCityManageSQL(DBHelper.getObscureData("北京"), "北京", "长安街", "东城区");
        row = only();
        assertEquals("北京 北京 101010100 长安街 东城区", row.getName() + " " + row.getProvince() + " " + row.getCode()
                + " " + row.getStreet() + " " + row.getDistrict());
        assertTrue(row.getIsLocation());
        // A new row starts with an empty json and "0" for temperature and weather state.
        assertEquals("|0|0", row.getJson() + "|" + row.getTemperature() + "|" + row.getWeatherState());
    }

    // ---- WeatherUtils ----

    @Test
    public void dayOrNightFollowsTheHourAndTheDaysSunriseAndSunset() throws Exception {
        clockAt(10, 30);
        assertFalse(WeatherUtils.getSelect());
        // Code 0 gives the day icon here and the night icon at 22:00 with the same arguments, so
        // the choice reads the clock.
        assertEquals(R.mipmap.ic_1_qing_bai, WeatherUtils.getWeatherImg("0", 10));
        assertFalse(WeatherUtils.getSelect("06:30", "18:45"));
        clockAt(22, 0);
        assertTrue(WeatherUtils.getSelect());
        assertEquals(R.mipmap.ic_bai_qing_wanshang, WeatherUtils.getWeatherImg("0", 10));
        assertTrue(WeatherUtils.getSelect("06:30", "18:45"));
        // The two-argument form uses the day's own times: 17:45 is after a 17:30 sunset, while the fixed bounds say day.
        clockAt(17, 45);
        // False at 17:45 shows the fixed evening bound lies after 17:45.
        assertFalse(WeatherUtils.getSelect());
        assertTrue(WeatherUtils.getSelect("06:30", "17:30"));
        assertFalse(WeatherUtils.getSelect("06:30", "18:45"));
    }

    @Test
    public void airQualityBandsPickLabelShapeAndColourTogether() {
        Context c = RuntimeEnvironment.getApplication();
        // Band edges are tested in pairs: 49 and 50, 249 and 250. The empty value falls into the
        // lowest band.
        String[] aqi = {"", "49", "50", "249", "250"};
        String[] label = {"优", "优", "良", "重度", "严重"};
        int[] shape = {R.drawable.shape_quality_1, R.drawable.shape_quality_1, R.drawable.shape_quality_2,
                R.drawable.shape_quality_5, R.drawable.shape_quality_6};
        int[] colour = {R.color.e888, R.color.e888, R.color.FFDC49, R.color.b911864, R.color.AD120F};
        for (int i = 0; i < aqi.length; i++) {
            // The aqi value is the assertion message, so a failure names the input. Colours are
            // resolved through the context because getAqiColor returns a colour, not a resource
            // id.
            assertEquals(aqi[i], label[i], WeatherUtils.getStringAqi(aqi[i]));
            assertEquals(aqi[i], shape[i], WeatherUtils.getAqiDrawable(aqi[i]));
            assertEquals(aqi[i], c.getColor(colour[i]), WeatherUtils.getAqiColor(aqi[i]));
        }
    }

    @Test
    public void warningsPickTheirColourAndUnknownCodesFallBack() {
        assertEquals(R.drawable.shape_warning_hongse, resId(WeatherUtils.getWarning("红色")));
        assertEquals(R.drawable.shape_warning_lanse, resId(WeatherUtils.getWarning("蓝色")));
        // An unknown colour falls back to the yellow shape, and an empty level does the same for
        // getYuJing.
        assertEquals(R.drawable.shape_warning_huangse, resId(WeatherUtils.getWarning("紫色")));
        assertEquals(R.mipmap.alerted_orange, WeatherUtils.getYuJing("橙色"));
        assertEquals(R.mipmap.alerted_yellow, WeatherUtils.getYuJing(""));
        assertEquals(R.mipmap.icon_rainred, WeatherUtils.getWarningImg("暴雨", "红色"));
        assertEquals(R.mipmap.icon_rainyellow, WeatherUtils.getWarningImg("暴雨", "紫色"));
        // An unknown warning type gets the yellow haze icon whatever its level.
        assertEquals(R.mipmap.icon_hazeyellow, WeatherUtils.getWarningImg("火山", "红色"));
        // A weather code with no case gets the set's haze icon.
        assertEquals(R.mipmap.ic_4_mai, WeatherUtils.getHomeBigImg("45", false));
    }

    // ---- DateUtils ----

    @Test
    public void datesAndWeekdaysAreFormattedAsTheScreensShowThem() {
        // The time is built in the default zone, so every local format reads 20:05 on that day.
        long t = new GregorianCalendar(2022, Calendar.MARCH, 29, 20, 5, 0).getTimeInMillis();
        assertEquals("2022-03-29", DateUtils.getMonthAndDayToString(t));
        assertEquals("2022年03月29日", DateUtils.getDateToString(t));
        assertEquals("20:05", DateUtils.getHourAndMinuteString(t));
        assertEquals("周二", DateUtils.getWeekOfDate("2022-03-29"));
        assertEquals("二", DateUtils.getWeekOfDate1("2022-03-29"));
        // getMMDD1 drops the leading zero and uses a dot; getMMDD keeps two digits and uses a
        // slash.
        assertEquals("3.9", DateUtils.getMMDD1("2022-03-09"));
        assertEquals("12/23", DateUtils.getMMDD("2022-12-23"));
        long day = 24 * 60 * 60 * 1000L;
        assertEquals(10, DateUtils.getTimeExpend(System.currentTimeMillis() - 10 * day));
        // Exactly 10 days gives 10, and one minute less gives 9, so whole days are counted and the
        // rest is rounded down.
        assertEquals(9, DateUtils.getTimeExpend(System.currentTimeMillis() - 10 * day + 60_000));
    }

    @Test
    public void lockScreenShowsOnlyWithWallpaperSetAndAtMostOncePerMinute() {
        // With no LockInfo row the lock screen does not show.
        assertFalse(DateUtils.isShowLockActivity());
        LockInfo lock = lock("2022-03-29", false, 0);
        assertFalse(DateUtils.isShowLockActivity());
        lock.setSetWallpaper(true);
        lock.save();
        assertTrue(DateUtils.isShowLockActivity());
        setLockTime(lock, System.currentTimeMillis() - 50_000);
        // With the wallpaper set, a last showing 50 s ago blocks the lock screen and one 61 s ago
        // allows it.
        assertFalse(DateUtils.isShowLockActivity());
        setLockTime(lock, System.currentTimeMillis() - 61_000);
        assertTrue(DateUtils.isShowLockActivity());
    }

    @Test
    public void lockDialogShowsAtMostOncePerFiveMinutesAndNotWhileBlocked() {
        LockInfo lock = lock("2022-03-29", true, 0);
        // A showDialogTime left at 0 in a new row allows the dialog.
        assertTrue(DateUtils.isShowLockDialog());
        lock.setShowDialogTime(System.currentTimeMillis() - 4 * 60_000);
        lock.save();
        // Four minutes since the last dialog blocks it, and six minutes allows it.
        assertFalse(DateUtils.isShowLockDialog());
        lock.setShowDialogTime(System.currentTimeMillis() - 6 * 60_000);
        lock.save();
        assertTrue(DateUtils.isShowLockDialog());
        lock.setIsNotShowDialog(1);
        lock.save();
        assertFalse(DateUtils.isShowLockDialog());
        lock.setShowDialogTime(0);
        lock.save();
        // isNotShowDialog 1 blocks the dialog even with the time at 0.
        assertFalse(DateUtils.isShowLockDialog());
        lock.setSetWallpaper(false);
        lock.setIsNotShowDialog(0);
        lock.save();
        // Without the wallpaper the dialog is blocked even with the flag cleared.
        assertFalse(DateUtils.isShowLockDialog());
    }

    // ---- helpers ----

    private static CityManageSQL only() {
        List<CityManageSQL> rows = DBHelper.finadAllCityManageSQL1();
        // This fails as soon as any path leaves more than one saved row.
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    private static List<String> names(List<CityManageSQL> rows) {
        List<String> list = new ArrayList<>();
        for (CityManageSQL row : rows) list.add(row.getName());
        return list;
    }

    private static List<String> infoNames(List<CityInfo> rows) {
        List<String> list = new ArrayList<>();
        for (CityInfo row : rows) list.add(row.getName());
        return list;
    }

    /** A LockInfo row as SetWallPaperActivity saves it. */
    private static LockInfo lock(String date, boolean wallpaper, long lockTime) {
        LockInfo lock = new LockInfo();
        lock.setDate(date);
        lock.setSetWallpaper(wallpaper);
        lock.setShowLockTime(lockTime);
        lock.save();
        return lock;
    }

    private static void setLockTime(LockInfo lock, long time) {
        lock.setShowLockTime(time);
        lock.save();
    }

    private static int resId(Drawable d) {
        // Robolectric records the resource a drawable was loaded from, so the drawable can be
        // compared with an R id.
        return shadowOf(d).getCreatedFromResId();
    }

    // DateUtils reads the hour from new Date() through its static formatters "HH" (df) and "HH-mm" (sdf2).
    // new Date() is the real clock under Robolectric (java.util is not instrumented), so the tests move the
    // formatters' time zone to make the real instant read as the wanted local time, and put it back after.
    private static final String[] CLOCK_FORMATS = {"df", "sdf2"};
    /**
     * Holds the zones in force before the first clockAt of a test; null means nothing has changed.
     */
    private TimeZone[] savedZones;

    private void clockAt(int hour, int minute) throws Exception {
        long day = 86_400_000L;
        // The offset is the wanted time of day minus the current UTC time of day, modulo one day,
        // plus 5 s to stay clear of the minute edge. For example, at 03:00 UTC, clockAt(10, 30)
        // gives 7 h 30 m 5 s.
        long offset = Math.floorMod(hour * 3_600_000L + minute * 60_000L + 5_000 - System.currentTimeMillis(), day);
        // Keeps the offset within ±12 h. At 03:00 UTC, 22:00 would give 19 h, which becomes −5 h.
        if (offset > day / 2) offset -= day;
        TimeZone zone = new SimpleTimeZone((int) offset, "clock");
        // Zones are saved only on the first call, so a second clockAt does not store a shifted
        // zone as the original.
        if (savedZones == null) {
            savedZones = new TimeZone[CLOCK_FORMATS.length];
            for (int i = 0; i < CLOCK_FORMATS.length; i++) savedZones[i] = format(CLOCK_FORMATS[i]).getTimeZone();
        }
        // The formatters are shared statics, so DateUtils reads the shifted zone until
        // restoreClock runs.
        for (String f : CLOCK_FORMATS) format(f).setTimeZone(zone);
    }

    @After
    public void restoreClock() throws Exception {
        // Runs after every test; it returns at once when clockAt was not called.
        if (savedZones == null) return;
        for (int i = 0; i < CLOCK_FORMATS.length; i++) format(CLOCK_FORMATS[i]).setTimeZone(savedZones[i]);
        savedZones = null;
    }

    private static DateFormat format(String name) throws Exception {
        Field f = DateUtils.class.getDeclaredField(name);
        f.setAccessible(true);
        // The field is static, so get takes null.
        return (DateFormat) f.get(null);
    }
}
