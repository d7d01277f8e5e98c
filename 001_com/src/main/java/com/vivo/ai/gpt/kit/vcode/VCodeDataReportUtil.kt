/*
 * Builds flat string maps for the kit's analytics events and passes each to VCodeReporter.instance
 * under a fixed event id. The init report stores the caller's parameter map. Every later request,
 * cancel, response and upload report reads the business name from it, and all but the upload
 * report also read the open id, so those fields stay empty strings until the init report has run.
 * Intent and vector reports use only their own arguments. Booleans are sent as the text "true" or
 * "false", and null ids as empty strings.
 */
package com.vivo.ai.gpt.kit.vcode

object VCodeDataReportUtil {
    /**
     * Holds the map last passed to the init report; it starts empty, so lookups give null and the
     * fields fall back to empty strings.
     */
    private var params = HashMap<String, String>()
    fun sendKitInitVcodeData(type: String, paramMap: HashMap<String, String>, initState: Boolean) {
        // Keeps a reference to the caller's map, not a copy, so later changes the caller makes to
        // it show up in later reports.
        this.params = paramMap
        // LinkedHashMap keeps keys in insertion order, so the reporter receives the arguments in
        // the order written here.
        val map = LinkedHashMap<String, String>().apply {
            put("type", type)
            // Keys read from the stored map are camelCase while the reported keys are snake_case;
            // for example, "openId" is sent as "open_id".
            put("open_id", this@VCodeDataReportUtil.params["openId"] ?: "")
            put("app_id", this@VCodeDataReportUtil.params["appId"] ?: "")
            put("app_key", this@VCodeDataReportUtil.params["appKey"] ?: "")
            put("business_name", this@VCodeDataReportUtil.params["businessName"] ?: "")
            put("init_state", if (initState) "true" else "false")
        }
        VCodeReporter.instance.onSingleEvent(VCodeReporter.EVENT_ID_KIT_INIT, map)
    }

    fun sendRequestVcodeData(type: String, sId: String?, traceId: String?, requestId: String?) {
        val map = LinkedHashMap<String, String>().apply {
            put("type", type)
            put("session_id", sId ?: "")
            put("trace_id", traceId ?: "")
            put("request_id", requestId ?: "")
            put("business_name", this@VCodeDataReportUtil.params["businessName"] ?: "")
            put("open_id", this@VCodeDataReportUtil.params["openId"] ?: "")
        }
        VCodeReporter.instance.onSingleEvent(VCodeReporter.EVENT_ID_SEND_REQUEST, map)
    }

    fun sendCancelRequestVcodeData(type: String, sId: String?, traceId: String?, requestId: String?) {
        val map = LinkedHashMap<String, String>().apply {
            put("type", type)
            put("session_id", sId ?: "")
            put("trace_id", traceId ?: "")
            put("request_id", requestId ?: "")
            put("business_name", this@VCodeDataReportUtil.params["businessName"] ?: "")
            put("open_id", this@VCodeDataReportUtil.params["openId"] ?: "")
        }
        VCodeReporter.instance.onSingleEvent(VCodeReporter.EVENT_ID_CANCEL_REQUEST, map)
    }

    fun sendSyncResponseVcodeData(
        type: String,
        sId: String?,
        traceId: String?,
        requestId: String?,
        state: Boolean,
        errorCode: String? = ""
    ) {
        val map = LinkedHashMap<String, String>().apply {
            put("type", type)
            put("session_id", sId ?: "")
            put("trace_id", traceId ?: "")
            put("request_id", requestId ?: "")
            put("business_name", this@VCodeDataReportUtil.params["businessName"] ?: "")
            put("response_state", if (state) "true" else "false")
            put("error_code", errorCode ?: "")
            put("open_id", this@VCodeDataReportUtil.params["openId"] ?: "")
        }
        VCodeReporter.instance.onSingleEvent(VCodeReporter.EVENT_ID_SYNC_RESPONSE, map)
    }

    /**
     * Sends no type field and no open id, unlike the request reports, and isMultiFile is the one
     * camelCase key it sends.
     */
    fun fileUploadRequestVcodeData(
        sId: String?, traceId: String?, requestId: String?, fileId: String?,
        isMultiFile: Boolean, errorCode: String, errorMsg: String, isChunkFile: Boolean,
        isSuccess: Boolean
    ) {
        val map = LinkedHashMap<String, String>().apply {
            put("session_id", sId ?: "")
            put("trace_id", traceId ?: "")
            put("request_id", requestId ?: "")
            put("isMultiFile", if (isMultiFile) "true" else "false")
            put("file_id", fileId ?: "")
            put("business_name", this@VCodeDataReportUtil.params["businessName"] ?: "")
            // Unlike the ids, the error code and message are non-null and are sent unchanged.
            put("error_code", errorCode)
            put("error_msg", errorMsg)
            put("is_chunkfile", if (isChunkFile) "true" else "false")
            put("is_success", if (isSuccess) "true" else "false")
        }
        VCodeReporter.instance.onSingleEvent(VCodeReporter.EVENT_ID_UPLOAD_REQUEST, map)
    }
    fun intentRequestVCodeData(rid: String, requestType: String, isSuccess: Boolean, errorCode: String) {
        val map = LinkedHashMap<String, String>().apply {
            put("rid", rid)
            put("request_type", requestType)
            put("is_success", if (isSuccess) "true" else "false")
            put("error_code", errorCode)
        }
        VCodeReporter.instance.onSingleEvent(VCodeReporter.EVENT_ID_INTENT_REQUEST, map)
    }


    fun vectorRequestVCodeData(requestType: String, isSuccess: Boolean, errorCode: String) {
        val map = LinkedHashMap<String, String>().apply {
            put("request_type", requestType)
            put("is_success", if (isSuccess) "true" else "false")
            put("error_code", errorCode)
        }
        VCodeReporter.instance.onSingleEvent(VCodeReporter.EVENT_ID_VECTOR_REQUEST, map)
    }
}
