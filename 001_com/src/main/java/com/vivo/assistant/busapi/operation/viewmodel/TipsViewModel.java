/*
 * Holds the data for one tip as a Serializable model: content text, button name, drawable id, icon
 * URL, tip id, a type and status from TipsConstants, and two Action objects, one for the content
 * and one for the button. All fields go through plain getters and setters with no validation, so
 * reference fields stay null and ints stay zero until they are set.
 */
package com.vivo.assistant.busapi.operation.viewmodel;

import com.vivo.assistant.busapi.operation.constants.TipsConstants;

import java.io.Serializable;

public class TipsViewModel implements Serializable {
    /**
     * A fixed serialVersionUID keeps stored instances readable across compatible class changes;
     * changing it makes earlier serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 9220541866776102813L;
    private String btnName;
    private Action buttonAction;
    private String content;
    private Action contentAction;
    private int drawableId;
    private String iconUrl;
    /**
     * Enum fields are serialized by constant name, so renaming a TipsStatus or TipsType constant
     * breaks reading older serialized data.
     */
    private TipsConstants.TipsStatus status;
    private int tipsId;
    private TipsConstants.TipsType type;

    /**
     * Action must be Serializable because TipsViewModel serializes its two Action fields along
     * with itself. Action declares no serialVersionUID, so one is computed from the class shape
     * and changes whenever its members change.
     */
    public static class Action implements Serializable {
        /**
         * These fields are public as well as having getters and setters, so callers can bypass the
         * accessors; both routes read and write the same storage.
         */
        public String app_Action;
        public long app_MinVersion;
        public String app_activityName;
        public String app_packageName;
        public String app_uri;
        public String cp_FastLink;
        public String cp_H5Link;
        public String linkId;
        /**
         * A plain int with no set of allowed values given here; it stays 0 until set.
         */
        public int linkType;

        public String getApp_Action() {
            return this.app_Action;
        }

        public long getApp_MinVersion() {
            return this.app_MinVersion;
        }

        public String getApp_activityName() {
            return this.app_activityName;
        }

        public String getApp_packageName() {
            return this.app_packageName;
        }

        public String getApp_uri() {
            return this.app_uri;
        }

        public String getCp_FastLink() {
            return this.cp_FastLink;
        }

        public String getCp_H5Link() {
            return this.cp_H5Link;
        }

        public String getLinkId() {
            return this.linkId;
        }

        public int getLinkType() {
            return this.linkType;
        }

        public void setApp_Action(String app_Action) {
            this.app_Action = app_Action;
        }

        public void setApp_MinVersion(long app_MinVersion) {
            this.app_MinVersion = app_MinVersion;
        }

        public void setApp_activityName(String app_activityName) {
            this.app_activityName = app_activityName;
        }

        public void setApp_packageName(String app_packageName) {
            this.app_packageName = app_packageName;
        }

        public void setApp_uri(String app_uri) {
            this.app_uri = app_uri;
        }

        public void setCp_FastLink(String cp_FastLink) {
            this.cp_FastLink = cp_FastLink;
        }

        public void setCp_H5Link(String cp_H5Link) {
            this.cp_H5Link = cp_H5Link;
        }

        public void setLinkId(String linkId) {
            this.linkId = linkId;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }
    }

    public String getBtnName() {
        return this.btnName;
    }

    public Action getButtonAction() {
        return this.buttonAction;
    }

    public String getContent() {
        return this.content;
    }

    public Action getContentAction() {
        return this.contentAction;
    }

    public int getDrawableId() {
        return this.drawableId;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public TipsConstants.TipsStatus getStatus() {
        return this.status;
    }

    public int getTipsId() {
        return this.tipsId;
    }

    public TipsConstants.TipsType getType() {
        return this.type;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public void setButtonAction(Action buttonAction) {
        this.buttonAction = buttonAction;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentAction(Action contentAction) {
        this.contentAction = contentAction;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setStatus(TipsConstants.TipsStatus status) {
        this.status = status;
    }

    public void setTipsId(int tipsId) {
        this.tipsId = tipsId;
    }

    public void setType(TipsConstants.TipsType type) {
        this.type = type;
    }

    /**
     * Omits both actions, the drawable id and the status, and quotes the int tipsId as if it were
     * a string, e.g. tipsId='5'.
     */
    @Override
    public String toString() {
        return "TipsViewModel{type=" + this.type + ", iconUrl='" + this.iconUrl + '\'' + ", content='" + this.content + '\'' + ", btnName='" + this.btnName + '\'' + ", tipsId='" + this.tipsId + '\'' + '}';
    }
}
