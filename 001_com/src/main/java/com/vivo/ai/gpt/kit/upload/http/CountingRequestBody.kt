/*
 * Wraps an OkHttp request body to report upload progress: writeTo sends the inner body's output
 * through a buffered CountingSink, which forwards each chunk to the real sink and then reports the
 * running percentage to the listener.
 */
package com.vivo.ai.gpt.kit.upload.http

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

class CountingRequestBody(
    private val requestBody: RequestBody, private val progressListener: UploadFileCallback?
) : RequestBody() {
    override fun contentLength(): Long {
        return requestBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return requestBody.contentType()
    }

    override fun writeTo(sink: BufferedSink) {

        val countingSink = CountingSink(sink, progressListener, contentLength())
        val bufferedSink = countingSink.buffer()

        requestBody.writeTo(bufferedSink)
        // Flushing pushes the last buffered bytes through CountingSink; without it the final chunk
        // would be neither sent nor counted.
        bufferedSink.flush()
    }

    inner class CountingSink(
        sink: Sink,
        private val progressListener: UploadFileCallback?,
        private val contentLength: Long
    ) : ForwardingSink(sink) {
        private var bytesWritten: Long = 0
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWritten += byteCount
            // For example, 500 of 2000 bytes gives 25; each writeTo call gets a new sink, so its
            // count starts at zero.
            val progress = (bytesWritten * 100 / contentLength).toInt()
            progressListener?.onProgress(progress)
        }
    }
}
