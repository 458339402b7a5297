/*
 * Feeds a pager with one details page per day in the model's weather list. getCount sizes the
 * pager, and getItem packs that day and the isSelect flag into a new fragment's arguments.
 */
package com.belnorex.PixelWeather.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belnorex.PixelWeather.db.WeatherModel;
import com.belnorex.PixelWeather.fragment.DetailsFragment;

/**
 * One DetailsFragment per forecast day: "DataBen" is the day, "DataEnter" the host's isSelect.
 * A null model gives no pages.
 */
public class DetailsAdapter extends FragmentStatePagerAdapter {

    private WeatherModel data;
    private boolean isSelect;

    public DetailsAdapter(FragmentManager fm, WeatherModel data, boolean isSelect) {
        super(fm);
        this.data = data;
        this.isSelect = isSelect;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        DetailsFragment fragment = new DetailsFragment();
        Bundle bundle = new Bundle();
        // The pager only asks for positions below getCount, so a null model, which gives a count
        // of 0, never reaches this line; position 1, for example, is today's entry.
        bundle.putSerializable("DataBen", data.getWeather().get(position));
        bundle.putBoolean("DataEnter", isSelect);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.getWeather().size();
    }
}
