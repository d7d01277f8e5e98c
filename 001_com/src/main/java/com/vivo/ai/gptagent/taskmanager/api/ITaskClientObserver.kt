package com.vivo.ai.gptagent.taskmanager.api

import com.vivo.ai.gptagent.taskmanager.aidl.TaskResponse

/**
 * Receives every response pushed for a registered request (a stream, events ...).
 */
interface ITaskClientObserver {
    fun onReceive(taskResponse: TaskResponse)
}
