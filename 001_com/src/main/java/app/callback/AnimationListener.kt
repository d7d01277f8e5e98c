/*
 * Callback interface for the end of an animation, with a flag telling whether the background
 * expand animation completed.
 */
package app.callback

interface AnimationListener {
    fun onAnimationComplete(isBgExpandAnimCompleted: Boolean)
}
