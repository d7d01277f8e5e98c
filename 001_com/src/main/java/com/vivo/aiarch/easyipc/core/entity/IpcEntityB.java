/*
 * Wraps each argument of a call in an IpcEntityA, so every value is parcelled by that class's
 * rules, and writes them all as one typed array. getValues unwraps them into a new Object array in
 * the same order, which IpcCommand.getArgs returns.
 */
package com.vivo.aiarch.easyipc.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * The arguments of a remote call, each as an IpcEntityA, in the method's order.
 */
public class IpcEntityB implements Parcelable {
    private final IpcEntityA[] entities;

    public IpcEntityB(@Nullable Object[] args) {
        // A null args array gives size 0, and getValues then returns an empty array rather than
        // null.
        int n = args == null ? 0 : args.length;
        entities = new IpcEntityA[n];
        for (int i = 0; i < n; i++) {
            entities[i] = new IpcEntityA(args[i]);
        }
    }

    public Object[] getValues() {
        Object[] values = new Object[entities.length];
        for (int i = 0; i < entities.length; i++) {
            values[i] = entities[i] != null ? entities[i].getValue() : null;
        }
        return values;
    }

    public int size() {
        return entities.length;
    }

    protected IpcEntityB(Parcel in) {
        IpcEntityA[] read = in.createTypedArray(IpcEntityA.CREATOR);
        // A null array read from the parcel is treated as no arguments.
        entities = read != null ? read : new IpcEntityA[0];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(entities, flags);
    }

    @Override
    public int describeContents() {
        // ORs the flags of every argument. For example, one byte array among three arguments
        // yields CONTENTS_FILE_DESCRIPTOR.
        int contents = 0;
        for (IpcEntityA entity : entities) {
            contents |= entity.describeContents();
        }
        return contents;
    }

    public static final Creator<IpcEntityB> CREATOR = new Creator<IpcEntityB>() {
        @Override
        public IpcEntityB createFromParcel(Parcel in) {
            return new IpcEntityB(in);
        }

        @Override
        public IpcEntityB[] newArray(int size) {
            return new IpcEntityB[size];
        }
    };
}
