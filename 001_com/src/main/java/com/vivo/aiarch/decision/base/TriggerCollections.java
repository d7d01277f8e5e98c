/*
 * Ordered, duplicate-free set of trigger classes for Builder.addEdges, which stores this very set
 * as a node's children.
 */
package com.vivo.aiarch.decision.base;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

@Keep
public final class TriggerCollections<T> {
    private final Set<Class<? extends T>> values;

    @SafeVarargs
    public TriggerCollections(@NonNull Class<? extends T>... trigger) {
        values = new LinkedHashSet<>();
        // Duplicates are dropped and first-seen order is kept, which sets the order of the
        // children.
        Collections.addAll(values, trigger);
    }

    public TriggerCollections<T> add(@NonNull Class<? extends T> clazz) {
        values.add(clazz);
        return this;
    }

    @NonNull
    public Set<Class<? extends T>> getValues() {
        // Returns the live set.
        return values;
    }

    public TriggerCollections<T> remove(@NonNull Class<? extends T> clazz) {
        values.remove(clazz);
        return this;
    }
}
