// Stand-in for the Baidu location SDK (com.baidu.location): one location fix. There is no
// location device here, so a fix is the point of the setting: Java system properties fish.lat,
// fish.lng (default 30.2741, 120.1551) and fish.province, fish.city, fish.district, fish.street
// (default 浙江省, 杭州市, 西湖区, 文三路).
package com.baidu.location;

public class BDLocation {
    double latitude;
    double longitude;
    String country;
    String province;
    String city;
    String district;
    String street;

    /** A fix at the point of the setting, with its address. */
    public BDLocation() {
        latitude = Double.parseDouble(System.getProperty("fish.lat", "30.2741"));
        longitude = Double.parseDouble(System.getProperty("fish.lng", "120.1551"));
        country = "中国";
        province = System.getProperty("fish.province", "浙江省");
        city = System.getProperty("fish.city", "杭州市");
        district = System.getProperty("fish.district", "西湖区");
        street = System.getProperty("fish.street", "文三路");
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The whole address, country to street, or null when the fix has none. */
    public String getAddrStr() {
        return city == null ? null : country + province + city + district + street;
    }

    public String getCountry() {
        return country;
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

    @Override
    public String toString() {
        return "BDLocation{" + latitude + "," + longitude + " " + getAddrStr() + "}";
    }
}
