/*
 * Exposes one shared user-data key for Kotlin reflection callable descriptors.
 */
package typeinfo

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor

object TypeTokenHolder {
    @JvmField
    val typeToken = object : CallableDescriptor.UserDataKey<Any> {}
}
