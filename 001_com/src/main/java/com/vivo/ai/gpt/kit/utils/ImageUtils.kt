/*
 * Decides by file extension alone, ignoring case, whether a path names a supported image type.
 */
package com.vivo.ai.gpt.kit.utils

import org.brivirel.card.sdk.utils.LogUtils

object ImageUtils {
    fun isSupportImgFile(filePath: String?): Boolean {
        if (filePath.isNullOrEmpty()) {
            LogUtils.w("GPTKit", "isSupportImgFile---图片路径为空")
            return false
        }
        val pictureType = listOf("png", "jpg", "jpeg", "bmp", "webp","gif","heic","dng")
        // Takes the text after the last dot, so "a.JPG" passes; with no dot, the whole path is
        // compared.
        val suffix = filePath.substring(filePath.lastIndexOf('.') + 1)
        return pictureType.contains(suffix.lowercase())
    }
}
