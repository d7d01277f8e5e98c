package com.vivo.assistant;

import com.vivo.base.net.ReportRequester;

/**
 * Outcome of a control config request: frees the service for the next request and, when no
 * answer came, schedules a retry.
 */
class ControlCallback implements ReportRequester.ReportListener {
    private final VivoAssistantService service;

    ControlCallback(VivoAssistantService service) {
        this.service = service;
    }

    @Override
    public void onReportResult(Object[] result) {
        String json = result != null && result.length > 0 ? (String) result[0] : null;
        VivoAssistantService.setFinish(true);
        if (UploadCallback.isSucceeded(json)) {
            service.print("control update succeeded");
            VivoAssistantService.resetUpdateCount();
        } else {
            service.print("control update failed: " + json);
            service.scheduleUpdateRetry();
        }
    }

    @Override
    public void onReportFailed(Exception e) {
        service.print("control update failed: " + e);
        VivoAssistantService.setFinish(true);
        service.scheduleUpdateRetry();
    }
}
