/*
 * Holds how query results are ordered: which time field to sort by, and in which direction. It is
 * written into a Parcel as an int then a byte, and the Parcel constructor reads them back in that
 * order.
 */
package com.vivo.healthservice.kit.bean.dbOperation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述: 查询排序实体类
 */
public final class QuerySortOrder implements Parcelable {
    public static final int START_TIME = 1;
    public static final int END_TIME = 2;

    /**
     * The constants offer 1 for start time and 2 for end time. A new instance holds 0, which
     * matches neither.
     */
    public int orderType;
    public boolean ascending;

    @Override public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "QuerySortOrder{" +
                "orderType=" + orderType +
                ", ascending=" + ascending +
                '}';
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orderType);
        // Stored as a single byte, 1 for true and 0 for false. When read back, any non-zero byte
        // counts as true.
        dest.writeByte(this.ascending ? (byte) 1 : (byte) 0);
    }

    public QuerySortOrder() {
    }

    public QuerySortOrder(Parcel in) {
        this.orderType = in.readInt();
        this.ascending = in.readByte() != 0;
    }

    public static final Parcelable.Creator<QuerySortOrder> CREATOR = new Parcelable.Creator<QuerySortOrder>() {
        @Override public QuerySortOrder createFromParcel(Parcel source) {
            return new QuerySortOrder(source);
        }

        @Override public QuerySortOrder[] newArray(int size) {
            return new QuerySortOrder[size];
        }
    };
}
