package com.belnorex.PixelWeather.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belnorex.PixelWeather.R;
import com.belnorex.PixelWeather.db.CityManageSQL;
import com.belnorex.PixelWeather.db.WeatherModel;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Weather requests. The server's base address is the string resource weather_server; a city's
 * document is at weather/{code}.
 */
public class ResultData {

    /** error(0): the server answered but gave no usable document; error(1): it could not be reached. */
    public interface RequestResultListener<T> {
        void succeed(T data);

        void error(int type);
    }

    /**
     * On a worker thread fetches every city's document and stores it, with the values the lists
     * show, on that city's row; then calls succeed once (with the last model) on the main thread.
     */
    public static void getAllCityWeather(Context context, List<CityManageSQL> cities, RequestResultListener<WeatherModel> listener) {
        String base = context.getString(R.string.weather_server);
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            WeatherModel model = null;
            try {
                for (CityManageSQL city : cities) {
                    HttpURLConnection conn = (HttpURLConnection) new URL(base + "weather/" + city.getCode()).openConnection();
                    int code;
                    try {
                        code = conn.getResponseCode();
                    } catch (IOException e) {
                        handler.post(() -> listener.error(1));
                        return;
                    }
                    if (code != 200) throw new IOException("HTTP " + code);
                    String json = read(conn.getInputStream());
                    model = new Gson().fromJson(json, WeatherModel.class);
                    WeatherModel.WeatherBeanX today = model.getWeather().get(1);
                    city.setJson(json);
                    city.setApi(today.getAqi());
                    city.setInfo(today.getInfo().getNight().get(2) + "~" + today.getInfo().getDay().get(2) + "°");
                    city.setWeatherState(model.getRealtime().getWeather().getImg());
                    city.setTemperature(model.getRealtime().getWeather().getTemperature());
                    city.save();
                }
            } catch (RuntimeException | IOException e) {
                handler.post(() -> listener.error(0));
                return;
            }
            WeatherModel last = model;
            handler.post(() -> listener.succeed(last));
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }
}
