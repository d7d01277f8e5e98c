/*
 * A bean with a getter and setter for each field. It writes its fields to a parcel in a fixed
 * order and reads them back in that same order; the nested SyleTiaVTO goes through the parcel as a
 * Parcelable. equals and hashCode look only at package name and id, so entries that differ in
 * data, priority or timestamp still count as equal.
 */
package com.vivo.assistant.baseapp.obrivik.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.vcorentsdk.entity.SyleTiaVTO;

import java.util.Objects;

/**
 * One live notification of a business (flight, train, taxi ...): its id, the sending package, the
 * business key and the data to show. Two entries are the same notification when package and id
 * match, so a newer entry replaces an older one in the pools. Persistent entries are parcelled to
 * disk and survive a restart.
 */
@Keep
public class ObriVik implements Parcelable {
    private String id;
    private String packageName;
    private String businessKey;
    private String data;
    private String extra;
    /**
     * Goes into the parcel as one byte, 1 or 0.
     */
    private boolean persistent;
    private int priority;
    private long timeStamp;
    private SyleTiaVTO vCoreNtVTO;

    public ObriVik() {
    }

    /**
     * If this read order and the write order in writeToParcel drift apart, every later field is
     * read wrongly.
     */
    protected ObriVik(Parcel in) {
        id = in.readString();
        packageName = in.readString();
        businessKey = in.readString();
        data = in.readString();
        extra = in.readString();
        // Any nonzero byte reads as true.
        persistent = in.readByte() != 0;
        priority = in.readInt();
        timeStamp = in.readLong();
        // The class loader of SyleTiaVTO is used to find its creator; a null that was written
        // comes back as null.
        vCoreNtVTO = in.readParcelable(SyleTiaVTO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(id);
        dest.writeString(packageName);
        dest.writeString(businessKey);
        dest.writeString(data);
        dest.writeString(extra);
        dest.writeByte((byte) (persistent ? 1 : 0));
        dest.writeInt(priority);
        dest.writeLong(timeStamp);
        // The flags are passed on unchanged to the nested parcelable.
        dest.writeParcelable(vCoreNtVTO, flags);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Parcelable needs this field to rebuild instances from a parcel.
     */
    public static final Creator<ObriVik> CREATOR = new Creator<ObriVik>() {
        @Override
        public ObriVik createFromParcel(Parcel in) {
            return new ObriVik(in);
        }

        @Override
        public ObriVik[] newArray(int size) {
            // The new array holds only nulls.
            return new ObriVik[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public SyleTiaVTO getvCoreNtVTO() {
        return vCoreNtVTO;
    }

    public void setvCoreNtVTO(SyleTiaVTO vCoreNtVTO) {
        this.vCoreNtVTO = vCoreNtVTO;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ObriVik)) {
            return false;
        }
        ObriVik other = (ObriVik) o;
        // TextUtils.equals counts two nulls as equal, so two entries with the same package and a
        // null id are the same notification.
        return TextUtils.equals(packageName, other.packageName) && TextUtils.equals(id, other.id);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so entries that are equal always share a hash,
        // and null fields are handled.
        return Objects.hash(packageName, id);
    }

    @Override
    public String toString() {
        // Shows data and extra in full.
        return "ObriVik{id='" + id + "', packageName='" + packageName + "', businessKey='" + businessKey
                + "', persistent=" + persistent + ", priority=" + priority + ", timeStamp=" + timeStamp
                + ", data='" + data + "', extra='" + extra + "'}";
    }
}
