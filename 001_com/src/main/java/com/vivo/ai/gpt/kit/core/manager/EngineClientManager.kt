/*
 * Caches one ITaskClient per GPTEngineType and picks which one callers get. getEngineClient
 * prefers the ENGINE_AGENT entry, then ENGINE_LOCAL, and otherwise builds a remote websocket
 * client and stores it as the agent entry. The register, unregister and clear methods edit the
 * same map.
 */
package com.vivo.ai.gpt.kit.core.manager

import com.vivo.ai.gpt.kit.core.KitConfig
import com.vivo.ai.gpt.kit.core.KitContext
import com.vivo.ai.gpt.kit.core.init.GPTEngineType
import com.vivo.ai.gptagent.taskmanager.client.ITaskClient
import com.vivo.ai.gptagent.taskmanager.client.TaskClient
import java.util.HashMap

object EngineClientManager {
    private var taskClientCacheMap = HashMap<GPTEngineType, ITaskClient>()

    fun getEngineClient(): ITaskClient? {
        var taskClient: ITaskClient? = null
        if (taskClientCacheMap.containsKey(GPTEngineType.ENGINE_AGENT)) {
            taskClient = taskClientCacheMap[GPTEngineType.ENGINE_AGENT]
        } else if (taskClientCacheMap.isNotEmpty() && taskClientCacheMap.containsKey(GPTEngineType.ENGINE_LOCAL)) {
            taskClient = taskClientCacheMap[GPTEngineType.ENGINE_LOCAL]
        } else {
            // Needs KitConfig.initParams to hold appId and appKey as strings, or the casts throw.
            // The built client is cached, so later calls return it until it is unregistered or the
            // map is cleared.
            taskClient = TaskClient.Builder()
                .with(KitContext.getContext())
                .appId(KitConfig.initParams["appId"] as String)
                .appKey(KitConfig.initParams["appKey"] as String)
                .type(TaskClient.Type.RemoteWebsocket)
                .build()
            taskClientCacheMap[GPTEngineType.ENGINE_AGENT] = taskClient
        }
        return taskClient
    }

    fun registerEngineClient(engineType: GPTEngineType, taskClient: ITaskClient) {
        // Replaces any client already stored for that type.
        taskClientCacheMap[engineType] = taskClient
    }

    fun unregisterEngineClient(engineType: GPTEngineType) {
        taskClientCacheMap.remove(engineType)
    }

    fun clearEngineClient() {
        taskClientCacheMap.clear()
    }
}
