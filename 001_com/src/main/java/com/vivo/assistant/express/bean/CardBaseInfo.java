/*
 * Serializable holder of one card's shared state: identity keys, a chain of long timestamps from
 * posting through removal, visibility and expansion flags, display text, a validity window and
 * aggregation data. All fields are public and mutable, so callers read and write them directly
 * with no checks in between. toString lists every field, including the aggregated id list, in one
 * string.
 */
package com.vivo.assistant.express.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable, every field must hold a serializable value; mPolymericList is
 * typed as List, so the list put there must itself be serializable, as ArrayList is.
 */
public class CardBaseInfo implements Serializable {
    public String mKey;// 唯一标示key
    public String mTypeKey;
    public String mCardCode;// 指定生成卡片编码
    public int mId;
    public long mPostTime;
    public long mTriggerTime; //首次下发时间
    public long mTriggeredTime; //首次展现时间
    /**
     * Starts at 0 like the other long timestamps and stays there until a caller records a removal.
     */
    public long mRemovedTime; //下发的卡片被移除的时间，删除中过滤不显示
    public long mStatusBarNotiTime; //通知下发时间
    public long mClickStatusBarNotiTime; //点击通知时间
    /**
     * Kept as an int beside mOverDueTime; the class never syncs the two, so each must be set on
     * its own.
     */
    public int mOverdue;// 卡片是否过期
    public long mOverDueTime;//过期时间点
    /**
     * mFunEnable, mShowCard, mIsExpanded and mShowInMirafen start true, so a card is enabled,
     * shown and expanded unless something turns it off.
     */
    public boolean mFunEnable = true;//功能开关
    public boolean mShowCard = true;//是否展现
    /**
     * Starts at -1 rather than the 0 that every other int field gets, so a card whose state was
     * never set can be told apart from one set to 0.
     */
    public int mState = -1;//卡片状态

    public int mIcon;
    public String mType;
    public String mContentTitle;
    public String mContentTitleForCalendar;
    public String mContentText;
    public String mContentInfo;//扩展数据

    public long mStartTimeMillis;//开始时间
    /**
     * Set to 0 explicitly, the same value a long gets by default; mInvalidStartTime and
     * mInvalidEndTime are separate Strings and are not derived from these millis.
     */
    public long mInvalidStartTimeMillis = 0;
    public long mEndTimeMillis;//结束时间
    public long mInvalidEndTimeMillis = 0;
    public String mInvalidStartTime;
    public String mInvalidEndTime;
    /**
     * Starts as an empty string rather than null, unlike the other String fields, so toString
     * shows mDescription='' before it is ever set.
     */
    public String mDescription = "";//备注
    public boolean mIsExpanded = true;//是否展开
    public boolean mClickedExpand;//是否点击展开
    public boolean mIsHistorical;//是否是历史行程
    public boolean mIsPolymeric;//是否需要聚合 true 需要，false不需要
    /**
     * A value separate from mEndTimeMillis; it defaults to 0, so cards that never set it all share
     * the same key.
     */
    public long mEndTimeMillisForCalendar;////日历卡片结束时间，用来排序列表项


    public int mPageLevel;//卡片优先级分数 优先级分数
    public boolean mIsPolymericMode;//是否是聚合模式(聚合态和返回本卡片是否为返回时间最近的本卡片聚合态)
    /**
     * Null until assigned, in which case toString prints mPolymericList=null.
     */
    public List<String> mPolymericList;//聚合的ID列表
    public int mSceneType;//区分通勤卡片时天气/出行/航班/高铁等小卡片区分类型
    public boolean mShowInMirafen = true;//控制智慧看板 展现

    /**
     * Builds one string by concatenation; String fields are wrapped in single quotes, so a key "a"
     * prints as mKey='a' and a null key as mKey='null'.
     */
    @Override
    public String toString() {
        return "CardBaseInfo{" +
                "mKey='" + mKey + '\'' +
                ", mTypeKey='" + mTypeKey + '\'' +
                ", mCardCode='" + mCardCode + '\'' +
                ", mId=" + mId +
                ", mPostTime=" + mPostTime +
                ", mTriggerTime=" + mTriggerTime +
                ", mRemovedTime=" + mRemovedTime +
                ", mStatusBarNotiTime=" + mStatusBarNotiTime +
                ", mClickStatusBarNotiTime=" + mClickStatusBarNotiTime +
                ", mOverdue=" + mOverdue +
                ", mOverDueTime=" + mOverDueTime +
                ", mFunEnable=" + mFunEnable +
                ", mShowCard=" + mShowCard +
                ", mState=" + mState +
                ", mIcon=" + mIcon +
                ", mType='" + mType + '\'' +
                ", mContentTitle='" + mContentTitle + '\'' +
                ", mContentTitleForCalendar='" + mContentTitleForCalendar + '\'' +
                ", mContentText='" + mContentText + '\'' +
                ", mContentInfo='" + mContentInfo + '\'' +
                ", mStartTimeMillis=" + mStartTimeMillis +
                ", mInvalidStartTimeMillis=" + mInvalidStartTimeMillis +
                ", mEndTimeMillis=" + mEndTimeMillis +
                ", mInvalidEndTimeMillis=" + mInvalidEndTimeMillis +
                ", mInvalidStartTime='" + mInvalidStartTime + '\'' +
                ", mInvalidEndTime='" + mInvalidEndTime + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mIsExpanded=" + mIsExpanded +
                ", mClickedExpand=" + mClickedExpand +
                ", mIsHistorical=" + mIsHistorical +
                ", mIsPolymeric=" + mIsPolymeric +
                ", mEndTimeMillisForCalendar=" + mEndTimeMillisForCalendar +
                ", mPageLevel=" + mPageLevel +
                ", mIsPolymericMode=" + mIsPolymericMode +
                ", mPolymericList=" + mPolymericList +
                ", mSceneType=" + mSceneType +
                ", mShowInMirafen=" + mShowInMirafen +
                ", mTriggeredTime=" + mTriggeredTime +
                '}';
    }
}
