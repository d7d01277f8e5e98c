/*
 * One chat history entry: a role and its content, both mutable and nullable.
 */
package com.vivo.ai.gpt.kit.upload.file

data class HistoryBean(
    var role: String?,
    var content: String?
) {

}
