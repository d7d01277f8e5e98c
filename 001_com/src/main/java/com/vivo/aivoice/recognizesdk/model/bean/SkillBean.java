/*
 * Holds one app skill as six private fields, each with a plain getter and setter that store and
 * return values unchanged. toString lists all six for logging.
 */
package com.vivo.aivoice.recognizesdk.model.bean;

/**
 * An official skill of an app (row of the official-skill table).
 */
public class SkillBean {
    private int id;
    private String content;
    private String packageName;
    private String appName;
    /**
     * The accessors keep this field's lowercase v as it stands, so callers use getvType and
     * setvType with exactly that spelling.
     */
    private String vType;
    private int skillType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getvType() {
        return vType;
    }

    public void setvType(String vType) {
        this.vType = vType;
    }

    public int getSkillType() {
        return skillType;
    }

    public void setSkillType(int skillType) {
        this.skillType = skillType;
    }


    @Override
    public String toString() {
        // Unlike the CommandBean text, this one includes every field. Unset strings print as null
        // and unset ints as 0, so a new bean gives id=0, content=null and skillType=0.
        return "SkillBean{" + "id=" + id + ", " + "content=" + content + ", " + "packageName=" + packageName + ", " + "appName=" + appName + ", " + "vType=" + vType + ", " + "skillType=" + skillType + "}";
    }
}
