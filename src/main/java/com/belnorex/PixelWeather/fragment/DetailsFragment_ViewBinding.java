/*
 * Binds the thirteen views of DetailsFragment for Butterknife. The constructor finds each required
 * view in the inflated layout and assigns it to the matching fragment field. unbind nulls those
 * fields and may run only once.
 */
package com.belnorex.PixelWeather.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnorex.PixelWeather.R;

public class DetailsFragment_ViewBinding implements Unbinder {
  private DetailsFragment target;

  /**
   * source must contain every id below with a compatible view type. Otherwise Butterknife throws
   * and names the quoted field.
   */
  public DetailsFragment_ViewBinding(DetailsFragment target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
    target.tvDu = Utils.findRequiredViewAsType(source, R.id.tv_du, "field 'tvDu'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.fengli = Utils.findRequiredViewAsType(source, R.id.fengli, "field 'fengli'", TextView.class);
    target.richu = Utils.findRequiredViewAsType(source, R.id.richu, "field 'richu'", TextView.class);
    target.riluo = Utils.findRequiredViewAsType(source, R.id.riluo, "field 'riluo'", TextView.class);
    target.fengxiang = Utils.findRequiredViewAsType(source, R.id.fengxiang, "field 'fengxiang'", TextView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", FrameLayout.class);
    target.native_container = Utils.findRequiredViewAsType(source, R.id.native_container, "field 'native_container'", FrameLayout.class);
    target.iv_close_three = Utils.findRequiredViewAsType(source, R.id.iv_close_three, "field 'iv_close_three'", ImageView.class);
    target.iv_close_four = Utils.findRequiredViewAsType(source, R.id.iv_close_four, "field 'iv_close_four'", ImageView.class);
  }

  /**
   * No listeners are attached here, so unbind only has to null fields.
   */
  @Override
  public void unbind() {
    DetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw at the check above.
    this.target = null;

    target.ivImg = null;
    target.tvNumber = null;
    target.layout = null;
    target.tvDu = null;
    target.tvState = null;
    target.fengli = null;
    target.richu = null;
    target.riluo = null;
    target.fengxiang = null;
    target.bannerContainer = null;
    target.native_container = null;
    target.iv_close_three = null;
    target.iv_close_four = null;
  }
}
