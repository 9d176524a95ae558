package com.news.localvocal.model;

/**
 * The user's address as sent to setAddress (Gson JSON; unset fields are left out).
 */
public class UserAddress {
    public String locality;
    public String state;
    public String country;
    public String postalCode;
    public String subLocality;
    public String fullAddress;
    public double latitude;
    public double longitude;

    public UserAddress() {
    }

    public UserAddress(String locality, String state, String country, String postalCode, String subLocality,
                       String fullAddress, double latitude, double longitude) {
        this.locality = locality;
        this.state = state;
        this.country = country;
        this.postalCode = postalCode;
        this.subLocality = subLocality;
        this.fullAddress = fullAddress;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
