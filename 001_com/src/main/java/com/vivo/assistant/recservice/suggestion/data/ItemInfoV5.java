/*
 * Extends ItemInfo with the fields of one suggestion card: page placement, intent, service,
 * tracking, an optional AppBizInfo and a subList of further ItemInfoV5 cards, so items can nest
 * into a tree. Every field is a plain getter and setter pair with no checks. toString reports most
 * of these fields together with the inherited package name and widget id for logging.
 */
package com.vivo.assistant.recservice.suggestion.data;

import androidx.annotation.Keep;

import com.vivo.assistant.vcorewdsdk.entity.ItemInfo;

import java.util.List;

@Keep
public class ItemInfoV5 extends ItemInfo {

    /**
     * Null unless set; toString prints it through AppBizInfo, which does not override toString, so
     * the log shows a class name and hash rather than its fields.
     */
    private AppBizInfo appBizInfo;

    /**
     * Kept as text and separate from the int priority field below; nothing links the two values.
     */
    private String cardPriority;
    /**
     * A long that is stored and read as is; no clock is read here.
     */
    private long changedTime;
    private String intentId;
    private String intentName;
    /**
     * An int rather than a boolean, and the setter accepts any value.
     */
    private int isNew;

    private int pageIndex;

    private String pageName;

    private int pageType;

    private String sceneStatus;
    private String serviceName;

    /**
     * Children of the same type; the setter keeps the caller's list, not a copy, and toString
     * prints each child in turn, so deep nesting gives long log lines.
     */
    private List<ItemInfoV5> subList;
    private String trackerId;

    // The card's place and shape as the engine sends them; appInfo is kept as raw JSON text.
    private int screenId;
    private int priority;
    private int type;
    private int userId;
    private String title;
    private int cardSize;
    private String appInfo;

    public int getScreenId() {
        return this.screenId;
    }

    public void setScreenId(int screenId) {
        this.screenId = screenId;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCardSize() {
        return this.cardSize;
    }

    public void setCardSize(int cardSize) {
        this.cardSize = cardSize;
    }

    public String getAppInfo() {
        return this.appInfo;
    }

    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }

    public AppBizInfo getAppBizInfo() {
        return this.appBizInfo;
    }

    public String getCardPriority() {
        return this.cardPriority;
    }

    public long getChangedTime() {
        return this.changedTime;
    }

    public String getIntentId() {
        return this.intentId;
    }

    public String getIntentName() {
        return this.intentName;
    }

    public int getIsNew() {
        return this.isNew;
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public String getPageName() {
        return this.pageName;
    }

    public int getPageType() {
        return this.pageType;
    }

    public String getSceneStatus() {
        return this.sceneStatus;
    }

    public String getServiceName() {
        return this.serviceName;
    }

    public List<ItemInfoV5> getSubList() {
        return this.subList;
    }

    public String getTrackerId() {
        return this.trackerId;
    }

    public void setAppBizInfo(AppBizInfo appBizInfo) {
        this.appBizInfo = appBizInfo;
    }

    public void setCardPriority(String str) {
        this.cardPriority = str;
    }

    public void setChangedTime(long changedTime) {
        this.changedTime = changedTime;
    }

    public void setIntentId(String str) {
        this.intentId = str;
    }

    public void setIntentName(String str) {
        this.intentName = str;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageName(String str) {
        this.pageName = str;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setSceneStatus(String str) {
        this.sceneStatus = str;
    }

    public void setServiceName(String str) {
        this.serviceName = str;
    }

    public void setSubList(List<ItemInfoV5> list) {
        this.subList = list;
    }

    public void setTrackerId(String str) {
        this.trackerId = str;
    }

    @Override
    public String toString() {
        // Leaves out screenId, priority, type, userId, title, cardSize and appInfo, so logs show
        // none of those seven values; packageName and widgetId come from the ItemInfo getters.
        return "ItemInfoV5{pageType=" + this.pageType + ", serviceName='" + this.serviceName + "', pageName='" + this.pageName + "', changedTime=" + this.changedTime + "', packageName=" + getPackageName() + "', intentId='" + this.intentId + "', intentName='" + this.intentName + "', pageIndex=" + this.pageIndex + ", widgetId=" + getWidgetId() + "', isNew=" + this.isNew + ", subList=" + this.subList + ", appBizInfo=" + this.appBizInfo + ",sceneStatus=" + this.sceneStatus + ",cardPriority=" + this.cardPriority + ",trackerId=" + this.trackerId + '}';
    }
}
