/*
 * Binds the views of AirQualityFragment for Butterknife. The constructor looks up every required
 * view in the inflated layout and assigns it to a fragment field. It routes clicks on the title,
 * edit and ll_rainking views to the fragment's onViewClicked through debouncing listeners, and
 * keeps those three views in fields of its own. unbind, called once after the constructor, nulls
 * every fragment field and detaches those three listeners.
 */
package com.belnorex.PixelWeather.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.textutils.MyTextViewMedium;
import com.belnorex.PixelWeather.utils.CircleProgress;
import com.belnorex.PixelWeather.utils.CustomTab1;

public class AirQualityFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private AirQualityFragment target;

  /**
   * title, edit and ll_rainking are kept here only so unbind can remove the listeners set on them.
   * These fields hold the same objects as target.title, target.edit and target.ll_rainking.
   */
  private View titleView;

  private View editView;

  private View llRainkingView;

  /**
   * source must be the inflated layout and contain every id looked up below. A missing id or a
   * wrong view type makes Butterknife throw, naming the quoted description, so binding fails at
   * once rather than leaving a field null.
   */
  public AirQualityFragment_ViewBinding(final AirQualityFragment target, View source) {
    this.target = target;

    // Reused for the three views that need both a field and a listener. Each is found untyped
    // first, then cast, so the same View object gets the listener.
    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    // All three clickable views share target.onViewClicked, which gets the clicked View and must
    // tell them apart itself. The debouncing listener drops a click that closely follows another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", ImageView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.enter = Utils.findRequiredViewAsType(source, R.id.enter, "field 'enter'", TextView.class);
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    // The five tabs are separate fields, each bound by its own id rather than held in an array.
    target.tab0 = Utils.findRequiredViewAsType(source, R.id.tab_0, "field 'tab0'", CustomTab1.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab_1, "field 'tab1'", CustomTab1.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab_2, "field 'tab2'", CustomTab1.class);
    target.tab3 = Utils.findRequiredViewAsType(source, R.id.tab_3, "field 'tab3'", CustomTab1.class);
    target.tab4 = Utils.findRequiredViewAsType(source, R.id.tab_4, "field 'tab4'", CustomTab1.class);
    target.cityname = Utils.findRequiredViewAsType(source, R.id.tv_cityname, "field 'cityname'", TextView.class);
    target.city_num = Utils.findRequiredViewAsType(source, R.id.city_num, "field 'city_num'", TextView.class);
    target.winrate = Utils.findRequiredViewAsType(source, R.id.winrate, "field 'winrate'", TextView.class);
    // The six pollutant value views are bound as MyTextViewMedium, while the matching fields
    // ending in 1 below are plain TextView. The class given must fit the view's real type in the
    // layout, or the cast throws.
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
    // Bound as CircleProgress, so the layout's progress_bar view must be that class or a subclass.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", CircleProgress.class);
    target.tvZhishu = Utils.findRequiredViewAsType(source, R.id.tv_zhishu, "field 'tvZhishu'", MyTextViewMedium.class);
    target.tvMiaosu = Utils.findRequiredViewAsType(source, R.id.tv_miaosu, "field 'tvMiaosu'", TextView.class);
    target.tvFabu = Utils.findRequiredViewAsType(source, R.id.tv_fabu, "field 'tvFabu'", TextView.class);
    target.tv_jibai = Utils.findRequiredViewAsType(source, R.id.tv_jibai, "field 'tv_jibai'", TextView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", FrameLayout.class);
    target.native_container = Utils.findRequiredViewAsType(source, R.id.native_container, "field 'native_container'", FrameLayout.class);
    target.tv_bar = Utils.findRequiredViewAsType(source, R.id.tv_bar, "field 'tv_bar'", TextView.class);
    target.iv_close_five = Utils.findRequiredViewAsType(source, R.id.iv_close_five, "field 'iv_close_five'", ImageView.class);
    target.iv_close_six = Utils.findRequiredViewAsType(source, R.id.iv_close_six, "field 'iv_close_six'", ImageView.class);
    // Bound last, ll_rainking gets the same handler as title and edit.
    view = Utils.findRequiredView(source, R.id.ll_rainking, "field 'll_rainking' and method 'onViewClicked'");
    target.ll_rainking = Utils.castView(view, R.id.ll_rainking, "field 'll_rainking'", LinearLayout.class);
    llRainkingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the fragment's view references so they do not outlive the view. Call it at most once
   * per binding.
   */
  @Override
  public void unbind() {
    AirQualityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call hits the check above and throws
    // instead of running again.
    this.target = null;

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
    target.bannerContainer = null;
    target.native_container = null;
    target.tv_bar = null;
    target.iv_close_five = null;
    target.iv_close_six = null;
    target.ll_rainking = null;

    // The listeners are removed through the saved views because the matching target fields were
    // just nulled. Without this step, the views would keep listeners that still reference the
    // fragment.
    titleView.setOnClickListener(null);
    titleView = null;
    editView.setOnClickListener(null);
    editView = null;
    llRainkingView.setOnClickListener(null);
    llRainkingView = null;
  }
}
