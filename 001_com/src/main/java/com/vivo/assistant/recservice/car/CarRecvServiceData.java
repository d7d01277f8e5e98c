/*
 * Holds the fields parsed from one itemInfoList entry and implements CarServiceOp with placeholder
 * answers: the UI type TEMP_DATA, null from every Bundle getter, false from isSwitchOpen, and
 * empty fill and click. CarRecvService receives instances from
 * CarSceneServiceBridge.buildServiceBean, joins their uniqueId values into the reported id list
 * and passes them to the manager inside a CarRecvServiceBean. The fields are protected, so
 * subclasses can read them directly.
 */
package com.vivo.assistant.recservice.car;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.vivo.assistant.recservice.car.scenes.CarFillCallback;
import com.vivo.assistant.recservice.car.scenes.CarServiceOp;

@Keep
public class CarRecvServiceData implements CarServiceOp {

    /**
     * 0 when the item has no changedTime; userId likewise defaults to 0 and the strings to empty.
     */
    protected long changedTime;

    protected String intentId;

    protected String intentName;

    protected String packageName;

    /**
     * Derived from uniqueId by CombWdChecker rather than read from the item.
     */
    protected String serviceId;

    protected String title;

    protected String uniqueId;

    protected int userId;

    protected String skillParams;

    protected String uiParams;

    /**
     * Several String parameters sit side by side, so swapping two of them at a call site compiles
     * and silently mixes fields.
     */
    public CarRecvServiceData(String title, String uniqueId, String serviceId, String intentId, String intentName, long changedTime, String packageName, int userId, String skillParams, String uiParams) {
        this.title = title;
        this.uniqueId = uniqueId;
        this.serviceId = serviceId;
        this.intentId = intentId;
        this.intentName = intentName;
        this.changedTime = changedTime;
        this.packageName = packageName;
        this.userId = userId;
        this.skillParams = skillParams;
        this.uiParams = uiParams;
    }

    @Override
    public String getServiceUIType() {
        // Fixed for every instance of this class.
        return "TEMP_DATA";
    }

    @Override
    public Bundle getServiceJsonBundle() {
        return null;
    }

    @Override
    public Bundle getServiceData() {
        return null;
    }

    @Override
    public Bundle getServiceRvBundle() {
        return null;
    }

    @Override
    public boolean isSwitchOpen() {
        return false;
    }

    @Override
    public Bundle getServiceTempBundle() {
        return null;
    }

    @Override
    public Bundle getServiceQcBundle() {
        return null;
    }

    @Override
    public void fill(CarFillCallback callback) {
    }

    @Override
    public void click() {
    }

    public long getChangedTime() {
        return changedTime;
    }

    public String getIntentId() {
        return intentId;
    }

    public String getIntentName() {
        return intentName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public String getSkillParams() {
        return skillParams;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUiParams() {
        return uiParams;
    }

    public String getUniqueId() {
        return this.uniqueId;
    }

    public int getUserId() {
        return userId;
    }

}
