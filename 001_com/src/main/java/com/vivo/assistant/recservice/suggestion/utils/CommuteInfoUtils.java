/*
 * Keeps one process-wide record of the last request (package, route, params and time) and tells
 * whether a new request repeats it within three minutes. The record is swapped as a whole rather
 * than edited in place. The singleton is created lazily with double-checked locking on a volatile
 * field.
 */
package com.vivo.assistant.recservice.suggestion.utils;

import android.text.TextUtils;

public class CommuteInfoUtils {
    public static final String TAG = "CommuteInfoUtils";
    private static volatile CommuteInfoUtils mInstance = null;
    /**
     * Starts with a null package and params and a time of 0, so the first check always finds more
     * than three minutes have passed.
     */
    private volatile LastRequestInfo lastRequestInfo = new LastRequestInfo();
    private static final long limitTime = 3 * 60 * 1000;

    private CommuteInfoUtils() {
    }

    public static CommuteInfoUtils getInstance() {

        if (mInstance == null) {
            synchronized (CommuteInfoUtils.class) {
                if (mInstance == null) {
                    mInstance = new CommuteInfoUtils();
                }
            }
        }

        return mInstance;
    }

    public LastRequestInfo getLastRequestInfo() {
        return lastRequestInfo;
    }

    /**
     * True only when package and arg both equal the stored ones (two nulls count as equal) and no
     * more than 180000 ms have passed. For example, with a record stored at 1000, a check at
     * 181000 gives true and one at 181001 gives false. The route is not compared.
     */
    public boolean isNeedRequest(String pkg_name, String arg) {
        return TextUtils.equals(pkg_name, lastRequestInfo.getLastRequestAPP()) &&
                TextUtils.equals(arg, lastRequestInfo.getLastRequestSkillParams()) &&
                !CommuteInfoUtils.getInstance().isNeedRequestTime(System.currentTimeMillis(), lastRequestInfo.getLastRequestTime());
    }

    public boolean isNeedRequestTime(long curTime, long lastTime) {
        return (curTime - lastTime) > limitTime;
    }

    public void setLastRequestInfo(LastRequestInfo lastRequestInfo) {
        this.lastRequestInfo = lastRequestInfo;
    }

    /**
     * Fills a fresh record before assigning it to the volatile field, so readers see either the
     * old record or the complete new one.
     */
    public void setLastRequestInfo(String pkg_name, String skill_cmd, String arg, long time) {
        LastRequestInfo lastRequestInfo = new LastRequestInfo();
        lastRequestInfo.setLastRequestAPP(pkg_name);
        lastRequestInfo.setLastRequestRoutes(skill_cmd);
        lastRequestInfo.setLastRequestTime(time);
        lastRequestInfo.setLastRequestSkillParams(arg);
        this.lastRequestInfo = lastRequestInfo;
    }

    /**
     * This is a non-static inner class, so creating one needs an enclosing CommuteInfoUtils
     * instance.
     */
    public class LastRequestInfo {
        private String lastRequestAPP = null;
        private long lastRequestTime = 0;
        private String lastRequestSkillParams = null;
        private String lastRequestRoutes = null;

        public LastRequestInfo() {
        }

        public String getLastRequestAPP() {
            return lastRequestAPP;
        }

        public String getLastRequestRoutes() {
            return lastRequestRoutes;
        }

        public String getLastRequestSkillParams() {
            return lastRequestSkillParams;
        }

        public long getLastRequestTime() {
            return lastRequestTime;
        }

        public void setLastRequestAPP(String lastRequestAPP) {
            this.lastRequestAPP = lastRequestAPP;
        }

        public void setLastRequestRoutes(String lastRequestRoutes) {
            this.lastRequestRoutes = lastRequestRoutes;
        }

        public void setLastRequestSkillParams(String lastRequestSkillParams) {
            this.lastRequestSkillParams = lastRequestSkillParams;
        }

        public void setLastRequestTime(long lastRequestTime) {
            this.lastRequestTime = lastRequestTime;
        }
    }
}
