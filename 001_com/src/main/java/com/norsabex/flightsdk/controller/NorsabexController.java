/*
 * Holds the synced flights in memory, read lazily from the "norsabex" store as one JSON list and
 * written back whole after each change; the mobile number, bind state and switch go straight to
 * the store on each call. The synchronized flight methods guard mFlights and mLoaded, and
 * getInstance builds the single instance from the first context it gets.
 */
package com.norsabex.flightsdk.controller;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.common.LogTool;
import com.norsabex.flightsdk.controller.storage.KVStorage;
import com.norsabex.flightsdk.controller.storage.KVStorageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the flight SDK's state: the flights synced from the service, the bound mobile number, the
 * bind state and the feature switch. Everything is kept in the "norsabex" store, so it survives a
 * restart.
 */
public class NorsabexController {
    private static final String TAG = "NorsabexController";
    private static final String STORAGE = "norsabex";
    private static final String KEY_FLIGHTS = "norsabexFlightDatas";
    private static final String KEY_MOBILE = "norsabexMobile";
    private static final String KEY_BIND = "norsabexBindState";
    private static final String KEY_ENABLE = "norsabexEnableState";

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile NorsabexController sInstance;

    /**
     * Application context, so the singleton keeps no short-lived context alive; null when the
     * first context was null, and the store is then not initialised here.
     */
    private final Context mContext;
    private final Gson mGson = new Gson();
    private final List<NorsabexFlightBean> mFlights = new ArrayList<>();
    /**
     * Whether the store has been read into mFlights; both are touched only inside synchronized
     * methods.
     */
    private boolean mLoaded;

    private NorsabexController(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
        if (mContext != null) {
            KVStorageManager.init(mContext);
        }
    }

    public static NorsabexController getInstance(Context context) {
        if (sInstance == null) {
            synchronized (NorsabexController.class) {
                if (sInstance == null) {
                    sInstance = new NorsabexController(context);
                }
            }
        }
        return sInstance;
    }

    private KVStorage storage() {
        return KVStorageManager.getKVStorage(STORAGE);
    }

    /** All stored flights (a copy). */
    public synchronized List<NorsabexFlightBean> queryAllDatas() {
        load();
        // A new list, so callers can change it without touching mFlights; the beans in it are the
        // same objects.
        return new ArrayList<>(mFlights);
    }

    /** The stored flight with this card id, null when there is none. */
    public synchronized NorsabexFlightBean getData(String cardId) {
        if (TextUtils.isEmpty(cardId)) {
            return null;
        }
        load();
        // Returns the first match in list order, the stored object itself.
        for (NorsabexFlightBean bean : mFlights) {
            if (bean != null && TextUtils.equals(bean.getCardId(), cardId)) {
                return bean;
            }
        }
        return null;
    }

    /** Replaces the stored flights with these. */
    public synchronized void updateAllDatas(List<NorsabexFlightBean> beans) {
        // No load() first: the list is replaced wholesale, and setting mLoaded keeps a later
        // load() from adding the older stored flights on top.
        mFlights.clear();
        if (beans != null) {
            mFlights.addAll(beans);
        }
        mLoaded = true;
        save();
    }

    /** Adds a flight, or replaces the stored one with the same card id. */
    public synchronized void addOrUpdateData(NorsabexFlightBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getCardId())) {
            return;
        }
        load();
        // Removing then appending means an updated flight moves to the end of the list.
        deleteInList(bean.getCardId());
        mFlights.add(bean);
        save();
    }

    /** Removes the flights with these card ids; no id removes them all. */
    public synchronized void deleteDatas(String... cardIds) {
        load();
        // deleteDatas() with no ids clears every flight; unknown ids change nothing, but the list
        // is still saved.
        if (cardIds == null || cardIds.length == 0) {
            mFlights.clear();
        } else {
            for (String cardId : cardIds) {
                deleteInList(cardId);
            }
        }
        save();
    }

    public String getMobile() {
        return storage().getString(KEY_MOBILE);
    }

    public void setMobile(String mobile) {
        storage().putString(KEY_MOBILE, mobile);
    }

    public boolean isNorsabexBound() {
        return storage().getBoolean(KEY_BIND);
    }

    public void updateNorsabexBound(boolean bound) {
        LogTool.d(TAG, "updateNorsabexBound " + bound);
        storage().putBoolean(KEY_BIND, bound);
    }

    /** The feature switch; on until switched off. */
    public boolean isNorsabexEnabled() {
        // Defaults to true when the key has never been written.
        return storage().getBoolean(KEY_ENABLE, true);
    }

    public void setNorsabexEnabled(boolean enabled) {
        LogTool.d(TAG, "setNorsabexEnabled " + enabled);
        storage().putBoolean(KEY_ENABLE, enabled);
    }

    private void deleteInList(String cardId) {
        // Walks backwards so removing index i does not shift entries not yet visited; null entries
        // are dropped on any call too.
        for (int i = mFlights.size() - 1; i >= 0; i--) {
            NorsabexFlightBean bean = mFlights.get(i);
            if (bean == null || TextUtils.equals(bean.getCardId(), cardId)) {
                mFlights.remove(i);
            }
        }
    }

    private void load() {
        if (mLoaded) {
            return;
        }
        // Set before parsing, so an empty or unreadable store is read only once; the list then
        // stays empty.
        mLoaded = true;
        String json = storage().getString(KEY_FLIGHTS);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            // The TypeToken carries the generic List<NorsabexFlightBean> type that a plain Class
            // cannot.
            List<NorsabexFlightBean> beans = mGson.fromJson(json, new TypeToken<List<NorsabexFlightBean>>() {
            }.getType());
            if (beans != null) {
                mFlights.addAll(beans);
            }
        } catch (Exception e) {
            LogTool.e(TAG, "load flights exception: " + e.getMessage());
        }
    }

    private void save() {
        storage().putString(KEY_FLIGHTS, mGson.toJson(mFlights));
    }
}
