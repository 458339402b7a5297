package com.belnorex.PixelWeather.db;

import org.litepal.LitePal;

import java.util.List;

/**
 * Queries and saves on the CityInfo and CityManageSQL tables. The saved cities always come back in
 * the order they were added, so an index into one call's list is valid in the next.
 */
public class DBHelper {

    /** Saved cities, for duplicate checks. */
    public static List<CityManageSQL> finadAllCityManageSQL() {
        return LitePal.findAll(CityManageSQL.class);
    }

    /** Saved cities in the order they were added; home pages and lists index this. */
    public static List<CityManageSQL> finadAllCityManageSQL1() {
        return LitePal.order("id").find(CityManageSQL.class);
    }

    /** Cities whose name contains keyword, in letter order. */
    public static List<CityInfo> getObscureData(String keyword) {
        return LitePal.where("name like ?", "%" + keyword + "%").order("solr, id").find(CityInfo.class);
    }

    /** The located city's row (at most one). */
    public static List<CityManageSQL> getIsLocation() {
        return LitePal.where("isLocation = ?", "1").find(CityManageSQL.class);
    }

    /** Saved rows named city. */
    public static List<CityManageSQL> getIsLocation(String city) {
        return LitePal.where("name = ?", city).find(CityManageSQL.class);
    }

    /** A new located row for city; province and code from its first search hit. */
    public static void savCityManageSQL(List<CityInfo> info, String city, String street, String district) {
        CityManageSQL sql = new CityManageSQL();
        clearWeather(sql);
        setLocation(sql, info, city, info.isEmpty() ? "" : info.get(0).getProvince(), street, district);
    }

    /** Makes the saved rows named city the located ones. */
    public static void savContentValues(List<CityInfo> info, String city, String street, String district) {
        for (CityManageSQL sql : getIsLocation(city)) {
            sql.setIsLocation(true);
            sql.setDistrict(district);
            sql.setStreet(street);
            sql.save();
        }
    }

    /** Moves the located row to city; its old weather is dropped until the next refresh. */
    public static void savContentValues1(List<CityInfo> info, String city, String province, String street, String district) {
        for (CityManageSQL sql : getIsLocation()) {
            if (!city.equals(sql.getName())) clearWeather(sql);
            setLocation(sql, info, city, province, street, district);
        }
    }

    private static void setLocation(CityManageSQL sql, List<CityInfo> info, String city, String province, String street, String district) {
        sql.setIsLocation(true);
        sql.setProvince(province);
        sql.setCode(info.isEmpty() ? "" : info.get(0).getCode());
        sql.setName(city);
        sql.setDistrict(district);
        sql.setStreet(street);
        sql.save();
    }

    private static void clearWeather(CityManageSQL sql) {
        sql.setInfo("");
        sql.setJson("");
        sql.setApi("");
        sql.setTemperature("0");
        sql.setWeatherState("0");
    }

    /** Every city of the list, grouped by index letter. */
    public List<CityInfo> getAllCityData() {
        return LitePal.order("solr, id").find(CityInfo.class);
    }
}
