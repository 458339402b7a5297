/*
 * Shows cities as list rows, each with an upper-cased group header taken from getSolr() and a
 * "name - province" subtitle. While isAll is true, a header is shown only on the first row of each
 * run of rows with equal getSolr() values, so the list should be ordered by that value to get one
 * header per group. setData replaces the list and refreshes the view.
 */
package com.belnorex.PixelWeather.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.db.CityInfo;

import java.util.ArrayList;
import java.util.List;

public class AddCityAdapter extends BaseAdapter {

    private FragmentActivity activity;
    private List<CityInfo> data = new ArrayList<>();
    /**
     * Turns header rows on; when false, every header is hidden.
     */
    private boolean isAll = true;

    public AddCityAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Zero after setData(null), since that stores an empty list instead of null.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled rows carry their ViewHolder in the view tag, so findViewById runs only when a
        // new row is inflated.
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_city_list_layout, null);
            holder = new ViewHolder();
            holder.title = view.findViewById(R.id.tv_title);
            holder.subtitle = view.findViewById(R.id.tv_subtitle);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (position == 0){
            holder.title.setVisibility(isAll ? View.VISIBLE : View.GONE);
        }else {
            // With isAll true, the header is hidden when this row's getSolr() equals the row above
            // it. For values "a", "a", "b", headers show at rows 0 and 2 and are hidden at row 1.
            holder.title.setVisibility(isAll && data.get(position).getSolr().equals(data.get(position - 1).getSolr()) ? View.GONE : ((isAll) ? View.VISIBLE : View.GONE));
        }
        holder.intView(data.get(position), position);
        return view;
    }

    public void setData(List<CityInfo> data) {
        // The caller's list is kept by reference, so later changes to it show up on the next
        // redraw.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    /**
     * Caches a row's two TextViews; intView fills them and getView sets only visibility.
     */
    static class ViewHolder {
        TextView title;
        TextView subtitle;

        public void intView(CityInfo info, int position) {
            title.setText(info.getSolr().toUpperCase());
            subtitle.setText(info.getName() + " - " + info.getProvince());
        }
    }


}
