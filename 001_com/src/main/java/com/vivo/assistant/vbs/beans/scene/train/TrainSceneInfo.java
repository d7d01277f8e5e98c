/*
 * Wraps a TrainInfo together with an index, an SMS timestamp and a status string, on top of
 * TransferInfo. index and smsTimeStamp both start at 0.
 */
package com.vivo.assistant.vbs.beans.scene.train;

public class TrainSceneInfo extends TransferInfo {
    private TrainInfo data;
    private int index = 0;
    private long smsTimeStamp = 0L;

    private String status;

    public TrainInfo getData() {
        return this.data;
    }

    public int getIndex() {
        return this.index;
    }

    public long getSmsTimeStamp() {
        return this.smsTimeStamp;
    }

    public String getStatus() {
        return this.status;
    }

    public void setData(TrainInfo data) {
        this.data = data;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSmsTimeStamp(long smsTimeStamp) {
        this.smsTimeStamp = smsTimeStamp;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * data is printed through TrainInfo.toString, so a null source leaves only its station list,
     * and a null data prints as null.
     */
    public String toString() {
        return "TrainSceneInfo{" + "status='" + status + '\'' + ", data=" + data + ", index=" + index + ", smsTimeStamp=" + smsTimeStamp + '}';
    }
}
