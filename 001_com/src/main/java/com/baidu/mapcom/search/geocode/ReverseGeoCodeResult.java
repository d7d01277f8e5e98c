/*
 * Carries the answer to a reverse geocode query. GeoCoder builds it from an error and the
 * requested point, and the rest is filled through setters.
 */
package com.baidu.mapcom.search.geocode;

import com.baidu.mapcom.model.LatLng;
import com.baidu.mapcom.search.core.PoiInfo;
import com.baidu.mapcom.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of a reverse geocode query: the address of a point, its parts and the POIs around it.
 */
public class ReverseGeoCodeResult extends SearchResult {

    /**
     * Parts of the address as plain public fields; adcode is 0 and the strings are null until
     * something assigns them.
     */
    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
        public String town;
        public String street;
        public String streetNumber;
        public int adcode;
    }

    private LatLng location;
    private String address;
    private AddressComponent addressDetail;
    /**
     * Starts as an empty list, so getPoiList returns a non-null list unless setPoiList(null) is
     * called.
     */
    private List<PoiInfo> poiList = new ArrayList<>();

    /**
     * Only the error and the point are set here; address and addressDetail stay null until their
     * setters run.
     */
    public ReverseGeoCodeResult(ERRORNO error, LatLng location) {
        super(error);
        this.location = location;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(AddressComponent addressDetail) {
        this.addressDetail = addressDetail;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    public void setPoiList(List<PoiInfo> poiList) {
        this.poiList = poiList;
    }
}
