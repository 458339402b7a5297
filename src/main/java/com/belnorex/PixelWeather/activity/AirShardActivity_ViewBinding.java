/*
 * Binds the thirty view fields of AirShardActivity from its window by id, wires no listeners, and
 * nulls the same thirty fields in unbind. The fields include a title bar, a CircleProgress, and
 * six pollutant pairs from PM2.5 to CO. Each pair has a MyTextViewMedium field and a plain
 * TextView field whose name ends in 1. Because every lookup is required, the layout must contain
 * all thirty ids with matching classes, or the activity fails as soon as it binds.
 */
package com.belnorex.PixelWeather.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.textutils.MyTextViewMedium;
import com.belnorex.PixelWeather.utils.CircleProgress;

/**
 * Binds AirShardActivity's view fields by id. unbind nulls them again.
 */
public class AirShardActivity_ViewBinding implements Unbinder {
  private AirShardActivity target;

  /**
   * Activity form: the decor view is searched, so the content view must be set before this runs.
   */
  public AirShardActivity_ViewBinding(AirShardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The class in each lookup must match the layout: tvZhishu and the six pollutant fields expect
   * MyTextViewMedium, progressBar expects CircleProgress, and llLayout is a ScrollView while
   * llLayout1 is a LinearLayout. A mismatch throws at bind time.
   */
  public AirShardActivity_ViewBinding(AirShardActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ImageView.class);
    target.enter = Utils.findRequiredViewAsType(source, R.id.enter, "field 'enter'", TextView.class);
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", ScrollView.class);
    target.tvZhishu = Utils.findRequiredViewAsType(source, R.id.tv_zhishu, "field 'tvZhishu'", MyTextViewMedium.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", CircleProgress.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tvMiaosu = Utils.findRequiredViewAsType(source, R.id.tv_miaosu, "field 'tvMiaosu'", TextView.class);
    // tvPm25 and tvPm251 are distinct views under distinct ids; the trailing 1 marks the TextView
    // partner of each MyTextViewMedium field, and the pattern repeats down to tvCo1.
    target.tvPm25 = Utils.findRequiredViewAsType(source, R.id.tv_pm25, "field 'tvPm25'", MyTextViewMedium.class);
    target.tvPm251 = Utils.findRequiredViewAsType(source, R.id.tv_pm251, "field 'tvPm251'", TextView.class);
    target.tvPm10 = Utils.findRequiredViewAsType(source, R.id.tv_pm10, "field 'tvPm10'", MyTextViewMedium.class);
    target.tvPm101 = Utils.findRequiredViewAsType(source, R.id.tv_pm101, "field 'tvPm101'", TextView.class);
    target.tvNo2 = Utils.findRequiredViewAsType(source, R.id.tv_no2, "field 'tvNo2'", MyTextViewMedium.class);
    target.tvNo21 = Utils.findRequiredViewAsType(source, R.id.tv_no21, "field 'tvNo21'", TextView.class);
    target.tvSo2 = Utils.findRequiredViewAsType(source, R.id.tv_so2, "field 'tvSo2'", MyTextViewMedium.class);
    target.tvSo21 = Utils.findRequiredViewAsType(source, R.id.tv_so21, "field 'tvSo21'", TextView.class);
    target.tvO3 = Utils.findRequiredViewAsType(source, R.id.tv_o3, "field 'tvO3'", MyTextViewMedium.class);
    target.tvO31 = Utils.findRequiredViewAsType(source, R.id.tv_o31, "field 'tvO31'", TextView.class);
    target.tvCo = Utils.findRequiredViewAsType(source, R.id.tv_co, "field 'tvCo'", MyTextViewMedium.class);
    target.tvCo1 = Utils.findRequiredViewAsType(source, R.id.tv_co1, "field 'tvCo1'", TextView.class);
    target.llLayout1 = Utils.findRequiredViewAsType(source, R.id.ll_layout1, "field 'llLayout1'", LinearLayout.class);
    target.tvFabu = Utils.findRequiredViewAsType(source, R.id.tv_fabu, "field 'tvFabu'", TextView.class);
    target.tvCityname = Utils.findRequiredViewAsType(source, R.id.tv_cityname, "field 'tvCityname'", TextView.class);
    target.tvShard = Utils.findRequiredViewAsType(source, R.id.tv_shard, "field 'tvShard'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    AirShardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a repeated unbind throws before touching any field.
    this.target = null;

    // The nulling order mirrors the binding order. A field added to the constructor needs a
    // matching line here, or the activity keeps a view reference after unbind.
    target.back = null;
    target.title = null;
    target.edit = null;
    target.enter = null;
    target.flTitle = null;
    target.llLayout = null;
    target.tvZhishu = null;
    target.progressBar = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tvMiaosu = null;
    target.tvPm25 = null;
    target.tvPm251 = null;
    target.tvPm10 = null;
    target.tvPm101 = null;
    target.tvNo2 = null;
    target.tvNo21 = null;
    target.tvSo2 = null;
    target.tvSo21 = null;
    target.tvO3 = null;
    target.tvO31 = null;
    target.tvCo = null;
    target.tvCo1 = null;
    target.llLayout1 = null;
    target.tvFabu = null;
    target.tvCityname = null;
    target.tvShard = null;
    target.tvSave = null;
  }
}
