/*
 * Derives a Gravity value from a view's RelativeLayout alignment rules and passes it to the view's
 * own gravity setter, so the view positions its content the way those rules describe. Only
 * MixTextView and MixImageView receive the result. Views that match their parent in either
 * dimension, or that already have a gravity, are left unchanged. Any exception is logged rather
 * than thrown.
 */
package app.text

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.MixImageView
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.MixTextView

object MixLayoutUtils {


    fun adjustLayoutGravity(view: View?) {
        if (view == null) {
            VivoLog.d("MixLayoutUtils", "adjustLayoutGravity view is null")
            return
        }
        // runCatching is inline, so each early return inside the block leaves the whole method,
        // and any exception thrown in the block is logged by onFailure.
        var runCatching = kotlin.runCatching {
            val layoutParams = view.layoutParams
            if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT || layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                VivoLog.d("MixLayoutUtils", "match parent no need set")
                return
            }
            // -1 marks a layout gravity that has not been set
            if (view is MixTextView && view.layoutGravity != -1) {
                VivoLog.d("MixLayoutUtils", "already set MixTextView layout gravity")
                return
            }
            if (view is MixImageView && view.layoutGravity != -1) {
                VivoLog.d("MixLayoutUtils", "already set MixImageView layout gravity")
                return
            }
            if (layoutParams is RelativeLayout.LayoutParams) {
                // getRule returns RelativeLayout.TRUE, which is -1, for a verb rule that is set,
                // so each flag is true only when that rule is present.
                val layoutCenter = layoutParams.getRule(RelativeLayout.CENTER_IN_PARENT) == -1
                val layoutCenterHorizontal =
                    layoutParams.getRule(RelativeLayout.CENTER_HORIZONTAL) == -1
                val layoutCenterVertical =
                    layoutParams.getRule(RelativeLayout.CENTER_VERTICAL) == -1
                // Either the direction-relative end rule or the absolute right rule maps to
                // Gravity.END.
                val layoutEnd = if (layoutParams.getRule(RelativeLayout.ALIGN_PARENT_END) == -1
                    || layoutParams.getRule(RelativeLayout.ALIGN_PARENT_RIGHT) == -1) {
                    true
                } else {
                    false
                }
                val layoutBottom =
                    layoutParams.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM) == -1

                // Flags are combined in order, with -1 meaning none seen yet: the first flag
                // assigns and later ones OR in. For example, CENTER_HORIZONTAL plus
                // ALIGN_PARENT_BOTTOM gives CENTER_HORIZONTAL or BOTTOM.
                var mixGravity = -1
                if (layoutCenter) {
                    mixGravity = Gravity.CENTER
                }
                if (layoutCenterHorizontal) {
                    mixGravity =
                        if (mixGravity != -1) mixGravity or Gravity.CENTER_HORIZONTAL else Gravity.CENTER_HORIZONTAL
                }
                if (layoutCenterVertical) {
                    mixGravity =
                        if (mixGravity == -1) Gravity.CENTER_VERTICAL else mixGravity or Gravity.CENTER_VERTICAL
                }
                if (layoutEnd) {
                    mixGravity =
                        if (mixGravity == -1) Gravity.END else mixGravity or Gravity.END
                }
                if (layoutBottom) {
                    mixGravity =
                        if (mixGravity == -1) Gravity.BOTTOM else mixGravity or Gravity.BOTTOM
                }
                // With no matching rule the view keeps its unset gravity, and layout params other
                // than RelativeLayout.LayoutParams never reach this point.
                if (mixGravity != -1) {
                    if (view is MixTextView) {
                        view.setLayoutGravity(mixGravity)
                    }
                    if (view is MixImageView) {
                        view.setMixGravity(mixGravity)
                    }
                }
            }
        }
        runCatching.onFailure {
            VivoLog.e("MixLayoutUtils", "error is ", it)
        }
    }
}
