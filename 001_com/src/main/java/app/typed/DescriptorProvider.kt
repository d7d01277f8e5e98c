package app.typed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as d_2

/**
 * ClassTypeWrapper implements this to expose its classDescriptor to callers.
 */
interface DescriptorProvider : TypedValue2 {
    val classDescriptor: d_2
}
