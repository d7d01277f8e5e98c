/*
 * Sends analytics events about requests and responses moving through the router. Each report
 * method checks user agreement and then passes eight or six strings, by position, to
 * reportServiceEvent or reportServiceRequest. Most methods also check the package against a fixed
 * list of five names. The three version-taking methods skip that check and pass the version
 * through. One of them batches responses in a shared, self-clearing map of JSON counters and
 * reports once per batch.
 */
package com.vivo.assistant.datachannel.vipc.route;

import android.text.TextUtils;

import androidx.annotation.Keep;

import app.agreement.DataReporter;
import app.auth.UiAuthUtils;
import logging.AssistantLog;
import app.service2.SdkServiceRegistry;

import com.vivo.assistant.baseapp.entity.RequestDTO;
import com.vivo.assistant.baseapp.entity.ResponseDTO;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public class MitaVoReport {

    /**
     * Shared by every call and thread. Values are JSON of MitaVoReportData, and keys combine a
     * prefix, a package and the caller's before string.
     */
    public static final Map<String, String> recentReports = new ConcurrentHashMap<String, String>() {
        @Override
        public String put(String key, String value) {
            // Only put checks the size. Once the map holds more than 300 entries, the next put
            // empties it first, so every stored count and id chain starts over. Example: with 301
            // entries, a put clears them and leaves only the new one.
            if (size() > 300) {
                AssistantLog.debug("MitaVoReport", "exceeded maximum size of the map, map is cleared");
                clear();
            }
            return super.put(key, value);
        }
    };

    /**
     * Exact, case-sensitive match against five fixed names; null or any other string gives false.
     */
    public static boolean isAllowedPackage(String pkg) {
        return TextUtils.equals(pkg, "com.evmerel.launcher2") || TextUtils.equals(pkg, "com.vivo.launchercopilot") ||
                TextUtils.equals(pkg, "com.vivo.mirafen") || TextUtils.equals(pkg, "com.evmerel.SuperPowerSave") || TextUtils.equals(pkg, "com.vivo.appsuggestion");
    }

    /**
     * Every report method below returns quietly unless isGuideAgreed is true for the app
     * context. It catches every exception and only logs it, so reporting never throws into
     * routing.
     */
    public static void reportLvRequestDispatcher(int version, @NotNull String before, String requestPkg, String action, String requestId, String extra, int code) {
        try {
            if (!UiAuthUtils.isGuideAgreed(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) {
                AssistantLog.debug("MitaVoReport", "don't support");
                return;
            }
            String key = "request_dispatcher" + requestPkg + before;
            AssistantLog.debug("MitaVoReport", "reportLvRequestDispatcher key:" + key + ",requestId:" + requestId);
            // Fields go by position. Here the version comes first, 2 second, requestPkg third and
            // the fixed package fourth; the response methods swap those two. A null or empty
            // requestPkg, action or extra becomes an empty string.
            DataReporter.reportServiceEvent(String.valueOf(version),
                    String.valueOf(2),
                    TextUtils.isEmpty(requestPkg) ? "" : requestPkg,
                    "com.vivo.aiengine",
                    TextUtils.isEmpty(action) ? "" : action,
                    TextUtils.isEmpty(extra) ? "" : extra,
                    String.valueOf(code),
                    requestId);
        } catch (Exception e) {
            AssistantLog.error("MitaVoReport", "reportLvRequestDispatcher ecp:" + e.getMessage());
        }
    }

    /**
     * No allow-list check here. The fixed package goes third and requestPkg fourth unchanged, so a
     * null requestPkg passes through as null. pkg and action fill the fifth and sixth fields.
     */
    public static void reportLvResponseDispatcherFail(int version, String pkg, String requestPkg, String action, int code, String requestId) {
        try {
            if (!UiAuthUtils.isGuideAgreed(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) {
                AssistantLog.debug("MitaVoReport", "reportLvResponseDispatcherFail don't support");
                return;
            }
            DataReporter.reportServiceEvent(String.valueOf(version),
                    String.valueOf(2),
                    "com.vivo.aiengine",
                    requestPkg,
                    TextUtils.isEmpty(pkg) ? "" : pkg,
                    TextUtils.isEmpty(action) ? "" : action,
                    String.valueOf(code),
                    requestId);
        } catch (Exception e) {
            AssistantLog.error("MitaVoReport", "reportLvResponseDispatcherFail ecp:" + e.getMessage());
        }
    }

    public static void reportLvResponseReceive(int version, @NotNull String before, String responsePkg, String action, String requestId) {
        try {
            if (!UiAuthUtils.isGuideAgreed(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) {
                AssistantLog.debug("MitaVoReport", "reportLvResponseReceive don't support");
                return;
            }
            // One batch per response package and before value. A null responsePkg appears as
            // "null" in the key, because Java string concatenation writes null that way.
            String key = "response_receive" + responsePkg + before;
            MitaVoReportData reportData = null;
            // A missing entry starts a batch at count 0 with an empty id chain. This happens on
            // the first call for a key or after the map was cleared.
            if (recentReports.get(key) == null) {
                reportData = new MitaVoReportData();
            } else {
                // Restores the count and ids saved by an earlier call. This only works while
                // MitaVoReportData keeps its field names.
                reportData = GsonTool.fromJson(recentReports.get(key), MitaVoReportData.class);
            }
            // 版本6的响应先合并计数，满10次再上报
            if (version == 6 && reportData.count < 10) {
                reportData.setCount(reportData.count + 1);
                reportData.setRequestId(reportData.requestId == null || reportData.requestId.isEmpty() ?
                        requestId :
                        (reportData.requestId + "^" + requestId));
                // Each step is written back as JSON rather than kept as an object, so the next
                // call reads its own copy from the map.
                recentReports.put(key, GsonTool.toJson(reportData));
            } else {
                AssistantLog.debug("MitaVoReport", "reportLvResponseReceive key:" + key + ",count:" + reportData.getCount());
                // Uses reportServiceRequest with six fields. The last field is the stored chain,
                // or this call's requestId when the chain is empty.
                DataReporter.reportServiceRequest(String.valueOf(version),
                        String.valueOf(2),
                        "com.vivo.aiengine",
                        TextUtils.isEmpty(responsePkg) ? "" : responsePkg,
                        TextUtils.isEmpty(action) ? "" : action,
                        reportData.requestId == null || reportData.requestId.isEmpty() ?
                                requestId : reportData.requestId);
                // The reset state is stored rather than removed, so the next call under this key
                // starts a fresh batch from count 0.
                reportData.setCount(0);
                reportData.setRequestId("");
                recentReports.put(key, GsonTool.toJson(reportData));
            }
        } catch (Exception e) {
            AssistantLog.error("MitaVoReport", "reportLvResponseReceive ecp:" + e.getMessage());
        }
    }


    /**
     * Reports version 1 with 2 as the second field. A disallowed request package is only logged
     * and nothing is reported.
     */
    public static void reportRequestDispatcher(@NotNull String before, RequestDTO<?> requestDTO, String extra, int code) {
        try {
            if (!UiAuthUtils.isGuideAgreed(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) {
                AssistantLog.debug("MitaVoReport", "don't support");
                return;
            }
            // The allow check rules out a null or empty package, so the empty-string fallback for
            // requestPkg below never applies.
            if (!isAllowedPackage(requestDTO.getRequestPkg())) {
                AssistantLog.debug("MitaVoReport", "don't allowed:" + requestDTO.getRequestPkg());
            } else {
                String key = before + requestDTO.getRequestPkg() + requestDTO.getAction();
                DataReporter.reportServiceEvent(String.valueOf(1),
                        String.valueOf(2),
                        TextUtils.isEmpty(requestDTO.getRequestPkg()) ? "" : requestDTO.getRequestPkg(),
                        "com.vivo.aiengine",
                        TextUtils.isEmpty(requestDTO.getAction()) ? "" : requestDTO.getAction(),
                        TextUtils.isEmpty(extra) ? "" : extra,
                        String.valueOf(code),
                        requestDTO.getRequestId()
                );
            }
        } catch (Exception e) {
            AssistantLog.error("MitaVoReport", "reportRequestDispatcher ecp:" + e.getMessage());
        }
    }

    /**
     * Called by the manager when no proxy is registered for a service id.
     */
    public static void reportRequestDispatcherFail(RequestDTO<?> requestDTO, String extra, int code) {
        try {
            if (!UiAuthUtils.isGuideAgreed(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) {
                AssistantLog.debug("MitaVoReport", "don't support");
                return;
            }
            if (!isAllowedPackage(requestDTO.getRequestPkg())) {
                AssistantLog.debug("MitaVoReport", "don't allowed:" + requestDTO.getRequestPkg());
            } else {
                // Unlike the other methods, the second field carries the request's service id
                // instead of a fixed 2.
                DataReporter.reportServiceEvent(String.valueOf(1),
                        String.valueOf(requestDTO.getServiceId()),
                        TextUtils.isEmpty(requestDTO.getRequestPkg()) ? "" : requestDTO.getRequestPkg(),
                        "com.vivo.aiengine",
                        TextUtils.isEmpty(requestDTO.getAction()) ? "" : requestDTO.getAction(),
                        TextUtils.isEmpty(extra) ? "" : extra,
                        String.valueOf(code),
                        requestDTO.getRequestId());
            }
        } catch (Exception e) {
            AssistantLog.error("MitaVoReport", "reportRequestDispatcherFail ecp:" + e.getMessage());
        }
    }

    public static void reportRequestReceive(@NotNull String before, String responsePkg, RequestDTO<?> requestDTO) {
        try {
            if (!UiAuthUtils.isGuideAgreed(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) {
                AssistantLog.debug("MitaVoReport", "don't support");
                return;
            }
            String pkg = requestDTO.getRequestPkg();
            if (!isAllowedPackage(pkg)) {
                AssistantLog.debug("MitaVoReport", "don't allowed:" + requestDTO.getRequestPkg());
            } else {
                String key = before + requestDTO.getRequestPkg() + requestDTO.getAction();
                AssistantLog.debug("MitaVoReport", "reportRequestReceive key: " + key);
                // Six-field request report, with the request package third and responsePkg fourth.
                DataReporter.reportServiceRequest(String.valueOf(1),
                        String.valueOf(TextUtils.equals(pkg, "com.vivo.appsuggestion") ? 3 : 2),
                        TextUtils.isEmpty(requestDTO.getRequestPkg()) ? "" : requestDTO.getRequestPkg(),
                        TextUtils.isEmpty(responsePkg) ? "" : responsePkg,
                        TextUtils.isEmpty(requestDTO.getAction()) ? "" : requestDTO.getAction(),
                        requestDTO.getRequestId());
            }
        } catch (Exception e) {
            AssistantLog.error("MitaVoReport", "reportRequestReceive ecp:" + e.getMessage());
        }
    }

    /**
     * Version 2, with the fixed package as source and requestPkg as target. The allow check is
     * made on requestPkg, and the last field is the response's id.
     */
    public static void reportResponseDispatcher(@NotNull String before, String requestPkg, ResponseDTO<?, ?> responseDTO, String extra, int code) {
        try {
            if (!UiAuthUtils.isGuideAgreed(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) {
                AssistantLog.debug("MitaVoReport", "don't support");
                return;
            }
            if (!isAllowedPackage(requestPkg)) {
                AssistantLog.debug("MitaVoReport", "don't allowed:" + requestPkg);
            } else {
                String key = before + requestPkg + responseDTO.getAction();
                AssistantLog.debug("MitaVoReport", "reportResponseDispatcher key:" + key);
                DataReporter.reportServiceEvent(String.valueOf(2),
                        String.valueOf(2),
                        "com.vivo.aiengine",
                        TextUtils.isEmpty(requestPkg) ? "" : requestPkg,
                        TextUtils.isEmpty(responseDTO.getAction()) ? "" : responseDTO.getAction(),
                        TextUtils.isEmpty(extra) ? "" : extra,
                        String.valueOf(code),
                        responseDTO.getResponseId()
                );
            }
        } catch (Exception e) {
            AssistantLog.error("MitaVoReport", "reportResponseDispatcher ecp:" + e.getMessage());
        }
    }

    /**
     * The same event shape as reportResponseDispatcher, but with the allow check and target taken
     * from pkg.
     */
    public static void reportResponseDispatcherFail(ResponseDTO<?, ?> responseDTO, String pkg, String extra, int code) {
        try {
            if (!UiAuthUtils.isGuideAgreed(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) {
                AssistantLog.debug("MitaVoReport", "don't support");
                return;
            }
            if (!isAllowedPackage(pkg)) {
                AssistantLog.debug("MitaVoReport", "don't allowed:" + pkg);
            } else {
                // pkg is passed as is, because the allow check has already ruled out null and
                // empty values.
                DataReporter.reportServiceEvent(String.valueOf(2),
                        String.valueOf(2),
                        "com.vivo.aiengine",
                        pkg,
                        TextUtils.isEmpty(responseDTO.getAction()) ? "" : responseDTO.getAction(),
                        TextUtils.isEmpty(extra) ? "" : extra,
                        String.valueOf(code),
                        responseDTO.getResponseId());
            }
        } catch (Exception e) {
            AssistantLog.error("MitaVoReport", "reportResponseDispatcherFail ecp:" + e.getMessage());
        }
    }


    /**
     * Builds the same event as reportResponseDispatcherFail from loose fields instead of a
     * ResponseDTO. The last field is the given requestId, and the error log reuses the other
     * method's name.
     */
    public static void reportResponseDispatcherFailByFields(String action, String requestPkg, String extra, int code, String requestId) {
        try {
            if (!UiAuthUtils.isGuideAgreed(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) {
                AssistantLog.debug("MitaVoReport", "don't support");
                return;
            }
            if (!isAllowedPackage(requestPkg)) {
                AssistantLog.debug("MitaVoReport", "don't allowed:" + requestPkg);
            } else {
                // requestPkg passed the allow check, so it is neither null nor empty here.
                DataReporter.reportServiceEvent(String.valueOf(2),
                        String.valueOf(2),
                        "com.vivo.aiengine",
                        requestPkg,
                        TextUtils.isEmpty(action) ? "" : action,
                        TextUtils.isEmpty(extra) ? "" : extra,
                        String.valueOf(code),
                        requestId
                );
            }
        } catch (Exception e) {
            AssistantLog.error("MitaVoReport", "reportResponseDispatcherFail ecp:" + e.getMessage());
        }


    }

    /**
     * The allow check is on responsePkg, not requestPkg. So a disallowed request package is still
     * reported when the responding package is on the list.
     */
    public static void reportResponseReceive(@NotNull String before, String requestPkg, String responsePkg, ResponseDTO<?, ?> responseDTO) {
        try {
            if (!UiAuthUtils.isGuideAgreed(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) {
                AssistantLog.debug("MitaVoReport", "don't support");
                return;
            }
            if (!isAllowedPackage(responsePkg)) {
                AssistantLog.debug("MitaVoReport", "don't allowed:" + responsePkg);
            } else {
                String key = before + responsePkg + responseDTO.getAction();
                AssistantLog.debug("MitaVoReport", "reportResponseReceive key:" + key);
                // Version 2 request-style report with six fields, ending in the response's id.
                DataReporter.reportServiceRequest(String.valueOf(2),
                        String.valueOf(2),
                        TextUtils.isEmpty(requestPkg) ? "" : requestPkg,
                        TextUtils.isEmpty(responsePkg) ? "" : responsePkg,
                        TextUtils.isEmpty(responseDTO.getAction()) ? "" : responseDTO.getAction(),
                        responseDTO.getResponseId()
                );
            }
        } catch (Exception e) {
            AssistantLog.error("MitaVoReport", "reportResponseReceive ecp:" + e.getMessage());
        }
    }

    @Keep
    public static class MitaVoReportData {
        private String requestId;
        private int count;

        /**
         * Private, so only code inside MitaVoReport constructs it directly. requestId starts empty
         * rather than null, and count starts at 0.
         */
        private MitaVoReportData() {
            requestId = "";
        }

        public int getCount() {
            return count;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }
    }
}
