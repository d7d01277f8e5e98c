/*
 * Holds a card's schema, data and card id strings, and packs them into a fresh Android Bundle on
 * request. The Bundle can also carry a service type, service data and an extra Bundle.
 */
package com.vivo.assistant.datachannel.carduidata.bean;

import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public class BaseUIBean {
    private String schema;
    private String data;
    private String cardId;

    public BaseUIBean(String schema, String data, String cardId) {
        this.schema = schema;
        this.data = data;
        this.cardId = cardId;
    }

    public String getCardId() {
        return cardId;
    }

    public String getData() {
        return data;
    }

    public String getSchema() {
        return schema;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    /**
     * Each call returns a new Bundle under the keys schema, data and cardId. The serviceType,
     * serviceData and extraData entries are written only when str is non-null, so obj and bundle
     * are ignored whenever no service type is given.
     */
    public Bundle toBundle(@Nullable String str, @Nullable Object obj, @Nullable Bundle bundle) {
        Bundle bundle2 = new Bundle();
        bundle2.putString("schema", this.schema);
        bundle2.putString("data", this.data);
        bundle2.putString("cardId", this.cardId);
        if (str != null) {
            bundle2.putString("serviceType", str);
            bundle2.putObject("serviceData", obj);
            bundle2.putBundle("extraData", bundle);
        }
        return bundle2;
    }
}
