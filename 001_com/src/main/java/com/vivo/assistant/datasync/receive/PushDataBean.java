/*
 * JSON bean for one push message, filled by GsonTool2 in PushChannelReceiver.
 */
package com.vivo.assistant.datasync.receive;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class PushDataBean {
    /*
    pushid=1: 刷新
    pushid=2: phone-phone
    pushid=3: phone-pad
    pushid=4: pad-pad

    equipmentIdentity=0: phonevaid
    equipmentIdentity=1: padvaid
     */
    private int pushId;
    private String openId;
    private String equipmentVaId; //小助手vaid
    private String equipmentImei;
    private int equipmentIdentity; //设备标识 0代表phone 1代表Pad
    private String equipmentModel;


    public int getEquipmentIdentity() {
        return equipmentIdentity;
    }

    public String getEquipmentImei() {
        return equipmentImei;
    }

    public String getEquipmentModel() {
        return equipmentModel;
    }

    public String getEquipmentVaId() {
        return equipmentVaId;
    }

    public String getOpenId() {
        return openId;
    }

    public int getPushId() {
        return pushId;
    }

    /**
     * True only when pushId and equipmentIdentity are 0 and each of the four strings is empty,
     * null or the text "null". For example {"openId":"null"} counts as default, while {"pushId":1}
     * does not.
     */
    public boolean isDefault() {
        return pushId == 0 && (TextUtils.isEmpty(openId) ||  TextUtils.equals(openId, "null")) &&
                (TextUtils.isEmpty(equipmentVaId) ||  TextUtils.equals(equipmentVaId, "null")) &&
                (TextUtils.isEmpty(equipmentImei) || TextUtils.equals(equipmentImei, "null")) &&
                equipmentIdentity == 0 &&
                (TextUtils.isEmpty(equipmentModel) || TextUtils.equals(equipmentModel, "null"));
    }

    public void setEquipmentIdentity(int equipmentIdentity) {
        this.equipmentIdentity = equipmentIdentity;
    }

    public void setEquipmentImei(String equipmentImei) {
        this.equipmentImei = equipmentImei;
    }

    public void setEquipmentModel(String equipmentModel) {
        this.equipmentModel = equipmentModel;
    }


    public void setEquipmentVaId(String equipmentVaId) {
        this.equipmentVaId = equipmentVaId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPushId(int pushId) {
        this.pushId = pushId;
    }

    @Override
    public String toString() {
        // Prints the six fields in declaration order. This text ends up in Reporter detail
        // messages.
        return "PushDataBean{" +
                "Id1=" + pushId +
                ", Id2='" + openId + '\'' +
                ", Id3='" + equipmentVaId + '\'' +
                ", Id4='" + equipmentImei + '\'' +
                ", Id5=" + equipmentIdentity +
                ", Id6='" + equipmentModel + '\'' +
                '}';
    }
}
