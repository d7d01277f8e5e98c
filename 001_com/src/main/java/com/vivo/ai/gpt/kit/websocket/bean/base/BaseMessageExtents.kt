/*
 * Payload fields that fill the envelope's data slot by default, with empty text and zero statuses.
 */
package com.vivo.ai.gpt.kit.websocket.bean.base

import com.google.gson.annotations.SerializedName

open class BaseMessageExtents {
    var text :String = ""
    @SerializedName("gpt_generate") var gptGenerate: Int = 0
    @SerializedName("user_status")  var userStatus: Int = 0
    var multiround: String = "0"
    @SerializedName("page_path") var pagePath: String = ""
}
