/*
 * Gathers device identifiers and system details into public fields when constructed. The
 * constructor fills the fields in turn from helper classes. If one of them throws, the message is
 * logged, and that field and those after it keep their defaults. getEmmcId picks the source of the
 * storage identifier by SDK level, and getCountryZipCode reads the SIM's country code.
 */
package com.vivo.assistant.services.scene;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.vivo.assistant.services.net.NetRequestHelper;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.util.FileReadUtils;
import com.vivo.common.log.CommonLogger;
import com.vivo.base.net.ReportRequester;
import app.util4.DeviceInfo2;

import java.io.File;

public class RequestPhoneInfo {
    public String appver = "1.1.0.0";
    public String cc;
    public String emmcid;
    public String imei;
    public String model;
    public String pd;
    public String sysver;

    public RequestPhoneInfo() {
        try {
            this.imei = ReportRequester.getImei();
            this.emmcid = getEmmcId();
            // The country is fixed here rather than read from the SIM.
            this.cc = "CN";
            this.sysver = DeviceInfo2.systemVersion;
            this.model = CollectionUtils.getModel();
            this.pd = CollectionUtils.getProduct();
        } catch (Exception e) {
            CommonLogger.e("RequestPhoneInfo", e.getMessage());
        }
    }

    public static String getCountryZipCode(Context context) {
        // Returns the SIM country ISO code as reported by TelephonyManager.
        return ((TelephonyManager) context.getSystemService("phone")).getSimCountryIso();
    }

    public static String getEmmcId() {
        String str = "";
        // From SDK 28 the id comes from NetRequestHelper, with the storage id used when the eMMC
        // id is empty. A null result becomes an empty string.
        if (CollectionUtils.sdkInt >= 28) {
            if (TextUtils.isEmpty("")) {
                str = NetRequestHelper.readEmmcId();
                if (TextUtils.isEmpty(str)) {
                    str = NetRequestHelper.readStorageId();
                }
            }
            if (str == null) {
                str = "";
            }
        } else if (TextUtils.isEmpty("")) {
            // Below SDK 28 the id is read from sysfs, trimmed: the eMMC CID file first, then the
            // UFS id file if the first gives an empty string.
            str = FileReadUtils.readFile(new File("/sys/block/mmcblk0/device/cid")).trim();
            if (TextUtils.isEmpty(str)) {
                str = FileReadUtils.readFile(new File("/sys/ufs/ufsid")).trim();
            }
        }
        return str;
    }
}
