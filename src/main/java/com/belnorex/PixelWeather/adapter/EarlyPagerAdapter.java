/*
 * Turns a weather model's alert list into pager pages. The adapter counts the alerts and hands
 * each page its alert as an argument, and the nested fragment rebuilds its text views from that
 * argument whenever its view is created. The page is assembled in code inside a ScrollView, so
 * long alert texts can scroll.
 */
package com.belnorex.PixelWeather.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.db.WeatherModel;
import com.belnorex.PixelWeather.utils.WeatherUtils;

/**
 * One page per alert of the model, in list order, so page i is getAlert().get(i).
 */
public class EarlyPagerAdapter extends FragmentStatePagerAdapter {

    private WeatherModel data;

    public EarlyPagerAdapter(FragmentManager fm, WeatherModel data) {
        super(fm);
        this.data = data;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        AlertFragment fragment = new AlertFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", data.getAlert().get(position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // An empty alert list gives a pager with no pages.
        return data.getAlert().size();
    }

    /**
     * Shows one alert ("DATA"): the title as on the share screen (alarmTp1 + alarmTp2 + "预警")
     * on its level colour, then the publish time and the text. Built in code, no layout.
     */
    public static class AlertFragment extends Fragment {

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Read from the arguments each time the view is built, so a page recreated by the
            // pager shows the same alert again.
            WeatherModel.AlertBen alert = (WeatherModel.AlertBen) requireArguments().getSerializable("DATA");
            // Converts 16dp to pixels; a density of 2.0, for example, gives 32 px, which is used
            // for the outer padding, the title padding and the gap around the time line.
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(requireContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(pad, pad, pad, pad);
            TextView title = addText(layout, alert.getAlarmTp1() + alert.getAlarmTp2() + "预警", 18, R.color.white);
            title.setBackground(WeatherUtils.getWarning(alert.getAlarmTp2()));
            title.setPadding(pad, pad, pad, pad);
            addText(layout, alert.getPubTime(), 12, R.color.black_50644C46).setPadding(0, pad, 0, pad);
            addText(layout, alert.getContent(), 15, R.color.black_644C46);
            // The column is wrapped last, so only the ScrollView is returned and the whole page
            // scrolls as one.
            ScrollView scrollView = new ScrollView(requireContext());
            scrollView.addView(layout);
            return scrollView;
        }

        /**
         * Adds the text view to the column and returns it so the caller can adjust its padding or
         * background; setTextSize treats sp as scaled pixels.
         */
        private TextView addText(LinearLayout layout, String text, int sp, int color) {
            TextView textView = new TextView(requireContext());
            textView.setText(text);
            textView.setTextSize(sp);
            textView.setTextColor(getResources().getColor(color));
            layout.addView(textView);
            return textView;
        }
    }
}
