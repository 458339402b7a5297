/*
 * Binds SearchListActivity's LetterListView, ListView, a TextView, the back view and a
 * LinearLayout by id from its window, and nulls all five in unbind.
 */
package com.belnorex.PixelWeather.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.utils.LetterListView;

/**
 * Binds SearchListActivity's view fields by id. unbind nulls them again.
 */
public class SearchListActivity_ViewBinding implements Unbinder {
  private SearchListActivity target;

  public SearchListActivity_ViewBinding(SearchListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchListActivity_ViewBinding(SearchListActivity target, View source) {
    this.target = target;

    // lvLetter must be the app's own LetterListView and lvList a framework ListView; each typed
    // lookup checks the class and throws on a mismatch.
    target.lvLetter = Utils.findRequiredViewAsType(source, R.id.lv_letter, "field 'lvLetter'", LetterListView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.tvShowText = Utils.findRequiredViewAsType(source, R.id.tv_show_text, "field 'tvShowText'", TextView.class);
    // back uses the untyped lookup, so any view class is accepted under id back.
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.llLatter = Utils.findRequiredViewAsType(source, R.id.ll_latter, "field 'llLatter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvLetter = null;
    target.lvList = null;
    target.tvShowText = null;
    target.back = null;
    target.llLatter = null;
  }
}
