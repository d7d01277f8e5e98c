/*
 * Sends statistics through the tracker SDK by reflection, reaching its declared methods with
 * setAccessible and invoking them as static methods with a null receiver. init must run first: it
 * registers the identifier flags for the component id, then initialises the tracker with a
 * ModuleInfo and the application context. Each method catches Exception and only logs it, so
 * exceptions from a missing method or a failed call do not reach the caller.
 */
package tips.stats;

import android.app.Application;

import app.util3.Logger;

import com.vivo.tipssdk.TipsSdk;
import com.vivo.vcode.Tracker;
import com.vivo.vcode.TrackerConfig;
import com.vivo.vcode.bean.ModuleInfo;
import com.vivo.vcode.bean.SingleEvent;
import com.vivo.vcode.bean.TraceEvent;

import java.lang.reflect.Method;
import java.util.Map;

/**
 *  使用网络版的vcode
 */
public class VCodeNetReporter implements VCodeReporter{
    @Override
    public void init() {
        Logger.info("VCodeNetType", "VCodeNetType initVCode:1315  1.3.1.5  com.vivo.tipssdk  ");
        try {
            byte screenMode = TrackerConfig.MODE_SCREEN;
            String componentName = "YOUR_VCODE_MODULE_ID";
            String sdkVersionCode = String.valueOf(1315);
            String sdkVersionName = "1.3.1.5";
            String processName = "com.vivo.tipssdk";
            int serverFlag = ModuleInfo.TYPE_NET;

            Method methodInt = TrackerConfig.class.getDeclaredMethod("setIdentifier", String.class, int.class);
            methodInt.setAccessible(true);
            // The identifier flags come from VCodeConfigHolder, which builds the default config on
            // first use if none was set.
            methodInt.invoke(null, componentName, VCodeConfigHolder.getIdentifierFlags());

            Object moduleInfo = ModuleInfo.class
                    .getConstructor(String.class, String.class, String.class, String.class, int.class)
                    .newInstance(componentName, sdkVersionCode, sdkVersionName, processName, 1);
            Method method = TrackerConfig.class.getDeclaredMethod("initByComponent",
                    Application.class, boolean.class, ModuleInfo.class);
            method.setAccessible(true);
            // The context is cast to Application; any other context type throws
            // ClassCastException, which the catch below logs.
            method.invoke(null, (Application) TipsSdk.getInstance().getAppContext(), Boolean.FALSE, moduleInfo);
        } catch (Exception e) {
            Logger.info("VCodeNetType", "initVCode:" + e);
        }
    }

    @Override
    public void reportSingleEvent(String eventId, Map<String, String> params) {
        Logger.info("VCodeNetType", "reportSingleEvent");

        try {
            Object singleEvent = SingleEvent.class
                    .getConstructor(String.class, String.class, long.class, int.class, Map.class)
                    .newInstance("YOUR_VCODE_MODULE_ID", eventId, System.currentTimeMillis(), 0, params);
            Object[] params2 = new Object[]{singleEvent};
            String operationType = Tracker.OPERATION_TYPE;
            // Single events go to the onTraceEvent overload that takes a SingleEvent.
            Method method = Tracker.class.getDeclaredMethod("onTraceEvent", SingleEvent.class);
            method.setAccessible(true);
            method.invoke(null, params2);
        } catch (Exception e) {
            Logger.info("VCodeNetType", "reportSingleEvent:" + e);
        }
    }

    @Override
    public void reportTraceEvent(String eventId, Map<String, String> params) {
        Logger.info("VCodeNetType", "reportTraceEvent");

        try {
            // Trace events carry no timestamp, only the module id, the event id and the params.
            Object traceEvent = TraceEvent.class
                    .getConstructor(String.class, String.class, Map.class)
                    .newInstance("YOUR_VCODE_MODULE_ID", eventId, params);
            Object[] params2 = new Object[]{traceEvent};
            String operationType = Tracker.OPERATION_TYPE;
            Method method = Tracker.class.getDeclaredMethod("onTraceEvent", TraceEvent.class);
            method.setAccessible(true);
            method.invoke(null, params2);
        } catch (Exception e) {
            Logger.info("VCodeNetType", "reportTraceEvent:" + e);
        }
    }
}
