/*
 * Holds a resolved location: a city name, its province or region, country code, a mainland flag,
 * coordinates and a manual-removal flag. It is built either from two plain strings or from an
 * android Address, whose fields are mapped with fallbacks when locality or admin area is missing.
 * Instances flow from TicketCityLocation into CityRecLocationNotifier, where the city name drives
 * the card decisions.
 */
package com.vivo.assistant.services.scene.cityrecommendation.location;

import android.location.Address;
import android.text.TextUtils;

import app.log3.JoviLog;

public class CityAndProvince {
    private final String TAG = "CityAndProvince";
    /**
     * Starts true, so an instance made from just a city and province reports mainland unless
     * setmIsChina is called. Only the Address constructor and the setter change it.
     */
    private boolean mIsChina = true;
    private double mLat;
    private double mLon;
    private String mCity;
    private String mProvince;
    private String mCountryCode;
    /**
     * TicketCityLocation.getCityAndProvince sets this to true when a ticket has no end city; that
     * instance carries null city and province.
     */
    private boolean mCityRemoved;
    /**
     * Stays null until setmSpecalAddress is called; no constructor fills it.
     */
    private Address mSpecalAddress = null;

    public double getLat() {
        return this.mLat;
    }

    public double getLon() {
        return this.mLon;
    }

    public boolean ismCityRemoved() {
        return this.mCityRemoved;
    }

    public void setLat(double latitude) {
        this.mLat = latitude;
    }

    public void setLon(double lon) {
        this.mLon = lon;
    }

    public void setmCityRemoved(boolean cityRemoved) {
        this.mCityRemoved = cityRemoved;
    }

    public CityAndProvince(String city, String province) {
        this.mCity = city;
        this.mProvince = province;
    }

    /**
     * addr must be non-null, since it is read without a check. Mapping examples: locality empty
     * and admin area "P" gives city "P", province "P"; locality "C" and admin area empty gives
     * city "C", province = country name; both present gives city "C", province "P".
     */
    public CityAndProvince(Address addr) {
        if (TextUtils.isEmpty(addr.getLocality())) {
            this.mCity = addr.getAdminArea();
            this.mProvince = addr.getAdminArea();
        } else if (TextUtils.isEmpty(addr.getAdminArea())) {
            if (TextUtils.isEmpty(addr.getLocality())) {
                this.mCity = addr.getCountryName();
            } else {
                this.mCity = addr.getLocality();
            }
            this.mProvince = addr.getCountryName();
        } else {
            this.mCity = addr.getLocality();
            this.mProvince = addr.getAdminArea();
        }
        mCountryCode = addr.getCountryCode();

        // TextUtils.equals is null-safe, so a null country code gives false, as does any code
        // other than exactly "CN".
        if (TextUtils.equals(addr.getCountryCode(), "CN")) {
            this.mIsChina = true;
        } else {
            this.mIsChina = false;
        }
        this.mLat = addr.getLatitude();
        this.mLon = addr.getLongitude();

        mCountryCode = addr.getCountryCode();
        JoviLog.debugPrivate("CityAndProvince", "address=" + addr);
    }

    public String getmCity() {
        return this.mCity;
    }

    public void setmCity(String city) {
        this.mCity = city;
    }

    public String getmCountryCode() {
        return this.mCountryCode;
    }

    public String getmProvince() {
        return this.mProvince;
    }

    public void setmProvince(String province) {
        this.mProvince = province;
    }

    public boolean ismIsChina() {
        return this.mIsChina;
    }

    public void setmIsChina(boolean isChina) {
        this.mIsChina = isChina;
    }

    public void setmCountryCode(String countryCode) {
        this.mCountryCode = countryCode;
    }

    public Address getmSpecalAddress() {
        return this.mSpecalAddress;
    }

    public void setmSpecalAddress(Address addr) {
        this.mSpecalAddress = addr;
    }

    @Override
    public String toString() {
        return "city=" + this.mCity + ",mProvince=" + this.mProvince + "is in mainland =" + this.mIsChina;
    }
}
