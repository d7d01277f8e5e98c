/*
 * Request payload pairing a scene with parameters; params defaults to a fresh RequestParam but is
 * nullable.
 */
package com.vivo.ai.gpt.kit.websocket.bean.recommend.pre

open class PreRecommendRequest {

    var scene: String = ""

    var params: RequestParam? = RequestParam()

    class RequestParam() {
        var pkg: String = ""
        var page: String = ""
        var elements: ArrayList<BasePreRecommendElement> = arrayListOf()
    }
}
