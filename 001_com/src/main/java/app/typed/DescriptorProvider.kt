/*
 * Marks a typed value that exposes the class descriptor behind it.
 */
package app.typed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

interface DescriptorProvider : TypedValue2 {
    val classDescriptor: ClassDescriptor
}
