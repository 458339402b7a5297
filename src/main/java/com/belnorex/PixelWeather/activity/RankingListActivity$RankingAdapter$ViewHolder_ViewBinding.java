/*
 * Fills a RankingAdapter row holder's four TextViews from the row view and clears them in unbind.
 * The holder's constructor reaches this class through ButterKnife.bind.
 */
package com.belnorex.PixelWeather.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnorex.PixelWeather.R;

/**
 * Binds one row (item_ranking_layout) of RankingListActivity's list. ButterKnife finds it by the
 * holder's binary name plus "_ViewBinding".
 */
public class RankingListActivity$RankingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RankingListActivity.RankingAdapter.ViewHolder target;

  public RankingListActivity$RankingAdapter$ViewHolder_ViewBinding(RankingListActivity.RankingAdapter.ViewHolder target, View source) {
    this.target = target;

    // The ids tv_city and tv_number also appear in the observation row binding; they do not clash
    // because each lookup searches only this row's view.
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    RankingListActivity.RankingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRank = null;
    target.tvCity = null;
    target.tvProvince = null;
    target.tvNumber = null;
  }
}
