/*
 * ButterKnife binding for one HalfAMonthWeather row holder. The constructor looks up each required
 * view in the row by id and stores it in the holder's fields. unbind gives them all up again and
 * can succeed only once, because it clears the binding's own reference to the holder first.
 */
package com.belnorex.PixelWeather.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnorex.PixelWeather.R;

/**
 * Binds one day row (item_list_weather) of HalfAMonthWeather's list. ButterKnife finds it by the
 * holder's binary name plus "_ViewBinding".
 */
public class HalfAMonthWeather$HalfAdapter$Holder_ViewBinding implements Unbinder {
  private HalfAMonthWeather.HalfAdapter.Holder target;

  public HalfAMonthWeather$HalfAdapter$Holder_ViewBinding(HalfAMonthWeather.HalfAdapter.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the row layout lacks the id or the view has another class,
    // and the quoted field description is what its error names, so a renamed id or a changed view
    // type in item_list_weather shows up as soon as a row is bound.
    target.itemLlLayout = Utils.findRequiredViewAsType(source, R.id.item_ll_layout, "field 'itemLlLayout'", LinearLayout.class);
    target.thisDay = Utils.findRequiredViewAsType(source, R.id.thisDay, "field 'thisDay'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.imgZhiliang = Utils.findRequiredViewAsType(source, R.id.img_zhiliang, "field 'imgZhiliang'", TextView.class);
    target.kongqizhiliang = Utils.findRequiredViewAsType(source, R.id.kongqizhiliang, "field 'kongqizhiliang'", TextView.class);
    target.baitian = Utils.findRequiredViewAsType(source, R.id.baitian, "field 'baitian'", ImageView.class);
    target.wanshang = Utils.findRequiredViewAsType(source, R.id.wanshang, "field 'wanshang'", ImageView.class);
    target.tvState0 = Utils.findRequiredViewAsType(source, R.id.tv_state_0, "field 'tvState0'", TextView.class);
    target.itemTvStateNaght = Utils.findRequiredViewAsType(source, R.id.item_tv_state_naght, "field 'itemTvStateNaght'", TextView.class);
  }

  @Override
  public void unbind() {
    HalfAMonthWeather.HalfAdapter.Holder target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields of a
    // holder that this binding has already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the row's views, so the holder must not be used after unbind.
    target.itemLlLayout = null;
    target.thisDay = null;
    target.date = null;
    target.imgZhiliang = null;
    target.kongqizhiliang = null;
    target.baitian = null;
    target.wanshang = null;
    target.tvState0 = null;
    target.itemTvStateNaght = null;
  }
}
