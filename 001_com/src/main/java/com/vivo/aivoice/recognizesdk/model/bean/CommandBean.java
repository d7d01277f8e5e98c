/*
 * Holds one taught command as a mutable record of twenty-two private fields. Each field is read
 * and written only through its own getter and setter pair, with no checks, copying or derived
 * values, so whatever a caller sets comes back unchanged. Fields never set keep Java defaults: 0
 * for the int and long fields, null for the strings. toString turns most of the fields into one
 * line of text for logging.
 */
package com.vivo.aivoice.recognizesdk.model.bean;

/**
 * A command the user taught the voice assistant (row of the learned-command table).
 */
public class CommandBean {
    /**
     * An int key kept apart from the String id below; the two are set independently and nothing
     * here ties one to the other.
     */
    private int primaryId;
    private String id;
    private String packageName;
    private String contents;
    private String action;
    /**
     * Kept as one opaque String; this class never parses or validates it.
     */
    private String steps;
    private String appName;
    private String appVersion;
    /**
     * num and flag are plain ints with no range enforced here, so any value a caller sets,
     * negative included, is stored and returned as is.
     */
    private int num;
    private int flag;
    /**
     * Both this and updateTime are plain longs stored as given; no unit or ordering between them
     * is enforced in this class.
     */
    private long createTimestamp;
    private String lang;
    private String openid;
    private String appIcon;
    private String from;
    /**
     * Defaults to 0 until setSyncState is called, so a fresh bean and one explicitly set to 0 look
     * the same.
     */
    private int syncState;
    private String replyStart;
    private String replyFinish;
    private String slotInputWords;
    private long updateTime;
    private String sdkAppID;
    private String title;

    public int getPrimaryId() {
        return primaryId;
    }

    public void setPrimaryId(int primaryId) {
        this.primaryId = primaryId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public long getCreateTimestamp() {
        return createTimestamp;
    }

    public void setCreateTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getSyncState() {
        return syncState;
    }

    public void setSyncState(int syncState) {
        this.syncState = syncState;
    }


    public String getReplyStart() {
        return replyStart;
    }

    public void setReplyStart(String replyStart) {
        this.replyStart = replyStart;
    }

    public String getReplyFinish() {
        return replyFinish;
    }

    public void setReplyFinish(String replyFinish) {
        this.replyFinish = replyFinish;
    }

    public String getSlotInputWords() {
        return slotInputWords;
    }

    public void setSlotInputWords(String slotInputWords) {
        this.slotInputWords = slotInputWords;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getSdkAppID() {
        return sdkAppID;
    }

    public void setSdkAppID(String sdkAppID) {
        this.sdkAppID = sdkAppID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Concatenates fields in declaration order from primaryId through syncState, then title.
        // replyStart, replyFinish, slotInputWords, updateTime and sdkAppID are not part of this
        // text. String concatenation prints a null field as the word null, so a bean with only
        // primaryId set to 3 begins CommandBean{primaryId=3, id=null, packageName=null and shows
        // num=0 for the unset ints.
        return "CommandBean{" + "primaryId=" + primaryId + ", " + "id=" + id + ", " + "packageName=" + packageName + ", " + "contents=" + contents + ", " + "action=" + action + ", " + "steps=" + steps + ", " + "appName=" + appName + ", " + "appVersion=" + appVersion + ", " + "num=" + num + ", " + "flag=" + flag + ", " + "createTimestamp=" + createTimestamp + ", " + "lang=" + lang + ", " + "openid=" + openid + ", " + "appIcon=" + appIcon + ", " + "from=" + from + ", " + "syncState=" + syncState + ", title=" + title + "}";
    }
}
