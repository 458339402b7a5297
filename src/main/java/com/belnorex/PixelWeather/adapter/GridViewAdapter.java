package com.belnorex.PixelWeather.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.db.CityInfo;
import com.belnorex.PixelWeather.db.DBHelper;

import java.util.List;

/**
 * The fixed grid of hot cities in the city picker's header. Cells are built in code.
 */
public class GridViewAdapter extends BaseAdapter {

    private static final String[] NAMES = {"北京", "上海", "广州", "深圳", "成都", "杭州",
            "武汉", "西安", "重庆", "南京", "天津", "苏州"};
    private Context context;

    public GridViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        return NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextView textView = (TextView) view;
        if (textView == null) {
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(pad, pad, pad, pad);
            textView.setTextSize(14);
            textView.setTextColor(context.getResources().getColor(R.color.black_644C46));
        }
        textView.setText(NAMES[position]);
        return textView;
    }

    public String getStringName(int position) {
        return NAMES[position];
    }

    /**
     * The code of the city's CityInfo row: the exact name match among the fuzzy search results,
     * else the first result, else "" when the city table has no such row.
     */
    public String getCode(int position) {
        List<CityInfo> list = DBHelper.getObscureData(NAMES[position]);
        for (CityInfo info : list) {
            if (NAMES[position].equals(info.getName())) {
                return info.getCode();
            }
        }
        return list.size() > 0 ? list.get(0).getCode() : "";
    }
}
