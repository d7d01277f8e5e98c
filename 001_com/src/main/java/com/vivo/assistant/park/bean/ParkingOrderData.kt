package com.vivo.assistant.park.bean

import androidx.annotation.Keep

/**
 * 停车能力订单参数
 */
@Keep
data class ParkingOrderData(
    val placeCode: String, //停车场 id
    val floor: String, //停车场楼层
    val areaName: String //停车场区域
)
