/*
 * Applies the platform's stock open, close, task-open and task-close animations to an activity's
 * pending transition, and keeps one shared currentActivity reference that callers set and clear.
 * Each override method looks up an enter and exit pair of anim resources by name in the android
 * package and passes them to overridePendingTransition. When the given context is not an Activity,
 * or is null, it retries once with currentActivity, and does nothing if that is also null.
 */
package app.log3

import android.app.Activity
import android.content.Context

object ActivityTransitions {
    @JvmField
    var customTransitions = false
    @JvmField
    var currentActivity: Activity? = null
    
    @JvmStatic
    fun getCurrentActivity(): Activity? {
        return currentActivity
    }
    
    @JvmStatic
    fun clearCurrentActivity(activity: Activity) {
        // Clears only when the passed activity is the stored one, so an activity that finishes
        // after another has registered itself does not wipe the newer reference.
        if (currentActivity == activity) {
            currentActivity = null
        }
    }

    @JvmStatic
    fun setCurrentActivity(activity: Activity) {
        currentActivity = activity
    }
    
    @JvmStatic
    fun overrideCloseAnimation(context: Context?) {
        val activity = context as? Activity
        if (activity != null) {
            // getIdentifier returns 0 when a name is not found, and a 0 id given to
            // overridePendingTransition means no animation for that side.
            val enterAnim = activity.resources.getIdentifier("activity_close_enter", "anim", "android")
            val exitAnim = activity.resources.getIdentifier("activity_close_exit", "anim", "android")
            activity.overridePendingTransition(enterAnim, exitAnim)
        } else {
            // The fallback passes an Activity, so the recursive call takes the first branch and
            // stops after one level.
            currentActivity?.let { overrideCloseAnimation(it) }
        }
    }
    
    @JvmStatic
    fun applyOpenTransition(context: Context?) = overrideOpenAnimation(context)

    @JvmStatic
    fun overrideActivityOpenAnimation(context: Context?) = overrideOpenAnimation(context)

    @JvmStatic
    fun overrideOpenAnimation(context: Context?) {
        val activity = context as? Activity
        if (activity != null) {
            val enterAnim = activity.resources.getIdentifier("activity_open_enter", "anim", "android")
            val exitAnim = activity.resources.getIdentifier("activity_open_exit", "anim", "android")
            activity.overridePendingTransition(enterAnim, exitAnim)
        } else {
            currentActivity?.let { overrideOpenAnimation(it) }
        }
    }
    
    @JvmStatic
    fun overrideTaskCloseAnimation(context: Context?) {
        val activity = context as? Activity
        if (activity != null) {
            val enterAnim = activity.resources.getIdentifier("task_close_enter", "anim", "android")
            val exitAnim = activity.resources.getIdentifier("task_close_exit", "anim", "android")
            activity.overridePendingTransition(enterAnim, exitAnim)
        } else {
            currentActivity?.let { overrideTaskCloseAnimation(it) }
        }
    }
    
    @JvmStatic
    fun overrideTaskOpenAnimation(context: Context?) {
        val activity = context as? Activity
        if (activity != null) {
            val enterAnim = activity.resources.getIdentifier("task_open_enter", "anim", "android")
            val exitAnim = activity.resources.getIdentifier("task_open_exit", "anim", "android")
            activity.overridePendingTransition(enterAnim, exitAnim)
        } else {
            currentActivity?.let { overrideTaskOpenAnimation(it) }
        }
    }
    
    @JvmStatic
    fun setCustomTransitions(enabled: Boolean) {
        customTransitions = enabled
    }
}
