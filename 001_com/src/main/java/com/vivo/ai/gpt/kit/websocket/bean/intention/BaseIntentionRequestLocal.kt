/*
 * Carries the same three intention levels as the other intention payload, but extra data is any
 * object, null by default, rather than a JSON string.
 */
package com.vivo.ai.gpt.kit.websocket.bean.intention

import com.google.gson.annotations.SerializedName
import com.vivo.ai.gpt.kit.websocket.bean.base.BaseMessageExtents

open class BaseIntentionRequestLocal : BaseMessageExtents() {
    @SerializedName("first_intention") var firstIntention: String = ""
    @SerializedName("second_intention") var secondIntention: String = ""
    @SerializedName("third_intention") var thirdIntention: String = ""
    @SerializedName("extra_data") var extraData: Any? = null
}
