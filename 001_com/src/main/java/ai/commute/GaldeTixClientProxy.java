/*
 * Forwards requests to a delegate that does the real work, and gates two of the three entry
 * points. A gated call goes through only if the engine package's version code is at least 23500
 * and the date stored for that request kind differs from today's date. The readiness check writes
 * today's date to shared preferences as soon as it passes. So each gated kind reaches the delegate
 * at most once per calendar day, even if the delegate's request later fails. The user-get path
 * skips the gate and the stored dates completely.
 */
package ai.commute;

import android.content.Context;
import android.text.TextUtils;

import app.calendar2.ComponentUtils;
import app.log3.DateFormatUtils;
import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.services.aiecommute.api.IGaldeTixClientRequest;
import com.vivo.assistant.services.scene.cityrecommendation.kotlin.SharePrefsUtilsKt;

public class GaldeTixClientProxy implements IGaldeTixClientRequest {
    private static final String TAG = "GaldeTixClientClientProxy";
    /**
     * Public and replaceable, so every forwarded call goes to whatever object is assigned here
     * when the call is made.
     */
    public IGaldeTixClientRequest requestDelegate = new GaldeTixClientRequestClient();
    public Context context;

    /**
     * Reads the app context from the SDK service registry, so the ISdkContext service must already
     * be registered before this constructor runs.
     */
    public GaldeTixClientProxy() {
        this.context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
    }

    public final boolean isNewDay(String currentDate, String lastTime) {
        JoviLog.debug(TAG, "currentDate:" + currentDate + " lastDate:" + lastTime);
        // Any difference counts as a new day, with no ordering check. On the first run the stored
        // default "0:0:0" never matches a formatted date, so the call passes.
        return !TextUtils.equals(currentDate, lastTime);
    }

    @Override
    public void asyncRequestCommuteTypeDataFromAie() {
        // The readiness check has a side effect: when it returns true, it has already recorded
        // today as used for cloud requests.
        boolean isPreCloudRequestReady = isCloudRequestReady();
        JoviLog.debug(TAG, "isPreCloudRequestReady:" + isPreCloudRequestReady);
        if(!isPreCloudRequestReady) {
            JoviLog.debug(TAG, "Not ready yet");
            return;
        }
        requestDelegate.asyncRequestCommuteTypeDataFromAie();
    }

    @Override
    public void asyncRequestDataFromAie() {
        boolean isPreRequestReady = isRequestReady();
        JoviLog.debug(TAG, "isPreRequestReady:" + isPreRequestReady);
        if(!isPreRequestReady) {
            JoviLog.debug(TAG, "Not ready yet");
            return;
        }

        // The request is reported only after the gate passes, so calls that are blocked leave no
        // report.
        AieReporter aieReporter = new AieReporter();
        aieReporter.reportRequest();

        requestDelegate.asyncRequestDataFromAie();
    }

    @Override
    public void asyncRequestDataFromAieForUserGet() {
        // No version or date check here, and no stored date is updated. The delegate receives the
        // same asyncRequestDataFromAie call as the gated data path.
        AieReporter aieReporter = new AieReporter();
        aieReporter.reportRequest();

        requestDelegate.asyncRequestDataFromAie();
    }

    public final boolean isCloudRequestReady() {
        int versionCode = ComponentUtils.getVersionCode(context, "com.vivo.aiengine");
        JoviLog.debug(TAG, "isPreCloudRequestReady the aie versionCode:" + versionCode);
        // A version that is too old returns before the date is read or written, so an upgrade
        // later that day can still pass the check.
        if (versionCode < 23500) {
            JoviLog.debug(TAG, "isPreCloudRequestReady the aie version code is level 23500");
            return false;
        }

        //上一次请求时间，如果还不是新的一天，那么就不请求
        String lastTimeTag = "aie_request_commute_cloud_last_time_new";
        String SP_BUSINESS_KEY = "aie_commute";
        // The pattern uses colons, so a stored value compares equal only to a date made with this
        // exact pattern.
        String currentTime = DateFormatUtils.formatWithPatternSafe(System.currentTimeMillis(), "yyyy:MM:dd");

        // This key is separate from the one in isRequestReady, so cloud requests and data requests
        // count their days on their own within the same "aie_commute" store.
        String saveTime = (String) SharePrefsUtilsKt.getDefSharedPrefValue(SP_BUSINESS_KEY, context, lastTimeTag, "0:0:0");
        if(!isNewDay(currentTime, saveTime)) {
            JoviLog.debug(TAG, "isPreCloudRequestReady there is not a new day");
            return false;
        }

        // The date is written before the delegate is called, so that day is used up no matter how
        // the request turns out.
        SharePrefsUtilsKt.putDefSharedPrefValue(SP_BUSINESS_KEY, context, lastTimeTag, currentTime);
        return true;
    }

    /**
     * Uses the same version and date rules as isCloudRequestReady, but with its own stored key, so
     * passing one check does not block the other.
     */
    public final boolean isRequestReady() {
        int versionCode = ComponentUtils.getVersionCode(context, "com.vivo.aiengine");
        JoviLog.debug(TAG, "the aie versionCode:" + versionCode);
        if (versionCode < 23500) {
            JoviLog.debug(TAG, "the aie version code is level 23500");
            return false;
        }

        //上一次请求时间，如果还不是新的一天，那么就不请求
        String lastTimeTag = "aie_request_last_time_new";
        String SP_BUSINESS_KEY = "aie_commute";
        String currentTime = DateFormatUtils.formatWithPatternSafe(System.currentTimeMillis(), "yyyy:MM:dd");

        String saveTime = (String) SharePrefsUtilsKt.getDefSharedPrefValue(SP_BUSINESS_KEY, context, lastTimeTag, "0:0:0");
        if(!isNewDay(currentTime, saveTime)) {
            JoviLog.debug(TAG, "there is not a new day");

            return false;
        }

        SharePrefsUtilsKt.putDefSharedPrefValue(SP_BUSINESS_KEY, context, lastTimeTag, currentTime);
        return true;
    }
}
