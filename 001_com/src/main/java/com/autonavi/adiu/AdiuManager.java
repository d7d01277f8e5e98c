/*
 * Supplies a device id (adiu), reading it through the shared AdiuStorageModel and, when no store
 * holds one, optionally fetching it over the network with ReqAdiu. Each use of the model first
 * sets the model's key to mKey, since the model is a singleton whose key any caller can change.
 * The id is cached in mAdiu once a store yields a non-empty first entry. asyncGetAdiu does the
 * lookup on ThreadExecutor, and getAdiu only returns the cached value.
 */
package com.autonavi.adiu;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.adiu.storage.AdiuCpHelper;
import com.autonavi.adiu.storage.AdiuStorageModel;
import com.autonavi.adiu.util.SecurityUtil;
import com.autonavi.adiu.util.ThreadExecutor;
import com.autonavi.its.protocol.BaseRequest;
import com.autonavi.its.protocol.ReqCallback;
import com.autonavi.its.protocol.restapi.ReqAdiu;

import java.util.List;

public class AdiuManager {

    private static final int INDEX_ADIU = 0;
    private static final int INDEX_ADIU2 = 1;
    private static final int INDEX_ADIU3 = 2;

    /**
     * Double-checked lazy singleton; the context passed on the first call is the one kept.
     */
    private static volatile AdiuManager instance;

    private final Context mContext;
    String mKey;
    AdiuStorageModel mModel;
    private String mAdiu;

    public AdiuManager(@NonNull Context context) {
        this.mContext = context.getApplicationContext();
        // The string2MD5 result of the literal, not the literal itself, is the key the stores use.
        mKey = SecurityUtil.string2MD5("amap_device_adiu");
        mModel = AdiuStorageModel.getInstance(context);
    }

    public AdiuManager(@NonNull Context context, String key) {
        this.mContext = context.getApplicationContext();
        mKey = SecurityUtil.string2MD5(key);
        mModel = AdiuStorageModel.getInstance(context);
    }

    public static AdiuManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdiuManager.class) {
                if (instance == null) {
                    instance = new AdiuManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once when an id is cached; otherwise the work runs on ThreadExecutor, off the
     * calling thread. key is sent only to ReqAdiu, while storage uses mKey.
     */
    public synchronized void asyncGetAdiu(final boolean genAdiu, final String key) {
        if (!TextUtils.isEmpty(mAdiu)) {
            return;
        }

        ThreadExecutor.post(new Runnable() {
            @Override
            public void run() {
                // The network is used only when storage has no id and genAdiu is true; the three
                // callbacks other than onSuccess do nothing.
                if (!initAdiuFromStorage() && genAdiu) {
                    new ReqAdiu(key).
                            doRequest(new ReqCallback() {
                                @Override
                                public void onStart(BaseRequest request) {
                                }

                                @Override
                                public void onSuccess(BaseRequest request) {
                                    String adiu = ((ReqAdiu) request).getAdiu();
                                    // The fetched id reaches mAdiu only through a later
                                    // initAdiuFromStorage call, which rereads storage.
                                    if (!TextUtils.isEmpty(mKey)) {
                                        mModel.setStorageKey(mKey);
                                        mModel.setAdiu(adiu);
                                    }
                                }

                                @Override
                                public void onFail(BaseRequest request) {
                                }

                                @Override
                                public void onNetError(BaseRequest request) {
                                }
                            });
                }
            }
        });
    }

    public synchronized String getAdiu() {
        return mAdiu;
    }

    /**
     * True when an id is already cached, or when the model's first entry is non-empty, in which
     * case that entry is cached; false when the model returns nothing.
     */
    public synchronized boolean initAdiuFromStorage() {
        if (!TextUtils.isEmpty(mAdiu)) {
            return true;
        }

        mModel.setStorageKey(mKey);
        List<String> adius = mModel.getAdius();
        if (adius != null && adius.size() > 0) {
            // The model orders entries settings, then file, then preferences, so the preferred
            // source becomes the id.
            String adiu = adius.get(INDEX_ADIU);
            if (!TextUtils.isEmpty(adiu)) {
                mAdiu = adiu;
                String adiu2 = "";
                if (adius.size() > 1) {
                    String _adiu2 = adius.get(INDEX_ADIU2);
                    if (!TextUtils.isEmpty(_adiu2)) {
                        adiu2 = _adiu2;
                    }
                }
                if (adius.size() > 2) {
                    String adiu3 = adius.get(INDEX_ADIU3);
                    if (!TextUtils.isEmpty(adiu3)) {
                        adiu2 = "|" + adiu3;
                    }
                }
                TextUtils.isEmpty(adiu2);
                return true;
            }
        }
        return false;
    }

    /**
     * Hands the value and mKey to AdiuCpHelper; neither mAdiu nor the model's cache is touched.
     */
    public void setAdiu(String adiu) {
        AdiuCpHelper.setAdiu(mContext, mKey, adiu);
    }

}
