// Stand-in for the map vendor's SDK class (com.amap.api, not served): a walk path.
package com.amap.api.services.route;

public class WalkPath extends Path {
}
