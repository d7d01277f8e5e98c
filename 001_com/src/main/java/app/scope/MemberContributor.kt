/*
 * Supplies extra members of a class descriptor by kind: functions with a given name, constructors,
 * type aliases given as KotlinType values, and classifier names. EmptyMemberContributor ignores
 * its arguments and returns an empty list from every method. It can stand wherever a contributor
 * is required but no members should be added.
 */
package app.scope

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface MemberContributor {
    fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<SimpleFunctionDescriptor>
    fun getConstructors(classDescriptor: ClassDescriptor): Collection<ClassConstructorDescriptor>
    fun getTypeAliases(classDescriptor: ClassDescriptor): Collection<KotlinType>
    fun getClassifierNames(classDescriptor: ClassDescriptor): Collection<Name>

    object EmptyMemberContributor : app.scope.MemberContributor {
        override fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<SimpleFunctionDescriptor> = emptyList()
        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<ClassConstructorDescriptor> = emptyList()
        override fun getTypeAliases(classDescriptor: ClassDescriptor): Collection<KotlinType> = emptyList<KotlinType>()
        override fun getClassifierNames(classDescriptor: ClassDescriptor): Collection<Name> = emptyList()
    }
}
