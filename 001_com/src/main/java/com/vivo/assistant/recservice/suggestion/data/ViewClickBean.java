/*
 * Gathers the parameters of a card click into a ViewClickBean through its nested Builder. Callers
 * chain the Builder setters, then build() passes the Builder to the constructor, which copies each
 * field once. Fields never set stay 0 or null. After construction, only hostPackage and requestId
 * can be read back through getters. BizExtra is a separate holder for a sub click type and its
 * data, while the bean's own bizExtra is kept as a plain String.
 */
package com.vivo.assistant.recservice.suggestion.data;

import androidx.annotation.Keep;

/**
 * 卡片点击时的参数封装
 */
@Keep
public class ViewClickBean {

    public static final String KEY_CLICK_PARCELABLE = "key.click.parcelable";
    public static final String KEY_CLICK_SERIALIZABLE = "key.click.serializable";

    private int userId;
    private String hostPackage;
    private String requestId;
    private int screenId;
    private int widgetId;
    private int priority;
    private int widgetType;
    private int widgetSize;
    private String packageName;
    private int type;
    private String uniqueId;
    private String title;
    private int cardSize;
    private String progress;
    private int clickType;
    private String bizExtra;
    /**
     * Starts true for every bean, since the Builder has no matching field and the constructor does
     * not assign it.
     */
    private boolean mClick = true;
    private String trackerId;

    /**
     * Copies the values at construction time, so changing the same Builder afterwards does not
     * change a bean already built, and one Builder can produce several beans. A null builder
     * throws NullPointerException on the first field read.
     */
    public ViewClickBean(Builder builder) {
        userId = builder.userId;
        hostPackage = builder.hostPackage;
        requestId = builder.requestId;
        screenId = builder.screenId;
        widgetId = builder.widgetId;
        priority = builder.priority;
        widgetType = builder.widgetType;
        widgetSize = builder.widgetSize;
        packageName = builder.packageName;
        type = builder.type;
        uniqueId = builder.uniqueId;
        title = builder.title;
        cardSize = builder.cardSize;
        progress = builder.progress;
        clickType = builder.clickType;
        bizExtra = builder.bizExtra;
        trackerId = builder.trackerId;
    }

    public String getHostPackage() {
        return hostPackage;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * Each setter returns the same Builder so calls can be chained; calling a setter twice keeps
     * only the last value.
     */
    public static class Builder {

        private int userId;
        private String hostPackage;
        private String requestId;
        private int screenId;
        private int widgetId;
        private int priority;
        private int widgetType;
        private int widgetSize;
        private String packageName; //应用包名
        private int type;
        private String uniqueId;
        private String title; //卡片显示标题
        private int cardSize;
        private String progress;
        private int clickType;
        private String bizExtra;
        private String trackerId;

        public Builder setUserId(int userId) {
            this.userId = userId;
            return this;
        }

        public Builder setHostPackage(String hostPackage) {
            this.hostPackage = hostPackage;
            return this;
        }

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setScreenId(int screenId) {
            this.screenId = screenId;
            return this;
        }

        public Builder setWidgetId(int widgetId) {
            this.widgetId = widgetId;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setWidgetType(int widgetType) {
            this.widgetType = widgetType;
            return this;
        }

        public Builder setWidgetSize(int widgetSize) {
            this.widgetSize = widgetSize;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCardSize(int cardSize) {
            this.cardSize = cardSize;
            return this;
        }

        public Builder setProgress(String progress) {
            this.progress = progress;
            return this;
        }

        public Builder setClickType(int clickType) {
            this.clickType = clickType;
            return this;
        }

        public Builder setBizExtra(String bizExtra) {
            this.bizExtra = bizExtra;
            return this;
        }

        public Builder setTrackerId(String trackerId) {
            this.trackerId = trackerId;
            return this;
        }

        /**
         * Creates a new bean from the Builder's current values on every call. It checks nothing,
         * so a click without a requestId or hostPackage is built with them null.
         */
        public ViewClickBean build() {
            return new ViewClickBean(this);
        }
    }

    /**
     * Plain holder of a sub click type and its data, with getters and setters only; subClickType
     * defaults to 0 and subData to null until set.
     */
    @Keep
    public static class BizExtra {

        private int subClickType;
        private String subData;

        public int getSubClickType() {
            return subClickType;
        }

        public String getSubData() {
            return subData;
        }

        public void setSubClickType(int subClickType) {
            this.subClickType = subClickType;
        }

        public void setSubData(String subData) {
            this.subData = subData;
        }
    }
}
