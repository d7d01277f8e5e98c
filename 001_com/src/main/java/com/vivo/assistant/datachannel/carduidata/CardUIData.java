/*
 * Holds one card update that the data channel delivers to card providers: the card's schema, id,
 * action code, UI data string and an optional service payload. Constructors pick the action for
 * common cases and setters fill the rest. Then toBundle, or JSON serialization in CardUIDataProxy,
 * turns it into the payload handed to providers. Identity is the schema and card id pair only.
 */
package com.vivo.assistant.datachannel.carduidata;

import android.os.Bundle;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Objects;

@Keep
public class CardUIData implements Serializable {
    public static final int ACTION_ADD = 1;
    public static final int ACTION_AIE_DECISION = 4;
    public static final int ACTION_DELETE = 2;
    public static final int ACTION_NOTIFICATION = 3;
    private int action;
    private String cardId;
    private String data;
    private Bundle extraData;
    /**
     * Starts at 1 and changes only through the int constructor or setCode.
     */
    private int code = 1;
    private String notifyType;
    private Object serviceData;
    private String serviceType;
    private String schema;
    /**
     * 0 is ReceiverTargetDef.Default, for which CardUIDataProxy.filterProviders lets each provider
     * decide through acceptsCard instead of matching target bits.
     */
    private int receiverTarget = 0;
    private String version = "1.0";

    public CardUIData(String schema, int action, String data) {
        this.schema = schema;
        this.action = action;
        this.data = data;
    }

    public CardUIData(String schema, int action, String cardId, String data) {
        this.schema = schema;
        this.action = action;
        this.cardId = cardId;
        this.data = data;
    }

    /**
     * Shortcut for an add: action is set to 1 (ACTION_ADD) and no card id is given.
     */
    public CardUIData(String schema, String data) {
        this.schema = schema;
        this.action = 1;
        this.data = data;
    }

    /**
     * Notification form: action is fixed to 3 (ACTION_NOTIFICATION), here and in the overload
     * below.
     */
    public CardUIData(String schema, String notifyType, String data) {
        this.schema = schema;
        this.notifyType = notifyType;
        this.action = 3;
        this.data = data;
    }

    public CardUIData(String schema, String notifyType, String cardId, String data) {
        this.schema = schema;
        this.notifyType = notifyType;
        this.action = 3;
        this.cardId = cardId;
        this.data = data;
    }

    /**
     * Carries only a status code. Schema, data and card id stay null, and action is 3
     * (ACTION_NOTIFICATION).
     */
    public CardUIData(int code) {
        this.code = code;
        this.action = 3;
    }

    public Bundle getExtraData() {
        return this.extraData;
    }

    public int getReceiverTarget() {
        return this.receiverTarget;
    }

    public String getSchema() {
        return this.schema;
    }

    public Object getServiceData() {
        return this.serviceData;
    }

    public String getServiceType() {
        return this.serviceType;
    }

    public String getVersion() {
        return this.version;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setExtraData(Bundle extraData) {
        this.extraData = extraData;
    }

    public void setReceiverTarget(int receiverTarget) {
        this.receiverTarget = receiverTarget;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public void setServiceData(Object serviceData) {
        this.serviceData = serviceData;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Bundle toBundle() {
        // Every field is written even when null, so each key is present for the receiver.
        // receiverTarget is not included.
        Bundle bundle = new Bundle();
        bundle.putInt("code", this.code);
        bundle.putString("schema", this.schema);
        bundle.putString("notifyType", this.notifyType);
        bundle.putInt("action", this.action);
        bundle.putString("data", this.data);
        bundle.putString("cardId", this.cardId);
        bundle.putString("serviceType", this.serviceType);
        bundle.putObject("serviceData", this.serviceData);
        bundle.putBundle("extraData", this.extraData);
        bundle.putString("version", this.version);
        return bundle;
    }

    /**
     * Two instances are equal when schema and card id match, even if action, data or payload
     * differ, so a HashSet of these keeps one entry per schema and card id.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CardUIData cardUIData = (CardUIData) obj;
        return Objects.equals(this.schema, cardUIData.schema) && Objects.equals(this.cardId, cardUIData.cardId);
    }

    public int hashCode() {
        return Objects.hash(this.schema, this.cardId);
    }
}
