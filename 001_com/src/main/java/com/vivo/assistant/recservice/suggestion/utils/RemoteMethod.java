/*
 * Holds method-name strings such as onClick, onDataRefresh and requestSyncData under shared
 * constant names. Source retention keeps the annotation out of class files, but the constants
 * still inline as compile-time strings.
 */
package com.vivo.assistant.recservice.suggestion.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RemoteMethod {
        String METHOD_DATA_REFRESH = "onDataRefresh";
        String METHOD_CLICK = "onClick";
        String METHOD_UPDATE_PAGE = "onUpdatePage";
        String METHOD_AUTO_PAGE_TIME = "onAutoPageTime";
        String METHOD_LIFECYCLE = "onLifeCycle";
        String METHOD_CALLBACK_DATA = "onCallbackData";
        String METHOD_REQUEST_DATA = "onRequestData";
        String METHOD_REPORT = "onReport";
        String METHOD_REPORT_COST_TIME = "onReportCostTime";
        String METHOD_REDUCE_APP = "onReduceApp";
        String METHOD_REDUCE_SERVICE = "onReduceService";
        String METHOD_REQUEST_SYNC_DATA = "requestSyncData";
}
