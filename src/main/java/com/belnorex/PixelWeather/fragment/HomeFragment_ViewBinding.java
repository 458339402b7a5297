/*
 * Connects a HomeFragment to its inflated layout. It looks up the six views the fragment uses,
 * stores them in its fields, and routes clicks on add, tv_scll and shard to onViewClicked. unbind
 * clears the same fields and listeners, and a second call throws IllegalStateException.
 */
package com.belnorex.PixelWeather.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.utils.NoSlideViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * The click views are kept so unbind can remove their listeners later.
     */
    private View addView;
    private View tvScllView;
    private View shardView;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is absent or the view has the wrong type, so the
        // layout must contain every one of these views.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", NoSlideViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TextView.class);
        target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.ll_title_layout, "field 'layout'", LinearLayout.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
        addView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before onViewClicked applies its
        // own one-second check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_scll, "method 'onViewClicked'");
        tvScllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shard, "method 'onViewClicked'");
        shardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // target is nulled straight after this check, so a repeated unbind is detected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.vpPager = null;
        target.indicator = null;
        target.llIndicator = null;
        target.layout = null;
        target.tab = null;

        // Removing the listeners means clicks after unbind no longer reach the fragment.
        addView.setOnClickListener(null);
        addView = null;
        tvScllView.setOnClickListener(null);
        tvScllView = null;
        shardView.setOnClickListener(null);
        shardView = null;

    }
}
