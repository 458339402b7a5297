/*
 * Connects SetWallPaperActivity's two buttons, tv_set_wallpaper and tv_sure, to its onViewClicked
 * method through debouncing listeners, and detaches them again in unbind. The button references
 * are kept only so unbind can clear their listeners.
 */
package com.belnorex.PixelWeather.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnorex.PixelWeather.R;

public class SetWallPaperActivity_ViewBinding implements Unbinder {
  private SetWallPaperActivity target;

  private View view7f080249;

  private View view7f080254;

  @UiThread
  public SetWallPaperActivity_ViewBinding(SetWallPaperActivity target) {
    // With no root given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetWallPaperActivity_ViewBinding(final SetWallPaperActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the message names the method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.tv_set_wallpaper, "method 'onViewClicked'");
    view7f080249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    view7f080254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f080249.setOnClickListener(null);
    view7f080249 = null;
    view7f080254.setOnClickListener(null);
    view7f080254 = null;
  }
}
