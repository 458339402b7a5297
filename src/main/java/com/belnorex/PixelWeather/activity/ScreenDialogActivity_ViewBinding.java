/*
 * Connects ScreenDialogActivity's view fields and its two button clicks to the views in its
 * layout, and removes them again. Construction finds each required view by id, assigns it to its
 * field and routes clicks on the two buttons to onViewClicked. The clicked views are kept in
 * fields so that unbind can detach their listeners after nulling the view fields; unbind runs once
 * per binding.
 */
package com.belnorex.PixelWeather.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnorex.PixelWeather.R;

public class ScreenDialogActivity_ViewBinding implements Unbinder {
  private ScreenDialogActivity target;

  /**
   * Holds the view behind R.id.tv_view_now so unbind can remove its click listener.
   */
  private View view7f080266;

  /**
   * Holds the view behind R.id.tv_deal so unbind can remove its click listener.
   */
  private View view7f080214;

  /**
   * Looks views up under the window's decor view, so the content view must already be set.
   */
  public ScreenDialogActivity_ViewBinding(ScreenDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view has the wrong class, so removing or
   * retyping one of these views in the layout fails at binding.
   */
  public ScreenDialogActivity_ViewBinding(final ScreenDialogActivity target, View source) {
    this.target = target;

    View view;
    target.csl_mode_one_system = Utils.findRequiredViewAsType(source, R.id.csl_mode_one_system, "field 'csl_mode_one_system'", ConstraintLayout.class);
    target.csl_mode_two = Utils.findRequiredViewAsType(source, R.id.csl_mode_two, "field 'csl_mode_two'", ConstraintLayout.class);
    target.csl_mode_one_promotion = Utils.findRequiredViewAsType(source, R.id.csl_mode_one_promotion, "field 'csl_mode_one_promotion'", ConstraintLayout.class);
    target.csl_mode_one_success = Utils.findRequiredViewAsType(source, R.id.csl_mode_one_success, "field 'csl_mode_one_success'", ConstraintLayout.class);
    target.native_container = Utils.findRequiredViewAsType(source, R.id.native_container, "field 'native_container'", FrameLayout.class);
    target.iv_oval_one = Utils.findRequiredViewAsType(source, R.id.iv_oval_one, "field 'iv_oval_one'", ImageView.class);
    target.iv_oval_two = Utils.findRequiredViewAsType(source, R.id.iv_oval_two, "field 'iv_oval_two'", ImageView.class);
    // The button views only need to exist; their type is not checked because they are used just
    // for click listeners.
    view = Utils.findRequiredView(source, R.id.tv_view_now, "method 'onViewClicked'");
    view7f080266 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deal, "method 'onViewClicked'");
    view7f080214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScreenDialogActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.csl_mode_one_system = null;
    target.csl_mode_two = null;
    target.csl_mode_one_promotion = null;
    target.csl_mode_one_success = null;
    target.native_container = null;
    target.iv_oval_one = null;
    target.iv_oval_two = null;

    // Detaching the listeners stops them holding a reference to the activity; the stored views are
    // then dropped.
    view7f080266.setOnClickListener(null);
    view7f080266 = null;
    view7f080214.setOnClickListener(null);
    view7f080214 = null;
  }
}
