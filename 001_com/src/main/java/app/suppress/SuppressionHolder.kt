/*
 * Exposes one shared SuppressionUtilsImpl, typed as SuppressionUtils, created at first access.
 */
package app.suppress

import app.suppressimpl.SuppressionUtilsImpl

object SuppressionHolder {

    @JvmField
    val suppressionUtils: SuppressionUtils = SuppressionUtilsImpl()
}
