/*
 * Describes one station by id, name and integer distance, with a list of LineBean entries.
 * toString prints the list through each LineBean's own toString.
 */
package com.vivo.assistant.controller.lbs.bean;

import java.util.ArrayList;

public class StationBean {
    public int distance;
    public ArrayList<LineBean> lines;
    public String sid;
    public String sn;

    @Override
    public String toString() {
        return "StationBean{distance=" + this.distance + ", sid='" + this.sid + '\'' + ", sn='" + this.sn + '\'' + ", lines=" + this.lines + '}';
    }
}
