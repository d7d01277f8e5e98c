package com.vivo.ai.gpt.kit.core.init

/**
 * Which engine the kit talks to: the on-phone GPT agent, the cloud through SSE, or a local model.
 */
enum class GPTEngineType {
    ENGINE_AGENT,
    ENGINE_SSE,
    ENGINE_LOCAL
}
