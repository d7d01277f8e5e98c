/*
 * Gson-mapped element base holding type and source; subclasses add the content.
 */
package com.vivo.ai.gpt.kit.websocket.bean.recommend.pre

import com.google.gson.annotations.SerializedName

open class BasePreRecommendElement {
    @SerializedName("element_type")
    var elementType: String = ""

    var source: String = ""

}
