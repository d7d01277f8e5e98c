package com.vivo.ai.gptagent.taskmanager.api

import com.vivo.ai.gptagent.taskmanager.aidl.TaskResponse

/**
 * Answer of one task request sent through a task client.
 */
interface ITaskClientCallback {
    fun onSuccess(taskResponse: TaskResponse)

    fun onFail(error: String, taskResponse: TaskResponse)
}
