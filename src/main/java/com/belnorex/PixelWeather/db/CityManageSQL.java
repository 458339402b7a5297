/*
 * Holds one saved city as a LitePal row, read and written through plain getters and setters, and
 * save persists these fields. json is the raw weather document, while temperature, weatherState,
 * info and api are copies of parts of it, so lists can show them without parsing json. It is also
 * Serializable, so a row can be passed inside a Bundle.
 */
package com.belnorex.PixelWeather.db;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * A saved city. json holds its whole weather document; info, weatherState, temperature and api
 * are taken from it on each refresh. The located city also keeps district and street.
 */
public class CityManageSQL extends LitePalSupport implements Serializable {

    private String name;

    private String province;

    private String code;

    private boolean isLocation;

    private boolean isDefault;

    /**
     * Today's range as low~high°; a night temperature of 3 and a day temperature of 12, for
     * example, give "3~12°".
     */
    private String info;

    private String json;

    /**
     * The realtime temperature text; it reads "0" after DBHelper clears the weather of a moved
     * location.
     */
    private String temperature;

    /**
     * The realtime image code from the document; it also reads "0" once the weather is cleared.
     */
    private String weatherState;

    private String district;

    private String street;

    /**
     * Today's AQI text, taken from weather entry 1; it is empty once the weather is cleared.
     */
    private String api;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean getIsLocation() {
        return isLocation;
    }

    public void setIsLocation(boolean isLocation) {
        this.isLocation = isLocation;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWeatherState() {
        return weatherState;
    }

    public void setWeatherState(String weatherState) {
        this.weatherState = weatherState;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }
}
