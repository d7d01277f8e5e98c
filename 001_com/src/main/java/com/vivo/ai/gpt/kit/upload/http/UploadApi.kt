/*
 * Builds the upload endpoint URLs from a host read from a system property, falling back to the
 * built-in host when that is unset or empty, plus a fixed path per operation.
 */
package com.vivo.ai.gpt.kit.upload.http

import com.vivo.carmode.compat.SystemPropertiesCompat

object UploadApi {
    private const val KIT_COPILOT_HOST = "sys.copilot_https_host"
    private const val PUB_URL = "https://upload-api.example"
    val testParams: String = SystemPropertiesCompat.get("sys.copilot_params", "")

    private fun createChunkFileMethod() : String{
        return "/common/upload_chunck_doc"
    }

    private fun createFileStatus() : String{
        return "/common/check_doc_status"
    }
    private fun createMethod() : String{
        return "/common/upload_doc"
    }
    private fun createURL(): String {
        val url = SystemPropertiesCompat.get(KIT_COPILOT_HOST)
        if (url.isNullOrEmpty()){
            return PUB_URL
        }
        return url
    }

    val url: String
        get() {
            // testParams is read once when the object loads, while the host is reread on each
            // access; with sys.copilot_params set to "a=1", url ends in "/common/upload_doc&a=1".
            if (testParams.isNotEmpty()) {
                return createURL() + createMethod() + "&" + testParams
            }
            return createURL() + createMethod()
        }
    val chunkFileUrl: String
        get() = createURL() + createChunkFileMethod()

    val fileStatusUrl: String
        get() = createURL() + createFileStatus()

}
