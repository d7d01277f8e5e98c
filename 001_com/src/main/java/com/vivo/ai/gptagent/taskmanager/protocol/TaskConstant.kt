package com.vivo.ai.gptagent.taskmanager.protocol

/**
 * Codes of the task protocol between the kit and the GPT agent service. 200 is success, as in
 * TaskResponse; 400 is the failure code the clients already use for a missing response.
 */
object TaskConstant {

    enum class StatusCode(val status: Int, val desc: String) {
        Success(200, "success"),
        Error(400, "error"),
        FAILED(401, "failed"),
        Server_Die(410, "remote service died"),
        GptKit_Result_TimeOut(-3000, "agent result time out"),
        GptKit_Callback_TimeOut(-3001, "agent callback time out");

        companion object {
            /**
             * The code for a status value, or null when the value is not one of these.
             */
            fun of(status: Int): StatusCode? = values().firstOrNull { it.status == status }
        }
    }
}
