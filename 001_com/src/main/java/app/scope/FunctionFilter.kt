/*
 * A predicate deciding whether a function is accepted, given both its class and function
 * descriptors. AcceptAllFilter accepts every function. ExcludePlatformDependentFilter rejects
 * functions carrying the annotation named in PlatformDependentAnnotations and accepts all others,
 * whatever their class.
 */
package app.scope

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor

interface FunctionFilter {
    fun isFunctionAccepted(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean

    object AcceptAllFilter : app.scope.FunctionFilter {
        override fun isFunctionAccepted(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean = true
    }

    object ExcludePlatformDependentFilter : app.scope.FunctionFilter {
        override fun isFunctionAccepted(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean {
            val hasPlatformDependentAnnotation = functionDescriptor.annotations.hasAnnotation(PlatformDependentAnnotations.platformDependentAnnotation)
            return !hasPlatformDependentAnnotation
        }
    }
}
