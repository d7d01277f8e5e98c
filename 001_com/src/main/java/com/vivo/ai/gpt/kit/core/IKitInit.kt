/*
 * Initialization contract for a kit module, fed with string parameters and an ITaskClient.
 */
package com.vivo.ai.gpt.kit.core

import com.vivo.ai.gpt.kit.core.init.InitListener
import com.vivo.ai.gptagent.taskmanager.client.ITaskClient

import java.util.HashMap

interface IKitInit {

    fun init(kitParams: HashMap<String, String>, taskClient: ITaskClient, initListener: InitListener?)

    fun isInit(): Boolean

    /**
     * Default bodies do nothing, so implementers override only what they need.
     */
    fun resetConfig(map: HashMap<String, String>) {

    }

    fun unInit() {

    }
}
