/*
 * Immutable record of one single event: id, start time and duration as strings, and a private copy
 * of its parameters. The only mutable part is the report type, which stays at -1 until
 * setReportType is called.
 */
package com.vivo.analytics.single;

import com.vivo.analytics.NoPorGuard;

import java.util.HashMap;
import java.util.Map;

@NoPorGuard
public class SingleEvent {
    private final Map<String,String> mParams;
    private final String mEventId;
    private final String mStartTime;
    private final String mDuration;
    /**
     * -1 means no report type has been assigned yet.
     */
    private int mReportType = -1;
    public SingleEvent(String singleEventId, String startTime, String timeDuration, Map<String,String> params){
        mEventId = singleEventId;
        mStartTime = startTime;
        mDuration = timeDuration;
        // A null or empty map is stored as null, so getParams returns null rather than an empty
        // map. Otherwise the map is copied, so later changes by the caller do not reach the event.
        if(params == null || params.isEmpty()) {
            this.mParams = null;
        }else {
            this.mParams = new HashMap<>(params);
        }

    }
    public int getReportType() {
        return mReportType;
    }
    public void setReportType(int type) {
        mReportType = type;
    }
    public String getDuration() {
        return mDuration;
    }
    public String getEventId() {
        return mEventId;
    }
    public Map<String, String> getParams() {
        return mParams;
    }
    public String getStartTime() {
        return mStartTime;
    }
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(" mEventId:");
        sb.append(mEventId);
        sb.append(" mStartTime:");
        sb.append(mStartTime);
        sb.append(" mDuration:");
        sb.append(mDuration);
        sb.append(" mParams:");
        // Logs only the parameter count, or "null" when there are no parameters, so parameter
        // values never reach the string.
        sb.append(mParams != null ? mParams.size(): null);
        return sb.toString();
    }
}
