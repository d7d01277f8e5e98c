/*
 * Maps a card key to its IRemoteResponseInterface handler. On first use, loadResponse reads a
 * static string array from a class looked up by name, splits each "key=class" entry and creates
 * each class by reflection into a shared map; later lookups go straight to the map. One handler
 * instance per key is shared by all callers, so a handler that keeps state shares it across every
 * card with that key.
 */
package com.vivo.assistant.controller.mirafen.impl;

import android.text.TextUtils;

import com.vivo.assistant.controller.mirafen.inter.IRemoteResponseInterface;
import org.brivirel.card.sdk.utils.LogUtils;
import com.sp.sdk.reflect.ReflectUtils;

import java.util.HashMap;
import java.util.Map;

public class RemoteResponseFactory {
    private static final String TAG = "RemoteResponseFactory";
    private static volatile Map<String, IRemoteResponseInterface> mResponses = new HashMap();

    /**
     * A null or empty key gets a new UnKnowResponseImpl on each call; a key still missing after
     * loading gives null, so callers must check.
     */
    public static IRemoteResponseInterface getResponse(String key) {
        if (TextUtils.isEmpty(key)) {
            return new UnKnowResponseImpl();
        }
        if (mResponses.containsKey(key)) {
            return mResponses.get(key);
        }
        // Loads only while the map is empty, so once any entry exists an unknown key does not
        // trigger a reload.
        loadResponse();
        if (mResponses.containsKey(key)) {
            return mResponses.get(key);
        }
        return null;
    }

    public static void loadResponse() {
        try {
            // The emptiness check runs under the lock, so two threads loading at once do not both
            // fill the map.
            synchronized (mResponses) {
                if (mResponses.isEmpty()) {
                    mResponses.clear();
                    // each entry has the form "key=implementationClassName"
                    String[] remoteMaps = (String[]) (String[]) ReflectUtils.getStaticField(Class.forName("com.vivo.assistant.annotation.profxy.RemoteResponseMap"), "REMOTE_RESPONSE_SET");
                    if (remoteMaps != null) {
                        for (String map : remoteMaps) {
                            // An entry with no "=" splits into one part and is skipped with a log;
                            // parts after the second are ignored.
                            String[] entry = map.split("=");
                            if (entry == null || entry.length < 2) {
                                LogUtils.info(TAG, "loadResponse remoteMaps is invalid");
                            } else {
                                mResponses.put(entry[0], (IRemoteResponseInterface) ReflectUtils.newInstance(entry[1]));
                            }
                        }
                    }
                    return;
                }
                LogUtils.info(TAG, "loadResponse mResponses not empty return");
            }
        } catch (Exception e) {
            // Any failure, including a class that cannot be found, is logged, and the entries
            // already put in the map stay there.
            LogUtils.error(TAG, "loadResponse " + e.getMessage(), e);
        }
    }
}
