/*
 * Describes one shortcut button on the sleep scene card: an icon given either as a URL or as a
 * drawable resource ID, a target URL, a package name and a button label. The three create
 * factories fill it from a SleepOptionsBean, from a SleepOptionsBean plus a drawable, or from
 * plain values.
 */
package com.vivo.assistant.services.scene.sleep.bean;

/**
 * 用于睡眠场景卡片 下 快退应用
 */
public class SleepFastAppJumpBean {

    private String iconUrl;
    private int drawableId;
    private String url;
    private String packageName;
    private String btnName;

    /**
     * Copies the icon URL, URL, package name and name from bean, leaving drawableId at 0. bean
     * must be non-null because its getters are called directly.
     */
    public static SleepFastAppJumpBean create(SleepOptionsBean bean){
        SleepFastAppJumpBean jumpBean = new SleepFastAppJumpBean();
        jumpBean.setIconUrl(bean.getIconUrl());
        jumpBean.setUrl(bean.getUrl());
        jumpBean.setPackageName(bean.getPackageName());
        jumpBean.setBtnName(bean.getName());
        return jumpBean;
    }
    /**
     * Same as the single-argument form, but also sets the drawable ID.
     */
    public static SleepFastAppJumpBean create( int drawableId,SleepOptionsBean bean){
        SleepFastAppJumpBean jumpBean = new SleepFastAppJumpBean();
        jumpBean.setDrawableId(drawableId);
        jumpBean.setIconUrl(bean.getIconUrl());
        jumpBean.setUrl(bean.getUrl());
        jumpBean.setPackageName(bean.getPackageName());
        jumpBean.setBtnName(bean.getName());
        return jumpBean;
    }

    /**
     * Takes no icon URL, so getIconUrl returns null for beans made here.
     */
    public static SleepFastAppJumpBean create(int drawableId, String url, String packageName,String btnName){
        SleepFastAppJumpBean jumpBean = new SleepFastAppJumpBean();
        jumpBean.setDrawableId(drawableId);
        jumpBean.setUrl(url);
        jumpBean.setPackageName(packageName);
        jumpBean.setBtnName(btnName);
        return jumpBean;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUrl() {
        return url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
