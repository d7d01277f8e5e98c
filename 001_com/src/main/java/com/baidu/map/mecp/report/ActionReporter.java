/*
 * Holds a lazily created single ActionReporter whose callback field is a ReportCallback that logs
 * results. report ignores its tag and returns true without issuing a request.
 */
package com.baidu.map.mecp.report;

import com.baidu.map.mecp.http.HttpClient;

public class ActionReporter {
    private HttpClient.ProtoResultCallback callback = new ReportCallback(this);

    private ActionReporter() {
    }

    // 静态内部类持有单例，首次访问时创建
    public static class InstanceHolder {
        private static final ActionReporter INSTANCE = new ActionReporter();

        public static ActionReporter getInstance() {
            return INSTANCE;
        }
    }

    public static ActionReporter getInstance() {
        return InstanceHolder.getInstance();
    }

    public boolean report(String tag) {
        return true;
    }
}
