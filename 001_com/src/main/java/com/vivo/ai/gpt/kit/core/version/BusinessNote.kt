/*
 * Reports the note business name with protocol version "2.0". Both values are compile-time
 * constants that callers can also read directly.
 */
package com.vivo.ai.gpt.kit.core.version

/**
 * Protocol version of the note business.
 */
class BusinessNote : IBusinessProtocolVersion {
    override fun businessName(): String = NAME

    override fun protocolVersion(): String = VERSION

    companion object {
        const val NAME = "note"
        const val VERSION = "2.0"
    }
}
