/*
 * Card data for a bus card: a station, its distance, a fallback text, and a list of RouteBean rows
 * that starts empty.
 */
package com.vivo.assistant.ui.priberix;

import java.io.Serializable;
import java.util.ArrayList;

public class BusHbInfo extends BaseHbCardInfo{
    public ArrayList<RouteBean> itemList = new ArrayList<>();
    public String distance;
    public String station;
    public String noContentText;
    /**
     * Defaults to true; the other fields start null or empty.
     */
    public boolean showDirectChange = true;

    public static class RouteBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public String route;
        public String direct;
        public String timeValue;
        public String timeInfo;
        public boolean timeInfoChangeColor;

        /**
         * Every field is set here, so a row is complete once it is built.
         */
        public RouteBean(String route, String direct, String timeValue, String timeInfo,
                boolean timeInfoChangeColor) {
            this.route = route;
            this.direct = direct;
            this.timeValue = timeValue;
            this.timeInfo = timeInfo;
            this.timeInfoChangeColor = timeInfoChangeColor;
        }

    }
}
