/*
 * Serializable model of one express notification card. Most of its state lives in a CardBaseInfo
 * that only the nested Builder creates, and the bean's getters and setters read and write through
 * that object. The bean itself keeps only the express and JalreRio payloads and list-layout
 * values: title flag, location, view type and weight. Cards are built with Builder and then given
 * an id with setId, which also derives the key that stores and notifications use to find the card.
 */
package com.vivo.assistant.express.notification;

import com.vivo.assistant.express.bean.CardBaseInfo;
import com.vivo.assistant.express.bean.JalreRioCardInfo;
import com.vivo.assistant.vbs.beans.scene.express.ExpressCardInfo;

import java.io.Serializable;

import log.AppLog;

public class ExpressCardBean implements Serializable {
    public static final int SCENE_TYPE_SCENE = 3;
    public static final int STATE_NONE = -1;
    private static final String TAG = "ExpressCardBean";
    /**
     * TYPE_KEY_* values are the typeKey strings; ExpressCardStore routes a card by comparing its
     * typeKey with "EXPRESS".
     */
    public static final String TYPE_KEY_EXPRESS = "EXPRESS";
    public static final String TYPE_KEY_EXPRESS_AUTH = "EXPRESS_AUTH";
    public static final String TYPE_KEY_EXPRESS_MAIN = "EXPRESS_MAIN";
    public static final String TYPE_KEY_SCENE = "SCENE";
    /**
     * Fixed serial version, so changing it makes previously serialized beans fail to deserialize.
     */
    private static final long serialVersionUID = 1;
    private ExpressCardInfo mExpressCardInfo;
    private JalreRioCardInfo mJalreRioCardInfo;
    private boolean isTitle;
    private int mlocation;
    private int viewType;
    /**
     * Defaults to a large negative value until something assigns a weight.
     */
    public float mWeight = -9.223372E18f;
    /**
     * Set only by the Builder constructor; a bean created any other way has it null, and every
     * delegating method below then throws NullPointerException.
     */
    protected CardBaseInfo mCardBaseInfo;

    public void setInPolymericMode(boolean isInPolymericMode) {
        this.mCardBaseInfo.mIsPolymericMode = isInPolymericMode;
    }

    /**
     * The key is typeKey + "_" + id, for example "EXPRESS" and 12 give "EXPRESS_12".
     * ExpressCardStore recovers the typeKey by cutting at the last underscore, so "EXPRESS_MAIN_7"
     * still yields "EXPRESS_MAIN". setTypeKey must run first, because a null typeKey makes new
     * StringBuilder throw.
     */
    public void setId(int id) {
        this.mCardBaseInfo.mId = id;
        this.mCardBaseInfo.mKey = new StringBuilder(this.mCardBaseInfo.mTypeKey).append("_").append(this.mCardBaseInfo.mId)
                .toString();
    }

    public void updateSceneType(int sceneType) {
        this.mCardBaseInfo.mSceneType = sceneType;
    }

    public void setTriggeredTime(long triggeredTime) {
        this.mCardBaseInfo.mTriggeredTime = triggeredTime;
    }

    public void setTriggerTime(long triggerTime) {
        this.mCardBaseInfo.mTriggerTime = triggerTime;
    }

    public void setClickStatusBarNotiTime(long clickStatusBarNotiTime) {
        this.mCardBaseInfo.mClickStatusBarNotiTime = clickStatusBarNotiTime;
    }

    public void setClickExpand(boolean clickExpand) {
        this.mCardBaseInfo.mClickedExpand = clickExpand;
    }

    public void setExpanded(boolean isExpanded) {
        this.mCardBaseInfo.mIsExpanded = isExpanded;
    }

    public void setContentTitle(String contentTitle) {
        this.mCardBaseInfo.mContentTitle = contentTitle;
    }

    public CardBaseInfo getCardBaseInfo() {
        return this.mCardBaseInfo;
    }

    public ExpressCardInfo getExpressCardInfo() {
        return this.mExpressCardInfo;
    }

    public JalreRioCardInfo getJalreRioCardInfo() {
        return this.mJalreRioCardInfo;
    }

    public String getType() {
        return this.mCardBaseInfo.mType;
    }

    public String getTypeKey() {
        return this.mCardBaseInfo.mTypeKey;
    }

    public String getCardCode() {
        return this.mCardBaseInfo.mCardCode;
    }

    public int getIcon() {
        return this.mCardBaseInfo.mIcon;
    }

    public int getId() {
        // Zero is the int default when setId was never called; it is logged as an error but still
        // returned.
        if (this.mCardBaseInfo.mId == 0) {
            AppLog.error(TAG, "Be careful! getId == 0");
        }
        return this.mCardBaseInfo.mId;
    }

    public String getKey() {
        return this.mCardBaseInfo.mKey;
    }

    public String getContentText() {
        return this.mCardBaseInfo.mContentText;
    }

    public String getContentTitle() {
        return this.mCardBaseInfo.mContentTitle;
    }

    public String getDescription() {
        return this.mCardBaseInfo.mDescription;
    }

    public boolean hasClickedExpand() {
        return this.mCardBaseInfo.mClickedExpand;
    }

    public boolean isExpanded() {
        return this.mCardBaseInfo.mIsExpanded;
    }

    public void setMlocation(int mlocation) {
        this.mlocation = mlocation;
    }

    public int getMlocation() {
        return this.mlocation;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return this.viewType;
    }

    public boolean isTitle() {
        return this.isTitle;
    }

    public void setTitle(boolean title) {
        this.isTitle = title;
    }

    /**
     * Creates the bean and its CardBaseInfo up front and fills them through chained setters. build
     * returns that same instance rather than a copy, so setter calls made after build still change
     * the built card.
     */
    public static class Builder {
        public ExpressCardBean card = new ExpressCardBean();

        public Builder() {
            this.card.mCardBaseInfo = new CardBaseInfo();
        }

        public Builder setType(String type) {
            this.card.mCardBaseInfo.mType = type;
            return this;
        }

        public Builder setTypeKey(String typeKey) {
            this.card.mCardBaseInfo.mTypeKey = typeKey;
            return this;
        }

        public Builder setCardCode(String cardCode) {
            this.card.mCardBaseInfo.mCardCode = cardCode;
            return this;
        }

        public Builder setExpressCardInfo(ExpressCardInfo expressCardInfo) {
            this.card.mExpressCardInfo = expressCardInfo;
            return this;
        }

        public Builder setJalreRioCardInfo(JalreRioCardInfo jalreRioCardInfo) {
            this.card.mJalreRioCardInfo = jalreRioCardInfo;
            return this;
        }

        public Builder setSceneType(int sceneType) {
            this.card.mCardBaseInfo.mSceneType = sceneType;
            return this;
        }

        public Builder setIcon(int icon) {
            this.card.mCardBaseInfo.mIcon = icon;
            return this;
        }

        public ExpressCardBean build() {
            // A trigger time of 0 counts as unset and falls back to the CardBaseInfo start time;
            // Builder has no trigger-time setter, so this depends on the value CardBaseInfo starts
            // with.
            if (this.card.mCardBaseInfo.mTriggerTime == 0) {
                ExpressCardBean expressCardBean = this.card;
                expressCardBean.mCardBaseInfo.mTriggerTime = this.card.mCardBaseInfo.mStartTimeMillis;
            }
            return this.card;
        }
    }
}
