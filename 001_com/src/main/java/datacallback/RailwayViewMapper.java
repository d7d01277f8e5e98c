/*
 * Turns one ChinaRailwayBean into a string-keyed map of RailwayCardData.
 */
package datacallback;

import com.vivo.railwaysdk.business.data.ChinaRailwayBean;

import java.util.Map;

import railway4.RailwayCardData;

public interface RailwayViewMapper {
    Map<String, RailwayCardData> toViewMap(ChinaRailwayBean railwayBean);
}
