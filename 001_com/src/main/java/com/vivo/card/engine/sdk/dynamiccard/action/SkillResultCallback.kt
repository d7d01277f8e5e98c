/*
 * Receives the result bundle from a completed skill call, possibly null.
 */
package com.vivo.card.engine.sdk.dynamiccard.action

import android.os.Bundle

internal interface SkillResultCallback {

  fun onResult(info: Bundle?)
}
