/*
 * Recommendation payload holding three intention levels, empty by default, plus extra data kept as
 * a JSON string that starts as an empty object.
 */
package com.vivo.ai.gpt.kit.websocket.bean.recommend

import com.google.gson.annotations.SerializedName
import com.vivo.ai.gpt.kit.websocket.bean.base.BaseMessageExtents

open class BaseRecommendRequest : BaseMessageExtents() {
    @SerializedName("first_intention")  var firstIntention: String = ""
    @SerializedName("second_intention") var secondIntention: String = ""
    @SerializedName("third_intention")  var thirdIntention: String = ""
    @SerializedName("extra_data")        var extraData: String = "{}"
}
