package com.vivo.carmode.search;

import android.content.Intent;

import com.vivo.assistant.component.search.ResultPayload;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Turns an entry's payload into the value of the payload column: a ResultPayload becomes JSON
 * (its intent as a URI, and per entry key the class, intent URI or request code to use); text
 * and bytes stay as they are.
 */
public final class SearchUtils {

    private SearchUtils() {
    }

    public static Object toColumnValue(Object rawData) {
        if (rawData == null || rawData instanceof String || rawData instanceof byte[]) {
            return rawData;
        }
        if (!(rawData instanceof ResultPayload)) {
            return String.valueOf(rawData);
        }
        ResultPayload payload = (ResultPayload) rawData;
        JSONObject json = new JSONObject();
        try {
            if (payload.getIntent() != null) {
                json.put("intent", payload.getIntent().toUri(Intent.URI_INTENT_SCHEME));
            }
            if (payload.getActivityClasses() != null) {
                json.put("classes", new JSONObject(payload.getActivityClasses()));
            }
            if (payload.getActivityIntents() != null) {
                JSONObject intents = new JSONObject();
                for (Map.Entry<String, Intent> entry : payload.getActivityIntents().entrySet()) {
                    if (entry.getValue() != null) {
                        intents.put(entry.getKey(), entry.getValue().toUri(Intent.URI_INTENT_SCHEME));
                    }
                }
                json.put("intents", intents);
            }
            if (payload.getActivityCodes() != null) {
                json.put("codes", new JSONObject(payload.getActivityCodes()));
            }
        } catch (JSONException e) {
            return null;
        }
        return json.toString();
    }
}
