/*
 * Builds a horizontally scrolling 24-hour panel: a temperature line chart, a row of hour labels
 * and a row of wind-speed blocks. All three are sized from a tab of one sixteenth of the screen
 * width. initView fixes the widths and attaches an empty adapter; setChartData then feeds the same
 * hourly forecast to the chart, the labels and the wind segments. Every hour column is two tabs
 * wide, so 24 hours fill the 48-tab width set on the chart and the wind row.
 */
package com.belnorex.PixelWeather.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.activity.MainActivity;
import com.belnorex.PixelWeather.db.WeatherModel;

import java.util.ArrayList;
import java.util.List;

public class CustomLineChart extends LinearLayout {
    private LineChartViewHour chart;
    private RecyclerView list;
    private LinearLayout addText;
    private Context context;
    private int tabWidth;
    CustomAdapter customAdapter;
    /**
     * Chooses between two colour sets for the labels and the chart. It stays false until
     * setChartData or setSelectBg sets it.
     */
    boolean selectBg;

    public boolean getSelectBg() {
        return selectBg;
    }

    public void setSelectBg(boolean selectBg) {
        this.selectBg = selectBg;
    }

    public CustomLineChart(Context context) {
        super(context);
        initView(context);
    }

    public CustomLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        MainActivity mainActivity = (MainActivity) context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_custom_chart, this);
        chart = rootView.findViewById(R.id.lv_chart);
        list = rootView.findViewById(R.id.rv_list);
        addText = rootView.findViewById(R.id.ll_add_text);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        LayoutParams chartParams = (LayoutParams) chart.getLayoutParams();
        chartParams.height = DisplayUtil.dip2px(context, 110);
        // Example: a 1080 px wide display gives tabWidth 67 by integer division, so the chart and
        // the wind row are each 3216 px wide.
        tabWidth = width / 16;
        chartParams.width = tabWidth * 48;

        chart.setLayoutParams(chartParams);


        LayoutParams addTextParams = (LayoutParams) addText.getLayoutParams();
        addTextParams.width = tabWidth * 48;
        addText.setLayoutParams(addTextParams);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        list.setLayoutManager(linearLayoutManager);
        customAdapter = new CustomAdapter();
        list.setAdapter(customAdapter);

        // selectBg is still false here, so the chart starts with the default colours until
        // setChartData passes the real value.
        chart.setSelectBg(selectBg);

        chart.setTempDay();
        chart.invalidate();
    }

    /**
     * The tabWidth parameter sets the wind row's padding and block widths, while the hour labels
     * keep the width computed in initView. The forecast can hold at most 24 entries to fit temps,
     * and each temperature must parse as an int or parseInt throws.
     */
    public void setChartData(WeatherModel weatherModel, int tabWidth, boolean selectBg) {
        this.selectBg = selectBg;
        List<WeatherModel.HourlyForecastBean> hourlyForecast = weatherModel.getHourly_forecast();
        // 集合中的数据源
        int[] temps = new int[24];
        // 连续相同风速合并为一段，记录持续的小时数
        List<speed> segments = new ArrayList<>();
        int times = 0;
        String preSpeed = "";
        // Groups runs of equal wind speed. For speeds 3,3,4 the change at the last hour adds (3,2)
        // and (4,1); for 3,4,4 the change adds (3,1) and the final equal hour adds (4,2). Segments
        // are written only on a change or at the last index, so a one-hour forecast yields none.
        for (int i = 0; i < hourlyForecast.size(); i++){
            temps[i] = Integer.parseInt(hourlyForecast.get(i).getTemperature());

            String presentSpeed = hourlyForecast.get(i).getWind_speed();
            if (i == 0){
                preSpeed = presentSpeed;
                times = 1;
            } else if (preSpeed.equals(presentSpeed)){
                times++;
                if (i == hourlyForecast.size() - 1){
                    segments.add(new speed(presentSpeed, times));
                } else {
                    preSpeed = presentSpeed;
                }
            } else {
                if (i == hourlyForecast.size() - 1){
                    segments.add(new speed(preSpeed, times));
                    segments.add(new speed(presentSpeed, 1));
                }else {
                    segments.add(new speed(preSpeed, times));
                    preSpeed = presentSpeed;
                    times = 1;
                }
            }
        }

        chart.setSelectBg(selectBg);

        chart.setTempDay(temps);
        chart.setHourlyData(hourlyForecast);
        chart.init();

        customAdapter.setData(hourlyForecast);

        addText.removeAllViews();
        // Offsets the wind blocks by one tab from the start of the row.
        addText.setPadding(tabWidth, 0,0,0);
        for (int j = 0; j < segments.size(); j++){
            // Each block gets tabWidth * 2 per hour, so a 2-hour segment with a 67 px tab is 268
            // px wide.
            CustomTextView textView = new CustomTextView(context, segments.get(j), tabWidth * 2, j);
            addText.addView(textView);

        }

        invalidate();
    }

    class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.ViewHolder>{

        private List<WeatherModel.HourlyForecastBean> data = new ArrayList<>();

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_custom_layout, null));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            WeatherModel.HourlyForecastBean model = data.get(position);
            holder.date.setText(model.getHour() + "时");
            // Position 1, the second column, is relabelled 现在 and highlighted instead of showing
            // its hour.
            if (position == 1) {
                holder.date.setTextColor(getResources().getColor(selectBg ? R.color.C1E4F7 : R.color.FF9023));
                holder.date.setText("现在");
            } else {
                holder.date.setTextColor(getResources().getColor(selectBg ? R.color.white_50 : R.color.black_50644C46));
            }
        }

        @Override
        public int getItemCount() {
            // Any non-empty list reports exactly 24 columns. onBindViewHolder then reads indices 0
            // to 23, so the list needs at least 24 entries.
            return data.size() == 0 ? 0 : 24;
        }

        public class ViewHolder extends RecyclerView.ViewHolder{
            LinearLayout layout;
            TextView date;
            public ViewHolder(View itemView) {
                super(itemView);

                layout = itemView.findViewById(R.id.ll_layout);
                date = itemView.findViewById(R.id.tv_date);
                LayoutParams layoutParams = (LayoutParams) layout.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Each label column is two tabs wide, matching the chart's 48-tab span over 24
                // hours.
                layoutParams.width = tabWidth * 2;
                layout.setLayoutParams(layoutParams);
            }
        }

        public void setData(List<WeatherModel.HourlyForecastBean> data) {
            this.data = data;
            notifyDataSetChanged();
        }
    }

    /**
     * One run of equal wind speed: the speed text and the number of consecutive hours it lasts,
     * which CustomTextView turns into a block width.
     */
    public class speed{
        private String wind_speed;
        public int hour;

        public speed(String wind_speed, int hour) {
            this.wind_speed = wind_speed;
            this.hour = hour;
        }

        public String getWind_speed() {
            return wind_speed;
        }

        public void setWind_speed(String wind_speed) {
            this.wind_speed = wind_speed;
        }

        public int getHour() {
            return hour;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }
    }
}
