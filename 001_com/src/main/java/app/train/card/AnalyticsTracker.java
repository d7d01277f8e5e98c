/*
 * Sends service-authorization analytics: report copies the caller's parameters, fills in
 * service_type, and posts them as one single event through the IBuryingPoint service found in
 * SdkServiceRegistry. The tracker is a lazily built singleton reached through Holder, and
 * reportEvent and reportServiceEvent both funnel into report.
 */
package app.train.card;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.IBuryingPoint;

import java.util.HashMap;
import java.util.Map;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

/**
 * 服务授权类埋点（引导点击、授权通知点击、服务卡片授权信息），按服务类型上报，
 * 与 DataReporter 的场景事件分开走埋点服务的单条上报
 */
public class AnalyticsTracker {
    private static final String TAG = "AnalyticsTracker";
    // 服务授权事件的上报路径
    private static final String SERVICE_AUTH_EVENT = "053|10045";

    public static final Holder Companion = new Holder();
    /**
     * Both fields name the same Holder, so either path reaches the one tracker.
     */
    public static final Holder sender = Companion;

    /**
     * Volatile so the double-checked lock in Holder.getInstance publishes a fully built tracker.
     */
    private static volatile AnalyticsTracker instance;

    public static final class Holder {
        private Holder() {
        }

        public AnalyticsTracker getInstance() {
            if (instance == null) {
                synchronized (AnalyticsTracker.class) {
                    if (instance == null) {
                        instance = new AnalyticsTracker();
                    }
                }
            }
            return instance;
        }
    }

    private AnalyticsTracker() {
    }

    /**
     * 按服务类型上报一条授权事件，params 中没有 service_type 时补上
     */
    public void report(Context context, String serviceType, Map<String, String> params) {
        if (TextUtils.isEmpty(serviceType) || params == null) {
            JoviLog.debug(TAG, "report skipped, serviceType:" + serviceType);
            return;
        }
        // Copies params so the caller's map is never changed; a non-empty service_type from the
        // caller wins over the argument.
        Map<String, String> event = new HashMap<>(params);
        if (TextUtils.isEmpty(event.get("service_type"))) {
            event.put("service_type", serviceType);
        }
        JoviLog.debug(TAG, "report serviceType:" + serviceType + ", params:" + event);
        IBuryingPoint buryingPoint = SdkServiceRegistry.getService(IBuryingPoint.class);
        if (buryingPoint == null) {
            JoviLog.debug(TAG, "report skipped, no burying point service");
            return;
        }
        // Each event carries the current time in milliseconds, as text.
        buryingPoint.postSingleEvent(SERVICE_AUTH_EVENT, String.valueOf(System.currentTimeMillis()), event);
    }

    public void reportEvent(Context context, String serviceType, Map<String, String> params) {
        report(context, serviceType, params);
    }

    public void reportServiceEvent(Context context, String cardTypeCode, Map<String, String> params) {
        // The card type code is sent as the service type.
        report(context, cardTypeCode, params);
    }
}
