/*
 * Builds a one-day weather card from a WeatherModel sent through the intent. starThis packs the
 * state flag, model, day index and title. initView reads them back under the same keys, takes the
 * day or night info list as the current one, and fills texts, icon and colours from it. getBitmap
 * returns fl_layout1 drawn through getFrameLayoutBitmap.
 */
package com.belnorex.PixelWeather.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.base.BaseShardActivity;
import com.belnorex.PixelWeather.db.WeatherModel;
import com.belnorex.PixelWeather.utils.DateUtils;
import com.belnorex.PixelWeather.utils.ScreenUtils;
import com.belnorex.PixelWeather.utils.WeatherUtils;

import java.util.List;

/**
 * Share card of one forecast day: the day at "INDEX" of the model's weather list, under the title
 * of the details page. "ISNIGHT" carries the details page's isSelect, which is true in the day
 * state (the card is selected, i.e. dark, at night).
 */
public class WeatherDetailsShardActivity extends BaseShardActivity {

    @BindView(R.id.fl_layout1)
    FrameLayout fl_layout1;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_du)
    TextView tvDu;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_night)
    TextView tvNight;
    @BindView(R.id.tv_wind)
    TextView tvWind;
    @BindView(R.id.tv_sun)
    TextView tvSun;
    @BindView(R.id.tv_aqi)
    TextView tvAqi;

    /**
     * isSelect is stored under "ISNIGHT"; the model goes as a Serializable extra, so WeatherModel
     * and its nested types must be serializable.
     */
    public static void starThis(FragmentActivity activity, boolean isSelect, WeatherModel data, int index, String title) {
        Intent intent = new Intent(activity, WeatherDetailsShardActivity.class);
        intent.putExtra("ISNIGHT", isSelect);
        intent.putExtra("DATA", data);
        intent.putExtra("INDEX", index);
        intent.putExtra("TITLE", title);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        boolean isSelect = getIntent().getBooleanExtra("ISNIGHT", false);
        WeatherModel data = (WeatherModel) getIntent().getSerializableExtra("DATA");
        // Without a model there is nothing to draw, so the activity closes before any list access.
        // The INDEX read below must fall within data.getWeather().
        if (data == null) {
            finish();
            return;
        }
        WeatherModel.WeatherBeanX weather = data.getWeather().get(getIntent().getIntExtra("INDEX", 0));
        // Indexes: 0 weather code, 1 weather text, 2 temperature, 3 wind direction, 4 wind power,
        // 5 sunrise (day) or sunset (night).
        List<String> day = weather.getInfo().getDay();
        List<String> night = weather.getInfo().getNight();
        // Example: isSelect true picks day, so the icon, wind and temperature colour come from the
        // day entries; false picks night for all three.
        List<String> now = isSelect ? day : night;

        tvCity.setText(getIntent().getStringExtra("TITLE"));
        tvDate.setText(DateUtils.getMMDD1(weather.getDate()) + " " + DateUtils.getWeekOfDate(weather.getDate()));
        ScreenUtils.setViewHAndW(ivImg, 146, 186, this);
        ivImg.setImageResource(WeatherUtils.getHomeBigImg(now.get(0), !isSelect));
        // The range is always night then day: a night index 2 of "12" and a day index 2 of "20"
        // give "12~20", whichever state is shown.
        tvNumber.setText(night.get(2) + "~" + day.get(2));
        tvDay.setText("白天 " + day.get(1) + " " + day.get(2) + "°");
        tvNight.setText("夜间 " + night.get(1) + " " + night.get(2) + "°");
        tvWind.setText(now.get(3) + " " + now.get(4));
        // Sunrise is always read from the day list and sunset from the night list, regardless of
        // isSelect.
        tvSun.setText("日出 " + day.get(5) + "    日落 " + night.get(5));
        tvAqi.setText("空气" + WeatherUtils.getStringAqi(weather.getAqi()));

        int temperatureColor = getResources().getColor(WeatherUtils.getTemperatureColor(now.get(0), !isSelect));
        tvNumber.setTextColor(temperatureColor);
        tvDu.setTextColor(temperatureColor);
        // The first argument is fixed at true; only the second follows the state, as in the icon
        // and temperature-colour calls that also pass !isSelect.
        int textColor = getResources().getColor(WeatherUtils.getItemTextColor(true, !isSelect));
        for (TextView textView : new TextView[]{tvCity, tvDate, tvDay, tvNight, tvWind, tvSun, tvAqi}) {
            textView.setTextColor(textColor);
        }
        llCard.setSelected(!isSelect);
    }

    @Override
    protected Bitmap getBitmap() {
        // Only fl_layout1 is captured, so any view meant to appear in the image must sit inside
        // it.
        return getFrameLayoutBitmap(fl_layout1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather_details_shard;
    }
}
