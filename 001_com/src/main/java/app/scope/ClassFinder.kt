/*
 * Contract for looking up class descriptors: all classes in a package, whether a named class
 * exists there, and a single class by ClassId, or null.
 */
package app.scope

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.name.ClassId

interface ClassFinder {
    fun getClasses(packageFqName: FqName): Collection<ClassDescriptor>
    fun hasClassInPackage(packageFqName: FqName, name: Name): Boolean
    fun findClass(classId: ClassId): ClassDescriptor?
}
