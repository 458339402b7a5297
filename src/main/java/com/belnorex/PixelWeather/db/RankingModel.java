package com.belnorex.PixelWeather.db;

import java.io.Serializable;

/**
 * One row of the air-quality ranking: the ranking page's banner token, city, province and AQI text.
 */
public class RankingModel implements Serializable {

    private String provinces;

    private String location;

    private String sheng;

    private String aqi;

    public RankingModel(String provinces, String location, String sheng, String aqi) {
        this.provinces = provinces;
        this.location = location;
        this.sheng = sheng;
        this.aqi = aqi;
    }

    public String getLocation() {
        return location;
    }

    public String getSheng() {
        return sheng;
    }

    public String getAqi() {
        return aqi;
    }
}
