package com.vivo.assistant.controller.renlelix;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of the service area in the order the user set on its settings page; kept in the
 * "function_area" preferences as the entry types joined by commas.
 */
public class RenleLixManager {
    private static final String TAG = "RenleLixManager";
    private static final String PREFS_NAME = "function_area";
    private static final String KEY_RANK = "key_function_area_rank";

    /** Every entry, in type order, for as long as the user has not set an order. */
    private static final int[] DEFAULT_TYPES = {
            FunctionBeanId.ID_AGENT, FunctionBeanId.ID_VTOUCH, FunctionBeanId.ID_VHOME,
            FunctionBeanId.ID_FAVORITE, FunctionBeanId.ID_SMARTANSWER, FunctionBeanId.ID_COUPON,
            FunctionBeanId.ID_SPORT, FunctionBeanId.ID_SCANNER, FunctionBeanId.ID_QNR,
            FunctionBeanId.ID_TRANSLATOR, FunctionBeanId.ID_LIVINGPAYMENT, FunctionBeanId.ID_FILM,
            FunctionBeanId.ID_CTRIP, FunctionBeanId.ID_DRIP, FunctionBeanId.ID_RECHARGE,
            FunctionBeanId.ID_CAINIAO, FunctionBeanId.ID_VIPSHOP, FunctionBeanId.ID_SCENIC_TOUR,
            FunctionBeanId.ID_FENGCHAO};

    private static volatile RenleLixManager sInstance;

    private RenleLixManager() {
    }

    public static RenleLixManager getInstance() {
        if (sInstance == null) {
            synchronized (RenleLixManager.class) {
                if (sInstance == null) {
                    sInstance = new RenleLixManager();
                }
            }
        }
        return sInstance;
    }

    private SharedPreferences getPrefs() {
        return VivoAssistantApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The entries in the saved order; a type that does not parse is skipped. */
    public synchronized ArrayList<RenleLixItem> getFunctionItems() {
        ArrayList<RenleLixItem> items = new ArrayList<>();
        String rank = getPrefs().getString(KEY_RANK, "");
        if (TextUtils.isEmpty(rank)) {
            for (int type : DEFAULT_TYPES) {
                items.add(new RenleLixItem(type));
            }
            return items;
        }
        for (String type : rank.split(",")) {
            try {
                items.add(new RenleLixItem(Integer.parseInt(type.trim())));
            } catch (NumberFormatException e) {
                CommonLogger.w(TAG, "getFunctionItems bad type " + type);
            }
        }
        return items;
    }

    /** Keeps the order of the entries, for example types 3, 0, 7 as "3,0,7". */
    public synchronized void saveFunctionItems(List<RenleLixItem> items) {
        if (items == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (RenleLixItem item : items) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(item.getType());
        }
        CommonLogger.d(TAG, "saveFunctionItems " + sb);
        getPrefs().edit().putString(KEY_RANK, sb.toString()).apply();
    }
}
