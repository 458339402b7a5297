/*
 * Binds DisasterShardActivity's eight view fields from its window by id and nulls them in unbind;
 * nothing here reacts to clicks.
 */
package com.belnorex.PixelWeather.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnorex.PixelWeather.R;

/**
 * Binds DisasterShardActivity's view fields by id. unbind nulls them again.
 */
public class DisasterShardActivity_ViewBinding implements Unbinder {
  private DisasterShardActivity target;

  public DisasterShardActivity_ViewBinding(DisasterShardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required and typed: sclayout must be a ScrollView and the two containers
   * LinearLayouts. A layout that swaps one for another fails at once while binding, not later
   * where the field is used.
   */
  public DisasterShardActivity_ViewBinding(DisasterShardActivity target, View source) {
    this.target = target;

    target.llWarning = Utils.findRequiredViewAsType(source, R.id.ll_warning, "field 'llWarning'", LinearLayout.class);
    target.tvDisasterTitle = Utils.findRequiredViewAsType(source, R.id.tv_disaster_title, "field 'tvDisasterTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvDefenseGuidelines = Utils.findRequiredViewAsType(source, R.id.tv_defense_guidelines, "field 'tvDefenseGuidelines'", TextView.class);
    target.sclayout = Utils.findRequiredViewAsType(source, R.id.sclayout, "field 'sclayout'", ScrollView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DisasterShardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    this.target = null;

    target.llWarning = null;
    target.tvDisasterTitle = null;
    target.tvTime = null;
    target.tvMsg = null;
    target.ivImg = null;
    target.tvDefenseGuidelines = null;
    target.sclayout = null;
    target.llLayout = null;
  }
}
