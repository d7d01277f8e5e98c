package app.suppress

import kotlin.random.Random

/**
 * 异常抑制工具类
 * 通过反射查找Throwable的addSuppressed和getSuppressed方法
 */
open class SuppressionUtils {
    object SuppressedMethods {
        @JvmField
        val addSuppressedMethod = Throwable::class.java.methods
            .firstOrNull { it.name == "addSuppressed" && it.parameterTypes.last() == Throwable::class.java }

        @JvmField
        val getSuppressedMethod = Throwable::class.java.methods.firstOrNull { it.name == "getSuppressed" }
    }

    /**
     * Adds `exception` to the list of exceptions suppressed by `cause`.
     */
    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        // This is a no-op when the reflective lookup found no method.
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    /**
     * Returns a Random instance.
     */
    open fun createRandom(): Random = Random.Default
}
