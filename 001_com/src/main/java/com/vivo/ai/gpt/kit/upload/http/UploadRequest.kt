package com.vivo.ai.gpt.kit.upload.http

import com.vivo.ai.gpt.kit.core.KitContext
import com.vivo.ai.gpt.kit.upload.file.FileBean
import java.util.UUID

/**
 * <aiSummary value="上传的数据"/>
 * <aiFeature value="file_name=test.zip" />
 * <aiFeature value="type=zip" />
 * <aiFeature value="file_id=257dc870-13ba-4945-9a42-977ba1cbbe41" />
 * <aiFeature value="sid=257dc870-13ba-4945-9a42-977ba1cbbe42" />
 * <aiFeature value="request_id=257dc870-13ba-4945-9a42-977ba1cbbe43" />
 * <aiFeature value="trace_id=257dc870-13ba-4945-9a42-977ba1cbbe44" />
 * <aiFeature value="isFile=true" />
 * <aiFeature value="file=''" />
 * <aiFeature value="openid=''" />
 * <aiFeature value="module=copilot" />
 * <aiFeature value="source=1" />
 * <aiFeature value="batch_size=0" />
 * <aiFeature value="experience=false" />
 * <aiFeature value="extra=''" />
 * <aiFeature value="extendParams=null" />
 */
open class UploadRequest {
    var file_name: String = ""
    var type: String = ""
    /**
     * Each new instance gets fresh random ids, so set them explicitly when several requests must
     * carry the same id.
     */
    var file_id: String = UUID.randomUUID().toString()
    /**
     * Without a current session id, every request gets its own random sid.
     */
    var sid: String = KitContext.getSessionId() ?: UUID.randomUUID().toString()
    var request_id: String = UUID.randomUUID().toString()
    var trace_id: String = UUID.randomUUID().toString()
    var isFile: Boolean = true
    var file: String = ""
    var openid: String = ""
    var filePath: String = ""
    var module: String = "copilot"
    var fileBean: FileBean? = null
    var source: String = "1"// 上传场景：音乐:1， 其他：0
    var batch_size: Int = 0// 批量上传建议大小, 要大于0的整数
    var experience: Boolean = false// 是否体验环境
    var verify_code: String = ""// 验证code
    var extra: String = ""// 补充带的信息
    var isImageZip: Boolean = true
    var extendParams: HashMap<String, String>? = null

    override fun toString(): String {
        // verify_code and isImageZip are left out of this text.
        return "UploadRequest(file_name='$file_name', type='$type', file_id='$file_id', sid='$sid', request_id='$request_id', trace_id='$trace_id', isFile=$isFile, file='$file', openid='$openid', filePath='$filePath', module='$module', fileBean=$fileBean, source='$source', batch_size=$batch_size, experience=$experience, extra='$extra', extendParams=$extendParams)"
    }


}
