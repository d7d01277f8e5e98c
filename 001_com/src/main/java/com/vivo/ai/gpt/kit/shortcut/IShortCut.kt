/*
 * Declares shortcut execution over a task client: a client is supplied through init, and
 * executeShortCut reports a result string and an integer code to IShortCutListener.onResult.
 */
package com.vivo.ai.gpt.kit.shortcut

import com.vivo.ai.gpt.kit.core.IKitInit
import com.vivo.ai.gptagent.taskmanager.client.ITaskClient

interface IShortCut : IKitInit {
    fun init(taskClient: ITaskClient) : Unit
    fun executeShortCut(json: String, listener : IShortCutListener) : Unit

    interface IShortCutListener {
        fun onResult(result: String, code: Int)
    }
}
