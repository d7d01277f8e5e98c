/*
 * Parcelable bean that carries one page of CombWdBean entries together with a comb type, page
 * name, view type, page indexes, request id, an isNew value and an extra Bundle. writeToParcel and
 * the Parcel constructor walk the fields in the same order, and CREATOR relies on that to rebuild
 * the bean on the receiving side.
 */
package com.vivo.suggestion.component.widget;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.List;

@Keep
public class SceneCombWdBean implements Parcelable {

    private int combType;
    private String pageName;
    /**
     * The defaults 1000 and 0 apply only to beans built with the no-arg constructor. The Parcel
     * constructor overwrites them with the written values.
     */
    private int viewType = 1000;
    private int pageIndex;
    private String requestId;
    private int isNew = 0;
    /**
     * May be null. writeTypedList records null as -1, and createTypedArrayList turns -1 back into
     * null.
     */
    private List<CombWdBean> mCombWdBeans;
    public int page;
    public Bundle extra;

    public SceneCombWdBean() {
    }

    /**
     * Reads in exactly writeToParcel's order. Adding or moving a field in only one of the two
     * shifts every later read.
     */
    public SceneCombWdBean(Parcel in) {
        combType = in.readInt();
        pageName = in.readString();
        viewType = in.readInt();
        pageIndex = in.readInt();
        requestId = in.readString();
        isNew = in.readInt();
        mCombWdBeans = in.createTypedArrayList(CombWdBean.CREATOR);
        page = in.readInt();
        // Unmarshals the extra with Bundle's class loader. A null extra written by writeBundle
        // reads back as null.
        extra = in.readBundle(Bundle.class.getClassLoader());
    }

    public static final Creator<SceneCombWdBean> CREATOR = new Creator<SceneCombWdBean>() {
        @Override
        public SceneCombWdBean createFromParcel(Parcel in) {
            return new SceneCombWdBean(in);
        }

        @Override
        public SceneCombWdBean[] newArray(int size) {
            return new SceneCombWdBean[size];
        }
    };

    public List<CombWdBean> getCombWdBeans() {
        // Returns the stored list itself, so changes the caller makes to it also change this bean.
        return mCombWdBeans;
    }

    public void setCombWdBeans(List<CombWdBean> combWdBeans) {
        this.mCombWdBeans = combWdBeans;
    }

    public int getCombType() {
        return combType;
    }

    public void setCombType(int combType) {
        this.combType = combType;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public Bundle getExtra() {
        return extra;
    }

    public void setExtra(Bundle extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "SceneCombWdBean{" +
                "combType=" + combType +
                ", pageName='" + pageName + '\'' +
                ", viewType=" + viewType +
                ", pageIndex=" + pageIndex +
                ", requestId=" + requestId +
                ", isNew=" + isNew +
                ", isNew=" + isNew +
                ", combWdBeans=" + mCombWdBeans +
                ", page=" + page +
                ", extra=" + extra +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(combType);
        dest.writeString(pageName);
        dest.writeInt(viewType);
        dest.writeInt(pageIndex);
        dest.writeString(requestId);
        dest.writeInt(isNew);
        // Each list element carries its own presence marker, so null elements survive the round
        // trip.
        dest.writeTypedList(mCombWdBeans);
        dest.writeInt(page);
        dest.writeBundle(extra);
    }
}
