package com.vivo.nuwaengine.update;

import org.json.JSONObject;

/**
 * One value update of a card view: the view's id, the value id, the kind of content (text or
 * image) and the new value.
 */
public class UpdateValueInfo {
    public enum Type {
        TEXT,
        IMAGE,
        UNKNOWN
    }

    private String id;
    private String valueId;
    private Type type;
    private String value;

    /**
     * Reads "id", "valueId", "type" ("text" or "image") and "value"; a missing key leaves the
     * field empty, an unknown type is UNKNOWN.
     */
    public UpdateValueInfo(JSONObject json) {
        id = json.optString("id");
        valueId = json.optString("valueId");
        value = json.optString("value");
        String typeName = json.optString("type");
        if ("text".equalsIgnoreCase(typeName)) {
            type = Type.TEXT;
        } else if ("image".equalsIgnoreCase(typeName)) {
            type = Type.IMAGE;
        } else {
            type = Type.UNKNOWN;
        }
    }

    public String getId() {
        return id;
    }

    public String getValueId() {
        return valueId;
    }

    public Type getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "UpdateValueInfo{id=" + id + ", valueId=" + valueId + ", type=" + type + ", value=" + value + "}";
    }
}
