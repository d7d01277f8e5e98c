package com.vivo.assistant.park.bean

import androidx.annotation.Keep

/**
 * Keeps the class and its members from being removed or renamed by code shrinking. Only eventCode
 * has a default (-1); every other field must be passed.
 */
@Keep
data class ParkFastData(
    val eventCode: Int = -1,            //进出场码
    val parkCode: String,               //车场id
    //关于车辆入场的相关信息：
    val parkName: String,               //车场名称
    val inRecord: String,               //之前的以逗号分割的所说车辆记录
    val inTime: String,                 //入场时间
    val payUrl: String,
    val jtcDeepLink: String,            //跳转链接
    val wechatAppid: String,            //接入微信appid
    val wechatIndex: String,            //用户中心链接
    val alipayDeepLink: String,         //支付宝跳转链接
    val carNo: String,                  //车牌
    var parkLon: Double,                //车场位置经度
    var parkLat: Double,                //车场位置纬度
    val coordinateSystem: String,       //坐标系
    val freeTime: String,               //免费分钟数
    val eptCarports: String,            //车位
    val chargStanding: String,          //是否收费标准
    val isSupportIndoorMap: String,     //Y 支持地图，N 不支持
    val indoorMapUrl: String,           //厂商适配的URL 用户透传给对应厂商SDK用
    val wechatIndoorMapAppid: String,   //微信官方接入的 appid
    val wechatIndoorMapUrl: String,     //微信适配的URL schemeurl 二选一
    val wechatIndoorMapH5Url: String,   //微信适配的URL H5
    val unionId: String,                //用户id
    val plateColor: String,             //车牌颜色
    val laneName: String,               //车道名
    val laneId: String,                 //车道id
    val laneLon: Double,                //车道经度
    val laneLat: Double,                //车道纬度
    val doorNumber: String,             //门号
    val lanePosition: String,           //车道位置
    val attach: String,                 //透传字段
    val parkAmapPOI: String,            //高德返回的车场ID
    val laneAmapPOI: String,            //高德返回的车道ID
    val Exits: String,                  //出口数量
    val isSupportOnlinePay: String,     //Y 该停车场支持车来了路内在线收费 N 不支持
    val isSupportCharge: String,        //Y 该停车场支持车来了路内收费 N 不支持
    val eptCharges: String,             //在线车来了路内收费的价格


    //关于车辆出场的相关信息：
    val tel: String,                    //手机号
    val outLaneName: String,            //出口车道名
    val outLaneId: String,              //出口车道Id
    val outLaneLon: String,             //出口车道经度
    val outLaneLat: String,             //出口车道纬度
    val outLaneCount: String,           //出口车道数量
    val outLaneFloor: String,           //出口车道楼层
    val serviceFee: String,             //服务费 省级过路服务费
    val discountFee: String,            //优惠金额
    val totalFee: String,               //停车费
    val outTime: String,                //出场时间
    val parkingTime: String,            //停车时长
    //关于车辆酒店的相关信息：
    val address: String,                //酒店地址
    val gpsx: String,                   //酒店纬度
    val gpsy: String                    //酒店经度

) {
    // Replaces the generated toString, so only these seven fields appear in the string. Others
    // such as carNo, tel, unionId and the fee fields never show there.
    override fun toString(): String {
        return "ParkFastData(eventCode=$eventCode, parkName='$parkName', inTime='$inTime', wechatAppid='$wechatAppid', isSupportIndoorMap='$isSupportIndoorMap', indoorMapUrl='$indoorMapUrl', wechatIndoorMapUrl='$wechatIndoorMapUrl')"
    }

    companion object {
        /**
         * These key strings equal the property names they refer to, so keep them in step if a
         * property is renamed.
         */
        const val PARKCODE = "parkCode"
        const val PARKNAME = "parkName"
        const val INTIME = "inTime"
        const val EVENTCODE = "eventCode"
        /**
         * Y and N are the values used by flag fields such as isSupportIndoorMap,
         * isSupportOnlinePay and isSupportCharge.
         */
        const val FAST_TRUE = "Y"
        const val FAST_FALSE = "N"
        const val PARKLON = "parkLon"
        const val PARKLAT = "parkLat"
        const val OUTTIME = "outTime"    //出场时间
    }
}
