package com.vivo.assistant.recservice.multiterminal.bean

import androidx.annotation.Keep

/**
 * TerminalRequestData and TerminalRequestParams store these as ordinals, so reordering or
 * inserting constants changes every code.
 */
@Keep
enum class RequestType {
    //default
    UnKnow,
    //请求服务
    Query,
    //展示
    Display,
    //点击
    Click,
    //不感兴趣
    LoseInterest,
    //刷新
    Refresh,
    //查询协议版本
    GetVersion,
    //跳转至手机
    JumpToMobile,
    //批量反馈
    BatchFeedback
}
