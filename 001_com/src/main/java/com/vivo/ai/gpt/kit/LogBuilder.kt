/*
 * Joins log text through chained append calls and gives it back with toString. A null piece is
 * written as the text "null".
 */
package com.vivo.ai.gpt.kit

/**
 * Builds one log line piece by piece: LogBuilder.begin("a").append(b).toString().
 */
class LogBuilder private constructor(first: Any?) {
    private val builder = StringBuilder().append(first)

    fun append(value: Any?): LogBuilder {
        builder.append(value)
        return this
    }

    override fun toString(): String = builder.toString()

    companion object {
        @JvmStatic
        fun begin(first: Any?): LogBuilder = LogBuilder(first)
    }
}
