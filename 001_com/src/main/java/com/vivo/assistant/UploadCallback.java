/*
 * ReportRequester passes the server's JSON reply in result[0] and may pass a map from keys to
 * lists of row ids in result[1]. Whatever the outcome, uploadStarted is cleared at the end so a
 * later upload can start.
 */
package com.vivo.assistant;

import com.vivo.assistant.controller.transfer.LocalDataHelper;
import com.vivo.base.net.ReportRequester;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Outcome of a data upload: on the server's retcode 0 the uploaded rows are flagged as reported,
 * else the upload is retried later.
 */
class UploadCallback implements ReportRequester.ReportListener {
    private final VivoAssistantService service;

    UploadCallback(VivoAssistantService service) {
        this.service = service;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onReportResult(Object[] result) {
        String json = result != null && result.length > 0 ? (String) result[0] : null;
        if (isSucceeded(json)) {
            service.print("upload succeeded");
            VivoAssistantService.resetUploadCount();
            // result is non-null here, because isSucceeded only returns true for a non-null reply
            // taken from result[0].
            if (result.length > 1 && result[1] instanceof Map) {
                markReported((Map<String, List<String>>) result[1]);
            }
        } else {
            service.print("upload failed: " + json);
            service.scheduleUploadRetry();
        }
        // Cleared after a retry is scheduled, on both branches.
        VivoAssistantService.uploadStarted = false;
    }

    @Override
    public void onReportFailed(Exception e) {
        service.print("upload failed: " + e);
        service.scheduleUploadRetry();
        VivoAssistantService.uploadStarted = false;
    }

    private void markReported(Map<String, List<String>> ids) {
        LocalDataHelper helper = new LocalDataHelper();
        for (Map.Entry<String, List<String>> entry : ids.entrySet()) {
            // Keys whose list is null are skipped and their rows stay unmarked.
            if (entry.getValue() != null) {
                helper.markData(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Also used by ControlCallback. A reply counts as success only when retcode is 0:
     * {"retcode":0} gives true, {"retcode":1} false, {} falls back to -1 and gives false, and text
     * that is not JSON throws and gives false.
     */
    static boolean isSucceeded(String json) {
        if (json == null || json.isEmpty()) {
            return false;
        }
        try {
            return new JSONObject(json).optInt("retcode", -1) == 0;
        } catch (Exception e) {
            return false;
        }
    }
}
