/*
 * Connects the details activity's scroll strip, pager, tab containers and title views to its
 * fields, and nulls them again in unbind. The one-argument constructor looks in the window's decor
 * view, so the content view must already be set, while the second constructor accepts any root
 * view.
 */
package com.belnorex.PixelWeather.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnorex.PixelWeather.R;

/**
 * Binds WeatherDetilsActivity's view fields by id. unbind nulls them again.
 */
public class WeatherDetilsActivity_ViewBinding implements Unbinder {
  private WeatherDetilsActivity target;

  public WeatherDetilsActivity_ViewBinding(WeatherDetilsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeatherDetilsActivity_ViewBinding(WeatherDetilsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different class, for example a
    // vp_pager view that is not an androidx ViewPager.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", HorizontalScrollView.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.llAddTab = Utils.findRequiredViewAsType(source, R.id.ll_add_tab, "field 'llAddTab'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.fl_title = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'fl_title'", FrameLayout.class);
    target.tv_bar = Utils.findRequiredViewAsType(source, R.id.tv_bar, "field 'tv_bar'", TextView.class);
  }

  @Override
  public void unbind() {
    WeatherDetilsActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll = null;
    target.vpPager = null;
    target.llLayout = null;
    target.llAddTab = null;
    target.title = null;
    target.fl_title = null;
    target.tv_bar = null;
  }
}
