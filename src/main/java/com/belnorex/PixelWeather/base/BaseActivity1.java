/*
 * Abstract base for screens on BFYBaseActivity: getLayoutId supplies the layout, and initBaseView
 * styles the bars, binds views, runs the title, view and data hooks, then adds the activity to the
 * list held by MyApplication. It removes itself from that list in onDestroy. EventBus registration
 * happens only when a subclass calls createEventBus, and events then reach the stored listener on
 * the main thread. Clicks pass a 1000 ms gate kept per instance, and starActivity launches screens
 * for a result with request code 0.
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
import com.belnorex.PixelWeather.utils.UserUtils;

import java.util.Calendar;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.AnyLayer;

public abstract class BaseActivity1 extends BFYBaseActivity implements View.OnClickListener {

    /**
     * Per instance, so each screen gates its own clicks. It starts at 0, so the first click always
     * passes.
     */
    private long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private OnEventBusListener onEventBusListener;
    public boolean isOnclick = true;

    @Override
    protected int getBaseLayout() {
        return getLayoutId();
    }

    protected abstract int getLayoutId();

    @Override
    protected void initBaseView(Bundle savedInstanceState) {
        // Bars are styled only when isStatusBarColor is true, and this happens before
        // ButterKnife.bind, so it cannot read bound views.
        if (isStatusBarColor())
            ImmersionBar.with(this)
                    .fitsSystemWindows(fitsSystemWindows())
                    .navigationBarColor(R.color.white)
                    .statusBarDarkFont(true)
                    .keyboardEnable(keyboardEnable())
                    .barColor(R.color.white)
                    .init();
        ButterKnife.bind(this);
        initTitle();
        initView();
        initData();
        // Runs after the init hooks; removeActivity in onDestroy takes the activity back off the
        // list.
        addActivity();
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

    protected void addActivity() {
        MyApplication.getInstance().addActivity_(this);
    }

    protected void removeActivity() {
        MyApplication.getInstance().removeActivity_(this);
    }

    /**
     * Static, so it can clear the MyApplication list without an instance.
     */
    protected static void removeALLActivity() {
        MyApplication.getInstance().removeALLActivity_();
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
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    protected void showTT(String tt) {
        // No switch to the UI thread, so call this from the main thread.
        Toast.makeText(this, tt, Toast.LENGTH_SHORT).show();
    }

    protected void hideEditInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns quietly without the service, or when no view holds focus.
        if (imm == null || getCurrentFocus() == null) return;
        imm.hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    protected void showEditInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onClick(View v) {
        // Logs both timestamps, then accepts the click only after more than 1000 ms. The handler
        // runs before the timestamp is updated, so a click raised from inside onNoDoubleClick also
        // passes the gate.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        Log("---11111111111111111 :" + currentTime + "  ::: " + lastClickTime);
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            onNoDoubleClick(v);
            lastClickTime = currentTime;
        }
    }

    public void onNoDoubleClick(View v) {

    }

    public void setOnClick(View view) {
        view.setOnClickListener(this);
    }

    public void setOnClick(int id) {
        findViewById(id).setOnClickListener(this);
    }

    /**
     * Same 1000 ms gate, but it records the time before calling onNoDoubleClick.
     */
    public void Click(View view) {
        Calendar calendar = Calendar.getInstance();
        long currentTimeMillis = calendar.getTimeInMillis();
        Log("---22222222 :" + currentTimeMillis + "  ::: " + lastClickTime);
        if (currentTimeMillis - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTimeMillis;
            onNoDoubleClick(view);
        }
    }

    public interface OnEventBusListener {
        void onMessageEvent(MessageEvent event);

    }

    /**
     * The listener is stored only when this call registers the activity, so a second call keeps
     * the first listener. Without a call, this screen gets no events.
     */
    public void createEventBus(OnEventBusListener listener) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            onEventBusListener = listener;
        }

    }

    /** Hands each event to the listener that createEventBus stored. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (onEventBusListener != null) onEventBusListener.onMessageEvent(event);
    }

    public void postEventBus(int message) {
        EventBus.getDefault().post(new MessageEvent(message));

    }

    public void Log(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        LogUtils.d(getClass().getSimpleName() + "----yzx----", msg);
    }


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
        return getTitle().toString();
    }

    public boolean isStatusBarColor() {
        return true;
    }
    /**
     * Passed to ImmersionBar in initBaseView, together with keyboardEnable.
     */
    public boolean fitsSystemWindows(){
        return true;
    }
    public boolean keyboardEnable(){
        return false;
    }
    public boolean isStatusBarColor1() {
        return false;
    }

    public void starActivity(Class calss) {
        // Results come back to onActivityResult with request code 0.
        startActivityForResult(new Intent(this, calss), 0);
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

    public void openKeyBoard(EditText mEditText) {
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        // The keyboard is shown 200 ms after focus is requested, with the caret moved to the end
        // of the text.
        new Handler().postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEditText, 0);
            mEditText.setSelection(mEditText.getText().length());
        }, 200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves the MyApplication list before unregistering from EventBus.
        removeActivity();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void shareWithText(Context context) {
        UserUtils.getInstance().shardApp(context);
    }

    public void initNetWorket() {
        // State 1 opens the blocking dialog; any other state calls fetchData.
        if (NetUtil.getNetWorkState(this) == 1) {
            NetUtilDialog();
        } else {
            fetchData();
        }
    }

    public void NetUtilDialog() {
        // Not closable by touching outside. R.id.tv_enter checks the state again and closes the
        // dialog only after fetchData, once the state is no longer 1.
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

    public void fetchData() {
    }
}
