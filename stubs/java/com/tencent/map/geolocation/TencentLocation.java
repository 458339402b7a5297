// Stand-in for the Tencent location SDK (com.tencent.map.geolocation): one located place.
package com.tencent.map.geolocation;

public class TencentLocation {
    private final String province;
    private final String city;
    private final String district;
    private final String street;

    public TencentLocation(String province, String city, String district, String street) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }
}
