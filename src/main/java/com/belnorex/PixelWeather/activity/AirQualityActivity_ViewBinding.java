/*
 * Connects each view field of AirQualityActivity to the view with the matching id and clears those
 * fields again. The constructor looks up every view by id inside a source view, checks its type
 * and assigns it to the activity. unbind nulls the same fields and can run only once for each
 * binding object.
 */
package com.belnorex.PixelWeather.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.textutils.MyTextViewMedium;
import com.belnorex.PixelWeather.utils.CircleProgress;
import com.belnorex.PixelWeather.utils.CustomTab1;

public class AirQualityActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private AirQualityActivity target;

  /**
   * Uses the window's decor view as the root, so any view in the activity's content can be found.
   */
  public AirQualityActivity_ViewBinding(AirQualityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails at once if the id is missing or the view is not of the given class. The
   * quoted field name is used only in that error message. Every id listed must exist in the
   * inflated layout, or construction stops at the first missing one.
   */
  public AirQualityActivity_ViewBinding(AirQualityActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ImageView.class);
    target.enter = Utils.findRequiredViewAsType(source, R.id.enter, "field 'enter'", TextView.class);
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    target.tab0 = Utils.findRequiredViewAsType(source, R.id.tab_0, "field 'tab0'", CustomTab1.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab_1, "field 'tab1'", CustomTab1.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab_2, "field 'tab2'", CustomTab1.class);
    target.tab3 = Utils.findRequiredViewAsType(source, R.id.tab_3, "field 'tab3'", CustomTab1.class);
    target.tab4 = Utils.findRequiredViewAsType(source, R.id.tab_4, "field 'tab4'", CustomTab1.class);
    // This id's resource name differs from the field name, so the id and field must be changed
    // together.
    target.cityname = Utils.findRequiredViewAsType(source, R.id.tv_cityname, "field 'cityname'", TextView.class);
    target.city_num = Utils.findRequiredViewAsType(source, R.id.city_num, "field 'city_num'", TextView.class);
    target.winrate = Utils.findRequiredViewAsType(source, R.id.winrate, "field 'winrate'", TextView.class);
    target.tvPm25 = Utils.findRequiredViewAsType(source, R.id.tv_pm25, "field 'tvPm25'", MyTextViewMedium.class);
    target.tvPm10 = Utils.findRequiredViewAsType(source, R.id.tv_pm10, "field 'tvPm10'", MyTextViewMedium.class);
    target.tvSo2 = Utils.findRequiredViewAsType(source, R.id.tv_so2, "field 'tvSo2'", MyTextViewMedium.class);
    target.tvNo2 = Utils.findRequiredViewAsType(source, R.id.tv_no2, "field 'tvNo2'", MyTextViewMedium.class);
    target.tvO3 = Utils.findRequiredViewAsType(source, R.id.tv_o3, "field 'tvO3'", MyTextViewMedium.class);
    target.tvCo = Utils.findRequiredViewAsType(source, R.id.tv_co, "field 'tvCo'", MyTextViewMedium.class);
    target.tvPm251 = Utils.findRequiredViewAsType(source, R.id.tv_pm251, "field 'tvPm251'", TextView.class);
    target.tvPm101 = Utils.findRequiredViewAsType(source, R.id.tv_pm101, "field 'tvPm101'", TextView.class);
    target.tvSo21 = Utils.findRequiredViewAsType(source, R.id.tv_so21, "field 'tvSo21'", TextView.class);
    target.tvNo21 = Utils.findRequiredViewAsType(source, R.id.tv_no21, "field 'tvNo21'", TextView.class);
    target.tvO31 = Utils.findRequiredViewAsType(source, R.id.tv_o31, "field 'tvO31'", TextView.class);
    target.tvCo1 = Utils.findRequiredViewAsType(source, R.id.tv_co1, "field 'tvCo1'", TextView.class);
    target.allsize = Utils.findRequiredViewAsType(source, R.id.tv_allsize, "field 'allsize'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    // The gauge must be a CircleProgress, since the activity calls setGradientColors and setValue
    // on it.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", CircleProgress.class);
    target.tvZhishu = Utils.findRequiredViewAsType(source, R.id.tv_zhishu, "field 'tvZhishu'", MyTextViewMedium.class);
    target.tvMiaosu = Utils.findRequiredViewAsType(source, R.id.tv_miaosu, "field 'tvMiaosu'", TextView.class);
    target.tvFabu = Utils.findRequiredViewAsType(source, R.id.tv_fabu, "field 'tvFabu'", TextView.class);
    target.tv_jibai = Utils.findRequiredViewAsType(source, R.id.tv_jibai, "field 'tv_jibai'", TextView.class);
    // The ranking row is bound like the others, but its click handler is registered by id in the
    // activity.
    target.ll_rainking = Utils.findRequiredViewAsType(source, R.id.ll_rainking, "field 'll_rainking'", LinearLayout.class);
  }

  /**
   * Drops the activity's references to its views so the view tree is not held after unbinding.
   */
  @Override
  public void unbind() {
    AirQualityActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the object counts as unbound even if a later line fails.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added there needs a matching
    // line.
    target.back = null;
    target.title = null;
    target.edit = null;
    target.enter = null;
    target.flTitle = null;
    target.tab0 = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.tab4 = null;
    target.cityname = null;
    target.city_num = null;
    target.winrate = null;
    target.tvPm25 = null;
    target.tvPm10 = null;
    target.tvSo2 = null;
    target.tvNo2 = null;
    target.tvO3 = null;
    target.tvCo = null;
    target.tvPm251 = null;
    target.tvPm101 = null;
    target.tvSo21 = null;
    target.tvNo21 = null;
    target.tvO31 = null;
    target.tvCo1 = null;
    target.allsize = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.progressBar = null;
    target.tvZhishu = null;
    target.tvMiaosu = null;
    target.tvFabu = null;
    target.tv_jibai = null;
    target.ll_rainking = null;
  }
}
