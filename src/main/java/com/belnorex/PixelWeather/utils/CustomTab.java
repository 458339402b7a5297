package com.belnorex.PixelWeather.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * One day tab of the forecast strip, built in code. Index 1 is today (the forecast list starts
 * with yesterday), so the tab shows 昨天/今天/明天 or the weekday, and the date as M/d.
 */
public class CustomTab extends LinearLayout {

    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    private TextView day;
    private TextView date;
    private boolean isWhite;
    private boolean selected;

    public CustomTab(Context context, int index, int width, OnTabClickListener listener) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setLayoutParams(new LayoutParams(width, LayoutParams.WRAP_CONTENT));
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, index - 1);
        String ymd = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        String[] names = {"昨天", "今天", "明天"};
        day = addText(index < names.length ? names[index] : DateUtils.getWeekOfDate(ymd), 15);
        date = addText(DateUtils.getMMDD(ymd), 12);
        setOnClickListener(v -> listener.onTabClick(index));
        applyColor();
    }

    private TextView addText(String text, int sp) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(sp);
        textView.setText(text);
        addView(textView);
        return textView;
    }

    /**
     * Both hosts pass their isSelect flag, which is true in the day state (the same flag gives
     * the status bar a dark font and leaves the page background unselected), so true keeps the
     * dark text and false switches to white text for the night background.
     */
    public void setIsNight(boolean isSelect) {
        isWhite = !isSelect;
        applyColor();
    }

    /**
     * The selected tab is drawn in full colour, the others at half strength.
     */
    public void setSelect(boolean isSelect) {
        selected = isSelect;
        setSelected(isSelect);
        applyColor();
    }

    private void applyColor() {
        int color = getResources().getColor(WeatherUtils.getItemTextColor(selected, isWhite));
        day.setTextColor(color);
        date.setTextColor(color);
    }
}
