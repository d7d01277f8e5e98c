/*
 * Wraps one upload chunk's bytes as a RequestBody. It writes the bytes to the sink in 5 KB pieces
 * and periodically reports progress for the whole file through the callback. That progress comes
 * from the ChunkFileEntity's chunkIndex and fileLength. Its curProgress is updated here, so the
 * reported value only ever rises across chunks.
 */
package com.vivo.ai.gpt.kit.upload.http.chunk

import com.vivo.ai.gpt.kit.upload.http.UploadFileCallback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * <aiSummary value="上传请求内容"/>
 * @param content 上传的内容
 * @param contentType 上传内容的type
 * @param chunkFileEntity 分批上传的文件
 * @param callback 上传是监听回调
 */
class ChunkRequestBody constructor(
    private val content: ByteArray,
    private val contentType: String,
    private var chunkFileEntity: ChunkFileEntity,
    private val callback: UploadFileCallback
) : RequestBody() {

    /**
     * Each write piece is 5 * 1024 = 5120 bytes.
     */
    private val ONE_CHUNK_SIZE = 5 * 1024

    /**Prepare the contentLength */
    override fun contentLength(): Long {
        return content.size.toLong()
    }

    /**Prepare the contentType */
    override fun contentType(): MediaType? {
        return contentType.toMediaTypeOrNull()
    }

    override fun writeTo(sink: BufferedSink) {
        // This is ceiling division: 12000 bytes gives 2 full pieces plus one of 1760, so count is
        // 3. Empty content gives 0, and nothing is written.
        val count = content.size / ONE_CHUNK_SIZE + if (content.size % ONE_CHUNK_SIZE == 0) 0 else 1
        var offset = 0
        var count2 = 0
        for (i in 0 until count) {

            val len =
                if (i != count - 1) ONE_CHUNK_SIZE else content.size - offset
            sink.buffer().write(content, offset, len)
            sink.buffer().flush()
            offset += len
            // report progress every 16 written pieces, based on a 5 MB chunk size
            if (count2 == 16) {
                // For example, chunkIndex 2 with offset 87040 gives 10485760 + 87040 bytes
                // uploaded.
                val uploaded = chunkFileEntity.chunkIndex * 5242880L + offset
                // Once the estimate reaches fileLength, no progress is reported from here.
                if (uploaded < chunkFileEntity.fileLength) {
                    val progress = (uploaded * 100 / chunkFileEntity.fileLength).toInt()
                    if (progress > chunkFileEntity.curProgress) {
                        callback.onProgress(progress)
                        chunkFileEntity.curProgress = progress
                    }
                }
                count2 = 0
            }
            count2++
        }
    }
}
