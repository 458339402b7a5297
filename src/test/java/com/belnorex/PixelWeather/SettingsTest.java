/*
 * Exercises the settings screens and the lock-screen features under Robolectric. These include the
 * settings tab in MainActivity, SettingActivity, the wallpaper consent, the lock screen shown on
 * screen-off, its swipe-up dialog with two styles, and the contact page. Tests press views through
 * tap, which runs the main looper after each click, and read started intents from the activities'
 * shadows. The settings tab ignores a tap that comes too soon after the last, so later() waits in
 * both real and looper time. bfy.PrivacyPolicy controls the red dot, and clearParams removes it
 * after each test.
 */
package com.belnorex.PixelWeather;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;


import com.belnorex.PixelWeather.activity.AboutActivity;
import com.belnorex.PixelWeather.activity.ContactUsActivity;
import com.belnorex.PixelWeather.activity.MainActivity;
import com.belnorex.PixelWeather.activity.ScreenActivity;
import com.belnorex.PixelWeather.activity.ScreenDialogActivity;
import com.belnorex.PixelWeather.activity.SetWallPaperActivity;
import com.belnorex.PixelWeather.activity.SettingActivity;
import com.belnorex.PixelWeather.activity.SplashActivity;
import com.belnorex.PixelWeather.db.LockInfo;
import com.belnorex.PixelWeather.fragment.SettingFragment;
import com.belnorex.PixelWeather.utils.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings tab, SettingActivity, the lock screen and its dialog, contact us. */
public class SettingsTest extends AppTestBase {

    @After
    public void clearParams() {
        // If left set, the property would show the red dot in later tests.
        System.clearProperty("bfy.PrivacyPolicy");
    }

    /** The main screen with a saved city, past the wallpaper consent. */
    private static MainActivity startMain() {
        saveCity("北京", "101010100");
        // Without this flag the main screen starts the consent screen first, as
        // wallpaperConsentShowsOnce shows.
        PreferenceUtil.put("isSetWallpaper", true);
        return start(MainActivity.class);
    }

    private static View settingsTab(MainActivity main) {
        tap(main.findViewById(R.id.rl_main_setting));
        idle(100);
        // requireView throws if the fragment has no view yet, so the idle must let the tab switch
        // finish first.
        return fragment(main, SettingFragment.class).requireView();
    }

    /** A click, then the main looper runs (ButterKnife re-enables clicks from there). */
    private static void tap(View view) {
        view.performClick();
        // Without this run, a later click on the same kind of view would be ignored.
        ShadowLooper.idleMainLooper();
    }

    /** Lets the settings tab's one-second tap guard pass. */
    private static void later() throws InterruptedException {
        Thread.sleep(1100);
        // Moving both clocks covers the guard whichever clock it reads.
        idle(1100);
    }

    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Consumes the queued start, so the next read sees only later starts.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void screenOff() {
        // The idle lets the app's receiver handle the broadcast and start the lock screen.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(100);
    }

    private static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // Down, move and up are sent at y 300, 50 ms apart; only the horizontal distance changes
        // between the two swipes in the lock test, 150 and 250.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 300, 0));
        idle(100);
    }

    /** About opens with code "0" and clears the red dot; feedback, score and invite open their pages. */
    @Test
    public void settingsTabOpensAboutAndLinks() throws Exception {
        // PrivacyPolicy 2 differs from the stored default of 0, so the dot shows; opening About
        // stores 2 and hides it.
        System.setProperty("bfy.PrivacyPolicy", "2");
        MainActivity main = startMain();
        View tab = settingsTab(main);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_point).getVisibility());

        tap(tab.findViewById(R.id.about));
        Intent about = next(main, AboutActivity.class);
        assertEquals("0", about.getStringExtra("code"));
        start(AboutActivity.class, about);
        assertEquals("2", PreferenceUtil.getString("HomeFragment_point", "0"));
        assertEquals(View.GONE, tab.findViewById(R.id.iv_point).getVisibility());

        // Without this wait the guard would swallow the feedback tap that follows About.
        later();
        tap(tab.findViewById(R.id.feedback));
        Intent feedback = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, feedback.getAction());
        assertTrue(feedback.getDataString().endsWith("UrlTypeFeedBack"));

        // This tap comes right after feedback without a wait and is still accepted.
        tap(tab.findViewById(R.id.score));
        assertEquals("market://details?id=" + main.getPackageName(),
                shadowOf(main).getNextStartedActivity().getDataString());

        later();
        tap(tab.findViewById(R.id.invited));
        // Invite shares through ACTION_SEND.
        assertEquals(Intent.ACTION_SEND, shadowOf(main).getNextStartedActivity().getAction());
    }

    /** A closed more-apps banner stays closed on the next visit. */
    @Test
    public void closedMoreAppsBannerStaysClosed() {
        View tab = settingsTab(startMain());
        tap(tab.findViewById(R.id.iv_close));
        assertEquals(View.GONE, tab.findViewById(R.id.banner_more).getVisibility());

        View again = settingsTab(start(MainActivity.class));
        assertEquals(View.GONE, again.findViewById(R.id.banner_more).getVisibility());
        // The closed state outlives the first MainActivity, and the close button stays hidden too.
        assertEquals(View.GONE, again.findViewById(R.id.iv_close).getVisibility());
    }

    /** SettingActivity's rows reach onNoDoubleClick, About clears its red dot; feedback asks for the phone state first. */
    @Test
    public void settingActivityRowsOpenTheirPages() throws Exception {
        System.setProperty("bfy.PrivacyPolicy", "2");
        SettingActivity settings = start(SettingActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_point).getVisibility());
        tap(settings.findViewById(R.id.about));
        Intent about = next(settings, AboutActivity.class);
        assertEquals("0", about.getStringExtra("code"));
        start(AboutActivity.class, about);
        assertEquals(View.GONE, settings.findViewById(R.id.iv_point).getVisibility());

        // Before its next tap this screen gets a shorter real wait than the tab.
        Thread.sleep(600);
        tap(settings.findViewById(R.id.feedback));
        ShadowActivity.PermissionsRequest asked = shadowOf(settings).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        // Feedback first asks for READ_PHONE_STATE with code 1, and only the permission screen
        // starts.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(settings).getNextStartedActivity().getAction());

        settings.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial shows the toast and opens nothing; a grant for the same code goes on to the
        // feedback page.
        assertEquals("当前功能需要获取手机信息权限", ShadowToast.getTextOfLatestToast());
        settings.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(shadowOf(settings).getNextStartedActivity().getDataString().endsWith("UrlTypeFeedBack"));
    }

    /** The consent screen opens from the main screen until it is left once (here by back). */
    @Test
    public void wallpaperConsentShowsOnce() throws Exception {
        saveCity("北京", "101010100");
        SetWallPaperActivity consent = (SetWallPaperActivity) follow(start(MainActivity.class));
        // Leaving by back still records consent in the LockInfo row.
        consent.onBackPressed();
        assertTrue(consent.isFinishing());
        assertTrue(LitePal.findFirst(LockInfo.class).isSetWallpaper());

        MainActivity again = start(MainActivity.class);
        // With that row present, the main screen starts nothing.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /** After consent, the screen turning off shows the lock screen; a swipe opens the lock dialog. */
    @Test
    public void screenOffShowsLockScreenAndSwipeOpensDialog() throws Exception {
        screenOff();
        // Before consent, screen-off starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        tap(start(SetWallPaperActivity.class).findViewById(R.id.tv_set_wallpaper));
        screenOff();
        Intent lock = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScreenActivity.class.getName(), lock.getComponent().getClassName());
        ScreenActivity screen = start(ScreenActivity.class, lock);
        assertTrue(((TextView) screen.findViewById(R.id.tv_lockTime)).getText().toString().matches("\\d\\d:\\d\\d"));
        // The clock reads HH:mm, and showing the lock screen sets isNotShowDialog to 1.
        assertEquals(1, LitePal.findFirst(LockInfo.class).getIsNotShowDialog());

        screenOff();
        // This is the once-per-minute rule that RulesTest checks directly.
        assertNull("again within a minute", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        swipe(screen.findViewById(R.id.fl_slide_up), 100, 250);
        assertFalse(screen.isFinishing());
        // A 150 px swipe is too short, while 250 px finishes the screen, clears the flag and
        // starts the dialog.
        swipe(screen.findViewById(R.id.fl_slide_up), 100, 350);
        assertTrue(screen.isFinishing());
        assertEquals(0, LitePal.findFirst(LockInfo.class).getIsNotShowDialog());
        ScreenDialogActivity dialog = start(ScreenDialogActivity.class, next(screen, ScreenDialogActivity.class));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.csl_mode_one_system).getVisibility());

        // A plain click: under Robolectric, idling at once already reaches the 3 s step.
        dialog.findViewById(R.id.tv_deal).performClick();
        // The deal tap shows the promotion part at once and the success part after 3 s.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.csl_mode_one_promotion).getVisibility());
        idle(3100);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.csl_mode_one_success).getVisibility());
    }

    /** The lock dialog alternates its two styles, and its "view now" opens the app. */
    @Test
    public void lockDialogAlternatesStyles() throws Exception {
        tap(start(SetWallPaperActivity.class).findViewById(R.id.tv_sure));
        ScreenDialogActivity first = start(ScreenDialogActivity.class);
        assertEquals(View.VISIBLE, first.findViewById(R.id.csl_mode_one_system).getVisibility());
        // The stored mode flips between 1 and 0 after each showing, and the next showing uses the
        // other style.
        assertEquals(1, LitePal.findFirst(LockInfo.class).getShowDialogMode());

        ScreenDialogActivity second = start(ScreenDialogActivity.class);
        assertEquals(View.GONE, second.findViewById(R.id.csl_mode_one_system).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.csl_mode_two).getVisibility());
        assertEquals(0, LitePal.findFirst(LockInfo.class).getShowDialogMode());

        tap(second.findViewById(R.id.tv_view_now));
        next(second, SplashActivity.class);
        // View now starts the splash and finishes the dialog. The next dialog uses the system
        // style again because the stored mode is 0.
        assertTrue(second.isFinishing());
        assertEquals(View.VISIBLE, start(ScreenDialogActivity.class).findViewById(R.id.csl_mode_one_system).getVisibility());
    }

    /** About's "contact us" opens the contact page, whose back closes it. */
    @Test
    public void contactUsFromAbout() throws Exception {
        // The code extra is "0", the value the settings screens pass.
        AboutActivity about = start(AboutActivity.class, new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class).putExtra("code", "0"));
        tap(about.findViewById(R.id.tv_contact_us));
        ContactUsActivity contact = (ContactUsActivity) follow(about);
        assertEquals("service@mail.example", ((TextView) contact.findViewById(R.id.tv_email1)).getText().toString());
        assertEquals("Copyright © Example Studio", ((TextView) contact.findViewById(R.id.tv_copy_right)).getText().toString());
        tap(contact.findViewById(R.id.iv_back));
        // Back finishes only the contact page.
        assertTrue(contact.isFinishing());
    }
}
