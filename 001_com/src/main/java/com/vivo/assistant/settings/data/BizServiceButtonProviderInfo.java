/*
 * Holds the display data for one service button entry: titles, icon sources, package, button
 * label, launch Intent and type. Objects are created only through the nested Builder, whose
 * build() copies the builder's fields into a new instance, because the no-argument constructor is
 * private. Click type, the data-source flag and the list content are not part of the builder. They
 * are set afterwards through setters, and until then they keep their defaults of -1, true and
 * null.
 */
package com.vivo.assistant.settings.data;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;

import com.torviria.widget.listitem.VListContent;

@Keep
public class BizServiceButtonProviderInfo {

    public static final int CLICK_TYPE_INSTALL = 0;
    public static final int CLICK_TYPE_AUTH = 1;

    /**
     * Initial clickType before setClickType is called; it differs from both click type constants.
     */
    public static final int DEFAULT_TYPE = -1;

    private int type = 0;
    private String title;
    private String subTitle;
    private int imgResId;
    private String buttonName;
    private String iconUrl;
    private String packageName;
    private Drawable mDrawable;
    private String simpleTitle;
    private Intent intent;
    private int clickType = DEFAULT_TYPE;
    /**
     * Starts as true, and only setDataSource changes it.
     */
    private boolean isDataSource = true;
    /**
     * Row content attached after construction through setListContent and read back by
     * getLisContent; it is null until then.
     */
    private VListContent vListContent;

    /**
     * Mutable builder with public fields, where each setter returns the builder for chaining.
     * Fields that are never set stay null, and imgResId and type stay 0.
     */
    public static class Builder {
        public int imgResId;
        public String packageName;
        public Drawable drawable;
        public String simpleTitle;
        public String subTitle;
        public String buttonName;
        public String title;
        public String iconUrl;
        public Intent intent;
        public int type = 0;

        public Builder() {
        }

        public Builder setIntent(Intent intent) {
            this.intent = intent;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSimpleTitle(String simpleTitle) {
            this.simpleTitle = simpleTitle;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setIconUrl(String path) {
            this.iconUrl = path;
            return this;
        }

        public Builder setImgResId(int imgResId) {
            this.imgResId = imgResId;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setButtonName(String buttonName) {
            this.buttonName = buttonName;
            return this;
        }

        /**
         * Each call creates a new object from the builder's current values, so one builder can
         * produce several instances.
         */
        public BizServiceButtonProviderInfo build() {
            return new BizServiceButtonProviderInfo(this);
        }
    }

    public String getButtonName() {
        return buttonName;
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public boolean isDataSource() {
        return this.isDataSource;
    }

    public void setDataSource(boolean isDataSource) {
        this.isDataSource = isDataSource;
    }

    public Drawable getmDrawable() {
        return mDrawable;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }


    public int getType() {
        return type;
    }

    public Intent getIntent() {
        return intent;
    }

    public String getSimpleTitle() {
        return simpleTitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getImgResId() {
        return imgResId;
    }

    public String getPackageName() {
        return packageName;
    }


    @Override
    public String toString() {
        // Lists only some fields: buttonName, intent, clickType and the list content are not
        // included.
        return "BizServiceButtonProviderInfo{" +
                "mDrawable=" + mDrawable +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", imgResId=" + imgResId +
                ", iconUrl='" + iconUrl + '\'' +
                ", packageName='" + packageName + '\'' +
                ", simpleTitle='" + simpleTitle + '\'' +
                ", type=" + type +
                '}';
    }

    private BizServiceButtonProviderInfo() {
    }

    /**
     * Object fields are copied as references, so later builder setter calls do not affect this
     * object, but the Drawable and Intent are the same instances the builder held.
     */
    private BizServiceButtonProviderInfo(Builder builder) {
        this.title = builder.title;
        this.imgResId = builder.imgResId;
        this.iconUrl = builder.iconUrl;
        this.packageName = builder.packageName;
        this.type = builder.type;
        this.mDrawable = builder.drawable;
        this.simpleTitle = builder.simpleTitle;
        this.subTitle = builder.subTitle;
        this.buttonName = builder.buttonName;
        this.intent = builder.intent;
    }

    public VListContent getLisContent() {
        return vListContent;
    }

    public void setListContent(VListContent listContent) {
        this.vListContent = listContent;
    }

}
