/*
 * Maps a JavaClass onto a ClassDescriptor from Kotlin reflection's internal descriptor model.
 * Classes whose light-class origin is SOURCE are answered from JavaResolverCache, nested classes
 * are found by first resolving the outer class recursively and searching its inner-class scope,
 * and top-level classes are looked up in the member scope of the package fragment for the parent
 * of their fqName.
 */
package app.resolver

import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass

class JavaClassResolver(val packageFragmentProvider: LazyJavaPackageFragmentProvider, private val javaResolverCache: JavaResolverCache) {
    fun resolveClass(jClass: JavaClass): kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor? {
        // 1. see if this class is in cache (indexed by source)
        val fqName = jClass.fqName
        // Source-origin classes are answered only by the cache, with no fallback to the lookups
        // below, even when the cache returns null.
        if (fqName != null && jClass.lightClassOriginKind == LightClassOriginKind.SOURCE) {
            return javaResolverCache.getClassResolvedFromSource(fqName)
        }

        // 2. nested class: look it up among the outer class's inner classes
        val outerClass = jClass.outerClass
        if (outerClass != null) {
            // The recursion climbs the outer-class chain, and any unresolvable outer class makes
            // the result null.
            val outerClassDescriptor = resolveClass(outerClass) ?: return null
            val innerClassifier = outerClassDescriptor.unsubstitutedInnerClassesScope
                .getContributedClassifier(jClass.name, NoLookupLocation.FROM_JAVA_LOADER)
            return innerClassifier as? kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
        }

        // 3. top level class
        val findPackage = fqName?.parent() ?: return null
        // Only the first fragment for the package is searched, and a classifier that is not a
        // ClassDescriptor also yields null.
        return this.packageFragmentProvider.getPackageFragments(findPackage)
            .firstOrNull()
            ?.let { it as LazyJavaPackageFragment }
            ?.memberScope?.getContributedClassifier(jClass.name, NoLookupLocation.FROM_JAVA_LOADER) as? kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
    }

}
