// Stand-in for the app maker's SDK (com.bafenyi.zh.bafenyilib): server time and remote parameters.
// The parameters come from system properties (see BFYConfig), so both requests succeed at once.
package com.bafenyi.zh.bafenyilib.request;

import android.os.Handler;
import android.os.Looper;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;

public class BFYRequest {

    public static void getTimeStamp(BFYRequestListener.TimeStampResult result) {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        new Handler(Looper.getMainLooper()).post(() -> result.onResult(true, timestamp));
    }

    public static void getParams(String timestamp, String lastUpdateTime, BFYRequestListener.GetParamsResult result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            BFYConfig.setLastUpdateTime(timestamp);
            result.onResult(true);
        });
    }
}
