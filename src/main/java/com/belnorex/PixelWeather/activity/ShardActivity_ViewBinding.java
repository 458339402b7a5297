/*
 * Connects ShardActivity's annotated view fields to the views in its layout and later releases
 * them. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each id under the given root and assigns the typed view to the matching
 * field. unbind may run only once: it drops the target reference and sets every bound field back
 * to null.
 */
package com.belnorex.PixelWeather.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnorex.PixelWeather.R;

public class ShardActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  private ShardActivity target;

  @UiThread
  public ShardActivity_ViewBinding(ShardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShardActivity_ViewBinding(ShardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class, and names the quoted field in its message.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvWendu = Utils.findRequiredViewAsType(source, R.id.tv_wendu, "field 'tvWendu'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.sidu = Utils.findRequiredViewAsType(source, R.id.sidu, "field 'sidu'", TextView.class);
    target.fengli = Utils.findRequiredViewAsType(source, R.id.fengli, "field 'fengli'", TextView.class);
    target.fengxiang = Utils.findRequiredViewAsType(source, R.id.fengxiang, "field 'fengxiang'", TextView.class);
    target.zhiliang = Utils.findRequiredViewAsType(source, R.id.zhiliang, "field 'zhiliang'", TextView.class);
    target.tigan = Utils.findRequiredViewAsType(source, R.id.tigan, "field 'tigan'", TextView.class);
    target.du = Utils.findRequiredViewAsType(source, R.id.du, "field 'du'", TextView.class);
    target.fl_layout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'fl_layout'", FrameLayout.class);
    target.fl_shard_bg = Utils.findRequiredViewAsType(source, R.id.fl_shard_bg, "field 'fl_shard_bg'", FrameLayout.class);
    target.fl_layout1 = Utils.findRequiredViewAsType(source, R.id.fl_layout1, "field 'fl_layout1'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShardActivity target = this.target;
    // A second unbind finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field stops the activity from keeping references to its views after unbind.
    target.ivLogo = null;
    target.tvCity = null;
    target.tvWendu = null;
    target.tvInfo = null;
    target.sidu = null;
    target.fengli = null;
    target.fengxiang = null;
    target.zhiliang = null;
    target.tigan = null;
    target.du = null;
    target.fl_layout = null;
    target.fl_shard_bg = null;
    target.fl_layout1 = null;
  }
}
