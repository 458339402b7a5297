// Stand-in for the Banner view (com.ms.banner.Banner): shows the given pages one at a time, each built by
// the holder, moving to the next page every few seconds after start().
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ms.banner.holder.BannerViewHolder;

import java.util.List;

public class Banner extends FrameLayout {
    private static final long DELAY_TIME = 3000;

    private List<?> pages;
    private BannerViewHolder<Object> holder;
    private int current;
    private final Runnable next = () -> showPage(current + 1);

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public <T> Banner setPages(List<T> pages, BannerViewHolder<T> holder) {
        this.pages = pages;
        this.holder = (BannerViewHolder<Object>) holder;
        return this;
    }

    /**
     * The style (indicator kind) is not drawn; pages show without an indicator.
     */
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    public Banner start() {
        showPage(0);
        return this;
    }

    private void showPage(int position) {
        removeCallbacks(next);
        removeAllViews();
        if (pages == null || pages.isEmpty()) return;
        current = position % pages.size();
        addView(holder.createView(getContext(), current, pages.get(current)));
        if (pages.size() > 1) postDelayed(next, DELAY_TIME);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(next);
    }
}
