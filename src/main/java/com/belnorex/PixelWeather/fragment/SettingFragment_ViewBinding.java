/*
 * Connects a SettingFragment to its layout. It stores five views in the fragment's fields and
 * sends clicks from six views (more apps, close, about, feedback, score, invite) to onViewClicked.
 * rly_moreapp and iv_close are both fields and click sources, so the one found view is cast into
 * the field and also given the listener. unbind nulls the fields, removes every listener and
 * throws IllegalStateException if called twice.
 */
package com.belnorex.PixelWeather.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.belnorex.PixelWeather.R;

public class SettingFragment_ViewBinding implements Unbinder {
    private SettingFragment target;

    /**
     * One field per click view, kept only so unbind can detach its listener.
     */
    private View rlyMoreappView;
    private View ivCloseView;
    private View aboutView;
    private View feedbackView;
    private View scoreView;
    private View invitedView;

    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing-view error says which
        // use needs the view.
        view = Utils.findRequiredView(source, R.id.rly_moreapp, "field 'rly_moreapp' and method 'onViewClicked'");
        // castView throws when the found view is not a ConstraintLayout, which stops binding at
        // once.
        target.rly_moreapp = Utils.castView(view, R.id.rly_moreapp, "field 'rly_moreapp'", ConstraintLayout.class);
        rlyMoreappView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The banner, spacer and dot are only stored in fields and get no click listener.
        target.banner_more = Utils.findRequiredViewAsType(source, R.id.banner_more, "field 'banner_more'", Banner.class);
        target.ll_specification_top = Utils.findRequiredViewAsType(source, R.id.ll_specification_top, "field 'll_specification_top'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
        target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
        // about, feedback, score and invited are click sources only; the fragment has no fields
        // for them.
        view = Utils.findRequiredView(source, R.id.about, "method 'onViewClicked'");
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback, "method 'onViewClicked'");
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.score, "method 'onViewClicked'");
        scoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.invited, "method 'onViewClicked'");
        invitedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    public void unbind() {
        SettingFragment target = this.target;
        // target is nulled right after this check, so a second unbind fails here rather than
        // touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rly_moreapp = null;
        target.banner_more = null;
        target.ll_specification_top = null;
        target.iv_close = null;
        target.iv_point = null;

        // Each listener is detached before its reference is dropped, so later clicks on these
        // views no longer reach the fragment.
        rlyMoreappView.setOnClickListener(null);
        rlyMoreappView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        scoreView.setOnClickListener(null);
        scoreView = null;
        invitedView.setOnClickListener(null);
        invitedView = null;

    }
}
