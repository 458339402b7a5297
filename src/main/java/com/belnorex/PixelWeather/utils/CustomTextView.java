/*
 * Draws one wind-speed block for the chart's wind row. Its width is the per-hour width passed in
 * times the run's hour count, and its label is the speed followed by 级. The first block uses a
 * solid colour and the rest a faded one.
 */
package com.belnorex.PixelWeather.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnorex.PixelWeather.R;

public class CustomTextView extends LinearLayout {
    private View rootView;
    private CustomLineChart.speed speed;

    public CustomTextView(Context context, CustomLineChart.speed speed, int tabWidth, int i) {
        super(context);
        initView(context, speed, tabWidth, i);
        setSelect(false);
    }

    private void initView(Context context, CustomLineChart.speed speed, int tabWidth, int i) {
        rootView = LayoutInflater.from(context).inflate(R.layout.text_layout, this);
        TextView speed_tv = rootView.findViewById(R.id.fengli);
        LinearLayout linearLayout = rootView.findViewById(R.id.ll_add_layout);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        // For example, with 134 px per hour a 3-hour run is 402 px wide.
        layoutParams.width = tabWidth * speed.hour;
        linearLayout.setLayoutParams(layoutParams);
        if (i == 0) {
            speed_tv.setTextColor(context.getResources().getColor(R.color.black_644C46));
        } else {
            speed_tv.setTextColor(context.getResources().getColor(R.color.black_50644C46));
        }
        speed_tv.setText(speed.getWind_speed() + "级");
    }

    /**
     * rootView is this view, because inflating into this returns it, so the selected state also
     * passes to its children.
     */
    public void setSelect(boolean isSelect) {
        rootView.setSelected(isSelect);
    }
}
