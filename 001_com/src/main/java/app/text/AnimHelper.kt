package app.text

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.PathInterpolator
import com.torviria.animation.google.ProgressAnimator

/**
 * Change animations of the card widgets that keep two children and swap them: the outgoing child
 * fades out while the incoming one fades in (and, for texts, moves up into place). The incoming
 * child is shown when the animation starts; the outgoing one is hidden and reset when it ends,
 * and then the end listener is told once (progress 1).
 */
object AnimHelper {
    private const val DURATION = 250L
    private const val TEXT_SHIFT_DP = 8f
    private val interpolator = PathInterpolator(0.33f, 0f, 0.67f, 1f)

    /** Fades from oldView to newView. */
    fun crossfade(oldView: View?, newView: View?, endListener: ProgressAnimator.OnFrameListener?) {
        run(oldView, newView, 0f, endListener)
    }

    /** Fades from the old text to the new one, the new one moving up a little into place. */
    fun startAnimation(oldView: View?, newView: View?, endListener: ProgressAnimator.OnFrameListener?) {
        val shift = (newView ?: oldView)?.resources?.displayMetrics?.density?.times(TEXT_SHIFT_DP) ?: 0f
        run(oldView, newView, shift, endListener)
    }

    private fun run(oldView: View?, newView: View?, shift: Float, endListener: ProgressAnimator.OnFrameListener?) {
        val animator = ProgressAnimator()
        animator.duration = DURATION
        animator.interpolator = interpolator
        newView?.alpha = 0f
        newView?.translationY = shift
        newView?.visibility = View.VISIBLE
        animator.addUpdateListener { animation ->
            val progress = animation.animatedValue as Float
            oldView?.alpha = 1f - progress
            oldView?.translationY = -shift * progress
            newView?.alpha = progress
            newView?.translationY = shift * (1f - progress)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                oldView?.visibility = View.GONE
                oldView?.alpha = 1f
                oldView?.translationY = 0f
                newView?.alpha = 1f
                newView?.translationY = 0f
                endListener?.onFrame(animator, false, 1f, 0f)
            }
        })
        animator.start()
    }
}
