/*
 * Describes a PendingIntent to be built elsewhere: a sender type code from PendingIntentType, a
 * request code, PendingIntent flags and one or more Intents. The object can cross processes as a
 * Parcelable or be sent as JSON. Each static factory wraps a single Intent under one type code,
 * while the array constructor accepts several Intents. writeToParcel and the private Parcel
 * constructor must keep the same field order (type, request code, intents, flag).
 * toPendingIntentStr flattens the fields into a JSON string and keeps only the first Intent's
 * action, flags and package.
 */
package com.vivo.intentionkit.action.rec.entity;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import app.recommend.IntentWrapperCreator;
import app.recommend.KeyUtils;

public class IntentWrapper implements Parcelable {

    public static final String TAG = "IntentWrapper";

    /**
     * Android's Parcel reading looks up this static field by name to unparcel IntentWrapper
     * instances.
     */
    public static final Parcelable.Creator<IntentWrapper> CREATOR = new IntentWrapperCreator();

    /**
     * type 类型：1 广播，2 activity，3 multi activity，4 服务，5 前台服务
     */
    private int mType;

    /**
     * PendingIntent 的 flag
     */
    private int mFlag;

    private int mRequestCode;

    private Intent[] mIntents;

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering one side without the
     * other shifts every later field and corrupts the result.
     */
    private IntentWrapper(Parcel in) {
        mType   = in.readInt();
        mRequestCode = in.readInt();
        // readParcelableArray 返回 Parcelable[]，需复制为 Intent[]
        Parcelable[] parcelables = in.readParcelableArray(IntentWrapper.class.getClassLoader());
        // A null array stays null rather than becoming empty. Arrays.copyOf with Intent[].class
        // builds a properly typed array, since casting the Parcelable[] directly would throw
        // ClassCastException.
        mIntents = parcelables == null ? null : Arrays.copyOf(parcelables, parcelables.length, Intent[].class);
        mFlag = in.readInt();
    }

    /**
     * Public route to the private Parcel constructor; the creator argument is ignored.
     */
    public IntentWrapper(Parcel in, IntentWrapperCreator creator) {
        this(in);
    }

    public IntentWrapper() {}

    public IntentWrapper(int type, int requestCode, Intent[] intents, int flag) {
        mType   = type;
        mRequestCode = requestCode;
        mIntents = intents;
        mFlag = flag;
    }

    /**
     * Wraps the single Intent in a one-element array, so getIntents returns length 1 even when
     * intent is null.
     */
    public IntentWrapper(int type, int requestCode, Intent intent, int flag) {
        mType   = type;
        mRequestCode = requestCode;
        Intent[] intents = {intent};
        mIntents = intents;
        mFlag = flag;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each factory pairs one Intent with the matching PendingIntentType code; for example,
     * getService(7, intent, flag) gives type 4 and request code 7.
     */
    public static IntentWrapper getBroadcast(int requestCode, Intent intent, int flag) {
        return new IntentWrapper(PendingIntentType.INTENT_SENDER_BROADCAST, requestCode, intent, flag);
    }

    public static IntentWrapper getActivity(int requestCode, Intent intent, int flag) {
        return new IntentWrapper(PendingIntentType.INTENT_SENDER_ACTIVITY, requestCode, intent, flag);
    }

    public static IntentWrapper getActivities(int requestCode, Intent intent, int flag) {
        return new IntentWrapper(PendingIntentType.INTENT_SENDER_ACTIVITIES, requestCode, intent, flag);
    }

    public static IntentWrapper getService(int requestCode, Intent intent, int flag) {
        return new IntentWrapper(PendingIntentType.INTENT_SENDER_SERVICE, requestCode, intent, flag);
    }

    public static IntentWrapper getForegroundService(int requestCode, Intent intent, int flag) {
        return new IntentWrapper(PendingIntentType.INTENT_SENDER_FOREGROUND_SERVICE, requestCode, intent, flag);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mType);
        dest.writeInt(mRequestCode);
        // A null array is written as a null marker, which readParcelableArray on the reading side
        // turns back into null.
        dest.writeParcelableArray(mIntents, flags);
        dest.writeInt(mFlag);
    }

    public int getFlag() {
        return mFlag;
    }

    public Intent[] getIntents() {
        return mIntents;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public int getType() {
        return mType;
    }

    public void setFlag(int mFlag) {
        this.mFlag = mFlag;
    }

    public void setIntents(Intent[] mIntents) {
        this.mIntents = mIntents;
    }

    public void setRequestCode(int mRequestCode) {
        this.mRequestCode = mRequestCode;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    /**
     * 转换成 PendingIntentBean 的 Json 字符串
     */
    public String toPendingIntentStr() {
        JSONObject pendingIntentJson = new JSONObject();
        try {
            pendingIntentJson.put("type", mType);
            pendingIntentJson.put("flag", mFlag);
            pendingIntentJson.put("requestCode", mRequestCode);
            // Only the first Intent is serialized, and only its action, flags and package; with no
            // intents the "intent" key is left out entirely.
            if (mIntents != null && mIntents.length > 0) {
                Intent intent = mIntents[0];
                JSONObject intentJson = new JSONObject();
                intentJson.put("action", intent.getAction());
                intentJson.put("flags", intent.getFlags());
                intentJson.put("package", intent.getPackage());
                // The nested intent is stored as a string rather than a JSON object, so a reader
                // must parse it a second time.
                pendingIntentJson.put("intent", intentJson.toString());
            }
            return pendingIntentJson.toString();
        } catch (JSONException exception) {
            Log.d(KeyUtils.prefixKey(TAG), "PendingIntentBean error" + exception.getMessage());
        }
        // Reached only after a caught JSONException, so callers must handle a null result.
        return null;
    }

    @Override
    public String toString() {
        return "IntentWrapper{" +
                "mType=" + mType +
                ", mFlag=" + mFlag +
                ", mRequestCode=" + mRequestCode +
                ", mIntents=" + Arrays.toString(mIntents) +
                '}';
    }

}
