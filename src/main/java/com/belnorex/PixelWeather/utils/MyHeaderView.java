/*
 * Provides a pull-to-refresh header for SmartRefreshLayout: head_layout is inflated into this
 * LinearLayout, and the library drives it through the RefreshHeader callbacks. onStateChanged
 * swaps the icon and prompt text for each refresh state. onFinish stamps the completion time and
 * shows the result. The drag callbacks forward the current offset to an optional HolderListener.
 * White text and icons are used only while both isSelect and isSelectWhite are true.
 */
package com.belnorex.PixelWeather.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.belnorex.PixelWeather.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyHeaderView extends LinearLayout implements RefreshHeader {
    /**
     * Shared formatter for the last-update stamp: month-day, then 24-hour time, separated by two
     * spaces.
     */
    static SimpleDateFormat sdf = new SimpleDateFormat("MM-dd  HH:mm");
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_LOADING = "正在刷新…";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_FINISH = "刷新成功";
    public static String REFRESH_HEADER_FAILED = "刷新失败";
    ImageView iconView;
    TextView title, refresh_data;
    private boolean isSelect = false;
    private boolean isSelectWhite;


    public HolderListener listener;

    /**
     * Time of the last finished refresh. It stays empty until onFinish first runs, which keeps the
     * last-update line hidden.
     */
    private String date = "";

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public MyHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public MyHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public MyHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflates head_layout with this view as parent, so the layout's children become this header's
     * children; the three views are then looked up from it.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.head_layout, this);
        iconView = view.findViewById(R.id.animation);
        title = view.findViewById(R.id.refresh_title);
        refresh_data = view.findViewById(R.id.refresh_data);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate style makes the header move together with the content while it is dragged.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    /**
     * Receives the drag offset in pixels: OnMoreT while the user pulls, OnMore while the header
     * moves back after release.
     */
    public interface HolderListener {
        void OnMore(int offset);

        void OnMoreT(int offset);
    }

    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {
        // The listener is optional; with none set, the pull is only shown and not reported.
        if (listener != null)
            listener.OnMoreT(offset);
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {
        if (listener != null)
            listener.OnMore(offset);
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // The stamp is taken here but only appears on the next onStateChanged, which rebuilds the
        // last-update line.
        date = sdf.format(new Date());
        if (success) {
            title.setText(REFRESH_HEADER_FINISH);
        } else {
            title.setText(REFRESH_HEADER_FAILED);
        }
        // SmartRefreshLayout waits this many milliseconds before retracting, so the result text
        // stays visible for half a second.
        return 500;
    }

    public boolean isSelectWhite() {
        return isSelectWhite;
    }

    public void setSelectWhite(boolean selectWhite) {
        isSelectWhite = selectWhite;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // The last-update line is rebuilt on every state change and stays hidden until a refresh
        // has finished once.
        if (TextUtils.isEmpty(date)) {
            refresh_data.setVisibility(GONE);
        } else {
            refresh_data.setVisibility(VISIBLE);
            refresh_data.setText("上次更新 " + date);
        }

        // The white palette needs both flags; otherwise the dark brown text colours apply.
        if (isSelect && isSelectWhite) {
            title.setTextColor(getResources().getColor(R.color.white));
            refresh_data.setTextColor(getResources().getColor(R.color.white_50));
        } else {
            title.setTextColor(getResources().getColor(R.color.black_644C46));
            refresh_data.setTextColor(getResources().getColor(R.color.black_50644C46));

        }

        // Other states leave the icon and title unchanged, so the result text set in onFinish
        // stays shown.
        switch (newState) {
            case PullDownToRefresh:
                iconView.clearAnimation();
                // Any spin left from a previous refresh is cleared before the arrow is shown. The
                // white variant replaces the arrow when the white palette is on.
                iconView.setImageResource(R.mipmap.refresh_dowm);
                if (isSelect && isSelectWhite) {
                    iconView.setImageResource(R.mipmap.refresh_dowm_bai);
                }
                title.setText(REFRESH_HEADER_PULLING);
                break;
            case Refreshing:
                iconView.setImageResource(R.mipmap.refresh_son);
                if (isSelect && isSelectWhite) {
                    iconView.setImageResource(R.mipmap.refresh_son_bai);
                }
                // One turn around the icon centre every 4 s, linear and repeating without end,
                // until a pull or release state clears it.
                RotateAnimation rotateAnimation = new RotateAnimation(
                        0f, 360f, Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(4000);
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setRepeatMode(Animation.RESTART);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                iconView.startAnimation(rotateAnimation);
                title.setText(REFRESH_HEADER_LOADING);
                break;

            case ReleaseToRefresh:

                iconView.clearAnimation();
                iconView.setImageResource(R.mipmap.refresh_up);
                if (isSelect && isSelectWhite) {
                    iconView.setImageResource(R.mipmap.refresh_up_bai);
                }
                title.setText(REFRESH_HEADER_RELEASE);
                break;

        }
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    public HolderListener getListener() {
        return listener;
    }

    public void setListener(HolderListener listener) {
        this.listener = listener;
    }
}
