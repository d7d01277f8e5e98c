/*
 * Holds an upload server response; only code 0 counts as success, so the default of -1 reads as a
 * failure until a code is set.
 */
package com.vivo.ai.gpt.kit.upload.http

class FileResponse(
    var file_id: String = "",
    var sid: String = "",
    var cid: String = "",
    var task_type: String = "",
    var url: String = "",
    var trace_id: String,
    var code: Int = -1,
    var msg: String = "",
    var task_id: String = "") {
    // 添加一个方法来判断请求是否成功
    fun isSuccessful(): Boolean = code == 0
    override fun toString(): String {
        return "FileResponse(" + "file_id='" + file_id + '\'' + ", sid='" + sid + '\'' + ", cid='" + cid + '\'' + ", task_type='" + task_type + '\'' + ", url='" + url + '\'' + ", trace_id='" + trace_id + '\'' + ", code=" + code + ", msg='" + msg + '\'' + ",task_id='" + task_id + '\'' + ')'
    }
}
