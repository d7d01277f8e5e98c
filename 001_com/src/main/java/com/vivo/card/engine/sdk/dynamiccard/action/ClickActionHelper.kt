/*
 * Sends a skill command asynchronously through the shared skill client and passes the completion
 * bundle to the caller's callback; status updates are ignored.
 */
package com.vivo.card.engine.sdk.dynamiccard.action

import android.os.Bundle
import com.vivo.ai.skillkit.client.SkillCallback
import com.vivo.ai.skillkit.client.SkillRequest
import com.vivo.ai.skillkit.client.StatusCode
import com.vivo.card.engine.core.Util.VivoLog

internal fun jumpAsSkill(cmdJson: String, bundle: Bundle, callback: SkillResultCallback) {
  val logTag = "DynamicCardService.ClickActionHelper"
  VivoLog.d(logTag, "start execute skill: $cmdJson")
  try {
    // If no client is stored in SkillClientHolder, nothing is sent and the callback never fires;
    // exceptions thrown by asyncCall are only logged.
    SkillClientHolder.client?.asyncCall(cmdJson, bundle, object: SkillCallback() {
      override fun onStatusUpdate(request: SkillRequest?, code: StatusCode, info: Bundle?) {}

      override fun onCompleted(request: SkillRequest?, info: Bundle?) {
        VivoLog.i("sampledev", "skill invoke onCompleted, info: $info")
        callback.onResult(info)
      }
    })
  } catch (exp: Exception) {
    VivoLog.e(logTag, "open with skill fail", exp)
  }
}
