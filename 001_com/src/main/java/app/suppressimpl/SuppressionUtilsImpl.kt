package app.suppressimpl

import app.suppress.SuppressionUtils

/**
 * Suppression for runtimes that have Throwable.addSuppressed: calls it directly instead of
 * looking it up by reflection.
 */
open class SuppressionUtilsImpl : SuppressionUtils() {
    override fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
