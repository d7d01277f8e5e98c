/*
 * Extends the base payload with three intention levels, empty by default, and extra data kept as a
 * JSON string that starts as an empty object.
 */
package com.vivo.ai.gpt.kit.websocket.bean.intention

import com.google.gson.annotations.SerializedName
import com.vivo.ai.gpt.kit.websocket.bean.base.BaseMessageExtents

open class BaseIntentionRequest : BaseMessageExtents() {

    @SerializedName("first_intention") var firstIntention: String = ""
    @SerializedName("second_intention") var secondIntention: String = ""
    @SerializedName("third_intention") var thirdIntention: String = ""
    @SerializedName("extra_data") var extraData: String = "{}"

}
