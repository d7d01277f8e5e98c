/*
 * Wraps a check-in payload, extending TransferInfo: an action string, a subCode string and the
 * CheckInInfo data. toString prints action and subCode on one line, then the nested CheckInInfo
 * text under the "fligth:" label.
 */
package com.vivo.assistant.services.scene.flight;

import com.vivo.assistant.services.scene.transfer.TransferInfo;

public class CheckInSceneInfo extends TransferInfo {
    private String action;
    private String subCode;
    private CheckInInfo data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public CheckInInfo getData() {
        return data;
    }

    public void setData(CheckInInfo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The output starts like "action:x ,subCode:y\n", with the comma placed after the space.
        builder.append("action:").append(action).append(" ,subCode:").append(subCode).append("\n");
        // data is appended as an object, so a null value is printed as "null".
        builder.append("fligth:").append(this.data);
        return builder.toString();
    }
}
