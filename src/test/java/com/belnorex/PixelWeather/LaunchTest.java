/*
 * Drives the app's launch paths under Robolectric: the splash notice on first and later launches,
 * the permission request, refusal, the update hint and double-back exit on the main screen, and
 * the offline dialog in the city manager. Each test starts activities through the AppTestBase
 * helpers, advances the main looper and then checks views, started intents, stored preferences and
 * LitePal rows. Tests switch app behaviour through "bfy." system properties. reset() clears those
 * properties and two static flags so that no state carries into the next test. runUntil polls a
 * condition while the looper clock moves, which is how delayed steps are awaited.
 */
package com.belnorex.PixelWeather;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.belnorex.PixelWeather.activity.AddCityListActivity;
import com.belnorex.PixelWeather.activity.MainActivity;
import com.belnorex.PixelWeather.activity.SearchListActivity;
import com.belnorex.PixelWeather.activity.SplashActivity;
import com.belnorex.PixelWeather.base.MyApplication;
import com.belnorex.PixelWeather.db.CityInfo;
import com.belnorex.PixelWeather.db.DBHelper;
import com.belnorex.PixelWeather.fragment.HomeFragment;
import com.belnorex.PixelWeather.fragment.SettingFragment;
import com.belnorex.PixelWeather.utils.PreferenceUtil;
import com.blankj.utilcode.util.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, update hint, full-screen ad, double back, no-network dialog. */
public class LaunchTest extends AppTestBase {

    @After
    public void reset() throws Exception {
        // System properties live as long as the JVM, so a property one test sets would still be
        // visible to every later test in the run unless it is cleared here.
        System.clearProperty("bfy.isApplyInitPermission");
        System.clearProperty("bfy.update_version");
        MyApplication.isOldUpdate = false;
        // isExit is a private static of MainActivity, so reflection sets it back to false; the
        // double-back test needs it false before its first press.
        Field exit = MainActivity.class.getDeclaredField("isExit");
        exit.setAccessible(true);
        exit.set(null, false);
    }

    /** Lets the app's clock run in 100 ms steps (timers fire) until the condition holds, up to 15 s. */
    private static boolean runUntil(BooleanSupplier condition) throws Exception {
        // 150 rounds of 100 ms give at most 15 s of looper time. The condition is checked before
        // each advance, so one that already holds costs no time. The short real sleep lets work
        // running off the main thread make progress between steps.
        for (int i = 0; i < 150; i++) {
            if (condition.getAsBoolean()) return true;
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // One last check after the final advance. The result is returned rather than asserted, so
        // each caller decides whether a timeout fails.
        return condition.getAsBoolean();
    }

    private static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A missing view counts as not shown; isShown is also false when any ancestor is hidden.
        return view != null && view.isShown();
    }

    private static Intent startedBy(Activity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        // If no start is queued within the runUntil limit, getNextStartedActivity returns null and
        // the caller fails when it reads the component.
        runUntil(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    private static SplashActivity launch() {
        // SplashActivity receives the same MAIN/LAUNCHER intent that a launcher icon sends.
        return start(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    /** One saved city (as the city list saves it) and the main screen with its weather fetched. */
    private static MainActivity mainWithCity() throws Exception {
        seedCities();
        saveCity("北京", "101010100");
        // Marks the wallpaper consent as done, so MainActivity does not put the consent screen on
        // top.
        PreferenceUtil.put("isSetWallpaper", true);
        MainActivity main = start(MainActivity.class);
        // Waits until the saved row's json column is non-empty, meaning weather was fetched and
        // stored; the extra idle then lets the views bind to it.
        assertTrue(runUntil(() -> !DBHelper.finadAllCityManageSQL1().get(0).getJson().isEmpty()));
        idle(200);
        return main;
    }

    // First launch seeds the cities, shows the notice, and accepting it opens the city list.
    @Test
    public void firstLaunchSeedsCitiesAndAcceptingTheNoticeOpensTheCityList() throws Exception {
        SplashActivity splash = launch();
        assertTrue(runUntil(() -> shown(splash, R.id.tvKnow)));
        assertFalse(shown(splash, R.id.tv_tips_1));
        // 53 is the number of cities the first launch stores; RulesTest gets the same count from
        // seedCities.
        assertTrue(runUntil(() -> LitePal.findAll(CityInfo.class).size() == 53));
        splash.findViewById(R.id.tvKnow).performClick();
        // Accepting the notice stores the running version name; laterLaunch sets this key to skip
        // the notice.
        assertEquals(AppUtils.getAppVersionName(), PreferenceUtil.getString("app_version", ""));
        Intent next = startedBy(splash);
        assertEquals(SearchListActivity.class.getName(), next.getComponent().getClassName());
        // The default 0 is used only if the extra is absent, so reading 1 proves the splash set
        // it.
        assertEquals(1, next.getIntExtra(SearchListActivity.KEY, 0));
        assertTrue(splash.isFinishing());
        Activity list = start(SearchListActivity.class, next);
        ListView cities = list.findViewById(R.id.lv_list);
        // The adapter ends up with 54 entries, one more than the 53 seeded cities.
        assertTrue(runUntil(() -> cities.getAdapter().getCount() == 1 + 53));
    }

    // With isApplyInitPermission the notice shows its tips and accepting asks for the permissions.
    @Test
    public void acceptingWithInitPermissionAsksPermissionsThenOpensTheCityList() throws Exception {
        // With this flag set, tv_tips_1 shows; the first test checks it stays hidden without the
        // flag.
        System.setProperty("bfy.isApplyInitPermission", "true");
        SplashActivity splash = launch();
        assertTrue(runUntil(() -> shown(splash, R.id.tvKnow)));
        assertTrue(shown(splash, R.id.tv_tips_1));
        splash.findViewById(R.id.tvKnow).performClick();
        // The request is recorded at once with code 1315; under Robolectric it also queues the
        // system permission screen as a started activity.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1315, request.requestCode);
        idle(2000);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        // After 2 s of looper time the permission screen is the only start queued; nothing goes to
        // the city list until the result arrives.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Two of the three results are denied. Even so, PhoneState becomes true, because
        // READ_PHONE_STATE was granted on the application just before. The city list still opens.
        splash.onRequestPermissionsResult(1315, request.requestedPermissions, new int[]{
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertTrue(PreferenceUtil.getBoolean("PhoneState", false));
        assertEquals(SearchListActivity.class.getName(), startedBy(splash).getComponent().getClassName());
    }

    // Once the version is accepted and a city chosen, a launch goes straight to the main screen.
    @Test
    public void laterLaunchSkipsTheNoticeAndOpensMain() throws Exception {
        PreferenceUtil.put("app_version", AppUtils.getAppVersionName());
        // The stored version equals the running one, and isFirst marks a city as already chosen.
        PreferenceUtil.put("isFirst", true);
        SplashActivity splash = launch();
        Intent next = startedBy(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // On this path the notice layout is never inflated, so tvKnow does not exist at all.
        assertNull(splash.findViewById(R.id.tvKnow));
    }

    // Refusing the notice and then its second dialog closes the app without going on.
    @Test
    public void refusingTwiceClosesTheApp() throws Exception {
        SplashActivity splash = launch();
        assertTrue(runUntil(() -> shown(splash, R.id.tvRefuse)));
        splash.findViewById(R.id.tvRefuse).performClick();
        // The first refusal keeps the splash open and swaps the content for a second prompt, which
        // is checked by its fixed prefix.
        assertFalse(splash.isFinishing());
        assertTrue(((android.widget.TextView) splash.findViewById(R.id.tvContent)).getText().toString().startsWith("需同意"));
        splash.findViewById(R.id.tvRefuse).performClick();
        // The second refusal finishes the splash. After 3 s nothing has been started and
        // app_version is still empty, so the next launch shows the notice again.
        assertTrue(splash.isFinishing());
        idle(3000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("", PreferenceUtil.getString("app_version", ""));
    }

    // A newer update_version shows the update hint instead of the privacy dot; the dialog's button
    // opens the store; a tap on the hint opens the dialog.
    @Test
    public void newerVersionShowsTheUpdateHintAndItsDialogOpensTheStore() throws Exception {
        // A version of 99 is above the running one, so the hint replaces the red dot.
        System.setProperty("bfy.update_version", "99");
        MainActivity main = mainWithCity();
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_new_update).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.iv_point).getVisibility());
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The loop above drained earlier starts, so the next intent read is the one the update
        // button sends.
        main.findViewById(R.id.iv_new_update).performClick();
        main.findViewById(R.id.btn_update).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The market link carries the app's own package name.
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
    }

    // With no full-screen ad, the main screen shows the city's weather and its tabs still work.
    @Test
    public void mainScreenStaysUsableWhenTheFullScreenAdFails() throws Exception {
        MainActivity main = mainWithCity();
        assertFalse(main.isFinishing());
        // Without update_version the hint stays GONE.
        assertEquals(View.GONE, main.findViewById(R.id.iv_new_update).getVisibility());
        assertEquals("北京", main.getmTitle().getText().toString());
        // The label shows exactly the temperature string stored in the saved row.
        assertEquals(DBHelper.finadAllCityManageSQL1().get(0).getTemperature(),
                ((android.widget.TextView) main.findViewById(R.id.dangqianwendu)).getText().toString());
        main.findViewById(R.id.rl_main_setting).performClick();
        idle(200);
        assertTrue(fragment(main, SettingFragment.class).isVisible());
        // HomeFragment can still be found but is not visible.
        assertFalse(fragment(main, HomeFragment.class).isVisible());
    }

    // One back only warns; the warning lapses after two seconds; a second back within them leaves.
    @Test
    public void leavingMainTakesTwoBacksWithinTwoSeconds() throws Exception {
        MainActivity main = mainWithCity();
        pressBack(main);
        // The first press only shows the exit warning toast.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // This is a real sleep, not looper time, and 2.3 s is past the 2 s window. The next press
        // therefore warns again instead of leaving.
        Thread.sleep(2300);
        pressBack(main);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        SecurityManager old = System.getSecurityManager();
        // The final press calls System.exit. This manager turns exit into a SecurityException, so
        // the test JVM survives and the test can see that exit was asked for. checkPermission
        // allows everything else, which includes restoring the old manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        boolean exited = false;
        try {
            pressBack(main);
        } catch (SecurityException e) {
            exited = true;
        } finally {
            // Restored in finally, so a failing press cannot leave exit blocked for the rest of
            // the run.
            System.setSecurityManager(old);
        }
        assertTrue(exited);
        assertTrue(main.isFinishing());
        // There is no third toast, because the press within the window leaves without warning.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Down and up are both sent, as a real key press would be, and the looper then runs what
        // the press posted.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    // Offline, the city manager shows the no-network dialog; its button does nothing until the
    // network is back, then closes it and loads the list.
    @Test
    public void noNetworkDialogCarriesOnOnceTheNetworkIsBack() throws Exception {
        seedCities();
        saveCity("北京", "101010100");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means the app sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        AddCityListActivity screen = start(AddCityListActivity.class);
        assertTrue(shown(screen, R.id.tv_enter));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fl_error).getVisibility());
        screen.findViewById(R.id.tv_enter).performClick();
        idle(100);
        // A tap while still offline leaves the dialog up.
        assertTrue(shown(screen, R.id.tv_enter));
        // A connected Wi-Fi network restores connectivity, so the same button now closes the
        // dialog, hides the error layout and loads the list.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        screen.findViewById(R.id.tv_enter).performClick();
        idle(100);
        assertFalse(shown(screen, R.id.tv_enter));
        assertEquals(View.GONE, screen.findViewById(R.id.fl_error).getVisibility());
        // One item, the city saved at the start.
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }
}
