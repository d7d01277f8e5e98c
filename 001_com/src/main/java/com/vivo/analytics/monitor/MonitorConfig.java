/*
 * Holds the settings for collecting and uploading monitoring events for one app id: the upload
 * URL, the batch and cache limits, the data lifetime, the upload delay and the per-event rules.
 * The constructor first builds the URL from the debug and region flags, then fetches the app's
 * DebugConfig from ConfigTimeManager. Every event-rule method (blacklist, event type, forbid)
 * delegates to that DebugConfig. The limit getters return fields that start at the same values as
 * the public DEFAULT_ constants.
 */
package com.vivo.analytics.monitor;

import com.vivo.analytics.NoPorGuard;
import appcontext.AppContextHolder;
import com.vivo.analytics.util.ConfigTimeManager;
import com.vivo.analytics.util.DebugConfig;
import com.vivo.analytics.util.RegionUtil;

/*******************************************************************************
 * MonitorConfig -  监控数据Config类，同时为监控数据的上报提供配置信息
 ********************************************************************************/
@NoPorGuard
public class MonitorConfig {
    /**
     * Key looked up in AppContextHolder to replace the region-chosen domain outside debug mode.
     */
    private static final String MONITOR_DOMAIN_KEY = "com.vivo.analytics_monitor_key";
    /** 被监控上报url */
    private static final String MONITOR_DOMAIN_MAINLAND = "cn-collector.example";
    /** 被监控上报url */
    private static final String MONITOR_DOMAIN_INDIA = "in-collector.example";
    /** 被监控上报Url */
    private static final String MONITOR_DOMAIN_OTHERS = "asia-collector.example";
    /** 被监控上报Url */
    private static final String MONITOR_DOMAIN_RUSSIA = "ru-collector.example";
    /** 被监控上报Url */
    private static final String MONITOR_DOMAIN_TEST = "cn-collector.example";


    private static final String TAG = "MonitorConfig";
    /** 被监控上报URL */
    private String mMonitorDomain = MONITOR_DOMAIN_MAINLAND;
    /**
     * Set only by initUrl, as the https scheme plus the chosen domain plus the fixed upload path.
     */
    private String mMonitorUrl;
    /** 监控事件上报触发最大条数 */
    private long mUpSize = 50L;
    /** 缓存被监控的事件最大条数 */
    private long mMaxSize = 1000L;
    /** 被监控事件的有效时长 */
    private long mDataExpiration = 24 * 60 * 60 * 1000L;
    /** 监控数据上传间隔上限 默认1min */
    private long mDelayReportTime = 60 * 1000L;
    /** 上报配置 */
    private DebugConfig mReportConfig;
    /**
     * Prefix shared by the public config keys, so CONFIG_DATA_UPSIZE becomes
     * "com.vivo.analytics.monitor.UpSize".
     */
    public static final String COMMON_HEAD = "com.vivo.analytics.monitor.";
    public final static String CONFIG_DATA_EXPIRATION = COMMON_HEAD + "DataExpiration";
    public final static String CONFIG_DATA_UPSIZE = COMMON_HEAD + "UpSize";
    public final static String CONFIG_DATA_MAXSIZE = COMMON_HEAD + "MaxSize";
    public final static String CONFIG_DATA_URL = COMMON_HEAD + "Url";
    public static final String CONFIG_DATA_DELAYREPORTTIME = COMMON_HEAD + "DelayReportTime";
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, the same as the initial mDataExpiration.
     */
    public static final long DEFAULT_DATA_EXPIRATION = 24 * 60 * 60 * 1000L;
    public static final long DEFAULT_UP_SIZE = 50L;
    public static final long DEFAULT_MAX_SIZE = 1000L;
    /**
     * 60 * 1000 = 60,000 ms, one minute, the same as the initial mDelayReportTime.
     */
    public static final long DEFAULT_DELAY_REPORTTIME = 60 * 1000L;

    /**
     * The rule methods below dereference mReportConfig, so they need getConfig to have returned a
     * non-null config for this appId.
     */
    MonitorConfig(String appId) {
        initUrl();
        this.mReportConfig = ConfigTimeManager.getInstance().getConfig(appId);// 初始化上报配置
    }

    private void initUrl() {
        // Debug mode always uses the test domain and skips the AppContextHolder override, so a
        // stored domain cannot redirect debug uploads.
        if (DebugConfig.debugEnabled) {
            mMonitorDomain = MONITOR_DOMAIN_TEST;
            mMonitorUrl = "https://" + mMonitorDomain + "/client/upload/reportMonitor";
        } else {
            if (RegionUtil.isGlobal) {
                // Russia is checked before India, so if both flags are set the Russia domain wins;
                // any other global region falls to MONITOR_DOMAIN_OTHERS.
                if (RegionUtil.isRussia) {
                    mMonitorDomain = MONITOR_DOMAIN_RUSSIA;
                } else {
                    if (RegionUtil.isIndia) {
                        mMonitorDomain = MONITOR_DOMAIN_INDIA;
                    } else {
                        mMonitorDomain = MONITOR_DOMAIN_OTHERS;
                    }
                }
            } else {
                mMonitorDomain = MONITOR_DOMAIN_MAINLAND;
            }
            // The region domain is only the fallback: a value stored under MONITOR_DOMAIN_KEY
            // replaces it before the URL is built.
            mMonitorDomain = AppContextHolder.getInstance().getString(MONITOR_DOMAIN_KEY, mMonitorDomain);
            mMonitorUrl = "https://" + mMonitorDomain + "/client/upload/reportMonitor";
        }
    }

    // ******************************************get 方法
    /**
     * @return long 监控数据条数之上限
     */
    public long getMaxSize() {
        return mMaxSize;
    }

    /**
     * @return 被监控的urL
     */
    public String getMonitorUrl() {
        return mMonitorUrl;
    }

    /**
     * @return long 数据有效期
     */
    public long getDataExpiration() {
        return mDataExpiration;
    }

    /**
     * @return long 数据上报最大时长
     */
    public long getDelayReportTime() {
        return mDelayReportTime;
    }

    /**
     * @return long 监控数据上报条数之触发条件
     */
    public long getUpSize() {
        return mUpSize;
    }

    /**
     * Answers from the blacklist in the per-app DebugConfig, not from anything held here.
     */
    public boolean isBlackEventId(String eventId) {
        return mReportConfig.isBlackEvent(eventId);
    }

    /**
     * @param eventId id
     * @param def 默认值
     *
     * @return 事件的上报类型
     */
    public int getEventType(String eventId, int def) {
        // def is handed on to DebugConfig, which returns it as the event type when it has none for
        // eventId.
        return mReportConfig.getEventType(eventId, def);
    }

    public boolean isForbid() {
        return mReportConfig.isForbidden();
    }
}
