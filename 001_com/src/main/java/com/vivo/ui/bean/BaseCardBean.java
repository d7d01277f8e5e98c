/*
 * Parcelable data holder for one card: its identity, module and adapter names, the two parts of
 * its view type, scene, timestamps, weight, list positions and an optional Bundle of extra info.
 * writeToParcel and the Parcel constructor read and write the same fields in the same order,
 * ending with a status int that tells the reader whether a bundle follows. updateBean refreshes an
 * existing bean from a newer one but leaves its card type, positions and cardInfo untouched.
 */
package com.vivo.ui.bean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.log3.JoviLog;
import app.log3.TimeUtils;

public class BaseCardBean implements Parcelable {

    /**
     * Status written just before the bundle; the Parcel constructor tests for the literal 0, so
     * this value must stay 0 to be read as success.
     */
    private static final int WRITE_BUNDLE_SUCCESS = 0;
    private static final int WRITE_BUNDLE_FAIL = 1;
    public static final Parcelable.Creator<BaseCardBean> CREATOR = new Parcelable.Creator<BaseCardBean>() {
        @Override
        public BaseCardBean createFromParcel(Parcel source) {
            return new BaseCardBean(source);
        }

        @Override
        public BaseCardBean[] newArray(int size) {
            return new BaseCardBean[size];
        }
    };
    private static final String TAG = "ICardBean";
    /**
     * Not set by the no-arg constructor; after unparcelling it is an empty Bundle whenever the
     * writer reported a failed bundle write.
     */
    protected Bundle cardInfo;
    protected int mBaseViewType;
    protected int mCardId;
    protected int mPosition;
    protected String mMiraFenAdapterName;
    protected String mModuleName;
    protected int mSceneType;
    protected long mTriggeredTime;
    protected int mCardType;
    protected int mViewType;
    protected double mWeight;
    protected String mSceneAdapterName;
    protected int mTotalPosition;

    private long mUpdateTime;
    public String mTypeKey;
    public String mTimeZoneId;
    private long mSortTime;

    private int mNewSceneType;

    /**
     * Names and type key start as empty strings rather than null, mCardType and mPosition start at
     * -1, mTriggeredTime at -1 and mUpdateTime at 0; the time zone id comes from TimeUtils'
     * Shanghai zone.
     */
    public BaseCardBean() {
        this.mCardType = -1;
        this.mModuleName = "";
        this.mSceneAdapterName = "";
        this.mMiraFenAdapterName = "";
        this.mSceneType = 1;
        this.mTriggeredTime = -1;
        this.mUpdateTime = 0;
        this.mPosition = -1;
        this.mTotalPosition = 0;
        this.mTypeKey = "";
        this.mTimeZoneId = TimeUtils.getShanghaiTimeZone().getID();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public int getBaseViewType() {
        return this.mBaseViewType;
    }

    public int getCardId() {
        return this.mCardId;
    }

    public int getCardType() {
        return this.mCardType;
    }

    public String getMiraFenAdapterName() {
        return this.mMiraFenAdapterName;
    }

    public String getModuleName() {
        return this.mModuleName;
    }

    public int getNewSceneType() {
        return this.mNewSceneType;
    }

    public int getPosition() {
        return this.mPosition;
    }

    public String getSceneAdapterName() {
        return this.mSceneAdapterName;
    }

    public int getSceneType() {
        return this.mSceneType;
    }

    public long getSortTime() {
        return this.mSortTime;
    }

    public String getTimeZoneId() {
        return this.mTimeZoneId;
    }

    public int getTotalPosition() {
        return this.mTotalPosition;
    }

    public long getTriggeredTime() {
        return this.mTriggeredTime;
    }

    public String getTypeKey() {
        return this.mTypeKey;
    }

    /**
     * The UI view type is the sum of the two parts, e.g. base 200 and view type 3 give 203, so a
     * card's view types must stay below the next card's base to keep UI types distinct.
     */
    public int getUIViewType() {
        return mBaseViewType + mViewType;
    }

    public long getUpdateTime() {
        return this.mUpdateTime;
    }

    public int getViewType() {
        return mViewType;
    }

    public double getWeight() {
        return this.mWeight;
    }

    /**
     * Only stamps the update time with the current wall-clock millis; no other field changes.
     */
    public void removeCardStatus() {
        this.mUpdateTime = System.currentTimeMillis();
    }

    public void setBaseViewType(int baseViewType) {
        this.mBaseViewType = baseViewType;
    }

    public void setCardId(int cardId) {
        this.mCardId = cardId;
    }

    public void setCardType(int cardType) {
        this.mCardType = cardType;
    }

    public void setMiraFenAdapterName(String miraFenAdapterName) {
        this.mMiraFenAdapterName = miraFenAdapterName;
    }

    public void setModuleName(String moduleName) {
        this.mModuleName = moduleName;
    }

    public void setNewSceneType(int newSceneType) {
        this.mNewSceneType = newSceneType;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    public void setSceneAdapterName(String sceneAdapterName) {
        this.mSceneAdapterName = sceneAdapterName;
    }

    public void setSceneType(int sceneType) {
        this.mSceneType = sceneType;
    }

    public void setSortTime(long sortTime) {
        this.mSortTime = sortTime;
    }

    public void setTimeZoneId(String mTimeZoneId) {
        this.mTimeZoneId = mTimeZoneId;
    }

    public void setTotalPosition(int totalPosition) {
        this.mTotalPosition = totalPosition;
    }

    public void setTriggeredTime(long triggeredTime) {
        this.mTriggeredTime = triggeredTime;
    }

    public void setTypeKey(String typeKey) {
        this.mTypeKey = typeKey;
    }

    public void setUpdateTime(long updateTime) {
        this.mUpdateTime = updateTime;
    }

    public void setViewType(int viewType) {
        this.mViewType = viewType;
    }

    public void setWeight(double weight) {
        this.mWeight = weight;
    }

    /**
     * A null argument throws NullPointerException. Sort time, new scene type and time zone are
     * read through getters, so a subclass overriding them supplies the copied values.
     */
    public void updateBean(BaseCardBean baseCardBean) {
        this.mModuleName = baseCardBean.mModuleName;
        this.mSceneAdapterName = baseCardBean.mSceneAdapterName;
        this.mMiraFenAdapterName = baseCardBean.mMiraFenAdapterName;
        this.mBaseViewType = baseCardBean.mBaseViewType;
        this.mViewType = baseCardBean.mViewType;
        this.mSceneType = baseCardBean.mSceneType;
        this.mTriggeredTime = baseCardBean.mTriggeredTime;
        this.mUpdateTime = baseCardBean.mUpdateTime;
        this.mWeight = baseCardBean.mWeight;
        this.mCardId = baseCardBean.mCardId;
        this.mTypeKey = baseCardBean.mTypeKey;
        this.mSortTime = baseCardBean.getSortTime();
        this.mNewSceneType = baseCardBean.getNewSceneType();
        this.mTimeZoneId = baseCardBean.getTimeZoneId();
    }

    /**
     * Field order here must match the Parcel constructor exactly; adding a field means adding it
     * at the same place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mCardType);
        dest.writeString(this.mModuleName);
        dest.writeString(this.mSceneAdapterName);
        dest.writeString(this.mMiraFenAdapterName);
        dest.writeInt(this.mBaseViewType);
        dest.writeInt(this.mViewType);
        dest.writeInt(this.mSceneType);
        dest.writeLong(this.mTriggeredTime);
        dest.writeLong(this.mUpdateTime);
        dest.writeDouble(this.mWeight);
        dest.writeInt(this.mCardId);
        dest.writeInt(this.mPosition);
        dest.writeInt(this.mTotalPosition);
        dest.writeString(this.mTypeKey);
        dest.writeLong(this.mSortTime);
        dest.writeInt(this.mNewSceneType);
        dest.writeString(this.mTimeZoneId);
        // The bundle is first written to a scratch parcel so that a failing bundle throws before
        // any of it reaches dest; dest then holds only the fail marker and stays readable.
        try {
            Parcel p = Parcel.obtain();
            p.writeBundle(cardInfo);
            dest.writeInt(WRITE_BUNDLE_SUCCESS);
            dest.writeBundle(cardInfo);
        } catch (Exception e) {
            JoviLog.error(TAG, e.getMessage());
            dest.writeInt(WRITE_BUNDLE_FAIL);
        }
    }

    public BaseCardBean(Parcel source) {
        this.mCardType = source.readInt();
        this.mModuleName = source.readString();
        this.mSceneAdapterName = source.readString();
        this.mMiraFenAdapterName = source.readString();
        this.mBaseViewType = source.readInt();
        this.mViewType = source.readInt();
        this.mSceneType = source.readInt();
        this.mTriggeredTime = source.readLong();
        this.mUpdateTime = source.readLong();
        this.mWeight = source.readDouble();
        this.mCardId = source.readInt();
        this.mPosition = source.readInt();
        this.mTotalPosition = source.readInt();
        this.mTypeKey = source.readString();
        this.mSortTime = source.readLong();
        this.mNewSceneType = source.readInt();
        this.mTimeZoneId = source.readString();
        // Any value other than 0 means no bundle follows, and cardInfo becomes an empty Bundle
        // instead of reading further.
        if (source.readInt() == 0) {
            this.cardInfo = source.readBundle();
        } else {
            this.cardInfo = new Bundle();
        }
    }
}
