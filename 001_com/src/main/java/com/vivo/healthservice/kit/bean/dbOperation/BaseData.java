/*
 * Carries a command's payload across processes as a shared-memory file instead of inline parcel
 * bytes. setMemoryData marshals one Parcelable or a list into bytes, copies them into a
 * MemoryFile, and keeps a duplicated ParcelFileDescriptor along with the byte count. writeToParcel
 * and the Parcel constructor then move that descriptor together with paramsType, pkgName and
 * kitVersion. The receiver reads dataLength bytes back through pfd, and close releases the
 * descriptor when the holder is done with it.
 */
package com.vivo.healthservice.kit.bean.dbOperation;

import android.os.MemoryFile;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

import app.altatia.HdLog;

import app.healthdata.ParcelUtil;

/**
 * 基础数据
 */
public class BaseData implements Parcelable {
    private static final String TAG = "BaseData";
    /**
     * Duplicate of the memory file's descriptor. It stays open after the MemoryFile itself is
     * closed, and it is null until setMemoryData succeeds or setPfd is called.
     */
    protected ParcelFileDescriptor pfd;
    /**
     * Byte count of the marshalled payload in the shared region. For example, it is 1,024 when
     * marshall returns 1,024 bytes.
     */
    protected int dataLength;
    protected int paramsType;
    protected String pkgName;
    protected int kitVersion;
    public static final Parcelable.Creator<BaseData> CREATOR = new Parcelable.Creator<BaseData>() {
        @Override
        public BaseData createFromParcel(Parcel source) {
            return new BaseData(source);
        }

        @Override
        public BaseData[] newArray(int size) {
            return new BaseData[size];
        }
        };

    /**
     * 关闭pfd
     */
    public void close() {
        // An IOException from close is only logged, so callers get no signal that closing failed.
        // pfd keeps its reference after closing.
        if (pfd != null) {
        try {
        pfd.close();
        } catch (IOException e) {
            HdLog.logErrorWithThrowable(TAG, "pfd close ", e);
        }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDataLength() {
        return dataLength;
    }

    public int getKitVersion() {
        return kitVersion;
    }

    public int getParamsType() {
        return paramsType;
    }

    public ParcelFileDescriptor getPfd() {
        return pfd;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    public void setKitVersion(int kitVersion) {
        this.kitVersion = kitVersion;
    }

    /**
     *
     * 把数据写入内存
     */
    public void setMemoryData(Parcelable data) {
        // A null payload leaves pfd and dataLength as they were and skips the clear call below.
        if (data == null) {
            return;
        }
        byte[] fileData = ParcelUtil.marshall(data);
        MemoryFile memoryFile = null;
        try {
            String uuid = UUID.randomUUID().toString();
            /**
             * 创建一个映射到内存的文件,length是数据的长度
             */
            memoryFile = new MemoryFile(uuid, fileData.length);
            /**
             * 将字节数组写入到内存块中
             */
            memoryFile.writeBytes(fileData, 0, 0, fileData.length);
            // The descriptor is fetched reflectively through MemoryFile's declared
            // getFileDescriptor method. Any exception in this block, whether from allocation,
            // writing or reflection, is caught below and leaves pfd and dataLength unchanged.
            Method method = MemoryFile.class.getDeclaredMethod("getFileDescriptor");
            /**
             * 得到文件描述符ParcelFileDescriptor
             */
            FileDescriptor result = (FileDescriptor) method.invoke(memoryFile);
            // dup yields a separate descriptor for the same region, so the MemoryFile can be
            // closed at the end of this method while pfd still refers to the data.
            pfd = ParcelFileDescriptor.dup(result);
            // dataLength is set only after dup succeeds, so the length and the descriptor are
            // updated together.
            dataLength = fileData.length;
        } catch (Exception e) {
            HdLog.logErrorWithThrowable(TAG, "initPfdFile,memory error", e);
        }
        // Runs after marshalling, whether or not the memory copy succeeded, so a BaseOperation
        // payload such as HealthInsert drops its record list once its bytes have been produced.
        if (data instanceof BaseOperation) {
        ((BaseOperation) data).clear();
        }
        if (memoryFile != null) {
        memoryFile.close();
        }
    }

    public void setParamsType(int paramsType) {
        this.paramsType = paramsType;
    }

    public void setPfd(ParcelFileDescriptor pfd) {
        this.pfd = pfd;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match readFromParcel and the Parcel constructor exactly:
        // descriptor, length, paramsType, pkgName, kitVersion. Parcel values carry no tags, so any
        // mismatch shifts every later value.
        dest.writeParcelable(this.pfd, flags);
        dest.writeInt(this.dataLength);
        dest.writeInt(this.paramsType);
        dest.writeString(this.pkgName);
        dest.writeInt(this.kitVersion);
    }

    /**
     * Refills an existing instance in the same order as the Parcel constructor.
     */
    public void readFromParcel(Parcel dest) {
        this.pfd = dest.readParcelable(ParcelFileDescriptor.class.getClassLoader());
        this.dataLength = dest.readInt();
        this.paramsType = dest.readInt();
        this.pkgName = dest.readString();
        this.kitVersion = dest.readInt();
    }

    public BaseData() {
    }

    public BaseData(Parcel in) {
        this.pfd = in.readParcelable(ParcelFileDescriptor.class.getClassLoader());
        this.dataLength = in.readInt();
        this.paramsType = in.readInt();
        this.pkgName = in.readString();
        this.kitVersion = in.readInt();
    }

    /**
     *
     * 把数据写入内存
     */
    public <T extends Parcelable> void setMemoryData(List<T> data) {
        // Same flow as the single-object overload, but the list gets no null check and its
        // elements get no clear call.
        byte[] fileData = ParcelUtil.marshallList(data);
        MemoryFile memoryFile = null;
        try {
            String uuid = UUID.randomUUID().toString();
            memoryFile = new MemoryFile(uuid, fileData.length);
            memoryFile.writeBytes(fileData, 0, 0, fileData.length);
            Method method = MemoryFile.class.getDeclaredMethod("getFileDescriptor");
            FileDescriptor result = (FileDescriptor) method.invoke(memoryFile);
            pfd = ParcelFileDescriptor.dup(result);
            dataLength = fileData.length;
        } catch (Exception e) {
            HdLog.logErrorWithThrowable(TAG, "initPfdFileList,memory error", e);
        }
        if (memoryFile != null) {
            memoryFile.close();
        }
    }
}
