// Stand-in for the map vendor's SDK class (com.amap.api, not served): a ride (cycling) path.
package com.amap.api.services.route;

public class RidePath extends Path {
}
