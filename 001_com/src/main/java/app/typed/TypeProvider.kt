package app.typed

import kotlin.reflect.jvm.internal.impl.types.KotlinType as x_2

/**
 * Implemented by typed values that also expose a simpleType.
 */
interface TypeProvider : TypedValue2 {
    val simpleType: x_2
}
