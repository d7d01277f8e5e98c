/*
 * Holds a courier tracking number and, when its button is pressed, sends it as a web search query
 * through CommonAction's shared start helper. toJSON adds the number to the base JSON under the
 * same key the data constructor reads it from.
 */
package com.calrorix.android.data.bubbleAction;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calrorix.android.data.BubbleEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A courier tracking number (action 12): its button looks the number up on the web.
 */
public class CarrierAction extends CommonAction {
    private static final String KEY_CARRIER_NUMBER = "carrierNumber";

    private String carrierNumber = "";

    public CarrierAction(BubbleEntity entity) {
        super(entity);
        action = 12;
        buttonText = "查询快递";
    }

    public CarrierAction(BubbleEntity entity, String data) throws JSONException {
        super(entity, data);
        action = 12;
        // Field initializers run only after super returns, so the default here is the empty string
        // and a missing key leaves the number empty.
        carrierNumber = new JSONObject(data).optString(KEY_CARRIER_NUMBER, carrierNumber);
    }

    public static CarrierAction fromJSON(BubbleEntity entity, String data) throws JSONException {
        return new CarrierAction(entity, data);
    }

    public String getCarrierNumber() {
        return carrierNumber;
    }

    public void setCarrierNumber(String carrierNumber) {
        this.carrierNumber = carrierNumber;
    }

    @Override
    public boolean doAction(Context context) {
        // An empty number stops here with false, so no search is started for blank text.
        if (context == null || TextUtils.isEmpty(carrierNumber)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra(SearchManager.QUERY, carrierNumber);
        return start(context, intent);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put(KEY_CARRIER_NUMBER, carrierNumber);
        return json;
    }
}
