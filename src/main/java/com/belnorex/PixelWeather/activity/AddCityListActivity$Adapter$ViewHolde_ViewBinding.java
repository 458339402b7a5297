/*
 * Fills the seven view fields of one list-row holder from that row's inflated view, and clears
 * them again in unbind. There is no window-based constructor because the root is always the row
 * view passed in.
 */
package com.belnorex.PixelWeather.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnorex.PixelWeather.R;

/**
 * Binds one city row (addlist_layout) of AddCityListActivity's list. ButterKnife finds it by the
 * holder's binary name plus "_ViewBinding".
 */
public class AddCityListActivity$Adapter$ViewHolde_ViewBinding implements Unbinder {
  private AddCityListActivity.Adapter.ViewHolde target;

  /**
   * Each lookup throws if source lacks the id or the view is not of the given class, so a layout
   * edit that drops or retypes a view fails at bind time.
   */
  public AddCityListActivity$Adapter$ViewHolde_ViewBinding(AddCityListActivity.Adapter.ViewHolde target, View source) {
    this.target = target;

    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
    target.tianqi = Utils.findRequiredViewAsType(source, R.id.tianqi, "field 'tianqi'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.wendu = Utils.findRequiredViewAsType(source, R.id.wendu, "field 'wendu'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.tvDefale = Utils.findRequiredViewAsType(source, R.id.tv_defale, "field 'tvDefale'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AddCityListActivity.Adapter.ViewHolde target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    this.target = null;

    target.clear = null;
    target.tianqi = null;
    target.name = null;
    target.wendu = null;
    target.city = null;
    target.tvDefale = null;
    target.itemLayout = null;
  }
}
