package com.belnorex.PixelWeather.utils;

import com.belnorex.PixelWeather.db.CityManageSQL;

/**
 * EventBus event. message codes: 1 select the city sql, 2 city sql added, 3 city list changed,
 * 9 located city name saved, 10 privacy policy read (hides the settings red dot).
 */
public class MessageEvent {
    private int message;
    private CityManageSQL sql;
    private String name;

    public MessageEvent(int message) {
        this.message = message;
    }

    public MessageEvent(CityManageSQL sql, int message) {
        this.sql = sql;
        this.message = message;
    }

    public MessageEvent(int message, String name) {
        this.message = message;
        this.name = name;
    }

    public int getMessage() {
        return message;
    }

    public CityManageSQL getSql() {
        return sql;
    }

    public String getName() {
        return name;
    }
}
