/*
 * Predicate that decides whether a railway bean is shown in one display area.
 */
package app.railway2;

import com.vivo.railwaysdk.business.data.ChinaRailwayBean;

public interface RailwayBeanFilter {
    boolean accept(ChinaRailwayBean bean);
}
