/*
 * Shared constants: Agent function codes, keys of the kit parameter map, and values for the local
 * model type.
 */
package com.vivo.ai.gpt.kit.core

object KitConst {
    object AgentFunction {
        const val SHORT_CUT = 4
        const val LOCAL_LM_V1 = 5
    }

    object KitParamsKey {
        /**
         * These keys match the literal strings that AccountApi and AccountHttpManager read from
         * the parameter map ("vaid", "vivoToken", "openId", "appId", "appKey", "businessName").
         */
        const val VAID = "vaid"
        const val VIVO_TOKEN = "vivoToken"
        const val VIVO_OPENID = "openId"
        const val PROTOCOL_VERSION = "protocolVersion"
        const val APP_KEY = "appKey"

        /**
         * 调用方 Agent 所处的业务背景
         */
        const val BUSINESS_NAME = "businessName"
        const val APP_ID = "appId"

        /***
         * 本地大模型类型，取值定义参考val LOCAL_LM_TYPE_AIS,LOCAL_LM_TYPE_AGENT,LOCAL_LM_TYPE_AIS_AND_AGENT
         */
        const val LOCAL_LM_TYPE = "localLMType"

        /**
         * agent模式下结果cb超时如果就判该次交互本地大模型无结果值
         */
        const val AGENT_CALLBACK_TIMEOUT_VALUE = "agentCallbackTimeOutValue"

        /***
         * 使用本地大模型生成结果单次超时值
         */
        const val AGENT_RESULT_TIMEOUT_VALUE = "agentResultTimeOutValue"
    }

    /**
     * Values for the LOCAL_LM_TYPE key; the combined value joins the other two with "|".
     */
    object KitParamsVal {
        /***
         * 默认走AIS本地逻辑
         */
        const val LOCAL_LM_TYPE_AIS = "ais"

        /***
         * 强制走本地大模型，生成结果失败时压制结果
         */
        const val LOCAL_LM_TYPE_AGENT = "agent"

        /***
         * 本地大模型预生成结果，同时走AIS逻辑，以保证结果兜底
         */
        const val LOCAL_LM_TYPE_AIS_AND_AGENT = "ais|agent"
    }
}
