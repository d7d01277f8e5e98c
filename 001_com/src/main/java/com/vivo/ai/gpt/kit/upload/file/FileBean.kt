/*
 * Carries an upload file's type, its chat history entries and extra data.
 */
package com.vivo.ai.gpt.kit.upload.file

data class FileBean(
    val type: String?,
    val chat_history: List<HistoryBean>?,
    val extra_data: String?
) {

}
