/*
 * Wires the activity's card views into its fields: a constructor looks up each id in the given
 * view tree and stores the view on the activity, and unbind later sets the same fields back to
 * null. The one-argument constructor searches the window's decor view, so it must run after the
 * activity's content view is set. A binding can be cleared only once, and a second unbind throws.
 */
package com.belnorex.PixelWeather.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnorex.PixelWeather.R;

/**
 * Binds WeatherDetailsShardActivity's card views by id. unbind nulls them again.
 */
public class WeatherDetailsShardActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fields; it becomes null once unbind has run, which is how a
   * repeated call is detected.
   */
  private WeatherDetailsShardActivity target;

  public WeatherDetailsShardActivity_ViewBinding(WeatherDetailsShardActivity target) {
    // Uses the whole window tree as the lookup root, so any id inside the activity's content view
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public WeatherDetailsShardActivity_ViewBinding(WeatherDetailsShardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another class, and the
    // quoted field name goes into that message; fields are filled in this order, so a failure
    // leaves the earlier ones set.
    target.fl_layout1 = Utils.findRequiredViewAsType(source, R.id.fl_layout1, "field 'fl_layout1'", FrameLayout.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvDu = Utils.findRequiredViewAsType(source, R.id.tv_du, "field 'tvDu'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvNight = Utils.findRequiredViewAsType(source, R.id.tv_night, "field 'tvNight'", TextView.class);
    target.tvWind = Utils.findRequiredViewAsType(source, R.id.tv_wind, "field 'tvWind'", TextView.class);
    target.tvSun = Utils.findRequiredViewAsType(source, R.id.tv_sun, "field 'tvSun'", TextView.class);
    target.tvAqi = Utils.findRequiredViewAsType(source, R.id.tv_aqi, "field 'tvAqi'", TextView.class);
  }

  @Override
  public void unbind() {
    WeatherDetailsShardActivity target = this.target;
    // Checked before anything is cleared, so a repeated unbind fails without touching the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_layout1 = null;
    target.llCard = null;
    target.tvCity = null;
    target.tvDate = null;
    target.ivImg = null;
    target.tvNumber = null;
    target.tvDu = null;
    target.tvDay = null;
    target.tvNight = null;
    target.tvWind = null;
    target.tvSun = null;
    target.tvAqi = null;
  }
}
