package com.vivo.assistant.performance.bean

import androidx.annotation.Keep
import java.io.Serializable

/** 演出票务的消息体 Bean
 * @param id                      id
 * @param poster                  海报图URL
 * @param artistAvatar            艺人头像URL
 * @param projectName             演出名称
 * @param projectDesc             演出描述
 * @param venue                   场馆名称
 * @param seat                    座位
 * @param startShowTime           开演时间
 * @param logo                    图标名称
 * @param informationChange       信息变动消息
 * @param scene                   消息类型
 * @param routerUrl               跳转地址
 * @param status                  状态
 * @param ticketCode               演出票务code
 * */
@Keep
data class TicketingBean(
    val id        : Long,
    //海报
    var poster      : String,
    //艺人头像
    val artistAvatar : String,
    //演出名称
    var projectName : String?,
    //描述
    val projectDesc : String?,
    //地点
    var venue       : String?,
    //座位
    val seat         : String?,
    //开演时间
    val startShowTime: Long,
    //图标
    val logo         : String?,
    //消息
    val informationChange :String?,
    //跳转uRL
    val routerUrl     : String?,
    //状态
    val status        :Int?,
    //票务code
    val ticketCode    : String?,
    //消息类型
    val scene        : String?,
    //本地图片
    var localDrawable : String?,
    //来源
    var source       : String = "",
    //创建时间
    var createTime   : Long,
    //经度
    val venueLongitude : String,
    //纬度
    val venueLangtitude : String,
    //坐标点
    val coordinate : String
) : Serializable
