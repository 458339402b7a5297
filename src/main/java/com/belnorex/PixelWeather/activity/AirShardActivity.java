/*
 * Shows a read-only air-quality card for one city and hands the base class a bitmap of it for
 * sharing. starThis packs a Pm25Bean, a city name and an optional CheckPoint into intent extras,
 * and initView reads them back under the same keys. initView writes the six pollutant readings and
 * picks a level background for each one. It then passes one AQI string to initAqi, which drives
 * the circular gauge, the number, the description and four hint lines from that single value.
 * getBitmap gives the layout a plain background while the scroll view is captured, then puts the
 * normal background back.
 */
package com.belnorex.PixelWeather.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.base.BaseShardActivity;
import com.belnorex.PixelWeather.db.CheckPoint;
import com.belnorex.PixelWeather.db.WeatherModel;
import com.belnorex.PixelWeather.textutils.MyTextViewMedium;
import com.belnorex.PixelWeather.utils.CircleProgress;
import com.belnorex.PixelWeather.utils.WeatherUtils;

public class AirShardActivity extends BaseShardActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit)
    ImageView edit;
    @BindView(R.id.enter)
    TextView enter;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.ll_layout)
    ScrollView llLayout;
    @BindView(R.id.tv_zhishu)
    MyTextViewMedium tvZhishu;
    @BindView(R.id.progress_bar)
    CircleProgress progressBar;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_miaosu)
    TextView tvMiaosu;
    @BindView(R.id.tv_pm25)
    MyTextViewMedium tvPm25;
    @BindView(R.id.tv_pm251)
    TextView tvPm251;
    @BindView(R.id.tv_pm10)
    MyTextViewMedium tvPm10;
    @BindView(R.id.tv_pm101)
    TextView tvPm101;
    @BindView(R.id.tv_no2)
    MyTextViewMedium tvNo2;
    @BindView(R.id.tv_no21)
    TextView tvNo21;
    @BindView(R.id.tv_so2)
    MyTextViewMedium tvSo2;
    @BindView(R.id.tv_so21)
    TextView tvSo21;
    @BindView(R.id.tv_o3)
    MyTextViewMedium tvO3;
    @BindView(R.id.tv_o31)
    TextView tvO31;
    @BindView(R.id.tv_co)
    MyTextViewMedium tvCo;
    @BindView(R.id.tv_co1)
    TextView tvCo1;
    @BindView(R.id.ll_layout1)
    LinearLayout llLayout1;
    @BindView(R.id.tv_fabu)
    TextView tvFabu;
    @BindView(R.id.tv_cityname)
    TextView tvCityname;
    @BindView(R.id.tv_shard)
    TextView tvShard;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * The extra keys "DATA", "INDEX" and "CHECKPOINT" must match the ones read in initView.
     * checkPoint may be null, in which case the AQI comes from pm25Bean instead.
     */
    public static void starThis(FragmentActivity context, WeatherModel.Pm25Bean pm25Bean, String city, CheckPoint checkPoint) {
        // The explicit intent targets this activity, so the extras below are read back only by
        // initView; the Pm25Bean and CheckPoint come back out through getSerializableExtra.
        Intent intent = new Intent(context, AirShardActivity.class);
        intent.putExtra("DATA", pm25Bean);
        intent.putExtra("INDEX", city);
        intent.putExtra("CHECKPOINT",checkPoint);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        // The "INDEX" extra carries the city name shown in tvCityname, not a position.
        String city =  getIntent().getStringExtra("INDEX");
        // pm25Bean is used below without a null check, so callers must always supply the "DATA"
        // extra.
        WeatherModel.Pm25Bean pm25Bean = (WeatherModel.Pm25Bean) getIntent().getSerializableExtra("DATA");
        CheckPoint point = (CheckPoint) getIntent().getSerializableExtra("CHECKPOINT");
        tvCityname.setText(city);
        // INVISIBLE hides the publication label but keeps its space, so the rows around it do not
        // shift.
        tvFabu.setVisibility(View.INVISIBLE);
        tvPm25.setText(String.valueOf(pm25Bean.getPm25()));
        tvPm10.setText(String.valueOf(pm25Bean.getPm10()));
        tvNo2.setText(String.valueOf(pm25Bean.getNo2()));
        tvSo2.setText(String.valueOf(pm25Bean.getSo2()));
        tvO3.setText(String.valueOf(pm25Bean.getO3()));
        tvCo.setText(String.valueOf(pm25Bean.getCo()));
        // Only PM2.5 gets a drawable resource id from WeatherUtils, looked up from the value as a
        // string; the other five getters return a Drawable directly.
        tvPm251.setBackground(getResources().getDrawable(WeatherUtils.getAqiDrawable(String.valueOf(pm25Bean.getPm25()))));
        tvPm101.setBackground(WeatherUtils.getPM10(pm25Bean.getPm10()));
        tvNo21.setBackground(WeatherUtils.getNO2(pm25Bean.getNo2()));
        tvSo21.setBackground(WeatherUtils.getSO2(pm25Bean.getSo2()));
        tvO31.setBackground(WeatherUtils.getO3(pm25Bean.getO3()));
        tvCo1.setBackground(WeatherUtils.getCO(pm25Bean.getCo()));
        // A checkpoint's AQI wins over the city-level AQI in pm25Bean whenever a checkpoint was
        // passed in.
        if (point != null){
            initAqi(String.valueOf(point.getAqi()));
        }else {
            initAqi(String.valueOf(pm25Bean.getAqi()));
        }
    }

    /**
     * value must be an integer string, because Integer.parseInt below throws NumberFormatException
     * otherwise; for example "85" sets the gauge to 85, shows "85" and prefixes the level text
     * with "空气".
     */
    private void initAqi(String value) {
        int color = WeatherUtils.getAqiColor(value);
        // Three equal stops make the gauge's gradient a single solid colour taken from the AQI
        // level.
        int[] gradientCoors = new int[]{
                color, color, color
        };
        progressBar.setGradientColors(gradientCoors);   //设置进度条颜色
        progressBar.setValue(Integer.parseInt(value));//设置进度条值
        tvZhishu.setText(value);
        tvMiaosu.setText("空气" + WeatherUtils.getStringAqi(value));
        // The four hint views are filled from the same AQI string, so they always agree with the
        // gauge.
        WeatherUtils.setHint(tv1,tv2, tv3, tv4, value);
    }

    @Override
    protected Bitmap getBitmap() {
        // The white shape is applied before capture so the saved image has a plain background, and
        // select_shard_bg is restored only afterwards; swapping the order would bake the selector
        // background into the bitmap.
        llLayout1.setBackground(getResources().getDrawable(R.drawable.shape_wihte_0));
        Bitmap bitmap = getScollBitmap(llLayout);
        llLayout1.setBackground(getResources().getDrawable(R.drawable.select_shard_bg));
        return bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind runs against the activity's views.
        ButterKnife.bind(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_air_shard;
    }
}
