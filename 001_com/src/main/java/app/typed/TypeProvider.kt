/*
 * Marks a typed value that exposes its Kotlin type directly.
 */
package app.typed

import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface TypeProvider : TypedValue2 {
    val simpleType: KotlinType
}
