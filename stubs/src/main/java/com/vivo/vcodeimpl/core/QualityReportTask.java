// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): the daily quality report: it records a trace event with the
// reason and the run count (kept in memory by the tracker; nothing is sent).
package com.vivo.vcodeimpl.core;

import com.vivo.vcode.bean.TraceEvent;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodeimpl.TrackerImpl;

import java.util.HashMap;
import java.util.Map;

public class QualityReportTask implements Runnable {

    private final String reason;
    private int runs;

    public QualityReportTask(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public synchronized int getRuns() {
        return runs;
    }

    @Override
    public void run() {
        int count;
        synchronized (this) {
            count = ++runs;
        }
        Map<String, String> params = new HashMap<>();
        params.put("reason", reason);
        params.put("runs", String.valueOf(count));
        TrackerConfigImpl config = TrackerConfigImpl.getInstance();
        TrackerImpl.getInstance().onTraceEvent(new TraceEvent(config == null ? null : config.getModuleId(), "quality_report", params));
    }
}
