package com.vivo.ai.gptagent.taskmanager.protocol

import android.content.Context
import com.vivo.ai.gptagent.taskmanager.aidl.TaskRequest

/**
 * Fills the SDK fields of a task request before it leaves the client.
 */
object TaskEventUtil {
    const val KEY_KIT_NAME = "kitName"
    const val KEY_KIT_VERSION = "kitVersion"
    const val KEY_MODERATION_TYPE = "moderationType"

    /**
     * Sets the sender (the caller's package, when the request names none) and puts kit name, kit
     * version and moderation type into the request's head params.
     */
    fun creatorSdkParams(
        context: Context,
        taskRequest: TaskRequest,
        kitName: String,
        kitVersion: String,
        moderationType: String
    ) {
        if (taskRequest.from.isNullOrEmpty()) {
            taskRequest.from = context.packageName
        }
        val head = taskRequest.extendHeadParams
        head[KEY_KIT_NAME] = kitName
        head[KEY_KIT_VERSION] = kitVersion
        head[KEY_MODERATION_TYPE] = moderationType
    }
}
