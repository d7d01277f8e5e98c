package com.vivo.ai.gpt.kit.upload.http.chunk

/**
 * 本类用于存储文件上传时的相关信息
 *
 * @property filePath 文件绝对路径
 * @property fileId 每个文件的唯一标识
 * @property fileLength 文件的长度
 * @property requestId 每次可能会需要多次上传文件的标识
 * @property blockSize 分片数据块大小，除最后一片以外的分片大小
 * @property chunkTotalNum 当前分片的数量（向上取整）
 * @property chunkIndex 上传的分片下标，默认0，每上传成功一个分片下标+1（偏移量：offset = blockSize * (chunkIndex)）
 * @property curProgress 当前上传进度 范围[0-100]
 *
 * <aiDescription value="本类用于存储文件上传时的相关信息"/>
 * <aiDescription value="@property filePath 文件绝对路径"/>
 * <aiDescription value="@property fileId 每个文件的唯一标识"/>
 * <aiDescription value="@property fileLength 文件的长度"/>
 * <aiDescription value="@property requestId 每次可能会需要多次上传文件的标识"/>
 * <aiDescription value="@property blockSize 分片数据块大小，除最后一片以外的分片大小"/>
 * <aiDescription value="@property chunkTotalNum 当前分片的数量（向上取整）"/>
 * <aiDescription value="@property chunkIndex 上传的分片下标，默认0，每上传成功一个分片下标+1（偏移量：offset = blockSize * (chunkIndex)）"/>
 * <aiDescription value="@property curProgress 当前上传进度 范围[0-100]"/>
 */
class ChunkFileEntity constructor(
    var filePath: String,
    var fileId: String,
    var fileLength: Long,
    var requestId: String,
    var blockSize: Long,
    var chunkTotalNum: Int
) {
    var chunkIndex = 0
    var curProgress = 0


    /**
     * Start byte of the next chunk, e.g. blockSize 5242880 and chunkIndex 2 give 10485760.
     */
    fun getUploadOffset(): Long = blockSize * chunkIndex
    /**
     * Counts the chunk being sent as done, e.g. 4 chunks and chunkIndex 1 give 50; integer
     * division, so chunkTotalNum must not be zero.
     */
    fun getUploadProgress(): Int {
        return if (chunkIndex < 0) 0
        else (chunkIndex + 1) * 100 / chunkTotalNum
    }

    fun isUploadSuccess(): Boolean {
        // Reaches 100 once chunkIndex equals chunkTotalNum, e.g. 4 of 4; the chunkIndex > 0 check
        // short-circuits before any division.
        return chunkIndex > 0 && chunkIndex * 100 / chunkTotalNum == 100
    }
}
