package com.vivo.ai.gpt.kit.core

import android.os.Bundle

/**
 * Receives the messages the agent pushes to the kit, by message type.
 */
interface IAgentMsgReceiver {
    fun onMsgReceive(type: Int, bundle: Bundle)
}
