package com.vivo.assistant.busapi.service;

import android.util.ArrayMap;

/**
 * Receives the reduce reasons of a service once the app has them.
 */
public interface ServiceCallback {

    void onReasonList(ArrayMap reasons);
}
