/*
 * Reports the copilot business name with protocol version "2.0". Both values are compile-time
 * constants, so Java callers can read them directly.
 */
package com.vivo.ai.gpt.kit.core.version

/**
 * Protocol version of the copilot business.
 */
class BusinessCopilot : IBusinessProtocolVersion {
    override fun businessName(): String = NAME

    override fun protocolVersion(): String = VERSION

    companion object {
        const val NAME = "copilot"
        const val VERSION = "2.0"
    }
}
