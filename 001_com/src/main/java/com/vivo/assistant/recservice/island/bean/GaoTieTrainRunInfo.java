/*
 * Holds one train trip as text fields plus an int time, and extends the empty BaseTrainRunInfo so
 * it can be handled through that supertype. Setters store values unchecked, and toString gives a
 * single-line form.
 */
package com.vivo.assistant.recservice.island.bean;

public class GaoTieTrainRunInfo extends BaseTrainRunInfo {
    private String trainNo;
    private String departName;
    private String arriveName;
    private String departTime;
    private String arriveTime;
    private String departDate;
    /**
     * As an int, time reads 0 when never set, and this class fixes no unit for it.
     */
    private int time;
    private String entrance;

    /**
     * This is the only constructor, and all string fields start null.
     */
    public GaoTieTrainRunInfo() {
    }

    public String getArriveName() {
        return this.arriveName;
    }

    public String getArriveTime() {
        return this.arriveTime;
    }

    public String getDepartDate() {
        return this.departDate;
    }

    public String getDepartName() {
        return this.departName;
    }

    public String getDepartTime() {
        return this.departTime;
    }

    public String getEntrance() {
        return this.entrance;
    }

    public int getTime() {
        return this.time;
    }

    public String getTrainNo() {
        return this.trainNo;
    }

    public void setArriveName(String arriveName) {
        this.arriveName = arriveName;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public void setDepartTime(String departTime) {
        this.departTime = departTime;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTrainNo(String trainNo) {
        this.trainNo = trainNo;
    }

    @Override 
    public String toString() {
        // Each String field is wrapped in single quotes, so null prints as 'null', while time is
        // unquoted. With trainNo set to G1 and nothing else, the output begins
        // GaoTieTrainRunInfo{trainNo='G1', departName='null'.
        return "GaoTieTrainRunInfo{trainNo='" + this.trainNo + '\'' + ", departName='" + this.departName + '\'' + ", arriveName='" + this.arriveName + '\'' + ", departTime='" + this.departTime + '\'' + ", arriveTime='" + this.arriveTime + '\'' + ", departDate='" + this.departDate + '\'' + ", time=" + this.time + ", entrance='" + this.entrance + '\'' + '}';
    }
}
