package com.belnorex.PixelWeather.utils;

import android.content.Context;

/**
 * Fetches the device's OAID. No OAID provider exists on this device, so getDeviceIds always
 * reports OnFaild.
 */
public class DemoHelper2 {
    private final AppIdsUpdater appIdsUpdater;

    public DemoHelper2(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context context) {
        appIdsUpdater.OnFaild("no OAID provider");
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String ids);

        void OnFaild(String msg);
    }
}
