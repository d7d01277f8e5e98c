package app.typed;

import kotlin.reflect.jvm.internal.impl.types.x_2;

import org.jetbrains.annotations.NotNull;

public interface TypedValue2 {
    /**
     * Implementations must never return null.
     */
    @NotNull
    x_2 getType();
}
