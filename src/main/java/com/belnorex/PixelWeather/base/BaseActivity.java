/*
 * Abstract base for screens on BFYBaseActivity: the base layout comes from getLayoutId, and
 * initBaseView binds views, styles the system bars, then runs initTitle, initView and initData in
 * that order. The activity registers with EventBus in onCreate and unregisters in onDestroy,
 * passing each MessageEvent to the listener that createEventBus stored. Clicks go through a 500 ms
 * gate kept in a static timestamp shared by all instances and by isFastClick. The network check
 * shows a blocking dialog until the state changes, then calls the fetchData hook.
 */
package com.belnorex.PixelWeather.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.dialog.ProgressDialogUtil;
import com.belnorex.PixelWeather.utils.LogUtils;
import com.belnorex.PixelWeather.utils.MessageEvent;
import com.belnorex.PixelWeather.utils.NetUtil;
import com.belnorex.PixelWeather.utils.StatusBarUtil;
import com.belnorex.PixelWeather.utils.UserUtils;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.AnyLayer;

public abstract class BaseActivity extends BFYBaseActivity implements View.OnClickListener {

    private OnEventBusListener onEventBusListener;
    /**
     * Static, so one accepted click in any subclass blocks clicks on every BaseActivity screen for
     * the next 500 ms.
     */
    public static long lastClickTime;
    /**
     * Milliseconds.
     */
    public static final int MIN_CLICK_DELAY_TIME = 500;


    @Override
    protected int getBaseLayout() {
        return getLayoutId();
    }

    protected abstract int getLayoutId();

    @Override
    protected void initBaseView(Bundle savedInstanceState) {
        // Runs first so fields bound by ButterKnife are ready when initView and initData run.
        ButterKnife.bind(this);
        getSwipeBackLayout();
        if (isStatusBarColor())
            StatusBarUtil.setStatusBarLightMode(getWindow());
        // Bars are styled only when getInitTabBg returns true; fitsSystemWindows and
        // keyboardEnable let subclasses change the setup.
        if (getInitTabBg()) ImmersionBar.with(this)
                .fitsSystemWindows(fitsSystemWindows())
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .keyboardEnable(keyboardEnable())
                .barColor(R.color.white)
                .init();
        // initTitle is private, so every subclass gets the back and title handling before its own
        // initView.
        initTitle();
        initView();
        initData();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initAnylayerShow(){
    }

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    protected void onPrepareCreate() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform status bar dimension by name; returns 0 when it is not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    protected void showTT(String tt) {
        // Posts to the UI thread, so this can be called from background threads.
        runOnUiThread(() -> Toast.makeText(this, tt, Toast.LENGTH_SHORT).show());

    }

    protected void hideEditInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no keyboard to hide.
        if (getCurrentFocus() == null) return;
        imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    protected void showEditInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput hides the keyboard if it is already shown, so this does not always show
        // it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onClick(View v) {
        // A click is accepted only when more than 500 ms have passed. With an accepted click at
        // 1000, a click at 1400 is dropped and one at 1600 passes. The timestamp is updated before
        // the handler runs.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if ((currentTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    /**
     * Hook for subclasses; it receives only clicks that pass the gate.
     */
    public void onNoDoubleClick(View v) {
    }

    /**
     * Returns true within 500 ms of the last accepted click. Otherwise it records this call as a
     * click, so an onClick in the next 500 ms is dropped. Math.abs also blocks clicks when the
     * clock has moved backward.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (Math.abs(time - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public interface OnEventBusListener {
        void onMessageEvent(MessageEvent event);
    }

    /**
     * Only stores the listener, because registration already happened in onCreate; a later call
     * replaces the earlier listener.
     */
    public void createEventBus(OnEventBusListener listener) {
        onEventBusListener = listener;
    }

    /** Hands each event to the listener that createEventBus stored, if any. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (onEventBusListener != null) onEventBusListener.onMessageEvent(event);
    }

    public void postEventBus(int message) {
        // Goes to every registered subscriber, including this activity's own onMessageEvent.
        EventBus.getDefault().post(new MessageEvent(message));

    }

    public void setOnClick(View view) {
        view.setOnClickListener(this);
    }

    public void setOnClick(int id) {
        findViewById(id).setOnClickListener(this);
    }

    /**
     * Uses the same gate and shared timestamp as onClick.
     */
    public void Click(View view) {
        Calendar calendar = Calendar.getInstance();
        long currentTimeMillis = calendar.getTimeInMillis();
        if (currentTimeMillis - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTimeMillis;
            onNoDoubleClick(view);
        }
    }

    public void Log(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The tag is the runtime subclass name, so logs show which screen wrote them.
        LogUtils.d(getClass().getSimpleName() + "----yzx----", msg);
    }


    /**
     * Both views are optional: a layout without R.id.back or R.id.title is left as it is.
     */
    private void initTitle() {
        View back = findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        TextView title = findViewById(R.id.title);
        if (title != null) {
            title.setText(getThisTitle());
        }
    }

    public String getThisTitle(){
        // getTitle comes from the manifest label unless setTitle changed it.
        return getTitle().toString();
    }

    public void starActivity(Class calss) {
        startActivity(new Intent(this, calss));
    }

    public void showDialog(String msg, boolean cancel) {
        ProgressDialogUtil.show(this, msg, cancel);
    }

    public void showDialog(String msg) {
        ProgressDialogUtil.show(this, msg, false);
    }

    public void showDialog() {
        ProgressDialogUtil.show(this, "", false);
    }

    public void dismissDialog() {
        ProgressDialogUtil.cancel();
    }

    public boolean isStatusBarColor() {
        return true;
    }

    /**
     * Focus is requested at once, and the keyboard is shown 500 ms later on the calling thread's
     * looper with the caret placed after the text.
     */
    public void openKeyBoard(EditText mEditText) {
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        new Handler().postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEditText, 0);
            mEditText.setSelection(mEditText.getText().length());
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because unregistering a subscriber that is not registered is not allowed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    public void shareWithText(Context context) {
        UserUtils.getInstance().shardApp(context);
    }

    public void initNetWorket() {
        // State 1 opens the blocking dialog; any other state loads data at once.
        if (NetUtil.getNetWorkState(this) == 1) {
            NetUtilDialog();
        } else {
            fetchData();
        }
    }

    public void NetUtilDialog() {
        // The dialog cannot be closed by touching outside it. Tapping R.id.tv_enter checks again,
        // and only when the state is no longer 1 does it call fetchData and close; otherwise it
        // stays open.
        AnyLayer.dialog(this)
                .contentView(R.layout.dialog_no_net_layout)
                .backgroundBlurPercent(0.05f)
                .cancelableOnTouchOutside(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.black_30))
                .onClick((layer, v) -> {
                    if (NetUtil.getNetWorkState(this) != 1) {
                        fetchData();
                        layer.dismiss();
                    }
                }, R.id.tv_enter)
                .show();
    }

    /**
     * Hook that subclasses override to load their data; empty by default.
     */
    public void fetchData() {
    }

    public boolean fitsSystemWindows(){
        return true;
    };

    public boolean getInitTabBg(){
        return true;
    };

    public boolean keyboardEnable(){
        return false;
    };
}
