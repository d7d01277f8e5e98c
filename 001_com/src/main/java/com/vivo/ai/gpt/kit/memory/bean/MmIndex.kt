/*
 * Describes one media file by path, optional URL, MIME type and optional extra text, plus a
 * mediaId that no constructor sets. The three constructors allow empty creation or creation with
 * or without extra, and every field stays mutable afterwards.
 */
package com.vivo.ai.gpt.kit.memory.bean

import androidx.annotation.Keep

@Keep
class MmIndex  {
    var mediaId: String? = null
    var filePath: String = ""
    var fileUrl: String? = null
    var mimeType: String = ""
    var extra: String? = null

    constructor()

    constructor(filePath: String, fileUrl: String?, mimeType: String){
        this.filePath = filePath
        this.fileUrl = fileUrl
        this.mimeType = mimeType
    }

    constructor(filePath: String, fileUrl: String?, mimeType: String, extra: String?){
        this.filePath = filePath
        this.fileUrl = fileUrl
        this.mimeType = mimeType
        this.extra = extra
    }

    override fun toString(): String {
        // extra is quoted even when null, so an unset extra prints as 'null' while a null mediaId
        // or fileUrl prints bare.
        return StringBuilder().append("MmIndex(")
            .append("mediaId=").append(mediaId)
            .append(", filePath='").append(filePath).append('\'')
            .append(", fileUrl=").append(fileUrl)
            .append(", mimeType='").append(mimeType).append('\'')
            .append(", extra='").append(extra).append('\'')
            .append(')').toString()
    }
}
