package com.vivo.assistant.recservice.multiterminal.report

/**
 * AIE相关埋点 action 取值
 * 接收数据:ard aie返回结果检查
 * 请求aie:araf 请求aie失败
 * 请求aie:aras 请求aie成功
 * 请求aie后返回结果:aarc 返回推荐卡片
 * 请求aie后返回结果:arasrd 返回aie推荐列表数据
 * 填卡:afcs 填卡成功
 * 填卡:afcf 填卡失败
 * 填卡:afcfce 填卡失败，填卡结果为空
 * 填卡:afcfue 填卡失败，填入卡片是空
 * 零卡:afbas 零卡返回成功
 * 零卡:afbaf 零卡返回失败
 */
object ReportConstant {

        /**
         * These values are sent as the "action" field by TerminalReport.report. Changing one
         * changes what existing reports record.
         */
        const val ACTION_TERMINAL_REQUEST_RESPONSE = "atrr"
        //车机端中间层发起请求数据给AIE
        const val ACTION_TERMINAL_VIPC_REQUEST = "atvr"
        //车机端中间层接收车机端请求参数错误
        const val ACTION_TERMINAL_VIPC_REQUEST_PARAM_ERROR = "atvrpe"
        //推荐卡片填卡给车机端
        const val ACTION_RECOMMEND_CARD_TERMINAL = "arct"

        /**
         * Sent for every successful callback, including one whose data turns out to be null.
         */
        const val ACTION_REQUEST_AIE_SUCCESS = "aras"
        //请求成功的结果
        const val ACTION_REQUEST_AIE_SUCCESS_RESULT_DATA = "arasrd"
        //请求失败的结果
        const val ACTION_REQUEST_AIE_FAIL = "araf"
        //接收aie返回结果数据
        const val ACTION_RECEIVER_DATA = "ard"
        //请求aie返回结果后返回结果数据
        const val ACTION_AIE_RECOMMEND_CONTENT = "aarc"

        const val ACTION_FILL_CARD_SUCCESS = "afcs"
        const val ACTION_FILL_CARD_FAILED = "afcf"
        const val ACTION_FILL_CARD_FAILED_CONTENT_EMPTY = "afcfce"
        const val ACTION_FILL_CARD_FAILED_UNIQUE_ID_EMPTY = "afcfue"

        const val ACTION_FEED_BACK_AIE_SUCCESS = "afbas"
        const val ACTION_FEED_BACK_AIE_FAILED = "afbaf"
        const val ACTION_FEED_BACK_AIE_SUCCESS_RESULT_DATA = "afbasrd"

        const val ACTION_GET_LIST_SUCCESS_FROM_AIE = "agls"

        /**
         * These are terminal type keys, not action codes.
         */
        const val TERMINAL_TYPE_WATCH_KEY = "watch"
        const val TERMINAL_TYPE_COPILOT_KEY = "copilot"

}
