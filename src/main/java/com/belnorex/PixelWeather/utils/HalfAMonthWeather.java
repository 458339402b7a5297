/*
 * Shows a horizontal strip of daily forecast cells above a chart of day and night temperatures,
 * built as a LinearLayout that inflates its own child layout. setData turns each day's entries
 * into two int arrays for the chart, then passes the same list and a cell width to the inner
 * adapter. The adapter's Holder labels, colours and dims each cell by its position and reads the
 * isSelectBg field, which only setSelectBg changes. The flag given to setData goes to the chart
 * alone. A tap on a cell calls the public listener, so the listener must be set before the user
 * can tap.
 */
package com.belnorex.PixelWeather.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.base.MyApplication;
import com.belnorex.PixelWeather.db.WeatherModel;

import java.util.ArrayList;
import java.util.List;

public class HalfAMonthWeather extends LinearLayout {
    private LineChartViewDouble chart;
    private RecyclerView list;
    private Context context;
    public OnClickListener listener;

    public HalfAMonthWeather(Context context) {
        super(context);
        init(context);
    }

    public HalfAMonthWeather(Context context,  AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * All three constructors end here. The layout is inflated with attachToRoot true, so rootView
     * is this view and the chart and list are found among its children. The adapter is made once
     * and kept for every later setData call.
     */
    private void init(Context context) {
        this.context=context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.half_a_month_layout, this, true);
        chart = rootView.findViewById(R.id.lcd_chart);
        list =rootView.findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false));
        adapter=new HalfAdapter();
        list.setAdapter(adapter);
    }

    public HalfAMonthWeather(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private HalfAdapter adapter;
    /*
    选择 block背景
     */

    public void setData(WeatherModel model,int itemWidth,boolean selectBg) {
        // A null model returns at once, so the chart and list keep showing what they had.
        if(model==null)return;
        List<WeatherModel.WeatherBeanX> weather = model.getWeather();
        // Both arrays have one slot per day, so the chart gets exactly one point per cell.
        int[] tempDay = new int[weather.size()];
        int[] tempNight = new int[weather.size()];
        // index 2 of the day/night info holds the temperature
        for (int i = 0; i < weather.size(); i++) {
            // Integer.parseInt throws NumberFormatException if entry 2 is not plain integer text.
            // For example, a day list whose entry 2 is "25" stores 25.
            tempDay[i]=Integer.parseInt(model.getWeather().get(i).getInfo().getDay().get(2));
            tempNight[i]=Integer.parseInt(model.getWeather().get(i).getInfo().getNight().get(2));
        }

        if(chart!=null)
        {
            chart.setSelectBg(selectBg);
            chart.setTempDay(tempDay);
            chart.setTempNight(tempNight);
            chart.init();
        }
        // The adapter keeps this list itself, not a copy.
        adapter.setData(weather,itemWidth);
    }

    public boolean isSelectBg() {
        return isSelectBg;
    }

    public void setSelectBg(boolean selectBg) {
        isSelectBg = selectBg;
    }

    /**
     * Holder reads this flag on every bind, so set it before setData if the cells should pick it
     * up.
     */
    private boolean isSelectBg;
    public OnClickListener getListener() {
        return listener;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }
    public interface OnClickListener {
         void onPosition(WeatherModel.WeatherBeanX weatherBeanX,int position);
    }
    /**
     * weatherCode is not used here; only the text is set.
     */
    private void setStateNight(TextView stateTextView,String text,String weatherCode) {

        setText(stateTextView,text);
    }
    private void setState(TextView stateTextView,String str,String weatherCode) {

        setText(stateTextView,str);
        // The weather icon for the code is placed below the text at its own size.
        stateTextView.setCompoundDrawablesWithIntrinsicBounds (null,null,null,MyApplication.getInstance().context.getResources().getDrawable(WeatherUtils.getWeatherImg(weatherCode,10)));
    }
    private void setGrade(TextView directView,TextView powerView,String direct, String power) {
        // A direction longer than three characters is replaced with fixed text. For example, a
        // four-character value is never shown.
        setText(directView,direct.length()>3?"无风向":direct);
        setText(powerView,power);
    }

    /**
     * A null TextView is skipped. String.valueOf turns a null value into the text "null".
     */
    protected void setText(TextView textView,Object o) {
        if (textView != null) {
            textView.setText(String.valueOf(o));
        }
    }

    class HalfAdapter extends RecyclerView.Adapter<HalfAdapter.Holder> {

        List <WeatherModel.WeatherBeanX> mData = new ArrayList<>();
        /**
         * Cells are 1 pixel wide until setData supplies a real width.
         */
        private int mWidth = 1;

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.item_list_weather, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.initData(mData.get(position),position);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        public void setData(List<WeatherModel.WeatherBeanX> weather, int itemWidth) {
            mData = weather;
            mWidth = itemWidth;
            // Every visible cell is rebound, and each bind reads mWidth again.
            notifyDataSetChanged();
        }

        class Holder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_ll_layout)
            LinearLayout itemLlLayout;
            @BindView(R.id.thisDay)
            TextView thisDay;
            @BindView(R.id.date)
            TextView date;
            @BindView(R.id.img_zhiliang)
            TextView imgZhiliang;
            @BindView(R.id.kongqizhiliang)
            TextView kongqizhiliang;
            @BindView(R.id.baitian)
            ImageView baitian;
            @BindView(R.id.wanshang)
            ImageView wanshang;
            @BindView(R.id.tv_state_0)
            TextView tvState0;
            @BindView(R.id.item_tv_state_naght)
            TextView itemTvStateNaght;

            private Holder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }

            public void initData(WeatherModel.WeatherBeanX weatherModel, int i) {
                // The cast needs the item layout's parent to give LinearLayout.LayoutParams.
                // Otherwise it throws ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LayoutParams) itemLlLayout.getLayoutParams();
                layoutParams.width=mWidth;
                itemLlLayout.setLayoutParams(layoutParams);
                // The lambda captures this bind's item and position. The listener field is read
                // only when the tap happens.
                itemLlLayout.setOnClickListener((o)->listener.onPosition(weatherModel,i));
                // Position 0 is the only cell with isBL false, which selects its other text
                // colour.
                boolean isBL=i!=0;
                // Alpha is reset before the position checks so that a recycled holder that was
                // dimmed at position 0 does not stay dimmed.
                baitian.setAlpha(1);
                wanshang.setAlpha(1);
                // Positions 0, 1 and 2 get fixed labels. From position 3 on, the label is the
                // weekday derived from the item's date.
                if (i == 0) {
                    isBL = false;
                    setText(thisDay, "昨");
                    baitian.setAlpha(0.4f);
                    wanshang.setAlpha(0.4f);
                } else if (i == 1) {
                    setText(thisDay, "今");
                } else if (i == 2) {
                    setText(thisDay, "明");
                } else {
                    setText(thisDay, DateUtils.getWeekOfDate1(weatherModel.getDate()));
                }
                // All five text views take the same colour, chosen from isBL and isSelectBg.
                tvState0.setTextColor(getResources().getColor(WeatherUtils.getItemTextColor(isBL,isSelectBg)));
                itemTvStateNaght.setTextColor(getResources().getColor(WeatherUtils.getItemTextColor(isBL,isSelectBg)));
                thisDay.setTextColor(getResources().getColor(WeatherUtils.getItemTextColor(isBL,isSelectBg)));
                date.setTextColor(getResources().getColor(WeatherUtils.getItemTextColor(isBL,isSelectBg)));
                kongqizhiliang.setTextColor(getResources().getColor(WeatherUtils.getItemTextColor(isBL,isSelectBg)));
                // Only position 1 gets a filled label background, and its text colour overrides
                // the one set above. Every other position clears the background so recycled views
                // lose it.
                if(i==1)
                {
                    if(isSelectBg)
                    {
                        thisDay.setTextColor(getResources().getColor(R.color.black_644C46));
                        thisDay.setBackground(getResources().getDrawable(R.drawable.shape_fff));
                    }else {
                        thisDay.setTextColor(getResources().getColor(R.color.white));
                        thisDay.setBackground(getResources().getDrawable(R.drawable.shape_646464));
                    }
                }
                else
                {
                    thisDay.setBackground(null);
                }
                // Entry 1 of each list is shown as text and entry 0 picks the icon. The night icon
                // passes true as its second argument.
                tvState0.setText("" + weatherModel.getInfo().getDay().get(1));
                itemTvStateNaght.setText("" + weatherModel.getInfo().getNight().get(1));
                baitian.setImageResource(WeatherUtils.getBlcakImg(weatherModel.getInfo().getDay().get(0),false,isSelectBg));
                wanshang.setImageResource(WeatherUtils.getBlcakImg(weatherModel.getInfo().getNight().get(0),true,isSelectBg));
                date.setText(DateUtils.getMMDD1(weatherModel.getDate()));
                kongqizhiliang.setText(WeatherUtils.getStringAqi(weatherModel.getAqi()));
                // The AQI value sets both the quality text and the drawable behind the indicator.
                imgZhiliang.setBackground(getResources().getDrawable(WeatherUtils.getAqiDrawable(weatherModel.getAqi())));
            }
        }
    }
}
