/*
 * Binds DisasterActivity's edit icon, indicator row and ViewPager by id from its window, wires no
 * listeners, and nulls the three fields in unbind.
 */
package com.belnorex.PixelWeather.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnorex.PixelWeather.R;

/**
 * Binds DisasterActivity's view fields by id. unbind nulls them again.
 */
public class DisasterActivity_ViewBinding implements Unbinder {
  private DisasterActivity target;

  public DisasterActivity_ViewBinding(DisasterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DisasterActivity_ViewBinding(DisasterActivity target, View source) {
    this.target = target;

    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ImageView.class);
    // The field indicator is bound from id ll_add_indicator, so the field name and the id differ
    // and must be kept in step separately.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.ll_add_indicator, "field 'indicator'", LinearLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DisasterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.indicator = null;
    target.vpPager = null;
  }
}
