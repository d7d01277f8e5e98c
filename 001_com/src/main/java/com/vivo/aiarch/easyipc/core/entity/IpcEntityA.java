package com.vivo.aiarch.easyipc.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.vivo.aiarch.easyipc.ashmem.ASharedMemoryCompat;

/**
 * One value of a remote call (an argument or the result). Values go through Parcel.writeValue, so
 * they must be of a type a parcel carries (primitives, String, Parcelable, Serializable, lists,
 * maps ...); a byte array goes through ASharedMemoryCompat so a large one uses shared memory.
 */
public class IpcEntityA implements Parcelable {
    private static final int KIND_VALUE = 0;
    private static final int KIND_BYTES = 1;

    @Nullable
    private final Object value;

    public IpcEntityA(@Nullable Object value) {
        this.value = value;
    }

    @Nullable
    public Object getValue() {
        return value;
    }

    protected IpcEntityA(Parcel in) {
        if (in.readInt() == KIND_BYTES) {
            ASharedMemoryCompat memory = ASharedMemoryCompat.CREATOR.createFromParcel(in);
            value = memory.getBytes();
        } else {
            value = in.readValue(IpcEntityA.class.getClassLoader());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (value instanceof byte[]) {
            dest.writeInt(KIND_BYTES);
            new ASharedMemoryCompat((byte[]) value).writeToParcel(dest, flags);
        } else {
            dest.writeInt(KIND_VALUE);
            dest.writeValue(value);
        }
    }

    @Override
    public int describeContents() {
        return value instanceof byte[] ? CONTENTS_FILE_DESCRIPTOR : 0;
    }

    public static final Creator<IpcEntityA> CREATOR = new Creator<IpcEntityA>() {
        @Override
        public IpcEntityA createFromParcel(Parcel in) {
            return new IpcEntityA(in);
        }

        @Override
        public IpcEntityA[] newArray(int size) {
            return new IpcEntityA[size];
        }
    };
}
