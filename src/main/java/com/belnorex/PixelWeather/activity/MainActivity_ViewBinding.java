/*
 * Connects MainActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view by id, failing if one is missing, and assigns the radio buttons
 * and images to the activity's fields. It routes clicks on the four bottom rows to onViewClicked
 * and keeps those rows so unbind can detach their listeners and clear every reference once.
 */
package com.belnorex.PixelWeather.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnorex.PixelWeather.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view7f1000b3;

  private View view7f1000b2;

  private View view7f1000b4;

  private View view7f1000b1;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole activity
   * window.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.rbt_main_home = Utils.findRequiredViewAsType(source, R.id.rbt_main_home, "field 'rbt_main_home'", RadioButton.class);
    target.rbt_main_specification = Utils.findRequiredViewAsType(source, R.id.rbt_main_specification, "field 'rbt_main_specification'", RadioButton.class);
    target.rbt_main_history = Utils.findRequiredViewAsType(source, R.id.rbt_main_history, "field 'rbt_main_history'", RadioButton.class);
    target.rbt_main_forest = Utils.findRequiredViewAsType(source, R.id.rbt_main_forest, "field 'rbt_main_forest'", RadioButton.class);
    target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    // Each row gets a DebouncingOnClickListener, which ignores further clicks until the main
    // thread has handled the first one. All four rows send the clicked view to the same
    // onViewClicked, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.rl_main_beats, "method 'onViewClicked'");
    view7f1000b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_rhythm, "method 'onViewClicked'");
    view7f1000b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_setting, "method 'onViewClicked'");
    view7f1000b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_forest, "method 'onViewClicked'");
    view7f1000b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The first unbind clears target, so a second call throws; after unbind the activity's bound
    // view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbt_main_home = null;
    target.rbt_main_specification = null;
    target.rbt_main_history = null;
    target.rbt_main_forest = null;
    target.iv_point = null;
    target.iv_new_update = null;

    // Removing the listeners stops the row views from keeping a reference back to the activity.
    view7f1000b3.setOnClickListener(null);
    view7f1000b3 = null;
    view7f1000b2.setOnClickListener(null);
    view7f1000b2 = null;
    view7f1000b4.setOnClickListener(null);
    view7f1000b4 = null;
    view7f1000b1.setOnClickListener(null);
    view7f1000b1 = null;
  }
}
