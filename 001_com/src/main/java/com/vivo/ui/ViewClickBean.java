/*
 * Parcelable click event carrying a module name, a click id, an optional card type and an
 * extension Bundle, plus click and report flags. The constructors never leave the Bundle null, so
 * the typed getters and putters can use it directly. writeToParcel and the Parcel constructor use
 * the same field order: card type, module, click id, Bundle, then the two flags as bytes.
 */
package com.vivo.ui;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * 点击事件参数，通过bundle来多样化扩展
 */
public class ViewClickBean implements Parcelable {

    //扩展数据在bundle中的key
    public static final String KEY_CLICK_PARCELABLE = "key.click.parcelable";
    public static final String KEY_CLICK_SERIALIZABLE = "key.click.serializable";


    /**
     * 卡片的类型
     */
    private int cardType = -1;
    /**
     * 卡片上模块名称
     */
    private final String module;
    /**
     * Fixed at construction. The card type, by contrast, stays -1 until setCardType is called.
     */
    private final int clickId;
    /**
     * 扩展参数
     */
    private final Bundle bundle;
    /**
     * Both flags start true and are carried through parceling as single bytes, 1 for true and 0
     * for false.
     */
    private boolean mClick = true;
    private boolean mReport = true;


    public ViewClickBean(String module, int clickId) {
        this(module, clickId, null);
    }

    /**
     * A null Bundle is replaced with an empty one. A non-null Bundle is kept by reference, so
     * later puts also change the caller's Bundle.
     */
    public ViewClickBean(String module, int clickId, Bundle bundle) {
        this.module = module;
        this.clickId = clickId;
        this.bundle = null == bundle ? new Bundle() : bundle;
    }

    /**
     * Must read in exactly the order writeToParcel writes, or every later field is misread.
     */
    public ViewClickBean(Parcel in) {
        cardType = in.readInt();
        module = in.readString();
        clickId = in.readInt();
        bundle = in.readBundle();
        mClick = in.readByte() != 0;
        mReport = in.readByte() != 0;
    }

    public static final Creator<ViewClickBean> CREATOR = new Creator<ViewClickBean>() {
        @Override
        public ViewClickBean createFromParcel(Parcel in) {
            return new ViewClickBean(in);
        }

        @Override
        public ViewClickBean[] newArray(int size) {
            return new ViewClickBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is card type, module, click id, Bundle, click flag, report flag,
        // matching the Parcel constructor.
        dest.writeInt(cardType);
        dest.writeString(module);
        dest.writeInt(clickId);
        dest.writeBundle(bundle);
        dest.writeByte((byte) (mClick ? 1 : 0));
        dest.writeByte((byte) (mReport ? 1 : 0));
    }

    public String getModule() {
        return module;
    }

    public int getClickId() {
        return clickId;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public int getCardType() {
        return cardType;
    }

    public String getString(@Nullable String key) {
        return bundle.getString(key);
    }

    public Parcelable getParcelable(@Nullable String key) {
        return bundle.getParcelable(key);
    }

    /**
     * A missing key reads as true here, unlike Bundle's usual false default.
     */
    public boolean getBoolean(@Nullable String key) {
        return bundle.getBoolean(key, true);
    }

    public Serializable getSerializable(@Nullable String key) {
        return bundle.getSerializable(key);
    }


    public void putSerializable(@Nullable String key, @Nullable Serializable value) {
        bundle.putSerializable(key, value);
    }

    public void putString(@Nullable String key, @Nullable String value) {
        bundle.putString(key, value);
    }

    public void putParcelable(@Nullable String key, @Nullable Parcelable value) {
        bundle.putParcelable(key, value);
    }

    /**
     * The value is a primitive, so it is always stored as given. Only the key can be null.
     */
    public void putBoolean(@Nullable String key, @Nullable boolean value) {
        bundle.putBoolean(key, value);
    }

    public void putInt(@Nullable String key, @Nullable int value) {
        bundle.putInt(key, value);
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public boolean isClick() {
        return mClick;
    }

    public void setClick(boolean click) {
        this.mClick = click;
    }

    public boolean isReport() {
        return mReport;
    }

    public void setReport(boolean report) {
        this.mReport = report;
    }
}
