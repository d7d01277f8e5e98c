package com.vivo.nuwaengine.resolve;

import com.vivo.nuwaengine.util.Logit;

import java.util.Locale;

/**
 * An action of a card view, read from an "action:" attribute: its kind (the attribute name), its
 * value (for a jump, the class to open), the id name of its view and the value id the latest
 * update gave the view. A notification capsule uses the same object to carry the title of its
 * action.
 */
public class ActionInfo {
    private static final String TAG = "ActionInfo";

    /** The kinds of action; an unknown attribute name is NO_VALID. */
    public enum TYPE {
        CLICK_JUMP,
        CLICK_UPDATE,
        NO_VALID
    }

    private TYPE type = TYPE.NO_VALID;
    private String value;
    private String id;
    private String valueId;
    private String title;

    public ActionInfo() {
    }

    public ActionInfo(String actionName, String value) {
        try {
            // Same lookup as ViewProperty: "click_jump" maps to CLICK_JUMP
            type = TYPE.valueOf(actionName.toUpperCase(Locale.ROOT).trim());
        } catch (Exception e) {
            Logit.e(TAG, "unsupported action: " + actionName);
            type = TYPE.NO_VALID;
        }
        this.value = value;
    }

    public TYPE getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValueId() {
        return valueId;
    }

    public void setValueId(String valueId) {
        this.valueId = valueId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
