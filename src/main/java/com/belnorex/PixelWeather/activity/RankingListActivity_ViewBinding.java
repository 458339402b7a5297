/*
 * Binds the recycler field that RankingListActivity's initView gives a layout manager and adapter,
 * and nulls it on unbind.
 */
package com.belnorex.PixelWeather.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnorex.PixelWeather.R;

/**
 * Binds RankingListActivity's list by id. unbind nulls it again.
 */
public class RankingListActivity_ViewBinding implements Unbinder {
  private RankingListActivity target;

  /**
   * The decor view is searched, so the activity's content view must be set before this runs.
   */
  public RankingListActivity_ViewBinding(RankingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RankingListActivity_ViewBinding(RankingListActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RankingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
