package com.vivo.ai.gpt.kit.websocket

/**
 * What the agent connection offers besides chat: the agent's switch state and its observers.
 */
interface IAgentOther {
    fun isAgentSwitchEnable(): Boolean

    fun observeAgentSwitch(observer: IAgentSwitchObserver)

    fun unobserveAgentSwitch()
}
