/*
 * Holds a single nullable type string for a file.
 */
package com.vivo.ai.gpt.kit.upload.file

data class FileType(
    val type: String?
) {

}
