/*
 * A LinearLayout that inflates one of two indicator layouts and exposes its selected state for
 * styling; it starts unselected.
 */
package com.belnorex.PixelWeather.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belnorex.PixelWeather.R;

public class CustomIndicator extends LinearLayout {
    private View rootView;

    public CustomIndicator(Context context) {
        super(context);
        initView(context, 0);
        setSelect(false);
    }

    public CustomIndicator(Context context, int type) {
        super(context);
        initView(context, type);
        setSelect(false);
    }

    private void initView(Context context, int type) {
        // Type 0 picks the first layout and any other value the second. Inflating into this
        // returns this, so rootView is the indicator itself and setSelected reaches its children.
        rootView = LayoutInflater.from(context).inflate(type == 0 ? R.layout.item_indicator_layout : R.layout.item_indicator_layout1, this);
        rootView.setSelected(false);
    }

    public void setSelect(boolean isSelect) {
        rootView.setSelected(isSelect);
    }
}
