/*
 * Binds nine view fields of WeatherForestFragment by id and attaches a click listener on the shard
 * view that calls the fragment's onViewClicked. unbind() nulls those fields and detaches the
 * listener; it must be called once, after construction.
 */
package com.belnorex.PixelWeather.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnorex.PixelWeather.R;

public class WeatherForestFragment_ViewBinding implements Unbinder {
  private WeatherForestFragment target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View shardView;

  public WeatherForestFragment_ViewBinding(final WeatherForestFragment target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.llAddTab = Utils.findRequiredViewAsType(source, R.id.ll_add_tab, "field 'llAddTab'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.fl_title = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'fl_title'", FrameLayout.class);
    target.tv_bar = Utils.findRequiredViewAsType(source, R.id.tv_bar, "field 'tv_bar'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", HorizontalScrollView.class);
    target.ll_specification_top = Utils.findRequiredViewAsType(source, R.id.ll_specification_top, "field 'll_specification_top'", LinearLayout.class);
    // The description names the handler method for the error raised if the shard id is missing.
    view = Utils.findRequiredView(source, R.id.shard, "method 'onViewClicked'");
    shardView = view;
    // Butter Knife's debouncing listener drops clicks that arrive while an earlier one is still
    // being handled, so quick double taps do not open the share screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WeatherForestFragment target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.llAddTab = null;
    target.title = null;
    target.vpPager = null;
    target.llLayout = null;
    target.fl_title = null;
    target.tv_bar = null;
    target.scroll = null;
    target.ll_specification_top = null;

    // Removing the listener releases the anonymous listener's reference to the fragment held by
    // the view.
    shardView.setOnClickListener(null);
    shardView = null;
  }
}
