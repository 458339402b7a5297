package com.belnorex.PixelWeather.db;

import org.litepal.crud.LitePalSupport;

/**
 * One city of the list seeded from assets/city.json; solr is its index letter. The two-argument
 * form only marks where a letter's run starts in the city list.
 */
public class CityInfo extends LitePalSupport {

    private String name;

    private String province;

    private String code;

    private String solr;

    private int index;

    public CityInfo() {
    }

    public CityInfo(String solr, int index) {
        this.solr = solr;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getCode() {
        return code;
    }

    public String getSolr() {
        return solr;
    }

    public int getIndex() {
        return index;
    }
}
