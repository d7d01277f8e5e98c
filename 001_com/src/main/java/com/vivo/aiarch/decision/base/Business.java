/*
 * Describes a business as a tree of trigger classes, which the Builder assembles and checks. The
 * Builder records parent-to-children edges and reads each node's input and output Fact types from
 * its generic interface arguments. build then finds the single root and requires it to take
 * NoneFact. It also requires each parent's output type to equal each child's input type, and
 * finally hands over the edges, extras and registered trigger instances.
 */
package com.vivo.aiarch.decision.base;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

@Keep
public final class Business<T> {
    private final String mBusinessType;
    private Map<String, Object> mExtras;
    private Map<Class<? extends T>, Set<Class<? extends T>>> mTrees;
    private Class<? extends T> mHeader;
    private Map<Class<? extends T>, T> mInstances = new HashMap<>();

    public String getBusinessType() {
        return mBusinessType;
    }

    /**
     * The cast is unchecked, so a stored value of another type fails only where the caller uses it
     * as E.
     */
    public <E> E getExtra(String name, E defVal) {
        if (mExtras == null) {
            return defVal;
        }
        return (E) mExtras.getOrDefault(name, defVal);
    }

    public Map<String, Object> getExtras() {
        return mExtras;
    }

    public Class<? extends T> getHeader() {
        return mHeader;
    }

    /**
     * Looks up by the exact runtime class given to addInstance, and returns null if none was
     * added.
     */
    public T getInstance(Class<?> tClass) {
        return mInstances.get(tClass);
    }

    public Map<Class<? extends T>, Set<Class<? extends T>>> getTress() {
        return mTrees;
    }

    private Business(String businessType) {
        mBusinessType = businessType;
        mTrees = new LinkedHashMap<>();
    }

    @Keep
    public static class Builder<T> {
        /**
         * Used when no two-argument generic interface is found. Such a node fails checkHeader as
         * the root, and its edges pass only if the other end's type is also NONE.
         */
        private static final FactTypeInfo DEFAULT_TYPE_INFO = new FactTypeInfo("NONE", "NONE");
        private final Map<Class<? extends T>, Set<Class<? extends T>>> mTrees;
        private final Map<Class<? extends T>, FactTypeInfo> mFactTypes;
        private Map<String, Object> mExtras;
        private final Map<Class<? extends T>, T> mInstances;

        public Builder() {
            mTrees = new LinkedHashMap<>();
            mFactTypes = new HashMap<>();
            mInstances = new HashMap<>();
        }

        /**
         * Turns a parameterized interface with exactly two type arguments into input and output
         * strings via Type.toString. Example: a class implementing Trigger<Fact.NoneFact, MyFact>
         * gives "class …Fact$NoneFact" and "class …MyFact", the form that checkHeader compares
         * against.
         */
        @NonNull
        private Optional<FactTypeInfo> getFactTypeInfo(Class<? extends T> clazz) {
            return Arrays.stream(getGenericInterfaces(clazz))
                    .filter(c -> c instanceof ParameterizedType).map(c -> (ParameterizedType) c)
                    .map(ParameterizedType::getActualTypeArguments).filter(c -> c.length == 2)
                    .map(c -> new FactTypeInfo(c[0].toString(), c[1].toString())).findAny();
        }

        @NonNull
        private Type[] getGenericInterfaces(Class<?> clazz) {
            // Walks up from clazz and stops at the first class that directly declares any
            // interface, so interfaces declared higher up are not examined.
            while (clazz != null && clazz != Object.class) {
                Type[] genericInterfaces = clazz.getGenericInterfaces();
                if (genericInterfaces.length > 0) {
                    return genericInterfaces;
                }
                clazz = clazz.getSuperclass();
            }
            return new Type[0];
        }

        /**
         * 静态方法
         */
        public static <T> Builder<T> newInstance() {
            return new Builder<T>();
        }

        private void putChildrenImpl(@NonNull Class<? extends T> clazz, @NonNull
                Set<Class<? extends T>> children) {
            mTrees.put(clazz, children);
            mFactTypes.put(clazz, getFactTypeInfo(clazz).orElse(DEFAULT_TYPE_INFO));
        }

        @NonNull
        private Class<? extends T> searchHeader() {
            // Every node starts as a root candidate, and each time it is listed as a child it is
            // removed. A failed removal means the child was already listed, so it has several
            // parents. Example: edges A→B, A→C, B→C flag C; A→B, B→A leave no root; A→B, C→D leave
            // two roots.
            HashSet<Class<? extends T>> headers = new HashSet<>(mTrees.keySet());
            HashSet<Class<? extends T>> nonHeaders = new HashSet<>();
            for (Map.Entry<Class<? extends T>, Set<Class<? extends T>>> entry : mTrees.entrySet()) {
                Set<Class<? extends T>> children = entry.getValue();
                for (Class<? extends T> child : children) {
                    if (!headers.remove(child)) {
                        nonHeaders.add(child);
                    }
                }
            }
            if (!nonHeaders.isEmpty()) {
                throw new RuntimeException("have multiple parent: " + nonHeaders);
            }
            if (headers.isEmpty()) {
                throw new RuntimeException("cannot find header, may exists a loop");
            }
            if (headers.size() > 1) {
                String string = headers.stream().map(String::valueOf)
                        .collect(Collectors.joining(", "));
                throw new RuntimeException("should not have more than one header: " + string);
            }
            return headers.iterator().next();
        }

        @NonNull
        private Class<? extends T> checkHeader(@NonNull Class<? extends T> clazz) {
            FactTypeInfo info = mFactTypes.get(clazz);
            if (info == null) {
                throw new RuntimeException("header is null");
            }
            // The root has no parent Fact, so its input string must match NoneFact's class string
            // exactly.
            if (!info.inputType.equals(Fact.NoneFact.class.toString())) {
                throw new RuntimeException(
                        "input of header should be NonFact: header=" + clazz + ", with input="
                                + info.inputType);
            }
            for (Map.Entry<Class<? extends T>, Set<Class<? extends T>>> entry : mTrees.entrySet()) {
                FactTypeInfo parentType = mFactTypes.get(entry.getKey());
                for (Class<? extends T> cClass : entry.getValue()) {
                    FactTypeInfo childType = mFactTypes.get(cClass);
                    if (parentType == null || childType == null) {
                        throw new RuntimeException("parentType or childType is null");
                    }
                    // The strings are compared exactly, so a child whose input is a supertype of
                    // the parent's output is rejected.
                    if (!parentType.outputType.equals(childType.inputType)) {
                        throw new RuntimeException(
                                "current edge cannot be build: parent=" + entry.getKey()
                                        + " with output=" + parentType.outputType + ", child="
                                        + cClass + " with input=" + childType.inputType);
                    }
                }

            }
            return clazz;
        }

        public Builder<T> addEdge(@NonNull Class<? extends T> parent,
                @NonNull Class<? extends T> child) {
            Set<Class<? extends T>> set = new LinkedHashSet<>();
            set.add(child);
            return addEdges(parent, set);
        }

        public Builder<T> addEdges(@NonNull Class<? extends T> parent,
                @NonNull TriggerCollections<T> triggers) {
            // Passes the collection's own set, which the tree then stores, so later add or remove
            // calls on that TriggerCollections change this node's children.
            return addEdges(parent, triggers.getValues());
        }

        public Builder<T> addInstance(@NonNull T trigger) {
            // Instances are keyed by runtime class, so a second instance of the same class
            // replaces the first.
            Class<?> clazz = trigger.getClass();
            mInstances.put((Class<? extends T>) clazz, trigger);
            return this;
        }

        public Builder<T> addEdges(@NonNull Class<? extends T> parent,
                @NonNull Set<Class<? extends T>> children) {
            // A node that already has children cannot get more, so all of a parent's children must
            // go in one call: addEdge(A, B) followed by addEdge(A, C) throws. A node registered
            // only as a leaf can still become a parent.
            Set<Class<? extends T>> currentChildren = mTrees.get(parent);
            if (currentChildren != null && !currentChildren.isEmpty()) {
                throw new RuntimeException(
                        "node " + parent + " has already been added as a parent");
            }
            putChildrenImpl(parent, children);
            // Children that are new, or known only as leaves, are registered with an empty child
            // set so that every node has type info; existing parents keep their children.
            children.stream().filter(c -> {
                Set<Class<? extends T>> set = mTrees.get(c);
                return set == null || set.isEmpty();
            }).forEach(i -> putChildrenImpl(i, Collections.emptySet()));
            return this;
        }

        public Builder<T> setExtras(Map<String, Object> extras) {
            mExtras = extras;
            return this;
        }

        public Business<T> build(@NonNull String businessType) {
            // The type must be non-empty and free of the delimiter because it becomes the first
            // '&'-separated part of the ids built in DecisionUtil.
            if (TextUtils.isEmpty(businessType) || businessType.contains(DecisionUtil.STR_DELIMITER)) {
                throw new RuntimeException("businessType can not be empty or contain '&' .");
            }
            Business<T> business = new Business<>(businessType);
            // Throws when no edges were added, since then no root can be found.
            Class<? extends T> header = searchHeader();
            business.mHeader = checkHeader(header);
            // The Builder's maps are handed over rather than copied, so later Builder calls also
            // change this Business.
            business.mTrees = mTrees;
            business.mExtras = mExtras;
            business.mInstances = mInstances;
            return business;
        }

        public static class FactTypeInfo {
            public String inputType;
            public String outputType;

            public FactTypeInfo(@NonNull String inputType, @NonNull String outputType) {
                this.inputType = inputType;
                this.outputType = outputType;
            }
        }
    }
}
