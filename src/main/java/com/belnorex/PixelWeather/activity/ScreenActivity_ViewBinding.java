/*
 * Connects ScreenActivity's view fields to the views in its layout and clears them again.
 * Construction looks up each required view by id and assigns it to the matching field; unbind sets
 * every field to null and can only run once per binding.
 */
package com.belnorex.PixelWeather.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnorex.PixelWeather.R;

public class ScreenActivity_ViewBinding implements Unbinder {
  private ScreenActivity target;

  /**
   * Looks views up under the window's decor view, so the layout must already be set.
   */
  public ScreenActivity_ViewBinding(ScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view is not of the expected class, so a layout
   * change that removes or retypes one of these views fails here.
   */
  public ScreenActivity_ViewBinding(ScreenActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.native_container, "field 'container'", FrameLayout.class);
    target.tv_lockTime = Utils.findRequiredViewAsType(source, R.id.tv_lockTime, "field 'tv_lockTime'", TextView.class);
    target.tv_lockDate = Utils.findRequiredViewAsType(source, R.id.tv_lockDate, "field 'tv_lockDate'", TextView.class);
    target.tv_lockWeek = Utils.findRequiredViewAsType(source, R.id.tv_lockWeek, "field 'tv_lockWeek'", TextView.class);
    target.fl_slide_up = Utils.findRequiredViewAsType(source, R.id.fl_slide_up, "field 'fl_slide_up'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ScreenActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the activity no longer holds references to its views.
    target.container = null;
    target.tv_lockTime = null;
    target.tv_lockDate = null;
    target.tv_lockWeek = null;
    target.fl_slide_up = null;
  }
}
