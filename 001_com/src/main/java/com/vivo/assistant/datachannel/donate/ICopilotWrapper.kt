package com.vivo.assistant.datachannel.donate

import com.vivo.suggestion.component.widget.CombWdBean

/**
 * Copilot接口封装类
 */
interface ICopilotWrapper {
    /**
     * 获取卡片中的数据
     * @param cardId 卡片id
     * @param data 卡片bean
     * @param skillParam 技能参数
     */
    fun getBusinessTempData(cardId: String?, data: CombWdBean?, skillParam: String?, callback: IBusinessCallback?)

    /**
     * 动态卡片点击跳转
     */
    fun onDynamicJump(sceneType: Int, extra: String?) {
    }
}
