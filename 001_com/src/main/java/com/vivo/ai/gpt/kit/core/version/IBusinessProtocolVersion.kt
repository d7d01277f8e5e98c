package com.vivo.ai.gpt.kit.core.version

/**
 * A business the kit serves, and the protocol version its requests use.
 */
interface IBusinessProtocolVersion {
    fun businessName(): String

    fun protocolVersion(): String
}
