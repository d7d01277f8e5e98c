// Stand-in for the second map vendor's SDK class (com.baidu.mapapi, not served): told the bus line answers.
package com.baidu.mapapi.search.busline;

public interface OnGetBusLineSearchResultListener {

    void onGetBusLineResult(BusLineResult result);
}
