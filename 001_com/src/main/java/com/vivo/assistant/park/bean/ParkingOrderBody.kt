package com.vivo.assistant.park.bean

import androidx.annotation.Keep

/**
 * 订单参数BODY
 */
@Keep
data class ParkingOrderBody(
    val carNo: String, //车牌号
    val parkCode: String //零售能力停车码
)
