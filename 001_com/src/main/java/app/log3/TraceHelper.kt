/*
 * Starts and ends asynchronous trace sections and toggles app tracing by calling hidden
 * android.os.Trace methods through reflection. Each call looks the method up again, and any
 * failure, such as a missing method or refused access, is caught and logged under TAG instead of
 * being thrown to the caller.
 */
package app.log3

import android.annotation.SuppressLint
import java.lang.reflect.Method

object TraceHelper {

    @JvmField
    val TAG: String = "TraceUtils"


    @SuppressLint("DiscouragedPrivateApi")
    fun beginAsyncTrace(traceName: String) {
        try {
            val cls = Class.forName("android.os.Trace")
            // The same tag value and cookie 0 are passed by endAsyncTrace, so a begin and an end
            // with the same traceName match up as one section.
            val m: Method? = cls.getDeclaredMethod(
                "asyncTraceBegin",
                java.lang.Long.TYPE,
                String::class.java,
                Integer.TYPE
            )
            m?.invoke(
                null,
                java.lang.Long.valueOf(8L),
                traceName,
                Integer.valueOf(0)
            )
        } catch (e: Exception) {
            JoviLog.errorWithThrowable(TAG, "asyncTraceBegin Exception ", e)
        }

    }

    @SuppressLint("DiscouragedPrivateApi")
    fun endAsyncTrace(traceName: String) {
        try {
            val cls = Class.forName("android.os.Trace")
            val m: Method = cls.getDeclaredMethod(
                "asyncTraceEnd",
                java.lang.Long.TYPE,
                String::class.java,
                Integer.TYPE
            )
            m.invoke(
                null,
                java.lang.Long.valueOf(8L),
                traceName,
                Integer.valueOf(0)
            )
        } catch (e: Exception) {
            JoviLog.errorWithThrowable(TAG, "asyncTraceEnd Exception ", e)
        }

    }

    @SuppressLint("DiscouragedPrivateApi")
    fun setTracingAllowed(allowed: Boolean) {
        try {
            val cls = Class.forName("android.os.Trace")
            // setAppTracingAllowed is static, so reflection ignores the cls receiver passed to
            // invoke.
            cls.getDeclaredMethod(
                "setAppTracingAllowed",
                java.lang.Boolean.TYPE
            ).invoke(
                cls,
                java.lang.Boolean.valueOf(allowed)
            )
        } catch (e: Exception) {
            JoviLog.errorWithThrowable(TAG, "Method invoke error ", e)
        }

    }
}
