package app.scope

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor as g0_2

/**
 * Reports whether a function is accepted for the given class.
 */
interface FunctionFilter {
    fun isFunctionAccepted(classDescriptor: ClassDescriptor, functionDescriptor: g0_2): Boolean

    object AcceptAllFilter : app.scope.FunctionFilter {
        override fun isFunctionAccepted(classDescriptor: ClassDescriptor, functionDescriptor: g0_2): Boolean = true
    }

    /**
     * Rejects a function exactly when A() on its annotations reports the PlatformDependent name.
     * The class argument is never consulted.
     */
    object ExcludePlatformDependentFilter : app.scope.FunctionFilter {
        override fun isFunctionAccepted(classDescriptor: ClassDescriptor, functionDescriptor: g0_2): Boolean {
            val hasPlatformDependentAnnotation = functionDescriptor.annotations.hasAnnotation(PlatformDependentAnnotations.platformDependentAnnotation)
            return !hasPlatformDependentAnnotation
        }
    }
}
