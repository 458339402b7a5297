/*
 * Fills the four fields of one ObservationActivity row holder from the inflated row and clears
 * them in unbind. The row view is always passed in, so there is no window-based constructor.
 */
package com.belnorex.PixelWeather.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnorex.PixelWeather.R;

/**
 * Binds one row (item_jianchedian_layoutlayout) of ObservationActivity's list. ButterKnife finds
 * it by the holder's binary name plus "_ViewBinding".
 */
public class ObservationActivity$ObservationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ObservationActivity.ObservationAdapter.ViewHolder target;

  /**
   * tvCity, tvNumber and tvSelect must be TextViews and layout a LinearLayout; a missing or
   * retyped view throws as the row is bound.
   */
  public ObservationActivity$ObservationAdapter$ViewHolder_ViewBinding(ObservationActivity.ObservationAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ObservationActivity.ObservationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
    target.tvNumber = null;
    target.tvSelect = null;
    target.layout = null;
  }
}
