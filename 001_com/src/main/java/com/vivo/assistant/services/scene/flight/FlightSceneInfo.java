package com.vivo.assistant.services.scene.flight;

import com.vivo.assistant.services.scene.transfer.TransferInfo;

/**
 * The flight server's answer about one flight: the flight data (with its airports), the status
 * text, the return code, and whether the data came from the network.
 */
public class FlightSceneInfo extends TransferInfo {
    private FlightInfo data;
    private boolean hasNetInfo;
    private String retcode;
    private String status;

    public FlightInfo getData() {
        return this.data;
    }

    public void setData(FlightInfo flightInfo) {
        this.data = flightInfo;
    }

    public String getRetcode() {
        return this.retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isHasNetInfo() {
        return this.hasNetInfo;
    }

    public void setHasNetInfo(boolean hasNetInfo) {
        this.hasNetInfo = hasNetInfo;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("status:").append(this.status).append("\n");
        if (this.data != null) {
            sb.append("flight:").append(this.data.toString());
        }
        return sb.toString();
    }
}
