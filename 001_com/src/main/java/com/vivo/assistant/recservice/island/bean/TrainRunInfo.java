/*
 * Describes one train run as a subclass of BaseTrainRunInfo: train number, first, last and next
 * station, time strings with paired numeric timestamps, duration and distance counts, a
 * checkpoint, a status message and two title strings. Values come in through setters and go out
 * through getters unchanged, with no check that the string times agree with the timestamps.
 * toString writes every field declared here in one line; fields of BaseTrainRunInfo are not
 * included.
 */
package com.vivo.assistant.recservice.island.bean;

public class TrainRunInfo extends BaseTrainRunInfo {
    private String arriveTime;
    /**
     * Each time has two forms, a display string and a long stamp; setting one never updates the
     * other, so a caller changing the arrival must set both arriveTime and arriveTimeStamp.
     */
    private long arriveTimeStamp;
    private String checkPoint;
    private String firstStation;
    private String lastStation;
    /**
     * miles and minutes are plain ints that default to 0, so 0 cannot be told apart from a value
     * that was never set.
     */
    private int miles;
    private int minutes;
    private String nextStation;
    /**
     * Also an int defaulting to 0; the class keeps no link between it and nextStation, so moving
     * to a new station needs both setters.
     */
    private int nextStationRemainTime;
    private String runStatusMsg;
    private String secondTitle;
    private String startTime;
    private long startTimeStamp;
    private String thirdTitle;
    private String trainNumber;

    public String getArriveTime() {
        return this.arriveTime;
    }

    public long getArriveTimeStamp() {
        return this.arriveTimeStamp;
    }

    public String getCheckPoint() {
        return this.checkPoint;
    }

    public String getFirstStation() {
        return this.firstStation;
    }

    public String getLastStation() {
        return this.lastStation;
    }

    public int getMiles() {
        return this.miles;
    }

    public int getMinutes() {
        return this.minutes;
    }

    public String getNextStation() {
        return this.nextStation;
    }

    public int getNextStationRemainTime() {
        return this.nextStationRemainTime;
    }

    public String getRunStatusMsg() {
        return this.runStatusMsg;
    }

    public String getSecondTitle() {
        return this.secondTitle;
    }

    /**
     * Returns the string form only; the numeric form comes from getStartTimeStamp, and the two are
     * independent fields.
     */
    public String getStartTime() {
        return this.startTime;
    }

    public long getStartTimeStamp() {
        return this.startTimeStamp;
    }

    public String getThirdTitle() {
        return this.thirdTitle;
    }

    public String getTrainNumber() {
        return this.trainNumber;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public void setArriveTimeStamp(int arriveTimeStamp) {
        this.arriveTimeStamp = arriveTimeStamp;
    }

    public void setCheckPoint(String checkPoint) {
        this.checkPoint = checkPoint;
    }

    public void setFirstStation(String firstStation) {
        this.firstStation = firstStation;
    }

    public void setLastStation(String lastStation) {
        this.lastStation = lastStation;
    }

    public void setMiles(int miles) {
        this.miles = miles;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public void setNextStation(String nextStation) {
        this.nextStation = nextStation;
    }

    public void setNextStationRemainTime(int nextStationRemainTime) {
        this.nextStationRemainTime = nextStationRemainTime;
    }

    public void setRunStatusMsg(String runStatusMsg) {
        this.runStatusMsg = runStatusMsg;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStartTimeStamp(int startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    public void setThirdTitle(String thirdTitle) {
        this.thirdTitle = thirdTitle;
    }

    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
    }

    /**
     * Every field declared in this class appears, strings in single quotes and numbers bare, e.g.
     * miles=0 for an unset count; superclass state is not printed, since super.toString is not
     * called.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("TrainRunInfo{trainNumber='");
        // A null trainNumber prints as trainNumber='null', which stays distinct from an empty one
        // printed as trainNumber=''.
        stringBuilder.append(this.trainNumber);
        stringBuilder.append('\'');
        stringBuilder.append(", firstStation='");
        stringBuilder.append(this.firstStation);
        stringBuilder.append('\'');
        stringBuilder.append(", lastStation='");
        stringBuilder.append(this.lastStation);
        stringBuilder.append('\'');
        stringBuilder.append(", nextStation='");
        stringBuilder.append(this.nextStation);
        stringBuilder.append('\'');
        stringBuilder.append(", nextStationRemainTime=");
        stringBuilder.append(this.nextStationRemainTime);
        stringBuilder.append(", startTime='");
        stringBuilder.append(this.startTime);
        stringBuilder.append('\'');
        stringBuilder.append(", arriveTime='");
        stringBuilder.append(this.arriveTime);
        stringBuilder.append('\'');
        stringBuilder.append(", startTimeStamp=");
        stringBuilder.append(this.startTimeStamp);
        stringBuilder.append(", arriveTimeStamp=");
        stringBuilder.append(this.arriveTimeStamp);
        stringBuilder.append(", minutes=");
        stringBuilder.append(this.minutes);
        stringBuilder.append(", miles=");
        stringBuilder.append(this.miles);
        stringBuilder.append(", checkPoint='");
        stringBuilder.append(this.checkPoint);
        stringBuilder.append('\'');
        stringBuilder.append(", runStatusMsg='");
        stringBuilder.append(this.runStatusMsg);
        stringBuilder.append('\'');
        stringBuilder.append(", secondTitle='");
        stringBuilder.append(this.secondTitle);
        stringBuilder.append('\'');
        stringBuilder.append(", thirdTitle='");
        stringBuilder.append(this.thirdTitle);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
