/*
 * Takes a Message and discards it without reading or changing its fields.
 */
package com.vivo.assistant.vktx.os

import android.os.Message

internal object SendMessageDelayedCallback : (Message) -> Unit {
    override fun invoke(it: Message) {}
}
