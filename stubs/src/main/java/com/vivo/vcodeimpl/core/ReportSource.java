// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): where a report comes from (a module id).
package com.vivo.vcodeimpl.core;

public final class ReportSource {

    private final String moduleId;

    private ReportSource(String moduleId) {
        this.moduleId = moduleId;
    }

    public static ReportSource of(String moduleId) {
        return new ReportSource(moduleId);
    }

    public String getModuleId() {
        return moduleId;
    }

    @Override
    public String toString() {
        return "ReportSource{" + moduleId + "}";
    }
}
