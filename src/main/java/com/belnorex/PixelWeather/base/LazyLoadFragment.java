package com.belnorex.PixelWeather.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A BaseFragment for ViewPager pages. The adapters give their pages user-visible hints, and
 * fetchData() runs once, the first time the page is visible with its view ready.
 */
public abstract class LazyLoadFragment extends BaseFragment {

    private boolean isViewReady;
    private boolean isDataLoaded;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewReady = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewReady = false;
    }

    private void lazyLoad() {
        if (isViewReady && !isDataLoaded && getUserVisibleHint()) {
            isDataLoaded = true;
            fetchData();
        }
    }

    public abstract void fetchData();
}
