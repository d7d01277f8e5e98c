/*
 * One traced event that is kept as JSON for storage and upload. Its fields are the event id,
 * params, trace id, time, network type, account, report type and two maps of pass-through
 * ("pierce") params. The event can also be linked to a parent and a child event. toJson writes
 * only the fields that are set, and setData reads the same keys back. report_type and
 * intercept_pierce are written only in debug mode, and report_type is also read back only in debug
 * mode. getType always reports TYPE_JUMP, while getEventType returns the task type given at
 * construction or through setTaskType.
 */
package com.vivo.analytics.trace;

import android.text.TextUtils;

import com.vivo.analytics.NoPorGuard;
import com.vivo.analytics.util.DebugConfig;
import com.vivo.analytics.util.ErrorLogger;
import com.vivo.analytics.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NoPorGuard
public class TraceEvent extends BaseEvent {

    /**
     * 事件类型
     */
    public static final int TYPE_COMMON = 1;
    public static final int TYPE_JUMP = 2;
    /**
     * Default of mTaskType until a constructor or setTaskType sets it.
     */
    public static final int TYPE_UNKNOW = -1;
    private Map<String, String> mParams;
    private String mEventId;
    /**
     * Starts as "" rather than null, and setTraceId treats both as empty, so the first non-empty
     * id passed to setTraceId is kept.
     */
    private String mTraceId = "";
    private TraceEvent mChildEvent;
    private TraceEvent mParentEvent;
    private String mNetType;
    /**
     * -1 marks an unset time: toJson then leaves out event_time and logs an error.
     */
    private long mTime = -1;
    private int mTaskType = TYPE_UNKNOW;
    /**
     * -1 until set. It goes into JSON, and is read back from JSON, only when debug mode is on.
     */
    private int mReportType = -1;
    private String mAccountName;


    public int getReportType() {
        return mReportType;
    }

    public void setReportType(int type) {
        mReportType = type;
    }
    // 透传参数集合
    private Map<String, String> mPierceParams;
    // 设置进入和跳转的拦截属性
    private boolean mIsInterceptPierce;

    /**
     * Returns the map accepted by setPierceParams, not the commit map that is serialized as
     * "preparams".
     */
    Map<String, String> getPierceParams() {
        return mPierceParams;
    }

    private boolean isStandardMode = false;

    public void setStandardMode(boolean isStandardMode) {
        this.isStandardMode = isStandardMode;
    }

    public boolean isStandardMode() {
        return isStandardMode;
    }

    /**
     * The check reads mTaskType, so the task type must be set first. An event built with TYPE_JUMP
     * (2) keeps the map, while one left at TYPE_UNKNOW (-1) or set to TYPE_COMMON (1) only logs an
     * error and drops it.
     */
    public void setPierceParams(Map<String, String> pierceParams) {
        if (mTaskType == TYPE_JUMP) {
            this.mPierceParams = pierceParams;
        } else {
            ErrorLogger.log("透传参数只能在跳转事件中使用");
        }
    }

    public boolean isInterceptPierce() {
        return mIsInterceptPierce;
    }

    public void setInterceptPierce(boolean isInterceptPierce) {
        this.mIsInterceptPierce = isInterceptPierce;
    }

    /**
     * Serialized as "preparams" by toJson and rebuilt from that key by setData.
     */
    private Map<String, String> mCommitPierceParams;

    public void setCommitPierceParams(Map<String, String> commitPierceParams) {
        this.mCommitPierceParams = commitPierceParams;
    }

    /**
     * True whenever a map was set, even an empty one.
     */
    boolean containsCommitPierceParams() {
        return this.mCommitPierceParams != null;
    }

    public String getAccountName() {
        return mAccountName;
    }

    void setAccountName(String account) {
        this.mAccountName = account;
    }

    /**
     * Leaves every field at its initializer value; the other constructors chain to it.
     */
    TraceEvent() {

    }

    TraceEvent(String event) {
        this();
        mEventId = event;
    }

    /**
     * Assigns the trace id directly, so the set-once rule in setTraceId does not apply here.
     */
    TraceEvent(String event, Map<String, String> params, String traceId) {
        this();
        mEventId = event;
        assignmentParams(params);
        mTraceId = traceId;
    }

    public TraceEvent(String event, int taskType, Map<String, String> params) {
        this();
        mEventId = event;
        assignmentParams(params);
        mTaskType = taskType;
    }

    /**
     * A null or empty map leaves mParams null; otherwise a copy is kept, so the caller's later
     * edits do not change the event.
     */
    private void assignmentParams(Map<String, String> params) {
        if (params != null && !params.isEmpty()) {
            mParams = new HashMap<>(params);
        }
    }

    /**
     * Returns the task type, unlike getType, which always returns TYPE_JUMP.
     */
    public int getEventType() {
        return mTaskType;
    }

    public void setTaskType(int taskType) {
        mTaskType = taskType;
    }

    public void setNetType(String netType) {
        mNetType = netType;
    }

    @Override
    public long getTime() {
        return mTime;
    }

    @Override
    public void setTime(long time) {
        mTime = time;
    }

    /**
     * Event id
     */
    public String getEventId() {
        return mEventId;
    }

    /**
     * params
     */
    public Map<String, String> getParams() {
        return mParams;
    }

    /**
     * Stores the caller's map itself, without the copy the constructors make.
     */
    public void setParams(Map<String, String> params) {
        mParams = params;
    }

    /**
     * set trace id
     */
    public void setTraceId(String traceId) {
        // Set-once: an event with "" that gets setTraceId("a") and then setTraceId("b") keeps "a".
        // An id assigned by a constructor or by setData cannot be replaced here.
        if (TextUtils.isEmpty(mTraceId)) {
            this.mTraceId = traceId;
        }
    }

    /**
     * get trace id
     */
    public String getTraceId() {
        return mTraceId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TraceEvent [");
        builder.append("mEventId=");
        builder.append(mEventId);
        builder.append(", mParams size is ");
        builder.append(mParams != null ? mParams.size() : 0);
        builder.append(", mTraceId=");
        builder.append(mTraceId);
        builder.append(", mTime=");
        builder.append(mTime);
        builder.append("]");
        return builder.toString();
    }

    /**
     * @return the mChildEvent
     */
    public TraceEvent getChildEvent() {
        return mChildEvent;
    }

    /**
     * @param childEvent the child event to set
     */
    public void setChildEvent(TraceEvent childEvent) {
        // childEvent must be non-null, since it is dereferenced. The link is made in both
        // directions, so child.getParentEvent() returns this event.
        this.mChildEvent = childEvent;
        this.mChildEvent.setParentEvent(this);
    }

    /**
     * 获取父事件
     */
    public TraceEvent getParentEvent() {
        return mParentEvent;
    }

    /**
     * 设置父事件
     */
    private void setParentEvent(TraceEvent parentEvent) {
        // Private, so the parent link is only set through setChildEvent.
        this.mParentEvent = parentEvent;
    }

    @Override
    public String getData(String tag) {
        // The tag is not used; the stored form is always the toJson text.
        return toJson().toString();
    }

    @Override
    public void setData(String jsondata) {
        JSONObject jo;
        // A JSONException, such as from malformed text, prints the stack trace; fields assigned
        // before the failure keep their new values and the rest keep their old ones.
        try {
            jo = new JSONObject(jsondata);
            mTime = JsonUtil.getLong("event_time", jo);
            mNetType = JsonUtil.getString("nt", jo);
            mEventId = JsonUtil.getString("event_id", jo);
            mTraceId = JsonUtil.getString("trace_id", jo);
            mAccountName = JsonUtil.getString("userid", jo);
            if (DebugConfig.debugEnabled) {
                // Read only in debug mode, matching toJson, which writes it only then.
                mReportType = JsonUtil.getInt("report_type", jo);
            }
            if (jo.has("params")) {
                JSONObject params = JsonUtil.getJSONObject("params", jo);
                JSONArray keys = params.names();
                int paramsSize = 0;
                if (null != keys) {
                    paramsSize = keys.length();
                }
                // The map is created only when "params" has at least one key, so an empty params
                // object leaves mParams as it was.
                if (paramsSize > 0) {
                    mParams = new HashMap<>();
                }
                for (int k = 0; k < paramsSize; k++) {
                    String key = keys.getString(k);
                    mParams.put(key, JsonUtil.getString(key, params));
                }
            }
            if (jo.has("preparams")) {
                JSONObject preParams = JsonUtil.getJSONObject("preparams", jo);
                JSONArray prekeys = preParams.names();
                int preparamsSize = 0;
                if (null != prekeys) {
                    preparamsSize = prekeys.length();
                }
                // Same rule as for params: an empty "preparams" object leaves the commit map
                // unchanged, so containsCommitPierceParams keeps its previous answer.
                if (preparamsSize > 0) {
                    mCommitPierceParams = new HashMap<>();
                }
                for (int k = 0; k < preparamsSize; k++) {
                    String key = prekeys.getString(k);
                    mCommitPierceParams.put(key, JsonUtil.getString(key, preParams));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getType() {
        // Fixed at TYPE_JUMP whatever mTaskType holds.
        return TYPE_JUMP;
    }

    public JSONObject toJson() {
        JSONObject content = new JSONObject();
        try {
            if (mTime != -1) {
                content.put("event_time", mTime);
            } else {
                ErrorLogger.log( "获取时间异常");
            }
            if (!TextUtils.isEmpty(mNetType)) {
                content.put("nt", mNetType);
            }
            if (!TextUtils.isEmpty(mEventId)) {
                content.put("event_id", mEventId);
            }
            if (!TextUtils.isEmpty(mTraceId)) {
                content.put("trace_id", mTraceId);
            }
            if (!TextUtils.isEmpty(mAccountName)) {
                content.put("userid", mAccountName);
            }
            if (DebugConfig.debugEnabled) {
                content.put("report_type", mReportType);
                // In debug mode, records whether the event intercepts pierce params as "1" or "0";
                // the commit-params block below may overwrite it with "1".
                content.put("intercept_pierce", mIsInterceptPierce? "1": "0");
            }
            if (mParams != null) {
                Set<String> keys = mParams.keySet();
                // 设置成员
                JSONObject paramsContent = new JSONObject();
                if (keys.size() > 0) {
                    for (String key : keys) {
                        // Null values are written as the text "null", because putting a null value
                        // into a JSONObject removes the key instead of storing it.
                        paramsContent.put(key, mParams.get(key) != null ? mParams.get(key) : "null");
                    }
                    // The params object is written only when the map has at least one key, so an
                    // empty map produces no "params" entry.
                    content.put("params", paramsContent);
                }
            }

            if (mCommitPierceParams != null) {
                if (DebugConfig.debugEnabled) {
                    // In debug mode, having commit params forces intercept_pierce to "1",
                    // overwriting the value written above.
                    content.put("intercept_pierce", "1");
                }
                Set<String> keys = mCommitPierceParams.keySet();
                if (keys.size() > 0) {
                    JSONObject paramsContent = new JSONObject();
                    for (String key : keys) {
                        // Null values are passed as they are here, so those keys are left out of
                        // "preparams", unlike in the "params" loop.
                        paramsContent.put(key, mCommitPierceParams.get(key));
                    }
                    content.put("preparams", paramsContent);
                }
            }
        } catch (JSONException e) {
            // On an exception the object filled so far is still returned.
            e.printStackTrace();
        }

        return content;
    }
}
