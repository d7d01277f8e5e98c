package app.scope

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor as c_2
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor as g0_2
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType as x_2

/**
 * Supplies extra members for a class descriptor. Every query takes the descriptor being resolved
 * and returns a collection, which may be empty.
 */
interface MemberContributor {
    fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<g0_2>
    fun getConstructors(classDescriptor: ClassDescriptor): Collection<c_2>
    fun getTypeAliases(classDescriptor: ClassDescriptor): Collection<x_2>
    fun getClassifierNames(classDescriptor: ClassDescriptor): Collection<Name>

    /**
     * Contributes nothing: every query returns an empty list, whatever the name or class passed
     * in.
     */
    object EmptyMemberContributor : app.scope.MemberContributor {
        override fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<g0_2> = emptyList()
        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<c_2> = emptyList()
        override fun getTypeAliases(classDescriptor: ClassDescriptor): Collection<x_2> = emptyList<x_2>()
        override fun getClassifierNames(classDescriptor: ClassDescriptor): Collection<Name> = emptyList()
    }
}
