/*
 * Wraps an Intent in a chainable builder and launches it either directly or through
 * ResultProxyActivity, so that the launched screen's result can come back to a callback. Each
 * setter changes the shared intent and returns this. invoke() starts the intent directly.
 * resultInvoke() stores the callback and request code, then resultJump() sends the real intent
 * inside a proxy intent tagged with this object's hashCode. The callback fires only if
 * ActivityResultInvoke holds this instance under that hashCode, which startActivityResult
 * arranges.
 */
package com.vivo.assistant.baseapp.frame.jump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ActivityObservable {
    private Context activity;
    private int requestCode;
    private Intent intent;
    /**
     * Set only by resultInvoke; notifyResult does nothing while it is null.
     */
    private OnResultCallBack callBack;

    public interface OnResultCallBack {
        void callBack(ActivityResultInvoke.Result result);
    }

    public ActivityObservable() {
    }

    /**
     * The builder methods call intent without a null check, so a null intent makes them throw.
     */
    public ActivityObservable(Context activity, int requestCode, Intent intent) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.intent = intent;
    }

    public ActivityObservable newTask() {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return this;
    }

    public ActivityObservable clearTask() {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return this;
    }

    public ActivityObservable singleTop() {
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return this;
    }

    public ActivityObservable setExtraData(String key, String data) {
        intent.putExtra(key, data);
        return this;
    }

    public ActivityObservable setData(Uri data) {
        intent.setData(data);
        return this;
    }

    public ActivityObservable setDataAndType(Uri data, String type) {
        intent.setDataAndType(data, type);
        return this;
    }

    public ActivityObservable setPackage(String packageName) {
        intent.setPackage(packageName);
        return this;
    }

    /**
     * Returns silently when there is no context. Any exception from startActivity is swallowed, so
     * the caller gets no sign of failure.
     */
    public void invoke() {
        if (activity == null) {
            return;
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {

        }

    }

    public void resultInvoke(OnResultCallBack callBack) {
        resultInvoke(callBack, requestCode);
    }

    /**
     * Launches nothing if the callback or context is null. The requestCode given here replaces the
     * one passed to the constructor.
     */
    public void resultInvoke(OnResultCallBack callBack, int requestCode) {
        if (callBack == null || activity == null) {
            return;
        }
        this.callBack = callBack;
        this.requestCode = requestCode;
        resultJump();
    }

    private void resultJump() {
        // Only an Activity can call startActivityForResult. This check sits outside the try, so
        // the RuntimeException reaches the caller.
        if (!(activity instanceof Activity)) {
            throw new RuntimeException("startActivityForResult Context must be subclass of Activity");
        }
        // Same key that ActivityResultInvoke.startActivityResult registers this instance under;
        // the proxy sends it back so the result can find this object.
        int token = this.hashCode();
        try {
            Intent proxyIntent = new Intent(activity, ResultProxyActivity.class);
            proxyIntent.putExtra(ResultProxyActivity.INTENT_KEY_REQUEST_TOKEN, token);
            proxyIntent.putExtra(ResultProxyActivity.INTENT_KEY_REQUEST_CODE, requestCode);
            // The real intent travels as a parcelable extra; the proxy launches it and reports the
            // outcome under the token.
            proxyIntent.putExtra(ResultProxyActivity.INTENT_KEY_REQUEST_INTENT, intent);
            ((Activity) activity).startActivityForResult(proxyIntent, requestCode);
        } catch (Exception e) {

        }
    }

    /**
     * Called by ActivityResultInvoke.notifyActivityResult with the proxy's codes and data.
     */
    public void notifyResult(ActivityResultInvoke.Result result) {
        if (callBack != null) {
            callBack.callBack(result);
        }
    }

}
