/*
 * A mutable record of one day's screen usage. It holds the date string, total screen time, pickup
 * count, average session time, the longest usage and longest lock spans with their start and end
 * times, the first pickup and last put-down times, and an appTime string. Getters and setters
 * store values as given, and toString renders them all for logging.
 */
package com.vivo.digitalwellbeing.business.bean;

public class UsageRecordBean {
    /**
     * The text form of the day; this class neither parses nor validates it, and toString labels it
     * usageDay.
     */
    private String
            date;
    private long screenUsageTime;//屏幕使用时长
    private int pickupCount;//解锁次数
    private long averageUsageTime;//平均值时长
    private long longestUsageTime;//时长最长的一次时长
    private long longestUsageTimeStart;//时长最长的一次使用起始时间
    private long longestUsageTimeEnd;//时长最长的一次使用结束时间
    private long longestLockTime;//锁屏最长时长
    private long longestLockTimeStart;//锁屏最长时长起始时间
    private long longestLockTimeEnd;//锁屏最长时长结束时间
    private long firstPickupTime;//第一次使用时间
    private long lastPutdownTime;//最后一次灭屏时间
    /**
     * Kept as an opaque string; nothing in this class interprets its format.
     */
    private String appTime;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getScreenUsageTime() {
        return screenUsageTime;
    }

    public void setScreenUsageTime(long screenUsageTime) {
        this.screenUsageTime = screenUsageTime;
    }

    public int getPickupCount() {
        return pickupCount;
    }

    public void setPickupCount(int pickupCount) {
        this.pickupCount = pickupCount;
    }

    public long getAverageUsageTime() {
        return averageUsageTime;
    }

    /**
     * Stored independently of screenUsageTime and pickupCount; nothing here derives it from them.
     */
    public void setAverageUsageTime(long averageUsageTime) {
        this.averageUsageTime = averageUsageTime;
    }

    public long getLongestUsageTime() {
        return longestUsageTime;
    }

    public void setLongestUsageTime(long longestUsageTime) {
        this.longestUsageTime = longestUsageTime;
    }

    public long getLongestUsageTimeStart() {
        return longestUsageTimeStart;
    }

    /**
     * The start, end and length of the longest usage are three separate fields. No setter checks
     * that end comes after start or that their difference matches longestUsageTime.
     */
    public void setLongestUsageTimeStart(long longestUsageTimeStart) {
        this.longestUsageTimeStart = longestUsageTimeStart;
    }

    public long getLongestUsageTimeEnd() {
        return longestUsageTimeEnd;
    }

    public void setLongestUsageTimeEnd(long longestUsageTimeEnd) {
        this.longestUsageTimeEnd = longestUsageTimeEnd;
    }

    public long getFirstPickupTime() {
        return firstPickupTime;
    }

    /**
     * Defaults to 0 like every long field here, so a day with no recorded pickup reads 0 rather
     * than a missing value.
     */
    public void setFirstPickupTime(long firstPickupTime) {
        this.firstPickupTime = firstPickupTime;
    }

    public long getLastPutdownTime() {
        return lastPutdownTime;
    }

    public void setLastPutdownTime(long lastPutdownTime) {
        this.lastPutdownTime = lastPutdownTime;
    }

    public long getLongestLockTime() {
        return longestLockTime;
    }

    public void setLongestLockTime(long longestLockTime) {
        this.longestLockTime = longestLockTime;
    }

    public long getLongestLockTimeStart() {
        return longestLockTimeStart;
    }

    /**
     * The same holds for the longest lock: start, end and length are set separately and are not
     * checked against each other.
     */
    public void setLongestLockTimeStart(long longestLockTimeStart) {
        this.longestLockTimeStart = longestLockTimeStart;
    }

    public long getLongestLockTimeEnd() {
        return longestLockTimeEnd;
    }

    public void setLongestLockTimeEnd(long longestLockTimeEnd) {
        this.longestLockTimeEnd = longestLockTimeEnd;
    }

    public String getAppTime() {
        return appTime;
    }

    public void setAppTime(String appTime) {
        this.appTime = appTime;
    }

    @Override
    public String toString() {
        // Lists every field, but the date appears under the label usageDay, so a log search for
        // date will not match it.
        StringBuffer sb = new StringBuffer("UsageRecordBean");
        sb.append("{");
        sb.append("usageDay=").append(date);
        sb.append(", screenUsageTime=").append(screenUsageTime);
        sb.append(", pickupCount=").append(pickupCount);
        sb.append(", averageUsageTime=").append(averageUsageTime);
        sb.append(", longestUsageTime=").append(longestUsageTime);
        sb.append(", longestUsageTimeStart=").append(longestUsageTimeStart);
        sb.append(", longestUsageTimeEnd=").append(longestUsageTimeEnd);
        sb.append(", longestLockTime=").append(longestLockTime);
        sb.append(", longestLockTimeStart=").append(longestLockTimeStart);
        sb.append(", longestLockTimeEnd=").append(longestLockTimeEnd);
        sb.append(", firstPickupTime=").append(firstPickupTime);
        sb.append(", lastPutdownTime=").append(lastPutdownTime);
        sb.append(", appTime=").append(appTime);
        sb.append('}');
        String result = sb.toString();
        sb.setLength(0);
        return result;
    }
}
