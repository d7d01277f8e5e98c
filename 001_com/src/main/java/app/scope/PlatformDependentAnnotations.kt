/*
 * Holds the fully qualified annotation name that ExcludePlatformDependentFilter checks against.
 */
package app.scope

import kotlin.reflect.jvm.internal.impl.name.FqName

object PlatformDependentAnnotations {
    val platformDependentAnnotation = FqName("kotlin.internal.PlatformDependent")
}
