// Stand-in for the second map vendor's location SDK (com.baidu.location, not served): told each location result.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
