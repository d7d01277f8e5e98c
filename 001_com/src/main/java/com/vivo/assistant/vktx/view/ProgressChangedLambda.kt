/*
 * Do-nothing SeekBar progress-change handler usable wherever this function type is expected.
 */
package com.vivo.assistant.vktx.view

import android.widget.SeekBar

object ProgressChangedLambda : (SeekBar?, Int, Boolean) -> Unit {
  override fun invoke(seekBar: SeekBar?,progress: Int,fromUser: Boolean) {
    // no-op
  }
}
