/*
 * Lazily creates one main-looper handler and reuses it, and builds messages that run a callback on
 * a given handler under a chosen what code.
 */
package mainhandler

import android.os.Handler
import android.os.Looper
import android.os.Message

object HandlerUtil {
    private var mainHandler: Handler? = null

    @JvmStatic
    fun getMainHandler(): Handler? {
        if (mainHandler == null) {
            mainHandler = Handler(Looper.getMainLooper())
        }
        return mainHandler
    }

    @JvmStatic
    fun createMessage(target: Handler, callback: Runnable, what: Int): Message {
        return Message.obtain(target, callback).also { it.what = what }
    }
}
