package com.vivo.ai.gpt.kit.websocket

/**
 * Told when the user turns the agent switch on or off.
 */
interface IAgentSwitchObserver {
    fun onChange(isAgentSwitchEnable: Boolean)
}
