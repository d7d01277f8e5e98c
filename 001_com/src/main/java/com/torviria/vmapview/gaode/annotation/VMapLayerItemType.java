/*
 * Integer codes for standard, 3D and satellite map layer choices.
 */
package com.torviria.vmapview.gaode.annotation;

public @interface VMapLayerItemType {
   //标准地图
   int STANDARD = 0;
    //3D地图
      int DIMENSION_3 = 1;
      //卫星地图
     int SATELLITE = 2;

}
