/*
 * Holds one cell-tower observation: the four network ids, coordinates, a signal reading, a type
 * letter and the capture time. -1 marks an unknown id and Integer.MAX_VALUE an unknown coordinate.
 * The age checks compare the capture time with the wall clock, and the identity checks compare the
 * four ids.
 */
package com.baidu.map.mecp.cell;

import java.util.Locale;

public class CellRecord {

    public int lac = -1;
    public int cid = -1;
    public int mcc = -1;
    public int mnc = -1;
    public int latitude = Integer.MAX_VALUE;
    public int longitude = Integer.MAX_VALUE;

    public long timestamp = 0L;
    public int signal = -1;

    public char type = '0';
    public String label = null;

    private boolean fixed = false;

    public CellRecord() {
        this.timestamp = System.currentTimeMillis();
    }

    public boolean isFresh() {
        long current_time = System.currentTimeMillis();
        // Fresh means captured less than 3000 ms ago. A capture time equal to or later than now
        // counts as not fresh.
        return (current_time - this.timestamp < 3000L && current_time - this.timestamp > 0);
    }

    public boolean isValid() {
        // Needs lac of 0 or more and cid of at least 1, so a cid of 0 is rejected even though
        // hasFullId accepts it.
        return this.lac > -1 && this.cid > 0;
    }
    public boolean hasNoNetworkCode() {
        return this.lac > -1 &&
               this.cid > -1 &&
               this.mnc == -1 &&
               this.mcc == -1;
    }
    public boolean hasFullId() {
        return this.lac > -1 &&
               this.cid > -1 &&
               this.mnc > -1 &&
               this.mcc > -1;
    }

    public void markFixed() {
        this.fixed = true;
    }

    public String key() {
        // Joins mcc, mnc, lac and cid with bars, e.g. 310, 26, 4120, 8011 gives
        // "310|26|4120|8011".
        return String.format(Locale.CHINA, "%d|%d|%d|%d", this.mcc, this.mnc, this.lac, this.cid);
    }

    public boolean isRecent() {
        long current_time = System.currentTimeMillis();
        // Same test as isFresh but with a window of 300000 ms, which is five minutes.
        return (current_time - this.timestamp <= 300000L && current_time - this.timestamp > 0);
    }

    public CellRecord( int lac, int cid, int mcc, int mnc, int signal, char type) {
        this.lac = lac;
        this.cid  = cid;
        this.mcc = mcc;
        this.mnc = mnc;
        this.signal = signal;
        this.type = type;
        this.timestamp = System.currentTimeMillis();
    }

    public boolean isSameCellAs( CellRecord other ) {
        return this.lac == other.lac && this.cid == other.cid &&
               this.mnc == other.mnc && this.mcc == other.mcc;
    }
}
