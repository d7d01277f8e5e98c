/*
 * Writes and reads two request headers, intent action and terminal type. getDefaultHeaderMap fills
 * both from a server, and the two properties read them back, giving an empty string when a key is
 * absent.
 */
package com.vivo.assistant.recservice.multiterminal.dispatcher

import com.vivo.assistant.recservice.multiterminal.server.ITerminalServer

private const val TERMINAL_TYPE_KEY = "terminal_type"
private const val INTENT_ACTION = "intent_action"

/**
 * The cast throws ClassCastException if the header holds a non-String value.
 */
val <T> TRequest<T>.intentAction: String get() = this.headers.getOrDefault(INTENT_ACTION, "") as String

val <T> TRequest<T>.terminalType: String get() = this.headers.getOrDefault(TERMINAL_TYPE_KEY, "") as String

/**
 * 创建默认的Headers，辅助一些参数填充
 * */
fun<T> TRequest<T>.getDefaultHeaderMap(server: ITerminalServer): Map<String, Any> = mapOf(
    INTENT_ACTION to server.getIntentAction(),
    TERMINAL_TYPE_KEY to server.getTerminalType()
)
