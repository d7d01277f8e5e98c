package com.vivo.ai.gpt.kit.upload.http.chunk

import com.vivo.ai.gpt.kit.upload.http.UploadRequest

/**
 * An upload sent in chunks: which chunk this is (slice_num, 1-based) of how many (total_num).
 */
open class ChunkUploadRequest : UploadRequest() {
    var slice_num: Int = 0
    var total_num: Int = 0
}
