/*
 * Immutable value holder for a deep link: its URL, optional package and action, and task flags.
 */
package com.vivo.card.engine.sdk.tempcard.normal.helper

data class DeeplinkDataBean(val deeplinkUrl: String,
                            val pkgName: String?,
                            val newTask: Boolean,
                            val clearTask: Boolean,
                            val action: String?)
