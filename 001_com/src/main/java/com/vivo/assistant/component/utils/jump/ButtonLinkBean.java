/*
 * Serializable description of where a schedule button jumps. linkType selects the group of fields
 * that applies: app fields, fast-app fields, WeChat mini-program fields, or skill fields. The
 * other groups keep their defaults. All fields are public and also have plain getters and setters,
 * so either way of access reaches the same state.
 */
package com.vivo.assistant.component.utils.jump;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 对应于每个scheduleButtonInfo实体中的linkBean
 */
@Keep
public class ButtonLinkBean implements Serializable{

    /**
     * The linkType values; they are 1 to 5 with no gaps.
     */
    public static final int CP_FAST_LINK_TYPE = 1;//CP快应用
    public static final int APP_LINK_TYPE = 2;//APP
    public static final int H5_LINK_TYPE = 3;//H5
    public static final int WEICHAT_LINK_TYPE = 4;//微信

    /**
     * The skill* fields below belong to this type.
     */
    public static final int SKILL_LINK_TYPE = 5;//OS智能场景

    /**
     * 统一action（核心）
     */
    public static final String DEFAULT_ACTION = "android.intent.action.VIEW";

    /**
     * The default of 0 matches none of the link type constants, so a new bean has no link type
     * until one is set.
     */
    public int linkType = 0;// 链接类型：1、cp快应用；2、app；3、h5；4、微信；5、OS智能场景
    /**
     * Starts empty rather than DEFAULT_ACTION; callers that need the VIEW action must set it or
     * fall back to the constant themselves.
     */
    public String action = "";
    //以下字段为app专用
    public int appMinVersion = 0;
    /**
     * The String fields down to cpH5Link default to "", while the WeChat and skill fields below
     * default to null, so checks on those must allow for null.
     */
    public String appPackageName = "";
    public String url = "";
    //以下字段为cp快应用专用
    public String cpFastLink = "";
    public String cpFastPackageName = "";
    public String cpH5Link = "";
    //以下字段为微信专用
    public String wechatAppId;//所需跳转的小程序AppId 必填
    public String wechatUserName;//所需跳转的小程序原始id(以 gh_ 开头)，如“gh_xxxxxxxxxxxx”，即官方页的“原始id”。必填
    public String wechatPath;//所需跳转小程序的路径
    //以下字段为技能OS专用
    public String skillServiceId;
    public String skillOperationId;
    public String skillFunctionName;
    public String skillParams;

    /**
     * Getters return the fields as they are, with no defaulting or copying.
     */
    public String getAction() {
        return action;
    }

    public int getAppMinVersion() {
        return appMinVersion;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getCpFastLink() {
        return cpFastLink;
    }

    public String getCpFastPackageName() {
        return cpFastPackageName;
    }

    public String getCpH5Link() {
        return cpH5Link;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getSkillFunctionName() {
        return skillFunctionName;
    }

    public String getSkillOperationId() {
        return skillOperationId;
    }

    public String getSkillParams() {
        return skillParams;
    }

    public String getSkillServiceId() {
        return skillServiceId;
    }

    public String getUrl() {
        return url;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }

    public String getWechatPath() {
        return wechatPath;
    }

    public String getWechatUserName() {
        return wechatUserName;
    }

    /**
     * Setters store the argument directly, including null, which replaces the "" defaults.
     */
    public void setAction(String action) {
        this.action = action;
    }

    public void setAppMinVersion(int appMinVersion) {
        this.appMinVersion = appMinVersion;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setCpFastLink(String cpFastLink) {
        this.cpFastLink = cpFastLink;
    }

    public void setCpFastPackageName(String cpFastPackageName) {
        this.cpFastPackageName = cpFastPackageName;
    }

    public void setCpH5Link(String cpH5Link) {
        this.cpH5Link = cpH5Link;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setSkillFunctionName(String skillFunctionName) {
        this.skillFunctionName = skillFunctionName;
    }

    public void setSkillOperationId(String skillOperationId) {
        this.skillOperationId = skillOperationId;
    }

    public void setSkillParams(String skillParams) {
        this.skillParams = skillParams;
    }

    public void setSkillServiceId(String skillServiceId) {
        this.skillServiceId = skillServiceId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWechatAppId(String wechatAppId) {
        this.wechatAppId = wechatAppId;
    }

    public void setWechatPath(String wechatPath) {
        this.wechatPath = wechatPath;
    }

    public void setWechatUserName(String wechatUserName) {
        this.wechatUserName = wechatUserName;
    }

    @Override
    public String toString() {
        // Lists every field whatever the link type; unset WeChat and skill fields show as 'null'.
        return "ButtonLinkBean{" +
                "linkType=" + linkType +
                ", action='" + action + '\'' +
                ", appMinVersion=" + appMinVersion +
                ", appPackageName='" + appPackageName + '\'' +
                ", url='" + url + '\'' +
                ", cpFastLink='" + cpFastLink + '\'' +
                ", cpFastPackageName='" + cpFastPackageName + '\'' +
                ", cpH5Link='" + cpH5Link + '\'' +
                ", wechatAppId='" + wechatAppId + '\'' +
                ", wechatUserName='" + wechatUserName + '\'' +
                ", wechatPath='" + wechatPath + '\'' +
                ", skillServiceId='" + skillServiceId + '\'' +
                ", skillOperationId='" + skillOperationId + '\'' +
                ", skillFunctionName='" + skillFunctionName + '\'' +
                ", skillParams='" + skillParams + '\'' +
                '}';
    }
}
