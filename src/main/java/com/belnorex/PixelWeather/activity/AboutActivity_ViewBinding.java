/*
 * Wires AboutActivity to its layout. The constructor looks up two text views and four clickable
 * views by id, and keeps the clickable ones so their listeners can be removed later. Every click
 * goes to the activity's single onViewClicked, which switches on the view id. unbind must run at
 * most once, and it undoes the constructor's steps one by one.
 */
package com.belnorex.PixelWeather.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnorex.PixelWeather.R;

/**
 * Binds AboutActivity's two text fields and routes the back and row clicks to onViewClicked.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind relies on that to reject a second call.
   */
  private AboutActivity target;

  /**
   * Held only so unbind can detach this view's listener; the three view fields below serve the
   * same purpose.
   */
  private View backView;

  private View userAgreementView;

  private View privacyView;

  private View contactUsView;

  /**
   * Activity form: the window's decor view is the root searched for ids, so the content view must
   * already be set when this runs.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // A missing id makes ButterKnife throw, with "method 'onViewClicked'" in the message, instead
    // of leaving a null view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // Each listener passes the clicked view itself, so onViewClicked tells the four apart by
    // getId; the debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_us, "method 'onViewClicked'");
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppName = null;
    target.tvVersion = null;

    backView.setOnClickListener(null);
    backView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
  }
}
