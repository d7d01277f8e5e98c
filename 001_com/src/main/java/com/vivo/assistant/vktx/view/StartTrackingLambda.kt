/*
 * Do-nothing handler for a SeekBar's start-of-touch-tracking event.
 */
package com.vivo.assistant.vktx.view

import android.widget.SeekBar

object StartTrackingLambda : (SeekBar?) -> Unit {
  override fun invoke(seekBar: SeekBar?) {
    // no-op
  }
}
