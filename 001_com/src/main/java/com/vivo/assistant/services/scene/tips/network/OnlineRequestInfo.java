/*
 * Snapshots device, app and network details into public fields, alongside a caller-supplied
 * OnlineBizMap, in one constructor call. Four model and version strings are read once when the
 * class loads and are shared by every instance. All other values are read again on each
 * construction.
 */
package com.vivo.assistant.services.scene.tips.network;

import android.content.Context;
import android.os.Build;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.util.ConnectionChecker;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.net.NetRequestHelper;
import com.vivo.assistant.ui.mirafen.MiraFenManager;
import com.vivo.assistant.util.CollectionUtils;

import java.io.Serializable;

public class OnlineRequestInfo implements Serializable{
    private static final String PRODUCT_MODEL = CollectionUtils.getModel();
    private static final String PRODUCT_VIVO_MODEL = CollectionUtils.getVivoProductModel();
    private static final String PRODUCT_VERSION = CollectionUtils.getProductVersion();
    private static final String ROM_VERSION = CollectionUtils.getRomVersion();
    public String imei;
    public String emmcid;
    public String pd;
    public String model;
    public String sysVersion;
    public int appVersion;
    public String androidVersion;
    public int sdkVersion;
    public String netType;
    public int hiveVersion;
    public String romVersion;
    public OnlineBizMap bizMap;

    public OnlineRequestInfo(Context context, OnlineBizMap bizMap) {
        // All fields are filled inside one try. If any lookup throws, only the message is logged,
        // the fields after it keep their defaults (null or 0), bizMap may stay unset, and the
        // object is still returned.
        try {
            this.imei = VivoAssistantApplication.getImei(context);
            this.emmcid = NetRequestHelper.getInstance(context, 2).getEmmcId();
            this.model = PRODUCT_MODEL;
            this.sysVersion = PRODUCT_VERSION;
            this.appVersion = CollectionUtils.getAppVersionCode(context.getPackageName());
            this.pd = PRODUCT_VIVO_MODEL;
            // Concatenating with an empty string turns the returned value into its text form.
            this.netType = ConnectionChecker.getNetType() + "";
            this.sdkVersion = 0;
            this.hiveVersion = MiraFenManager.getInstance().getHiveVersion();
            this.romVersion = ROM_VERSION;
            this.androidVersion = Build.VERSION.RELEASE;
            this.bizMap = bizMap;
        } catch (Exception e) {
            CommonLogger.e("OnlineRequestInfo",e.getMessage());
        }
    }
}
