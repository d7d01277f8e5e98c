/*
 * Models one GPT protocol message made of routing ids, type labels, flags and a free-form data
 * payload. Instances come from Gson parsing of a message body. The body is parsed either as a
 * whole, or with data parsed again into a class the caller names. copy clones most fields onto a
 * fresh instance.
 */
package com.vivo.ai.gptagent.taskmanager.protocol.business.chat

import com.google.gson.JsonParser
import org.brivirel.card.sdk.utils.LogUtils

import java.io.Serializable
import java.util.UUID

import org.json.JSONObject
import com.vivo.ai.gpt.kit.core.utils.GsonUtils

/**
 * GPT业务参数
 *
 */
class GptParams : Serializable {
    var code: Int = -1 //结果码
    var sid: String = "" //消息所属的会话标识
    /**
     * These defaults draw a new random UUID each time the constructor runs.
     */
    var request_id: String = UUID.randomUUID().toString() //请求标识，端侧每次随机生成
    var request_time: Long = System.currentTimeMillis() //请求时间戳
    var trace_id: String = UUID.randomUUID().toString() //trace_id，每次随机生成
    var main_type: String = "data" //消息的一级分类
    var subs_type: String = "" //消息的二级分类
    var data: Any? = ""  //业务数据负载区
    var ack_id: String = ""  //标识ack类型
    var desc: String = "" //描述信息
    var is_last: Boolean = true //最后一条
    var keyboard_auto_tts: Boolean = false //键盘文本
    var voice_auto_tts: Boolean = false //语音播放文本
    var auto_tts: Boolean = false //自动播报开关
    var experience: Boolean = false
    var inputmode: String = ""
    var ack: Boolean = false


    /**
     * The copy shares the same data object instead of cloning it. The three tts flags, experience
     * and inputmode are not carried over, so they keep their defaults.
     */
    fun copy(): GptParams {
        val dataCopy = GptParams()
        dataCopy.code = this.code
        dataCopy.sid = this.sid
        dataCopy.request_id = this.request_id
        dataCopy.request_time = this.request_time
        dataCopy.trace_id = this.trace_id
        dataCopy.main_type = this.main_type
        dataCopy.subs_type = this.subs_type
        dataCopy.data = this.data
        dataCopy.ack_id = this.ack_id
        dataCopy.desc = this.desc
        dataCopy.is_last = this.is_last
        dataCopy.ack = this.ack
        return dataCopy
    }

    /**
     * 获取系统消息中的text文本
     */
    fun getTextMessage(): String {
        // Serializes data back to JSON and reads its text field, giving an empty string when that
        // field is absent.
        return JSONObject(GsonUtils.toJson(this.data)).optString("text")
    }

    fun isSuccessful(): Boolean {
        // The default code of -1 counts as failure until a code of 0 is set.
        return code == 0
    }

    /**
     * 部分字段不输出。
     */
    override fun toString(): String {
        return "GptParams(code=$code, sid='$sid', request_id='$request_id', request_time=$request_time, trace_id='$trace_id', main_type='$main_type', subs_type='$subs_type', data=$data, ack_id='$ack_id', desc='$desc', is_last=$is_last, ack=$ack, isSuccessful=${isSuccessful()})"
    }

    companion object {
        private const val serialVersionUID = -2917817L

        fun parseFromBody(body: String?): GptParams {
            return GsonUtils.fromJson(body, GptParams::class.java)
        }

        /**
         * Parses the body twice: first as a whole GptParams, then only its data object into
         * classOfT, replacing whatever Gson placed in data. If data is missing, is not a JSON
         * object, or any parsing throws, it logs the error and returns a default instance, whose
         * code of -1 reads as unsuccessful.
         */
        fun <T> parseFromBody(body: String?, classOfT: Class<T>): GptParams {
            return try {
                val dataJostStr =
                    JsonParser.parseString(body).asJsonObject.get("data").asJsonObject.toString()
                val model: GptParams = GsonUtils.fromJson(body, GptParams::class.java)
                model.data = GsonUtils.fromJson(dataJostStr, classOfT)
                model
            } catch (e: Exception) {
                LogUtils.e("GptParams", "parseFromBody failed, e: " + e.message)
                GptParams()
            }
        }
    }
}
