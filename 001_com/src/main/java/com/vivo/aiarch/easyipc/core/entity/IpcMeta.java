/*
 * Names a method by strings alone so that it can cross processes. of records the declaring class,
 * the method name and Class.getName of each parameter type on the calling side. resolve turns
 * those names back into a Method on the serving side. Primitive names are mapped by hand because
 * Class.forName cannot load them; every other name is loaded through the target's class loader.
 */
package com.vivo.aiarch.easyipc.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

/**
 * Names the interface method a remote call runs: interface, method and parameter types.
 */
public class IpcMeta implements Parcelable {
    private final String interfaceName;
    private final String methodName;
    private final String[] parameterTypes;

    public IpcMeta(String interfaceName, String methodName, String[] parameterTypes) {
        this.interfaceName = interfaceName;
        this.methodName = methodName;
        // A null array becomes empty, so resolve then looks for a method with no parameters.
        this.parameterTypes = parameterTypes != null ? parameterTypes : new String[0];
    }

    public static IpcMeta of(@NonNull Method method) {
        Class<?>[] types = method.getParameterTypes();
        String[] names = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            // getName gives "int" for a primitive, "[I" for int[] and the binary class name
            // otherwise; toClass accepts exactly these forms.
            names[i] = types[i].getName();
        }
        // The declaring class is the name the serving side uses to find both the registered object
        // and the interface.
        return new IpcMeta(method.getDeclaringClass().getName(), method.getName(), names);
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public String getMethodName() {
        return methodName;
    }

    public String[] getParameterTypes() {
        return parameterTypes;
    }

    /**
     * Finds the method on the class of the serving object.
     *
     * @throws NoSuchMethodException when the serving side has no such method
     */
    public Method resolve(@NonNull Class<?> target) throws NoSuchMethodException, ClassNotFoundException {
        Class<?>[] types = new Class<?>[parameterTypes.length];
        for (int i = 0; i < parameterTypes.length; i++) {
            types[i] = toClass(parameterTypes[i], target.getClassLoader());
        }
        // getMethod finds public methods only, inherited ones included; the name and the exact
        // parameter types must all match.
        Method method = target.getMethod(methodName, types);
        // Lets Method.invoke go through even when the interface that declares the method is not
        // public.
        method.setAccessible(true);
        return method;
    }

    private static Class<?> toClass(String name, ClassLoader loader) throws ClassNotFoundException {
        switch (name) {
            case "boolean": return boolean.class;
            case "byte": return byte.class;
            case "char": return char.class;
            case "short": return short.class;
            case "int": return int.class;
            case "long": return long.class;
            case "float": return float.class;
            case "double": return double.class;
            // Array names such as "[I" also load through forName; passing false keeps static
            // initializers from running.
            default: return Class.forName(name, false, loader);
        }
    }

    protected IpcMeta(Parcel in) {
        interfaceName = in.readString();
        methodName = in.readString();
        String[] types = in.createStringArray();
        // Same null-to-empty rule as the constructor, so resolve never sees a null array.
        parameterTypes = types != null ? types : new String[0];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(interfaceName);
        dest.writeString(methodName);
        dest.writeStringArray(parameterTypes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return interfaceName + "#" + methodName;
    }

    public static final Creator<IpcMeta> CREATOR = new Creator<IpcMeta>() {
        @Override
        public IpcMeta createFromParcel(Parcel in) {
            return new IpcMeta(in);
        }

        @Override
        public IpcMeta[] newArray(int size) {
            return new IpcMeta[size];
        }
    };
}
