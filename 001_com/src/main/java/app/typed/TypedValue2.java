/*
 * Declares a value that reports its Kotlin type, which the annotation marks as never null.
 */
package app.typed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import org.jetbrains.annotations.NotNull;

public interface TypedValue2 {
    @NotNull
    KotlinType getType();
}
