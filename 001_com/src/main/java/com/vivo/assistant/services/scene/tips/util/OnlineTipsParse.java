package com.vivo.assistant.services.scene.tips.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.busapi.operation.IFunctionConfigModuleService;
import com.vivo.assistant.busapi.operation.model.ConfigModel;
import com.vivo.assistant.services.net.push.PreferenceHelper;
import com.vivo.assistant.services.scene.tips.network.OnlineTipsResponse;
import com.vivo.assistant.services.scene.tips.tipsmodel.OnlineTipsInfo;
import com.vivo.common.log.CommonLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class OnlineTipsParse {
    private static final String TAG = "OnlineTipsParse";
    /** The last tips response from the server, kept as its JSON text. */
    private static final String KEY_ONLINE_TIPS_JSON = "key_online_tips_json";

    private OnlineTipsResponse mOnlineTipsResponse;
    private final ArrayList<Integer> mNeedDeleteList = new ArrayList<>();

    /**
     * The holder class is loaded on first getInstance, which gives lazy, thread-safe creation
     * without locking.
     */
    public static class SingletonHolder {
        private static final OnlineTipsParse INSTANCE = new OnlineTipsParse();

        private SingletonHolder() {
        }
    }

    private OnlineTipsParse() {
    }

    public static final OnlineTipsParse getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Synchronized so only one caller loads configs at a time. Returns null when the config
     * service is not registered.
     */
    public synchronized ArrayMap<String, ConfigModel> getOnlineResponse() {
        IFunctionConfigModuleService functionConfigModuleService = AppFrameApplication.getInstance().getServiceManager().findService(IFunctionConfigModuleService.class);
        if (functionConfigModuleService != null) {
            return functionConfigModuleService.loadFunctionConfigs();
        }
        return null;
    }

    /** The tips response parsed last, from the server or the stored copy; null before any. */
    public synchronized OnlineTipsResponse getOnlineTipsResponse() {
        return mOnlineTipsResponse;
    }

    /** True when nothing is parsed yet but a stored response is there to parse. */
    public synchronized boolean isNeedLocalParse() {
        return mOnlineTipsResponse == null
                && !TextUtils.isEmpty(PreferenceHelper.getInstance().getString(KEY_ONLINE_TIPS_JSON));
    }

    /** Parses the stored response, so the tips shown before a restart come back without the network. */
    public synchronized void parseBusCardLocalJson() {
        OnlineTipsResponse response = fromJson(PreferenceHelper.getInstance().getString(KEY_ONLINE_TIPS_JSON));
        if (response != null) {
            mOnlineTipsResponse = response;
        }
    }

    /**
     * Parses a server response and stores it. The ids of tips the previous response had and this
     * one lacks go to the delete list. False when the text holds no response data.
     */
    public synchronized boolean parseServerJson(String json, Context context) {
        OnlineTipsResponse response = fromJson(json);
        if (response == null || response.getData() == null) {
            CommonLogger.d(TAG, "parseServerJson no data");
            return false;
        }
        mNeedDeleteList.clear();
        Set<Integer> newIds = getTipsIds(response);
        for (Integer id : getTipsIds(mOnlineTipsResponse)) {
            if (!newIds.contains(id)) {
                mNeedDeleteList.add(id);
            }
        }
        mOnlineTipsResponse = response;
        PreferenceHelper.getInstance().putString(KEY_ONLINE_TIPS_JSON, json);
        return true;
    }

    /** Ids of the tips the last server response dropped. */
    public synchronized ArrayList<Integer> getNeedDeleteList() {
        return new ArrayList<>(mNeedDeleteList);
    }

    /** Removes the tip from the response and from the stored copy. */
    public synchronized void removeId(int id) {
        if (mOnlineTipsResponse == null || mOnlineTipsResponse.getData() == null
                || mOnlineTipsResponse.getData().getTips() == null) {
            return;
        }
        boolean removed = false;
        ArrayList<OnlineTipsInfo> tips = mOnlineTipsResponse.getData().getTips();
        for (int i = tips.size() - 1; i >= 0; i--) {
            if (tips.get(i) != null && tips.get(i).getTipsId() == id) {
                tips.remove(i);
                removed = true;
            }
        }
        if (removed) {
            PreferenceHelper.getInstance().putString(KEY_ONLINE_TIPS_JSON, new Gson().toJson(mOnlineTipsResponse));
        }
    }

    private static Set<Integer> getTipsIds(OnlineTipsResponse response) {
        Set<Integer> ids = new HashSet<>();
        if (response != null && response.getData() != null && response.getData().getTips() != null) {
            for (OnlineTipsInfo info : response.getData().getTips()) {
                if (info != null) {
                    ids.add(info.getTipsId());
                }
            }
        }
        return ids;
    }

    private static OnlineTipsResponse fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, OnlineTipsResponse.class);
        } catch (JsonSyntaxException e) {
            CommonLogger.e(TAG, "fromJson " + e.getMessage());
            return null;
        }
    }
}
