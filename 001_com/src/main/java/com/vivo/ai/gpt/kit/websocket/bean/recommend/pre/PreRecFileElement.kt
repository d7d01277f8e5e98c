/*
 * Element whose content is one string, serialized under element_content.
 */
package com.vivo.ai.gpt.kit.websocket.bean.recommend.pre

import com.google.gson.annotations.SerializedName

class PreRecFileElement : BasePreRecommendElement() {

    @SerializedName("element_content")
    var elementContent: String = ""

}
