/*
 * Element whose element_content is a list of untyped items of any kind.
 */
package com.vivo.ai.gpt.kit.websocket.bean.recommend.pre

import com.google.gson.annotations.SerializedName

class PreRecTextElement : BasePreRecommendElement() {

    @SerializedName("element_content")
    var elementContent: ArrayList<Any> = arrayListOf()

}
