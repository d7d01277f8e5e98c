package com.vivo.assistant.park.bean

import androidx.annotation.Keep

/**
 * 停车认证信息
 */
@Keep
data class ParkAuthData(
        val eventCode: Int = -1,
        val unionId: String, //查询用户认证信息时使用，入参内容不可为空
        val carNo: String, //认证成功后，设置的默认主车信息
        val tel: String, //用户电话
        val eventType: String, //事件类型 0：认证 1：取消认证
        val isSuccess: String, //是否成功  true：成功  false：失败
        val failMessage: String, //失败信息
        val opType: String, // 操作类型 1：用户删除 2：用户申诉 3：人工申诉
        val timestamp: String,
        val isCertified: String //是否认证 true：己认证 false:未认证
) {
    /**
     * opType values are strings, so compare them with these constants as strings, not as numbers.
     */
    companion object{
        //用户删除
        const val OP_TYPE_DEL = "1"

        //用户申诉
        const val OP_TYPE_APPEAL = "2"

        //人工申诉
        const val OP_TYPE_ARTIFICIAL = "3"
    }

    // unionId, carNo and isCertified are left out of the text form
    override fun toString(): String {
        // eventCode is -1 when the caller gives no value.
        return "ParkAuthData(eventCode=$eventCode, tel='$tel', eventType='$eventType', isSuccess='$isSuccess', " +
                "failMessage='$failMessage', opType='$opType', timestamp='$timestamp')"
    }
}
