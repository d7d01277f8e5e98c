package com.vivo.ai.gpt.kit.websocket.bean

import com.google.gson.annotations.SerializedName
import com.vivo.ai.gpt.kit.websocket.bean.base.BaseGptParams

open class BaseResultParams :BaseGptParams(){
    /**
     * A reply without code keeps 0, so isSuccessful() returns true.
     */
    var code:Int = 0
    var desc:String = ""
    @SerializedName("ack_id") var ackId:String = ""
    var ack:Boolean = false
    /**
     * A missing is_last counts as final.
     */
    @SerializedName("is_last") var isLast:Boolean = true
    /**
     * check result params is failed, code == 0 is successful , other is failed
     */
    fun isSuccessful():Boolean = code == 0
}
