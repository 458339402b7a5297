/*
 * Shows a full-screen lock screen with the current time, date and weekday, and closes it when the
 * user swipes right across the slide area. initView registers a broadcast receiver whose minute
 * ticks refresh the clock through onActionReceived and updateTimeUI, attaches the swipe listener,
 * and marks the first LockInfo row as shown with a timestamp. A completed swipe clears that mark
 * and, depending on DateUtils.isShowLockDialog, may open ScreenDialogActivity before finishing.
 * The receiver is registered in initView and unregistered in onDestroy; both calls check
 * mUIChangingReceiver, so extra calls do nothing.
 */
package com.belnorex.PixelWeather.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.base.BaseActivity1;
import com.belnorex.PixelWeather.db.LockInfo;
import com.belnorex.PixelWeather.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.litepal.LitePal;

/**
 * 锁屏界面
 */
public class ScreenActivity extends BaseActivity1 {
    @BindView(R.id.native_container)
    FrameLayout container;
    @BindView(R.id.fl_slide_up)
    FrameLayout fl_slide_up;

    @BindView(R.id.tv_lockTime)
    TextView tv_lockTime;
    @BindView(R.id.tv_lockDate)
    TextView tv_lockDate;
    @BindView(R.id.tv_lockWeek)
    TextView tv_lockWeek;

    /**
     * Reused on every clock refresh; only its time is reset before formatting the weekday.
     */
    private Calendar calendar = GregorianCalendar.getInstance();
    /**
     * "EEEE" gives the full weekday name in the device locale that was current when the activity
     * was created.
     */
    private SimpleDateFormat weekFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
    /**
     * Non-null only while registered, which is what lets registerLockerReceiver and
     * unregisterLockerReceiver skip repeated calls.
     */
    protected UIChangingReceiver mUIChangingReceiver;

    private float mPosX;//按下的X位置
    private float mCurPosX;//移动后的X位置
    /**
     * X value of mCurPosX at the end of the previous gesture, used to tell a fresh move from a
     * stale one.
     */
    private float mLastPosX;//上一次的X位置

    /**
     * Tracks one gesture across DOWN, MOVE and UP: DOWN records the start X, each MOVE overwrites
     * the current X, and UP decides whether the horizontal travel counts as an unlock swipe.
     */
    private void setGestureListener() {
        fl_slide_up.setOnTouchListener((view, e) -> {

            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    mPosX = e.getX();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    mCurPosX = e.getX();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if ((mCurPosX - mPosX) > 0
                            && (Math.abs(mCurPosX - mPosX) > 25)
                    ) {
                    } else if (mCurPosX - mPosX < 0
                            && (Math.abs(mCurPosX - mPosX) > 25)
                    ) {
                    }
                    // Unlocks only on a rightward travel of more than 200 px, e.g. down at 100 and
                    // last move at 350 gives 250. A tap with no MOVE leaves mCurPosX at the
                    // previous gesture's value, which equals mLastPosX, so an old swipe cannot
                    // unlock again.
                    if (mCurPosX != mLastPosX && mCurPosX - mPosX > 200) {

                        //锁屏延迟时间
                        LockInfo lock = LitePal.findFirst(LockInfo.class);
                        // Clears the shown mark on the first LockInfo row; with no row the step is
                        // skipped and unlocking still goes ahead.
                        if (lock != null) {
                            lock.setIsNotShowDialog(0);
                            lock.saveOrUpdate("date = ?", lock.getDate());
                        }
                        LockInfo saved = LitePal.findFirst(LockInfo.class);
                        Log.e("2103", "setGestureListener: " + (saved != null ? saved.getIsNotShowDialog() : null));
                        // Both branches finish this screen; the dialog is only started first when
                        // DateUtils.isShowLockDialog returns true.
                        if (DateUtils.isShowLockDialog()) {
                            ScreenDialogActivity.startActivity(this);
                            finish();
                        } else {
                            finish();
                        }
                    }

                    Log.e("1904", "mCurPosX: " + mCurPosX + " , mPosX: " + mPosX + " , mPosX: " + mLastPosX);
                    // Remembered so the next UP can detect a gesture that had no MOVE events.
                    mLastPosX = mCurPosX;
                    break;
                }
            }
            // Consuming every event, including DOWN, keeps the view receiving the MOVE and UP
            // events the swipe check depends on.
            return true;
        });
    }

    @Override
    protected void onPrepareCreate() {
        super.onPrepareCreate();

        getWindow();
    }

    @Override
    protected void initView() {
        super.initView();
        Log.e("2103", "onCreate");
        removeALLActivity();
        registerLockerReceiver();
        setGestureListener();
        // Fills the clock immediately, since the time-tick broadcast only arrives at the next
        // minute boundary.
        updateTimeUI();

        //锁屏弹窗延迟时间
        LockInfo lock = LitePal.findFirst(LockInfo.class);
        // Records that the lock screen is showing and when it appeared; with no LockInfo row
        // nothing is stored.
        if (lock != null) {
            lock.setIsNotShowDialog(1);
            lock.setShowLockTime(System.currentTimeMillis());
            lock.updateAll("date = ?", lock.getDate());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screen;
    }

    @Override
    public boolean isStatusBarColor() {
        return false;
    }

    /**
     * Menu, home and back are consumed so they do not close the lock screen; only the swipe
     * dismisses it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK: {
                return true;
            }
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView.
        unregisterLockerReceiver();
    }

    private class UIChangingReceiver extends BroadcastReceiver {

        public UIChangingReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents without an action are dropped before reaching onActionReceived.
            if (!TextUtils.isEmpty(action)) {
                ScreenActivity.this.onActionReceived(action);
            }
        }
    }

    public void registerLockerReceiver() {
        // Returns early if already registered, so a second call does not register a second
        // receiver.
        if (mUIChangingReceiver != null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        mUIChangingReceiver = new UIChangingReceiver();
        // Of all the registered actions, only the time tick changes anything, in onActionReceived.
        registerReceiver(mUIChangingReceiver, filter);
    }

    public void unregisterLockerReceiver() {
        if (mUIChangingReceiver == null) {
            return;
        }
        unregisterReceiver(mUIChangingReceiver);
        // Clearing the field allows a later registerLockerReceiver call to register again.
        mUIChangingReceiver = null;
    }

    protected void onActionReceived(String action) {
        if (!TextUtils.isEmpty(action)) {
            // The system sends the time tick once a minute, so the clock is redrawn every minute.
            if (action.equals(Intent.ACTION_TIME_TICK)) {
                updateTimeUI();
            }
        }
    }

    private void updateTimeUI() {
        tv_lockTime.setText(DateUtils.getHourAndMinuteString(System.currentTimeMillis()));
        tv_lockDate.setText(DateUtils.getDateToString(System.currentTimeMillis()));
        // Time, date and weekday all read the clock separately, so they can differ if a minute
        // boundary falls between the calls.
        calendar.setTimeInMillis(System.currentTimeMillis());
        tv_lockWeek.setText(weekFormat.format(calendar.getTime()));

    }

    /**
     * Starts the lock screen from any Context, using the flags set in getIntent.
     */
    public static void startActivity(Context mContext) {
        mContext.startActivity(getIntent(mContext));

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an existing instance receives a new launch intent while the screen is off, it
        // briefly takes a wake lock to turn the screen on.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        boolean screenOn = pm.isScreenOn();
        if (!screenOn) {
            // ACQUIRE_CAUSES_WAKEUP makes acquiring the lock switch the screen on; releasing it
            // right away leaves the screen to time out normally.
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            wl.acquire(); //点亮屏幕
            wl.release(); //任务结束后释放
        }
    }

    private static Intent getIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ScreenActivity.class);
        // NEW_TASK lets a non-activity Context start this screen; CLEAR_TOP removes activities
        // above an existing instance in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
