/*
 * Starts the EasyIpc layer and the AI SDK once per process. init creates the single instance under
 * a class lock, and initDALTETRA initialises EasyIpc before building the SDK manager. The manager
 * gets the application, a fixed user ID and app ID, the shared log level and the callback field.
 */
package app.daltetra;

import android.app.Application;

import androidx.annotation.NonNull;

import com.vivo.aiarch.easyipc.EasyIpc;
import com.vivo.aisdk.AISdkApiCallback;
import com.vivo.aisdk.AISdkManager;
import com.vivo.aisdk.model.ApiStat;

import java.util.Arrays;

import app.log3.JoviLog;

public class DalteTraHelper {
    public static volatile DalteTraHelper instance;
    /**
     * Only logs results. API code 200 is logged as a successful init and any other code as a
     * failure.
     */
    public AISdkApiCallback callback = new AISdkApiCallback() {
        @Override
        public void onAiResult(int api, String API, int resultCode, ApiStat apiStat, Object... results) {
            JoviLog.info("AIScenesysHelper", "onAiResult: " + api + "/" + resultCode + "/" + Arrays.toString(results));
            if (api == 200) {
                JoviLog.info("AIScenesysHelper", "SDK init success");
            } else {
                JoviLog.debugIfEnabled("SDK init failed, resultCode:" + api);
            }
        }
    };

    /**
     * Double-checked locking on the volatile field runs initDALTETRA at most once. instance is set
     * before that call, so if it throws, later calls do not retry.
     */
    public static void init(Application application) {
        JoviLog.debug("AIScenesysHelper","outer initDALTETRA");
        if (instance == null) {
            synchronized (DalteTraHelper.class) {
                if (instance == null) {
                    JoviLog.debug("AIScenesysHelper", "gAIScenesysHelper == null");
                    instance = new DalteTraHelper();
                    instance.initDALTETRA(application);
                }
            }
        }
    }

    /**
     * Public, so it can also be called directly. Doing so bypasses the once-only guard in init and
     * repeats both initialisations.
     */
    public final void initDALTETRA(@NonNull Application application) {
        JoviLog.info("AIScenesysHelper", "initDALTETRA");
        EasyIpc.init(application, false);
        new AISdkManager.Builder()
                .context(application)
                .userId("CUSTOM_USER_ID")
                .callback(callback)
                .logValue(JoviLog.logLevel)
                .application(application)
                .appId("YOUR_APP_ID")
                .init();
    }
}
