/*
 * Looks up AddCityListActivity's nine view fields in its window by id and nulls them on unbind; no
 * click listeners are wired here.
 */
package com.belnorex.PixelWeather.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnorex.PixelWeather.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Binds AddCityListActivity's view fields by id. unbind nulls them again.
 */
public class AddCityListActivity_ViewBinding implements Unbinder {
  private AddCityListActivity target;

  /**
   * Searches the decor view, so it works only once the activity's content view has been set.
   */
  public AddCityListActivity_ViewBinding(AddCityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCityListActivity_ViewBinding(AddCityListActivity target, View source) {
    this.target = target;

    // edit, back and ivAdd use the untyped lookup, so they are bound as plain View with no class
    // check.
    target.edit = Utils.findRequiredView(source, R.id.edit, "field 'edit'");
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.ivAdd = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.enter = Utils.findRequiredViewAsType(source, R.id.enter, "field 'enter'", TextView.class);
    target.llBgLayout = Utils.findRequiredViewAsType(source, R.id.ll_bg_layout, "field 'llBgLayout'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The field refeesh is bound from id SmartRefreshLayout and typed as the RefreshLayout
    // interface; refresh on the next line is a separate TextView.
    target.refeesh = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'refeesh'", RefreshLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TextView.class);
    target.flError = Utils.findRequiredViewAsType(source, R.id.fl_error, "field 'flError'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AddCityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the binding holds no activity reference, and calling unbind again throws.
    this.target = null;

    target.edit = null;
    target.back = null;
    target.ivAdd = null;
    target.enter = null;
    target.llBgLayout = null;
    target.rvList = null;
    target.refeesh = null;
    target.refresh = null;
    target.flError = null;
  }
}
