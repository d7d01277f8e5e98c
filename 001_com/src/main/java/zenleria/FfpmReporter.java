/*
 * Records failure reports through FFPMBuilder with a fixed first argument and the app version
 * name, plus a scene, a reason and up to three extra data slots. The version name is looked up
 * from the package manager and cached in a static field.
 */
package zenleria;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import app.service2.SdkServiceRegistry;

import app.util3.Logger;

import vivo.app.ffpm.FFPMBuilder;

public class FfpmReporter {
    public static String versionName;

    /**
     * The lookup repeats while the cached value is null or empty, so a failed or empty lookup is
     * retried on the next call. Any exception is logged, and the method returns the current cached
     * value, which may be null.
     */
    public static String getVersionName() {
        if (TextUtils.isEmpty(versionName)) {
            try {
                PackageManager packageManager = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getPackageManager();
                PackageInfo packageInfo = packageManager
                        .getPackageInfo(SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getPackageName(), 16384);
                if (packageInfo != null) {
                    versionName = packageInfo.versionName;
                }
            } catch (Exception e) {
                Logger.errorWithThrowable("ZenleRia", "getVersionName Exception:", e);
            }
        }
        return versionName;
    }

    /**
     * Each report method builds and records in one chain. The variants differ only in how many
     * extra data slots, numbered 1 to 3, they fill.
     */
    public static void reportFfpm(String sceneDetail, int Resilient, int FFPMReasonCode, String Reason) {
        new FFPMBuilder(10004, getVersionName(), Resilient, FFPMReasonCode)
                .setSubType(sceneDetail)
                .setReason(Reason)
                .buildAndRecord();
    }

    public static void reportFfpmWithExData(String sceneDetail, int Resilient, int FFPMReasonCode, String Reason, String ExData1) {
        new FFPMBuilder(10004, getVersionName(), Resilient, FFPMReasonCode)
                .setSubType(sceneDetail)
                .setReason(Reason)
                .setExData(1, ExData1)
                .buildAndRecord();
    }

    public static void reportFfpmWithTwoExData(String sceneDetail, int Resilient, int FFPMReasonCode, String Reason, String ExData1, String ExData2) {
        new FFPMBuilder(10004, getVersionName(), Resilient, FFPMReasonCode)
                .setSubType(sceneDetail)
                .setReason(Reason)
                .setExData(1, ExData1)
                .setExData(2, ExData2)
                .buildAndRecord();
    }

    public static void reportFfpmWithThreeExData(String sceneDetail, int Resilient, int FFPMReasonCode, String Reason, String ExData1, String ExData2, String ExData3) {
        new FFPMBuilder(10004, getVersionName(), Resilient, FFPMReasonCode)
                .setSubType(sceneDetail)
                .setReason(Reason)
                .setExData(1, ExData1)
                .setExData(2, ExData2)
                .setExData(3, ExData3)
                .buildAndRecord();
    }
}
