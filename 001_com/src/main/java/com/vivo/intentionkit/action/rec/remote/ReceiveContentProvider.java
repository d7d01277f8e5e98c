/*
 * Accepts reply Bundles through ContentProvider.call. For method receiveData, it looks up the
 * RecRequest registered under the Bundle's businessId in RecRegistry's pendingRequests and passes
 * the whole Bundle to that request's result callback. Every path answers with a Bundle holding
 * code and msg. The query, insert, update, delete and getType overrides do no work and return
 * fixed defaults.
 */
package com.vivo.intentionkit.action.rec.remote;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.vivo.intentionkit.action.rec.entity.RecRequest;

import app.recommend.KeyUtils;
import app.recommend.RecRegistry;

/**
 * 接受后端返回的信息
 */
public class ReceiveContentProvider extends ContentProvider {

    @Override
    public final Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        try {
            // Any other method name does nothing and still returns code 0 with "success".
            if ("receiveData".equals(method)) {
                String businessId = extras.getString("businessId");
                // The lookup uses businessId alone, not requestId, and the cast expects the
                // registry to hold RecRequest values.
                RecRequest request = (RecRequest) RecRegistry.registry.pendingRequests.get(businessId);
                if (request != null) {
                    request.getResultReceiver().onBundleReceived(extras);
                    Log.i(KeyUtils.prefixKey(ReceiveContentProvider.class.getSimpleName()), "receive data success, businessId:" + businessId);
                } else {
                    Log.e(KeyUtils.prefixKey(ReceiveContentProvider.class.getSimpleName()), "request not found, businessId:" + businessId);
                }
            }
        } catch (Exception e) {
            // Any exception becomes code 500 with its message, for example a null extras Bundle or
            // a request without a result receiver.
            result.putInt("code", 500);
            result.putString("msg", e.getMessage());
            Log.e(KeyUtils.prefixKey(ReceiveContentProvider.class.getSimpleName()), "call fail:" + e.getMessage());
            return result;
        }

        result.putInt("code", 0);
        result.putString("msg", "success");
        return result;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        return "";
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final boolean onCreate() {
        return false;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        return null;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

}
