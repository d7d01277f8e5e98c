/*
 * Provides a shared comparator that orders ChinaRailwayBean items by departure time, earliest
 * first.
 */
package utils;

import com.vivo.railwaysdk.business.data.ChinaRailwayBean;

import java.util.Comparator;

public class RailwayComparators {

    public static Comparator<ChinaRailwayBean> depTimeComparator = new Comparator<ChinaRailwayBean>() {
        @Override
        public int compare(ChinaRailwayBean o1, ChinaRailwayBean o2) {
            // A null on either side compares as equal to the other item.
            if (o1 != null && o2 != null) {
                return Long.compare(o1.depTime, o2.depTime);
            }
            return 0;
        }
    };

    public static Comparator<ChinaRailwayBean> getDepTimeComparator() {
        return depTimeComparator;
    }
}
