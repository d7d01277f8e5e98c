// Stand-in for the second map vendor's SDK class (com.baidu.mapapi, not served): what an overlay is built from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay build();
}
