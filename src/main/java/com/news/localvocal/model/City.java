/*
 * Pairs a city's display name with its id string; both are set in the constructor, and the class
 * has no setters.
 */
package com.news.localvocal.model;

public class City {

    public String cityName;
    public String cityid;

    public City(String cityName, String cityid) {
        this.cityName = cityName;
        this.cityid = cityid;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityid() {
        return cityid;
    }
}
