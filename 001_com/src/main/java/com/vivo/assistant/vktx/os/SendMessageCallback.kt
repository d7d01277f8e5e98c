/*
 * Accepts a Message and ignores it, so invoking this does nothing.
 */
package com.vivo.assistant.vktx.os

import android.os.Message

internal object SendMessageCallback : (Message) -> Unit {
    override fun invoke(it: Message) {}
}
