/*
 * Reads the system ConnectivityManager's active network to tell whether the device is online.
 */
package com.belnorex.PixelWeather.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public class NetUtil {

    /**
     * 1 when there is no connected network, 0 otherwise.
     */
    public static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when there is no default network, and the check below treats that the same
        // as a disconnected network.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? 0 : 1;
    }
}
