/*
 * Parcels a byte array either through a shared memory region or inline. writeToParcel puts a mode
 * int first. SHARED is followed by the length and the SharedMemory, and INLINE is followed by the
 * byte array. CREATOR reads that int and takes the matching path, so the two layouts must stay in
 * step. If creating or filling the region fails, writing falls back to inline, and reading turns a
 * missing or unmappable region into an empty array.
 */
package com.vivo.aiarch.easyipc.ashmem;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SharedMemory;
import android.system.ErrnoException;
import android.system.OsConstants;

import androidx.annotation.NonNull;

import com.vivo.aiarch.easyipc.EasyIpc;
import com.vivo.aiarch.easyipc.log.IpcLogger;

import java.nio.ByteBuffer;

/**
 * A byte payload that crosses processes in shared memory once it is larger than
 * EasyIpc.getAshmemThreshold() (and the system has SharedMemory), and inline in the parcel
 * otherwise, so big payloads do not fill the binder buffer.
 */
public class ASharedMemoryCompat implements Parcelable {
    private static final int INLINE = 0;
    private static final int SHARED = 1;

    @NonNull
    private final byte[] bytes;

    public ASharedMemoryCompat(@NonNull byte[] bytes) {
        this.bytes = bytes;
    }

    @NonNull
    public byte[] getBytes() {
        return bytes;
    }

    public int size() {
        return bytes.length;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, with a threshold of 1024, a 1024-byte payload goes inline and a 1025-byte
        // one goes to shared memory, on API 27 and later.
        if (bytes.length > EasyIpc.getAshmemThreshold() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            SharedMemory memory = null;
            try {
                // Math.max keeps the size at least 1, because SharedMemory.create rejects a size
                // of 0.
                memory = SharedMemory.create("easyipc", Math.max(bytes.length, 1));
                ByteBuffer buffer = memory.mapReadWrite();
                buffer.put(bytes);
                SharedMemory.unmap(buffer);
                // Once filled, the region is made read-only, so the receiving side can only map it
                // for reading.
                memory.setProtect(OsConstants.PROT_READ);
                dest.writeInt(SHARED);
                // The length tells the reader how many bytes to copy out of the region.
                dest.writeInt(bytes.length);
                dest.writeParcelable(memory, flags);
                return;
            } catch (ErrnoException | RuntimeException e) {
                IpcLogger.logError("ASharedMemoryCompat: shared memory failed, sent inline", e);
            } finally {
                // The parcel holds its own copy of the descriptor.
                if (memory != null) {
                    memory.close();
                }
            }
        }
        dest.writeInt(INLINE);
        dest.writeByteArray(bytes);
    }

    private static byte[] readShared(Parcel in) {
        int length = in.readInt();
        // API 33 and later use the typed readParcelable, and older levels use the untyped
        // overload.
        SharedMemory memory = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? in.readParcelable(SharedMemory.class.getClassLoader(), SharedMemory.class)
                : in.readParcelable(SharedMemory.class.getClassLoader());
        if (memory == null) {
            return new byte[0];
        }
        try {
            ByteBuffer buffer = memory.mapReadOnly();
            // Copies exactly length bytes out of the mapped region.
            byte[] result = new byte[length];
            buffer.get(result);
            SharedMemory.unmap(buffer);
            return result;
        } catch (ErrnoException e) {
            IpcLogger.logError("ASharedMemoryCompat: cannot map shared memory", e);
            return new byte[0];
        } finally {
            // The region is closed once its bytes are copied, and the returned array does not
            // depend on it.
            memory.close();
        }
    }

    @Override
    public int describeContents() {
        // Declares a file descriptor in the contents, since the shared path writes one.
        return CONTENTS_FILE_DESCRIPTOR;
    }

    public static final Creator<ASharedMemoryCompat> CREATOR = new Creator<ASharedMemoryCompat>() {
        @Override
        public ASharedMemoryCompat createFromParcel(Parcel in) {
            if (in.readInt() == SHARED) {
                return new ASharedMemoryCompat(readShared(in));
            }
            byte[] bytes = in.createByteArray();
            return new ASharedMemoryCompat(bytes != null ? bytes : new byte[0]);
        }

        @Override
        public ASharedMemoryCompat[] newArray(int size) {
            return new ASharedMemoryCompat[size];
        }
    };
}
