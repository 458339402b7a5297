/*
 * Shows a dialog-style screen over the lock screen that alternates between two layouts on each
 * launch and offers two buttons. initView reads the first LockInfo row, shows one style depending
 * on showDialogMode, flips that mode for next time and stores the display time. onViewClicked
 * either opens SplashActivity and closes, or switches to a promotion panel with two rotating
 * images that is replaced by a success panel after three seconds. The window flags set in
 * onPrepareCreate let it appear and turn the screen on while the device is locked.
 */
package com.belnorex.PixelWeather.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.base.BaseActivity1;
import com.belnorex.PixelWeather.db.LockInfo;

import org.litepal.LitePal;

public class ScreenDialogActivity extends BaseActivity1 {
    @BindView(R.id.native_container)
    FrameLayout native_container;
    @BindView(R.id.iv_oval_one)
    ImageView iv_oval_one;
    @BindView(R.id.iv_oval_two)
    ImageView iv_oval_two;


    @BindView(R.id.csl_mode_one_system)
    ConstraintLayout csl_mode_one_system;
    @BindView(R.id.csl_mode_two)
    ConstraintLayout csl_mode_two;
    @BindView(R.id.csl_mode_one_promotion)
    ConstraintLayout csl_mode_one_promotion;
    @BindView(R.id.csl_mode_one_success)
    ConstraintLayout csl_mode_one_success;

    @Override
    protected void onPrepareCreate() {
        super.onPrepareCreate();
        Window window = getWindow();
        // Shows the window over the keyguard, turns the screen on, keeps it on while visible and
        // asks to dismiss the keyguard.
        int flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
        window.addFlags(flags);
        removeALLActivity();
    }

    @Override
    protected void initView() {
        super.initView();

        //开关状态
        LockInfo lock = LitePal.findFirst(LockInfo.class);
        if (lock != null) {
            // Mode 0 shows the system style and stores 1; any other value shows the custom style
            // and resets the column, so launches alternate between the two.
            if (lock.getShowDialogMode() == 0) {
                // 系统弹窗样式
                csl_mode_one_system.setVisibility(View.VISIBLE);
                csl_mode_two.setVisibility(View.GONE);
                lock.setShowDialogMode(1);
            } else {
                // 自定义弹窗样式
                csl_mode_one_system.setVisibility(View.GONE);
                csl_mode_two.setVisibility(View.VISIBLE);
                // setToDefault makes the following updateAll write the column's default value,
                // which brings the next launch back to the system style.
                lock.setToDefault("showDialogMode");
            }
            //锁屏弹窗延迟时间
            lock.setShowDialogTime(System.currentTimeMillis());
            lock.updateAll("date = ?", lock.getDate());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screen_dialog;
    }

    @Override
    public boolean isStatusBarColor() {
        return false;
    }

    /**
     * Back is swallowed so the dialog can only be left through its buttons; other keys keep the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.tv_view_now, R.id.tv_deal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_view_now:
                //第一步跳转到主页页
                startActivity(new Intent(ScreenDialogActivity.this, SplashActivity.class));
                finish();
                break;
            case R.id.tv_deal:
                //第一步跳转广告页
                csl_mode_one_promotion.setVisibility(View.VISIBLE);
                csl_mode_one_system.setVisibility(View.GONE);

                //加入动画
                Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
                rotateAnim.setInterpolator(new LinearInterpolator());
                iv_oval_one.startAnimation(rotateAnim);
                Animation antiRotateAnim = AnimationUtils.loadAnimation(this, R.anim.anti_rotate);
                antiRotateAnim.setInterpolator(new LinearInterpolator());
                iv_oval_two.startAnimation(antiRotateAnim);

                //第二步跳3秒后跳转成功页
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        csl_mode_one_promotion.setVisibility(View.GONE);
                        csl_mode_one_success.setVisibility(View.VISIBLE);
                    }
                }, 3000);
                break;
        }
    }

    /**
     * Starts the dialog from any Context, using the flags set in getIntent.
     */
    public static void startActivity(Context mContext) {
        mContext.startActivity(getIntent(mContext));

    }

    /**
     * When an existing instance receives a new launch intent while the screen is off, it takes a
     * wake lock to turn the screen on and releases it at once.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        boolean screenOn = pm.isScreenOn();
        if (!screenOn) {
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            wl.acquire(); //点亮屏幕
            wl.release(); //任务结束后释放
        }
    }

    private static Intent getIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ScreenDialogActivity.class);
        // NEW_TASK allows starting from a non-activity Context; EXCLUDE_FROM_RECENTS keeps this
        // screen out of the recent-apps list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        return intent;
    }
}
