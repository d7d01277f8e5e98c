package com.vivo.ai.skillkit.client

/**
 * State of a skill request as reported to SkillCallback.onStatusUpdate; code is the value the
 * skill service sends.
 */
enum class StatusCode(val code: Int) {
    UNKNOWN(-1),
    SUCCESS(0),
    FAILED(1),
    CANCELLED(2),
    RUNNING(3)
}
