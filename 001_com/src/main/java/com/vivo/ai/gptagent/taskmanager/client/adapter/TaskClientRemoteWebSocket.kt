package com.vivo.ai.gptagent.taskmanager.client.adapter

import android.content.Context
import com.vivo.ai.gptagent.taskmanager.client.ITaskClient

/**
 * Client for agents whose protocol is below version 3. They speak the same service interface, but
 * take no timeout settings, so the caller's timeout values are not passed on and the defaults apply.
 */
class TaskClientRemoteWebSocket(
    private val client: TaskClientRemoteWebSocketOptic = TaskClientRemoteWebSocketOptic()
) : ITaskClient by client {

    override fun build(context: Context): ITaskClient {
        client.build(context)
        return this
    }

    override fun build(context: Context, resultTimeoutValue: Int, callbackTimeoutValue: Int): ITaskClient {
        return build(context)
    }
}
