/*
 * Holds integer status codes: 200 marks processing, 500–504 cover general failures such as
 * timeout, unsupported type or bad parameters, and 600–602 cover copilot-specific failures.
 */
package com.vivo.assistant.recservice.multiterminal

class ErrorCodeConstant {
   companion object {
        // 处理中
        const val PROCESSING = 200

        // 通用错误码
        const val COMMON_PROCESS_TIME_OUT = 501
        const val COMMON_UNSUPPORTED_REQUEST_TYPE = 500
        const val COMMON_AIE_NO_RESPONSE = 502
        const val COMMON_ILLEGAL_REQUEST_PARAM = 503
        const val COMMON_AIE_RESPONSE_ILLEGAL_DATA = 504


        const val COPILOT_SCREEN_INFO_EMPTY = 600
        const val COPILOT_NO_USEFUL_BEANS = 601
        const val COPILOT_NO_USEFUL_TEMPLATE = 602
    }
}
