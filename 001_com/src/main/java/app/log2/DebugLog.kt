package app.log2

import android.util.Log

object DebugLog {
    /** The logger itself, for callers that reach it through an instance accessor. */
    val instance: DebugLog get() = this

    @JvmField
    var debugEnabled = false
    
    fun logError(tag: String, message: String) {
        // Nothing is logged until setDebug(true) is called.
        if (debugEnabled) {
            Log.e("crgt:$tag", message)
        }
    }
    
    fun setDebug(isDebug: Boolean) {
        debugEnabled = isDebug
    }
}
