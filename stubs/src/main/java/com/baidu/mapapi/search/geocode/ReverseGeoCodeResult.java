// Stand-in for the second map vendor's SDK class (com.baidu.mapapi, not served): the answer of a reverse-geocoding request.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    /** The parts of an address. */
    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
        public String street;
        public String streetNumber;
    }

    private final String address;
    private final AddressComponent addressDetail;
    private final LatLng location;

    public ReverseGeoCodeResult(ERRORNO error, String address, AddressComponent addressDetail, LatLng location) {
        super(error);
        this.address = address;
        this.addressDetail = addressDetail == null ? new AddressComponent() : addressDetail;
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public LatLng getLocation() {
        return location;
    }
}
