package com.belnorex.PixelWeather.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationManager;

import java.io.IOException;

/**
 * Shows "locating" while the current place is looked up, then reports it once per show(). The
 * city name passed to succeed has a trailing 市 cut, the form the city table uses.
 */
public class LocationDialog extends Dialog {
    private final LocationResult locationResult;

    public LocationDialog(Context context, LocationResult locationResult) {
        super(context);
        this.locationResult = locationResult;
        TextView textView = new TextView(context);
        textView.setText("正在定位...");
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        setContentView(textView);
        setCancelable(false);
    }

    /**
     * The lookup is posted, so the dialog is on screen before it runs.
     */
    @Override
    public void show() {
        super.show();
        new Handler(Looper.getMainLooper()).post(() -> {
            TencentLocation location;
            try {
                location = TencentLocationManager.getInstance(getContext()).getLastLocation();
            } catch (IOException | SecurityException e) {
                dismiss();
                locationResult.error("定位失败");
                return;
            }
            dismiss();
            String city = location.getCity();
            locationResult.succeed(city.endsWith("市") ? city.substring(0, city.length() - 1) : city, location);
        });
    }

    public interface LocationResult {
        void succeed(String cityName, TencentLocation location);

        void error(String message);
    }
}
