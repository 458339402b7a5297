package com.belnorex.PixelWeather.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belnorex.PixelWeather.db.CityManageSQL;
import com.belnorex.PixelWeather.fragment.WeatherDetailsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One WeatherDetailsFragment per saved city, with its index under WeatherDetailsFragment.key.
 * The pages are built up front, so getObjects().get(i) is page i even before the pager shows it.
 */
public class MainFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public MainFragmentAdapter(FragmentManager fm, List<CityManageSQL> data) {
        super(fm);
        for (int i = 0; i < data.size(); i++) {
            WeatherDetailsFragment fragment = new WeatherDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(WeatherDetailsFragment.key, i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public List<Fragment> getObjects() {
        return fragments;
    }

    /**
     * Each page re-reads its city from the host's list, so the new weather shows on every page.
     */
    public void setAllData() {
        for (Fragment fragment : fragments) {
            ((WeatherDetailsFragment) fragment).fetchData();
        }
    }
}
