/*
 * Top-level notification payload: intent id, action code, entity ids, calling package and a list
 * of Content entries.
 */
package com.vivo.assistant.vcorentbus.superclass

import androidx.annotation.Keep

@Keep
data class CourseNotifyData(val intentId: String,
                            val action: Int,
                            val entityIdList: List<String>,
                            val callPkg: String,
                            val content: List<Content>)
