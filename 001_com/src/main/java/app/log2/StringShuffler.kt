package app.log2

import android.text.TextUtils

/**
 * 字符串重新排列工具类
 */
object StringShuffler {
    /** The shuffler itself, for callers that reach it through an instance accessor. */
    val instance: StringShuffler get() = this

    
    /**
     * 重新排列字符串
     * @param str 原始字符串，长度须为44
     * @return 重新排列后的字符串，不满足条件时返回空字符串
     */
    fun shuffle(str: String): String {
        // Any length other than 44 gives an empty string rather than an exception.
        if (TextUtils.isEmpty(str) || str.length != 44) {
            return ""
        }
        
        val length = 44
        val part1 = str.substring(0, 11)
        val part2 = str.substring(11, 22)
        val part3 = str.substring(22, 33)
        val part4 = str.substring(33, length)
        
        // The four 11-character quarters come back in the order 3, 2, 4, 1, so quarters A, B, C, D
        // become C, B, D, A.
        return part3 + part2 + part4 + part1
    }
}
