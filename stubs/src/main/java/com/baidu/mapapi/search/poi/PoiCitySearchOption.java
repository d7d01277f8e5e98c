// Stand-in for the second map vendor's SDK class (com.baidu.mapapi, not served): a place search in a city.
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {

    String city;
    String keyword;
    int pageNum;

    public PoiCitySearchOption city(String value) {
        city = value;
        return this;
    }

    public PoiCitySearchOption keyword(String value) {
        keyword = value;
        return this;
    }

    public PoiCitySearchOption pageNum(int value) {
        pageNum = value;
        return this;
    }
}
