/*
 * Do-nothing handler for a SeekBar's end-of-touch-tracking event.
 */
package com.vivo.assistant.vktx.view

import android.widget.SeekBar

object StopTrackingLambda : (SeekBar?) -> Unit {
  override fun invoke(seekBar: SeekBar?) {
    // no-op
  }
}
