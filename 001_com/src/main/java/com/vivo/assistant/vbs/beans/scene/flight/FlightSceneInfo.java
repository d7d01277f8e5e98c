/*
 * Carries a flight lookup result: a FlightInfo payload, status and return-code strings and a
 * hasNetInfo flag, exposed through getters and setters.
 */
package com.vivo.assistant.vbs.beans.scene.flight;

public class FlightSceneInfo extends TransferInfo {
    private FlightInfo data;
    private boolean hasNetInfo;
    private String retcode;
    private String status;

    public FlightInfo getData() {
        return this.data;
    }

    public String getRetcode() {
        return this.retcode;
    }

    public String getStatus() {
        return this.status;
    }

    public boolean isHasNetInfo() {
        return this.hasNetInfo;
    }

    public void setData(FlightInfo flightInfo) {
        this.data = flightInfo;
    }

    public void setHasNetInfo(boolean hasNetInfo) {
        this.hasNetInfo = hasNetInfo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Writes the status line first, then the flight only when data is non-null. A null status
     * prints as "null".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("status:");
        sb.append(this.status);
        sb.append("\n");
        if (this.data != null) {
            sb.append("flight:");
            sb.append(this.data.toString());
        }
        return sb.toString();
    }
}
