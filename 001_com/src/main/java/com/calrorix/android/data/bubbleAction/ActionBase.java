/*
 * Base type for the actions shown on a bubble, giving the fields every action shares, their JSON
 * form, and the choice of subclass when reading. create reads the action code and hands the same
 * text to the matching subclass's fromJSON. toJSON writes the shared fields back with the keys the
 * reading constructor uses. The owning BubbleEntity is held as parent but is not part of the JSON,
 * so it comes from the caller of create or from setParent. Subclasses supply doAction.
 */
package com.calrorix.android.data.bubbleAction;

import android.content.Context;

import com.calrorix.android.data.BubbleEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One button of a bubble: the action code says what it does (3 open url, 6 open app, 7 time
 * reminder, 8 call number, 10 map navigation, 12 courier, 16 verification code, 21 date reminder,
 * 22 phone number). The fields are read and written as JSON with the same names.
 */
public abstract class ActionBase {
    protected static final String KEY_ACTION = "action";
    protected static final String KEY_BUTTON_TEXT = "buttonText";
    protected static final String KEY_SHOW_TYPE = "showType";
    protected static final String KEY_URL = "url";
    protected static final String KEY_NUMBER = "number";
    protected static final String KEY_ADDRESS = "addr";
    protected static final String KEY_SERVICE = "service";
    protected static final String KEY_BUSINESS_TYPE = "businessType";
    protected static final String KEY_PACKAGE_NAME = "packageName";
    protected static final String KEY_APP_NAME = "appName";
    protected static final String KEY_CLIP = "clip";
    protected static final String KEY_ICON = "icon";

    public int action;
    /**
     * String fields start as "" so toJSON writes an empty string rather than dropping the key when
     * nothing was set.
     */
    public String buttonText = "";
    public int showType;
    public String url = "";
    public String number = "";
    public String address = "";
    public int service;
    public int businessType;
    public String packageName = "";
    public String appName = "";
    public String clip = "";
    public String icon = "";

    protected BubbleEntity parent;

    public ActionBase(BubbleEntity entity) {
        this.parent = entity;
    }

    /**
     * Reads the common fields from a JSON object; absent keys keep their defaults. Malformed JSON
     * throws JSONException.
     */
    public ActionBase(BubbleEntity entity, String data) throws JSONException {
        this(entity);
        // Field initialisers have already run through this(entity), so each opt call falls back to
        // them; for {"action":8} action becomes 8 and every string stays "".
        JSONObject json = new JSONObject(data);
        action = json.optInt(KEY_ACTION, action);
        buttonText = json.optString(KEY_BUTTON_TEXT, buttonText);
        showType = json.optInt(KEY_SHOW_TYPE, showType);
        url = json.optString(KEY_URL, url);
        number = json.optString(KEY_NUMBER, number);
        // The JSON key for address is "addr", not the field name.
        address = json.optString(KEY_ADDRESS, address);
        service = json.optInt(KEY_SERVICE, service);
        businessType = json.optInt(KEY_BUSINESS_TYPE, businessType);
        packageName = json.optString(KEY_PACKAGE_NAME, packageName);
        appName = json.optString(KEY_APP_NAME, appName);
        clip = json.optString(KEY_CLIP, clip);
        icon = json.optString(KEY_ICON, icon);
    }

    /**
     * Reads an action written by toJSON as the subclass its action code names.
     */
    public static ActionBase create(BubbleEntity entity, String data) throws JSONException {
        // The text is parsed once here only to read the code, and again by the chosen subclass; a
        // missing action key gives 0.
        int code = new JSONObject(data).optInt(KEY_ACTION, 0);
        switch (code) {
            case 6:
                return AppAction.fromJSON(entity, data);
            case 7:
                return TimeReminderAction.fromJSON(entity, data);
            case 12:
                return CarrierAction.fromJSON(entity, data);
            case 21:
                return DateReminderAction.fromJSON(entity, data);
            case 22:
                return PhoneNumberAction.fromJSON(entity, data);
            // Codes 3, 8, 10, 16 and any unknown code, including 0, are read as CommonAction.
            default:
                return CommonAction.fromJSON(entity, data);
        }
    }

    public BubbleEntity getParent() {
        return parent;
    }

    public void setParent(BubbleEntity parent) {
        this.parent = parent;
    }

    /**
     * Runs the action; returns whether anything was started.
     */
    public abstract boolean doAction(Context context);

    /**
     * Writes all twelve shared fields under the keys the reading constructor uses; a string field
     * set to null is left out, since org.json removes a key put with null, and it reads back as
     * its "" default.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(KEY_ACTION, action);
        json.put(KEY_BUTTON_TEXT, buttonText);
        json.put(KEY_SHOW_TYPE, showType);
        json.put(KEY_URL, url);
        json.put(KEY_NUMBER, number);
        json.put(KEY_ADDRESS, address);
        json.put(KEY_SERVICE, service);
        json.put(KEY_BUSINESS_TYPE, businessType);
        json.put(KEY_PACKAGE_NAME, packageName);
        json.put(KEY_APP_NAME, appName);
        json.put(KEY_CLIP, clip);
        json.put(KEY_ICON, icon);
        return json;
    }

    @Override
    public String toString() {
        return "buttonText: " + buttonText + "  Action:" + action;
    }
}
