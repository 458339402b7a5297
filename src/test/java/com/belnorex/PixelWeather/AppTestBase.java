package com.belnorex.PixelWeather;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belnorex.PixelWeather.db.CityInfo;
import com.belnorex.PixelWeather.db.CityManageSQL;
import com.belnorex.PixelWeather.db.DBHelper;
import com.belnorex.PixelWeather.db.WeatherModel;
import com.belnorex.PixelWeather.http.ResultData;
import com.belnorex.PixelWeather.utils.UserUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.Pm25Server;
import standin.WeatherServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the app's tests share: the stand-in servers, the passing of time, and starting screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public abstract class AppTestBase {

    @BeforeClass
    public static void startServers() throws Exception {
        WeatherServer.start();
        Pm25Server.start();
        WeatherServer.failing = false;
    }

    /** UserUtils keeps the preferences of the app that first asked for it; each test's app is a fresh install. */
    @Before
    public void forgetUserUtils() throws Exception {
        Field instance = UserUtils.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs what a click queued (ButterKnife re-enables its clicks from the main looper). */
    @After
    public void drainMainLooper() {
        ShadowLooper.idleMainLooper();
    }

    /** Lets the main looper run for ms of the app's time, giving worker threads real time too. */
    protected static void idle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            sleep(2);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds, up to about ten seconds of real time. */
    protected static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return true;
            sleep(20);
        }
        return false;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** The city table as the splash seeds it from assets/city.json. */
    protected static void seedCities() throws Exception {
        List<CityInfo> cities = new Gson().fromJson(
                new String(Files.readAllBytes(Paths.get("src/main/assets/city.json")), StandardCharsets.UTF_8),
                new TypeToken<List<CityInfo>>() {
                }.getType());
        LitePal.saveAll(cities);
    }

    /** A city row as the city list saves it: no weather until a refresh. */
    protected static CityManageSQL saveCity(String name, String code) {
        CityManageSQL city = new CityManageSQL();
        city.setIsLocation(false);
        city.setInfo("");
        city.setJson("");
        city.setProvince("");
        city.setCode(code);
        city.setTemperature("0");
        city.setWeatherState("0");
        city.setName(name);
        city.save();
        return city;
    }

    /** Runs ResultData's refresh of every saved city, as the home page's does; says how it ended and on which thread. */
    protected static String refresh() {
        String[] result = new String[1];
        ResultData.getAllCityWeather(RuntimeEnvironment.getApplication(), DBHelper.finadAllCityManageSQL1(),
                new ResultData.RequestResultListener<WeatherModel>() {
                    @Override
                    public void succeed(WeatherModel data) {
                        assertNotNull(data);
                        result[0] = "succeed" + onMain();
                    }

                    @Override
                    public void error(int type) {
                        result[0] = "error " + type + onMain();
                    }
                });
        assertTrue(waitFor(() -> result[0] != null));
        return result[0];
    }

    private static String onMain() {
        return Looper.myLooper() == Looper.getMainLooper() ? " on main" : " on a worker";
    }

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(100);
        return activity;
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Starts the screen that the activity asked for, as Android would. */
    protected static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return start(cls, next);
    }
}
