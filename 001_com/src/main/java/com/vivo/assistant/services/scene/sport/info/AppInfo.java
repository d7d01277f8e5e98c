/*
 * Holds one app's catalogue record as a flat, mutable bean: the accessors read or write their
 * field directly, with no checks, copies or conversion, and toString renders the fields as one
 * line for logging. Until a setter runs, numeric fields hold 0 and reference fields hold null, so
 * a caller can't tell an unset int from a real zero. Nothing in the class depends on another
 * field's value, so set calls can come in any order.
 */
package com.vivo.assistant.services.scene.sport.info;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

public class AppInfo implements Serializable {
    /**
     * Flag-like and count fields are plain ints with no range limits; the setters accept any
     * value, negatives included.
     */
    private int ad;
    private String apk;
    private int aplus;
    private int appId;
    private int appStatus;
    private int appStatusComp;
    private int appStatusSafe;
    private int appType;
    /**
     * Date fields like this one are longs stored exactly as given; the class applies no unit or
     * time-zone conversion.
     */
    private long autoTestBeginDate;
    private int autoUpdate;
    private int bigFile;
    private int category;
    private String cnName;
    private int compatible;
    private String customerService;
    private String description;
    private String developerName;
    private int developerType;
    private String downloadURL;
    private String enName;
    private int filterStatus;
    private int gameDownload;
    private int gameRealDownload;
    private int grade;
    private String icon;
    private int isBuz;
    private int isSuspicious;
    private String md5;
    private int minSdkVersion;
    /**
     * Kept as a raw Gson JsonObject tree rather than typed fields, so readers must look up keys in
     * it themselves; it is null until setNewFilters is called.
     */
    private JsonObject newFilters;
    private long offSaleDate;
    private int official;
    private long onSaleDate;
    private int onlineSdk;
    private String packageName;
    private String patchs;
    private long pzTestBeginDate;
    private String recommendEditor;
    private String safe;
    /**
     * Each list field holds whatever List its setter received, or null by default; secondTypeId,
     * secondTypeName and secondTypeSyncId are separate lists, and nothing here keeps their sizes
     * or order in step.
     */
    private List<String> screenshots;
    private List<Integer> secondTypeId;
    private List<String> secondTypeName;
    private List<Integer> secondTypeSyncId;
    private int sellType;
    private int size;
    private int source;
    private int storeDownload;
    private int storeRealDownload;
    private int tag;
    private List<Integer> tags;
    private int targetSdkVersion;
    private int testUserId;
    private int typeId;
    private String typeName;
    private int typeParentId;
    private int typeSyncId;
    private long updateDate;
    private String updateDes;
    private long upgradeDate;
    private int versionCode;
    private String versionName;
    private int wlan;

    /**
     * Getters return the current field value; before any setter runs, an int getter gives 0, a
     * long getter 0L and a String getter null.
     */
    public int getAd() {
        return this.ad;
    }

    public String getApk() {
        return this.apk;
    }

    public int getAplus() {
        return this.aplus;
    }

    public int getAppId() {
        return this.appId;
    }

    public int getAppStatus() {
        return this.appStatus;
    }

    public int getAppStatusComp() {
        return this.appStatusComp;
    }

    public int getAppStatusSafe() {
        return this.appStatusSafe;
    }

    public int getAppType() {
        return this.appType;
    }

    public long getAutoTestBeginDate() {
        return this.autoTestBeginDate;
    }

    public int getAutoUpdate() {
        return this.autoUpdate;
    }

    public int getBigFile() {
        return this.bigFile;
    }

    public int getCategory() {
        return this.category;
    }

    public String getCnName() {
        return this.cnName;
    }

    public int getCompatible() {
        return this.compatible;
    }

    public String getCustomerService() {
        return this.customerService;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDeveloperName() {
        return this.developerName;
    }

    public int getDeveloperType() {
        return this.developerType;
    }

    public String getDownloadURL() {
        return this.downloadURL;
    }

    public String getEnName() {
        return this.enName;
    }

    public int getFilterStatus() {
        return this.filterStatus;
    }

    public int getGameDownload() {
        return this.gameDownload;
    }

    public int getGameRealDownload() {
        return this.gameRealDownload;
    }

    public int getGrade() {
        return this.grade;
    }

    public String getIcon() {
        return this.icon;
    }

    public int getIsBuz() {
        return this.isBuz;
    }

    public int getIsSuspicious() {
        return this.isSuspicious;
    }

    public String getMd5() {
        return this.md5;
    }

    public int getMinSdkVersion() {
        return this.minSdkVersion;
    }

    /**
     * Returns the stored JsonObject itself, so adding or removing members through the result
     * changes this AppInfo's state.
     */
    public JsonObject getNewFilters() {
        return this.newFilters;
    }

    public long getOffSaleDate() {
        return this.offSaleDate;
    }

    public int getOfficial() {
        return this.official;
    }

    public long getOnSaleDate() {
        return this.onSaleDate;
    }

    public int getOnlineSdk() {
        return this.onlineSdk;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getPatchs() {
        return this.patchs;
    }

    public long getPzTestBeginDate() {
        return this.pzTestBeginDate;
    }

    public String getRecommendEditor() {
        return this.recommendEditor;
    }

    public String getSafe() {
        return this.safe;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding to or clearing the result
     * changes this object; a null result means the setter was never called or was given null.
     */
    public List<String> getScreenshots() {
        return this.screenshots;
    }

    public List<Integer> getSecondTypeId() {
        return this.secondTypeId;
    }

    public List<String> getSecondTypeName() {
        return this.secondTypeName;
    }

    public List<Integer> getSecondTypeSyncId() {
        return this.secondTypeSyncId;
    }

    public int getSellType() {
        return this.sellType;
    }

    public int getSize() {
        return this.size;
    }

    public int getSource() {
        return this.source;
    }

    public int getStoreDownload() {
        return this.storeDownload;
    }

    public int getStoreRealDownload() {
        return this.storeRealDownload;
    }

    public int getTag() {
        return this.tag;
    }

    public List<Integer> getTags() {
        return this.tags;
    }

    public int getTargetSdkVersion() {
        return this.targetSdkVersion;
    }

    public int getTestUserId() {
        return this.testUserId;
    }

    public int getTypeId() {
        return this.typeId;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public int getTypeParentId() {
        return this.typeParentId;
    }

    public int getTypeSyncId() {
        return this.typeSyncId;
    }

    public long getUpdateDate() {
        return this.updateDate;
    }

    public String getUpdateDes() {
        return this.updateDes;
    }

    public long getUpgradeDate() {
        return this.upgradeDate;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public int getWlan() {
        return this.wlan;
    }

    /**
     * Setters assign without validation and without notifying anyone; a later call simply
     * overwrites the earlier value.
     */
    public void setAd(int ad) {
        this.ad = ad;
    }

    public void setApk(String apk) {
        this.apk = apk;
    }

    public void setAplus(int aplus) {
        this.aplus = aplus;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public void setAppStatusComp(int appStatusComp) {
        this.appStatusComp = appStatusComp;
    }

    public void setAppStatusSafe(int appStatusSafe) {
        this.appStatusSafe = appStatusSafe;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setAutoTestBeginDate(long autoTestBeginDate) {
        this.autoTestBeginDate = autoTestBeginDate;
    }

    public void setAutoUpdate(int autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    public void setBigFile(int bigFile) {
        this.bigFile = bigFile;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public void setCompatible(int compatible) {
        this.compatible = compatible;
    }

    public void setCustomerService(String customerService) {
        this.customerService = customerService;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeveloperName(String developerName) {
        this.developerName = developerName;
    }

    public void setDeveloperType(int developerType) {
        this.developerType = developerType;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setFilterStatus(int filterStatus) {
        this.filterStatus = filterStatus;
    }

    public void setGameDownload(int gameDownload) {
        this.gameDownload = gameDownload;
    }

    public void setGameRealDownload(int gameRealDownload) {
        this.gameRealDownload = gameRealDownload;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsBuz(int isBuz) {
        this.isBuz = isBuz;
    }

    public void setIsSuspicious(int isSuspicious) {
        this.isSuspicious = isSuspicious;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMinSdkVersion(int minSdkVersion) {
        this.minSdkVersion = minSdkVersion;
    }

    /**
     * Stores the caller's reference, so later edits the caller makes to that JsonObject show
     * through getNewFilters.
     */
    public void setNewFilters(JsonObject newFilters) {
        this.newFilters = newFilters;
    }

    public void setOffSaleDate(long offSaleDate) {
        this.offSaleDate = offSaleDate;
    }

    public void setOfficial(int official) {
        this.official = official;
    }

    public void setOnSaleDate(long onSaleDate) {
        this.onSaleDate = onSaleDate;
    }

    public void setOnlineSdk(int onlineSdk) {
        this.onlineSdk = onlineSdk;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPatchs(String patchs) {
        this.patchs = patchs;
    }

    public void setPzTestBeginDate(long pzTestBeginDate) {
        this.pzTestBeginDate = pzTestBeginDate;
    }

    public void setRecommendEditor(String recommendEditor) {
        this.recommendEditor = recommendEditor;
    }

    public void setSafe(String safe) {
        this.safe = safe;
    }

    /**
     * Keeps the list reference passed in: if the caller later mutates that list, this AppInfo sees
     * the change, and a list that can't be modified stays that way for anyone calling the getter.
     */
    public void setScreenshots(List<String> screenshots) {
        this.screenshots = screenshots;
    }

    public void setSecondTypeId(List<Integer> secondTypeId) {
        this.secondTypeId = secondTypeId;
    }

    public void setSecondTypeName(List<String> secondTypeName) {
        this.secondTypeName = secondTypeName;
    }

    public void setSecondTypeSyncId(List<Integer> secondTypeSyncId) {
        this.secondTypeSyncId = secondTypeSyncId;
    }

    public void setSellType(int sellType) {
        this.sellType = sellType;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStoreDownload(int storeDownload) {
        this.storeDownload = storeDownload;
    }

    public void setStoreRealDownload(int storeRealDownload) {
        this.storeRealDownload = storeRealDownload;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setTags(List<Integer> tags) {
        this.tags = tags;
    }

    public void setTargetSdkVersion(int targetSdkVersion) {
        this.targetSdkVersion = targetSdkVersion;
    }

    public void setTestUserId(int testUserId) {
        this.testUserId = testUserId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setTypeParentId(int typeParentId) {
        this.typeParentId = typeParentId;
    }

    public void setTypeSyncId(int typeSyncId) {
        this.typeSyncId = typeSyncId;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public void setUpdateDes(String updateDes) {
        this.updateDes = updateDes;
    }

    public void setUpgradeDate(long upgradeDate) {
        this.upgradeDate = upgradeDate;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setWlan(int wlan) {
        this.wlan = wlan;
    }

    /**
     * Builds the text by string concatenation, so a null String field prints inside its quotes,
     * for example packageName='null', which looks the same as the literal text null; lists and
     * newFilters print through their own toString without quotes, and a null one prints as null.
     */
    @Override
    public String toString() {
        // Fields appear in a fixed order that starts appId, packageName, cnName, enName rather
        // than following the declarations, and description, updateDes and the list contents are
        // printed in full, so the result can be long.
        return "AppInfo{appId=" + this.appId + ", packageName='" + this.packageName + '\'' + ", cnName='" + this.cnName + '\'' + ", enName='" + this.enName + '\'' + ", versionCode=" + this.versionCode + ", versionName='" + this.versionName + '\'' + ", description='" + this.description + '\'' + ", updateDes='" + this.updateDes + '\'' + ", appType=" + this.appType + ", typeName='" + this.typeName + '\'' + ", typeId=" + this.typeId + ", typeParentId=" + this.typeParentId + ", apk='" + this.apk + '\'' + ", size=" + this.size + ", md5='" + this.md5 + '\'' + ", icon='" + this.icon + '\'' + ", autoUpdate=" + this.autoUpdate + ", grade=" + this.grade + ", bigFile=" + this.bigFile + ", ad=" + this.ad + ", safe='" + this.safe + '\'' + ", compatible=" + this.compatible + ", sellType=" + this.sellType + ", official=" + this.official + ", aplus=" + this.aplus + ", tag=" + this.tag + ", developerName='" + this.developerName + '\'' + ", developerType=" + this.developerType + ", customerService='" + this.customerService + '\'' + ", minSdkVersion=" + this.minSdkVersion + ", targetSdkVersion=" + this.targetSdkVersion + ", patchs='" + this.patchs + '\'' + ", appStatus=" + this.appStatus + ", updateDate=" + this.updateDate + ", onSaleDate=" + this.onSaleDate + ", offSaleDate=" + this.offSaleDate + ", upgradeDate=" + this.upgradeDate + ", recommendEditor='" + this.recommendEditor + '\'' + ", storeDownload=" + this.storeDownload + ", storeRealDownload=" + this.storeRealDownload + ", gameDownload=" + this.gameDownload + ", gameRealDownload=" + this.gameRealDownload + ", appStatusSafe=" + this.appStatusSafe + ", appStatusComp=" + this.appStatusComp + ", isBuz=" + this.isBuz + ", source=" + this.source + ", downloadURL='" + this.downloadURL + '\'' + ", category=" + this.category + ", typeSyncId=" + this.typeSyncId + ", wlan=" + this.wlan + ", testUserId=" + this.testUserId + ", onlineSdk=" + this.onlineSdk + ", autoTestBeginDate=" + this.autoTestBeginDate + ", pzTestBeginDate=" + this.pzTestBeginDate + ", isSuspicious=" + this.isSuspicious + ", filterStatus=" + this.filterStatus + ", newFilters=" + this.newFilters + ", secondTypeName=" + this.secondTypeName + ", secondTypeId=" + this.secondTypeId + ", screenshots=" + this.screenshots + ", tags=" + this.tags + ", secondTypeSyncId=" + this.secondTypeSyncId + '}';
    }
}
