/*
 * Describes what happens when a card element is tapped. It is either a skill call, given by
 * service, operation, intent and type ids plus a params string, or a deeplink, given by a URL, a
 * package name, task flags and a minimum app version. isValid accepts type 1 or 2 and, for a
 * deeplink, needs both the URL and the package name. No skill field is required. The class itself
 * only stores and checks these fields.
 */
package com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.common;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class CustomClickData {
    
    /**
     * Values of clickType; any other value makes isValid fail.
     */
    public static final int CLICK_TYPE_SKILL = 1;    // 技能
    public static final int CLICK_TYPE_DP = 2;  // 三方应用


    private int clickType;    // 点击类型，1 技能，2 deeplink
    private String dpUrl;        // deeplink 点击跳转地址
    private String dpPkgName;        // deeplink 点击事件指定的包名
    private boolean dpNewTask;        // 点击事件是否添加 FLAG_ACTIVITY_NEW_TASK，true 添加，false 不添加
    private boolean dpClearTask;        // 点击事件是否添加FLAG_CLEAR_TOP，true添加，false不添加
    private int dpAppMinVersion;        // 拉起相应应用的最低版本
    private String skillServiceId;        // 服务 id
    private String skillOperationId;        // 操作 id
    private String skillParams;        // 参数拼接字符串
    private String skillType;        // 技能类型
    private String skillIntentId;        // 意图 id

    public int getClickType() {
        return clickType;
    }

    public int getDpAppMinVersion() {
        return dpAppMinVersion;
    }

    public String getDpPkgName() {
        return dpPkgName;
    }

    public String getDpUrl() {
        return dpUrl;
    }

    public String getSkillIntentId() {
        return skillIntentId;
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

    public String getSkillType() {
        return skillType;
    }

    public boolean isDpClearTask() {
        return dpClearTask;
    }

    public boolean isDpNewTask() {
        return dpNewTask;
    }

    /**
     * Example: clickType 2 with dpUrl set but an empty dpPkgName fails; clickType 1 with every
     * skill field null passes, since no skill field is checked.
     */
    public boolean isValid(){
        // An unset clickType is 0 and fails here.
        if (clickType != CLICK_TYPE_SKILL && clickType != CLICK_TYPE_DP){
            return false;
        }
        // TextUtils.isEmpty counts both null and "" as empty, so either one rejects the deeplink.
        if (clickType == CLICK_TYPE_DP){
            if (TextUtils.isEmpty(dpUrl) || TextUtils.isEmpty(dpPkgName)){
                return false;
            }
        }
        return true;
    }

    /**
     * Not range-checked; validity is decided only in isValid.
     */
    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    /**
     * Stored as is; isValid does not read this value.
     */
    public void setDpAppMinVersion(int dpAppMinVersion) {
        this.dpAppMinVersion = dpAppMinVersion;
    }

    public void setDpClearTask(boolean dpClearTask) {
        this.dpClearTask = dpClearTask;
    }

    public void setDpNewTask(boolean dpNewTask) {
        this.dpNewTask = dpNewTask;
    }

    public void setDpPkgName(String dpPkgName) {
        this.dpPkgName = dpPkgName;
    }

    public void setDpUrl(String dpUrl) {
        this.dpUrl = dpUrl;
    }

    public void setSkillIntentId(String skillIntentId) {
        this.skillIntentId = skillIntentId;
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

    public void setSkillType(String skillType) {
        this.skillType = skillType;
    }

    /**
     * Lists every field, including skill ids and params, so a printed instance shows all stored
     * data.
     */
    @Override
    public String toString() {
        return "CustomClickData{" +
                "clickType=" + clickType +
                ", dpUrl='" + dpUrl + '\'' +
                ", dpPkgName='" + dpPkgName + '\'' +
                ", dpNewTask=" + dpNewTask +
                ", dpClearTask=" + dpClearTask +
                ", dpAppMinVersion=" + dpAppMinVersion +
                ", skillServiceId='" + skillServiceId + '\'' +
                ", skillOperationId='" + skillOperationId + '\'' +
                ", skillParams='" + skillParams + '\'' +
                ", skillType='" + skillType + '\'' +
                ", skillIntentId='" + skillIntentId + '\'' +
                '}';
    }
}
