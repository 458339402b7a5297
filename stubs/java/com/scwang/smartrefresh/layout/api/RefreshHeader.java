// Stand-in for SmartRefreshLayout's RefreshHeader (com.scwang.smartrefresh.layout.api.RefreshHeader):
// the header view a SmartRefreshLayout drives while it is pulled, refreshing and finishing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshHeader {

    View getView();

    void setPrimaryColors(int... colors);

    SpinnerStyle getSpinnerStyle();

    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    /**
     * While the finger drags the header; percent is offset / height.
     */
    void onPulling(float percent, int offset, int height, int extendHeight);

    /**
     * While the header moves on its own after the finger is lifted.
     */
    void onReleasing(float percent, int offset, int height, int extendHeight);

    void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight);

    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /**
     * Returns how many milliseconds the layout waits before hiding the header.
     */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();
}
