/*
 * Looks up each child view of a WeatherDetailsFragment layout by id, casts it to the declared type
 * and stores it in the matching fragment field; unbind() later sets all of those fields back to
 * null. The constructor must run once against the inflated root before the fragment touches any of
 * these fields, and unbind() may run only once afterwards. Every lookup is required, so a layout
 * that lacks one of these ids, or has a view of a different class there, fails during binding
 * rather than later at first use.
 */
package com.belnorex.PixelWeather.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.utils.CustomLineChart;
import com.belnorex.PixelWeather.utils.MyHeaderView;
import com.belnorex.PixelWeather.utils.MyScrollView;

/**
 * Holds the view references for one fragment instance. It is used as a constructor/unbind pair
 * that must not be reused after unbind.
 */
public class WeatherDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and that null marks the binding as already cleared.
   */
  private WeatherDetailsFragment target;

  /**
   * source is the root whose subtree is searched for every id. target receives the results
   * directly through its fields, so those fields must not be private.
   */
  public WeatherDetailsFragment_ViewBinding(WeatherDetailsFragment target, View source) {
    this.target = target;

    // The quoted text only names the field in the exception that Butter Knife throws when the id
    // is missing or the cast fails.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.zhiliang = Utils.findRequiredViewAsType(source, R.id.zhiliang, "field 'zhiliang'", TextView.class);
    target.tigan = Utils.findRequiredViewAsType(source, R.id.tigan, "field 'tigan'", TextView.class);
    target.dangqianwendu = Utils.findRequiredViewAsType(source, R.id.dangqianwendu, "field 'dangqianwendu'", TextView.class);
    target.du = Utils.findRequiredViewAsType(source, R.id.du, "field 'du'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.sidu = Utils.findRequiredViewAsType(source, R.id.sidu, "field 'sidu'", TextView.class);
    target.fengxiang = Utils.findRequiredViewAsType(source, R.id.fengxiang, "field 'fengxiang'", TextView.class);
    target.fengli = Utils.findRequiredViewAsType(source, R.id.fengli, "field 'fengli'", TextView.class);
    // The view at this id must be a MyHeaderView or a subclass of it, or the checked cast throws.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MyHeaderView.class);
    target.tvThisDay = Utils.findRequiredViewAsType(source, R.id.tv_thisDay, "field 'tvThisDay'", TextView.class);
    // iv1 and iv2 are bound as TextView, so the views at iv_1 and iv_2 must be TextViews for the
    // cast to succeed.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", TextView.class);
    target.tvFanwei1 = Utils.findRequiredViewAsType(source, R.id.tv_fanwei_1, "field 'tvFanwei1'", TextView.class);
    target.tvThisDay1 = Utils.findRequiredViewAsType(source, R.id.tv_thisDay_1, "field 'tvThisDay1'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", TextView.class);
    target.tvFanwei2 = Utils.findRequiredViewAsType(source, R.id.tv_fanwei_2, "field 'tvFanwei2'", TextView.class);
    target.richu = Utils.findRequiredViewAsType(source, R.id.richu, "field 'richu'", TextView.class);
    target.riluo = Utils.findRequiredViewAsType(source, R.id.riluo, "field 'riluo'", TextView.class);
    target.ccChart = Utils.findRequiredViewAsType(source, R.id.cc_chart, "field 'ccChart'", CustomLineChart.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    // fl_layout and layoutLL use the untyped lookup. They are only checked for presence, and the
    // fields receive a plain View.
    target.fl_layout = Utils.findRequiredView(source, R.id.fl_layout, "field 'fl_layout'");
    target.layoutLL = Utils.findRequiredView(source, R.id.layout_ll, "field 'layoutLL'");
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", MyScrollView.class);
    // The id is cast to the RefreshLayout interface, so whatever view class sits at this id only
    // has to implement it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.ll_yujing = Utils.findRequiredViewAsType(source, R.id.ll_yujing, "field 'll_yujing'", LinearLayout.class);
    target.tv_yujing = Utils.findRequiredViewAsType(source, R.id.tv_yujing, "field 'tv_yujing'", TextView.class);
    // The field name and the id differ here (tv_ prefix), as they do for thisDay below. The
    // description string names the field, not the id.
    target.kongqizhiliao = Utils.findRequiredViewAsType(source, R.id.tv_kongqizhiliao, "field 'kongqizhiliao'", TextView.class);
    target.tv_yanse = Utils.findRequiredViewAsType(source, R.id.tv_yanse, "field 'tv_yanse'", TextView.class);
    target.fl_tomorrow = Utils.findRequiredViewAsType(source, R.id.fl_tomorrow, "field 'fl_tomorrow'", FrameLayout.class);
    // Another untyped lookup: the view at fl_thisDay is stored as a plain View.
    target.thisDay = Utils.findRequiredView(source, R.id.fl_thisDay, "field 'thisDay'");
    target.ll_kongqizhiliao = Utils.findRequiredViewAsType(source, R.id.ll_kongqizhiliao, "field 'll_kongqizhiliao'", LinearLayout.class);
    target.tv_time_release = Utils.findRequiredViewAsType(source, R.id.tv_time_release, "field 'tv_time_release'", TextView.class);
    target.native_container = Utils.findRequiredViewAsType(source, R.id.native_container, "field 'native_container'", FrameLayout.class);
    target.native_container1 = Utils.findRequiredViewAsType(source, R.id.native_container1, "field 'native_container1'", FrameLayout.class);
    target.csl_top = Utils.findRequiredViewAsType(source, R.id.csl_top, "field 'csl_top'", ConstraintLayout.class);
    target.iv_close_one = Utils.findRequiredViewAsType(source, R.id.iv_close_one, "field 'iv_close_one'", ImageView.class);
    target.iv_close_two = Utils.findRequiredViewAsType(source, R.id.iv_close_two, "field 'iv_close_two'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before the views are cleared. A second call then
    // finds null and throws instead of clearing twice.
    WeatherDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old view tree, so the fragment
    // does not keep that tree reachable after the view is destroyed.
    target.ivImg = null;
    target.zhiliang = null;
    target.tigan = null;
    target.dangqianwendu = null;
    target.du = null;
    target.state = null;
    target.sidu = null;
    target.fengxiang = null;
    target.fengli = null;
    target.header = null;
    target.tvThisDay = null;
    target.iv1 = null;
    target.tvFanwei1 = null;
    target.tvThisDay1 = null;
    target.iv2 = null;
    target.tvFanwei2 = null;
    target.richu = null;
    target.riluo = null;
    target.ccChart = null;
    target.layout = null;
    target.fl_layout = null;
    target.layoutLL = null;
    target.scroll = null;
    target.refreshLayout = null;
    target.ll_yujing = null;
    target.tv_yujing = null;
    target.kongqizhiliao = null;
    target.tv_yanse = null;
    target.fl_tomorrow = null;
    target.thisDay = null;
    target.ll_kongqizhiliao = null;
    target.tv_time_release = null;
    target.native_container = null;
    target.native_container1 = null;
    target.csl_top = null;
    target.iv_close_one = null;
    target.iv_close_two = null;
  }
}
