/*
 * Provides the analytics SDK's single entry point, which wires the application context into the
 * config, app-id, message and monitor singletons and then routes every report call to them. init
 * must run first, since it stores the static context that every reporting method checks before
 * doing work. Each app id registered through init or initBySDK is queued in initAppIdList, and the
 * first later call to initialize, a report method or manualReport drains that queue through
 * netInit. Delay and immediate variants differ only in the report type they stamp on events, 1 and
 * 0 respectively, and in which AnalyticsMessages or MonitorManager method receives them.
 */
package com.vivo.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.vivo.analytics.config.SdkConfig;
import com.vivo.analytics.core.AnalyticsMessages;
import com.vivo.analytics.listener.PierceParamsCallback;
import com.vivo.analytics.listener.TraceIdCallback;
import com.vivo.analytics.listener.UploadErrorListener;
import com.vivo.analytics.monitor.MonitorManager;
import com.vivo.analytics.single.SingleEvent;
import com.vivo.analytics.trace.TraceEvent;
import appcontext.AppContextHolder;
import com.vivo.analytics.util.AppIdHelper;
import com.vivo.analytics.util.ConfigTimeManager;
import com.vivo.analytics.util.ConfigurationException;
import com.vivo.analytics.util.DebugConfig;
import com.vivo.analytics.util.ErrorLogger;
import com.vivo.analytics.util.LogUtil;
import com.vivo.analytics.web.V5WebJSManager;
import com.vivo.analytics.web.WebJSManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import vivo.util.VivoLog;

@NoPorGuard
public final class VivoDataReport {
  private static final String TAG = "VivoDataReport";

  /**
   * Created lazily by getInstance under OBJ_LOCK, the same lock init holds.
   */
  private static VivoDataReport sVivoDataReport;
  private static final Object OBJ_LOCK = new Object();
  /**
   * Holds the application context, and doubles as the "initialized" flag: a non-null value means
   * init has completed its setup, and setAppId refuses to run once it is set.
   */
  private static volatile Context mContext = null;

  /**
   * Queues app ids whose network-side setup is still pending; netInit drains and clears it, so
   * each queued id is processed once per batch.
   */
  private final List<String> initAppIdList = new Vector<String>();

  /**
   * Assigned only inside init, so methods that use these two fields without a null check expect
   * init to have run already.
   */
  private AnalyticsMessages mAnalyticsMessages;
  private MonitorManager mMonitorManager;

  /**
   * When true, every report call first re-checks configuration for all registered app ids.
   */
  private boolean isResident = false;

  private VivoDataReport() {
  }

  /**
   * 初始化SDK
   */
  public final void init(final Context context) {
    // Holding OBJ_LOCK keeps two concurrent first calls from both seeing a null mContext and
    // running setup twice.
    synchronized (OBJ_LOCK) {
      if (context != null) {
        if (null == mContext) {
          final Context appContext = context.getApplicationContext();
          AppContextHolder.getInstance().init(appContext);
          SdkConfig.getInstance().init(appContext);
          AppIdHelper.init(appContext);//init appId
          mAnalyticsMessages = AnalyticsMessages.getInstance();
          mAnalyticsMessages.init(appContext);
          mMonitorManager = MonitorManager.getInstance();
          mMonitorManager.init(appContext);
          // mContext is set before the initBySDK call below because initBySDK calls init again,
          // and this reentrant call then logs "already init" instead of repeating setup.
          mContext = appContext;
          // Registers the SDK's own app id and key and queues that id for netInit.
          getInstance().initBySDK(mContext, "YOUR_APP_ID", "YOUR_APP_KEY");//init local sdk
          // Also queues whatever id AppIdHelper now reports as the default, for example one set
          // through setAppId beforehand.
          initAppIdList.add(AppIdHelper.getAppId());//queue local SDK appId for netInit
          LogUtil.i(TAG, "init: complete");
        } else {
          LogUtil.i(TAG, "already init");
        }
      } else {
        VivoLog.e(TAG, "init failed,null context");
      }
    }

  }

  /**
   * 初始化外部sdk
   * @param appId
   * @param secretKey
   */
  public final void initBySDK(final Context context, String appId, String secretKey) {
    // Only an id not yet registered proceeds; a repeated call with the same id only logs an error,
    // so its key is not replaced.
    if(!AppIdHelper.isRegistered(appId)){
      // Makes sure the shared setup exists before registering; if init already ran, this call only
      // logs.
      init(context);
      AppIdHelper.registerSdk(appId,secretKey);
      initAppIdList.add(appId);
    }else{
      LogUtil.e(TAG,"already init SDK:"+appId);
    }
  }

  private void netInit() {
    // Once the queue has been cleared, later calls skip both the loop and the completion
    // callbacks, so those callbacks fire once per drained batch.
    if (!initAppIdList.isEmpty()) {
      // Vector synchronizes its own methods on the list itself, so holding this monitor keeps add
      // calls from changing the list while it is iterated and cleared.
      synchronized (initAppIdList) {
        for (String appId : initAppIdList) {
          LogUtil.i(TAG, "netInit: " + appId);
          // For each queued id, config timing, the message pipeline and the monitor are all set
          // up, in that order.
          ConfigTimeManager.getInstance().netInit(mContext,appId);
          mAnalyticsMessages.netInit(appId);
          mMonitorManager.netInit(appId);
        }
        initAppIdList.clear();
      }
      mAnalyticsMessages.onNetInitComplete();
      SdkConfig.getInstance().onNetInitComplete();
    }
  }

  /**
   * Runs for every registered id, not only the one being reported, each time a report call passes
   * through.
   */
  private void checkConfig(){
    if(isResident) {
      for (String appId : AppIdHelper.getAppIds()) {
        ConfigTimeManager.getInstance().checkConfig(mContext, appId);
      }
    }
  }

  /**
   * Double-checked creation: the unlocked null test avoids taking the lock on the common path, and
   * the second test inside the lock stops two threads from each creating an instance.
   */
  public static VivoDataReport getInstance() {
    if (sVivoDataReport == null) {
      synchronized (OBJ_LOCK) {
        if (sVivoDataReport == null) {
          sVivoDataReport = new VivoDataReport();
        }
      }
    }

    return sVivoDataReport;
  }

  /**
   * 设置特定配置的更新时间
   *
   * @param configType 配置类型
   * @param configTime 更新时长
   */

  public final void setConfigTime(String configType, long configTime) {
    // Uses the stored context, so a call made before init passes null to the manager.
    ConfigTimeManager.getInstance().setConfigTime(mContext,configType, configTime);
  }

  /**
   * 设置调试模式
   *
   * @param enabled true，日志，false，无日志
   */
  public static void setDebug(final boolean enabled) {
    DebugConfig.enabled = enabled;
  }

  /**
   * 设置APP_ID。
   * 注意: 请在init方法之前设置
   *
   * @param appId
   */
  public static void setAppId(String appId) {
    // Only takes effect before init, because init reads the default id when it queues ids for
    // netInit.
    if (null == mContext) {
      AppIdHelper.setAppId(appId);
    } else {
      VivoLog.e(TAG, "error: please set before init !!!");
    }
  }

  /**
   * 设置SDK为驻端模式。驻端模式下上报事件时会检查配置。
   * 默认：false
   *
   * @param isResident true:驻端
   */
  public final void setResident(boolean isResident) {
    this.isResident = isResident;
  }

  /**
   * 通过平台ID初始化SDK。
   * 注意: 请在init方法之后调用
   */
  public final void initialize() {
    // Requires init; it drains pending ids first so the default id is set up before both
    // components are initialized with it.
    if (mContext != null) {
      netInit();
      mAnalyticsMessages.initialize(AppIdHelper.getAppId());
      mMonitorManager.initialize(AppIdHelper.getAppId());
    } else {
      VivoLog.e(TAG, "call the init method first!!!");
    }
  }

  /**
   * 注册内嵌WebView
   *
   * @param mWebview 内嵌的 WebView
   */
  public final void registerWebview(final WebView mWebview) {
    // A new manager is created for every call, and each one is handed the given WebView.
    LogUtil.i(TAG, "registerWebview() enter");
    WebJSManager mWebJSManager = new WebJSManager();
    mWebJSManager.setWebview(mWebview);
  }

  public final void registerV5Webview(final com.vivo.v5.webkit.WebView mWebview) {
    LogUtil.i(TAG, "registerWebview() enter");
    V5WebJSManager mWebJSManager = new V5WebJSManager();
    mWebJSManager.setWebview(mWebview);
  }

  /**
   * 上报单事件,延迟上报
   *
   * @param event
   */
  public final void onSingleDelayEvent(SingleEvent event) {
    // Reports under the default app id that AppIdHelper currently holds.
    onSingleDelayEventBySDK(AppIdHelper.getAppId(),event);
  }

  /**
   * 通过外部SDK上报单事件,延迟上报
   *
   * @param appId
   * @param event
   */
  public final void onSingleDelayEventBySDK(String appId, SingleEvent event) {
    if (mContext != null) {
      netInit();
      // Pending ids are drained and, in resident mode, configs are checked before the event is
      // handed off, so the receiving component sees its id already set up.
      checkConfig();
      // Report type 1 marks delayed delivery; the immediate variant below uses 0.
      event.setReportType(1);
      mAnalyticsMessages.reportSingleDelayEvent(appId,event);
    } else {
      VivoLog.e(TAG, "call the init method first!!!");
    }
  }

  /**
   * 上报单事件，立即上报
   *
   * @param event
   */
  public final void onSingleImmediateEvent(SingleEvent event) {
    onSingleImemediateEventBySDK(AppIdHelper.getAppId(),event);
  }

  /**
   * 通过外部SDK上报单事件，立即上报
   *
   * @param appId
   * @param event
   */
  public final void onSingleImemediateEventBySDK(String appId, SingleEvent event) {
    if (mContext != null) {
      netInit();
      checkConfig();
      event.setReportType(0);
      mAnalyticsMessages.reportSingleImmediateEvent(appId,event);
    } else {
      VivoLog.e(TAG, "call the init method first!!!");
    }
  }

  public final void onMonitorDelayEvent(SingleEvent event) {
    onMonitorDelayEventBySDK(AppIdHelper.getAppId(),event);
  }

  public final void onMonitorDelayEventBySDK(String appId, SingleEvent event) {
    if (mContext != null) {
      netInit();
      checkConfig();
      // Unlike the single-event path, a null monitor event is only logged and dropped.
      if(event!=null) {
        event.setReportType(1);
        if(mMonitorManager!=null) {
          mMonitorManager.reportDelayEvent(appId,event);
        }
      }else{
        LogUtil.i(TAG,"report monitor data is null");
      }
    } else {
      VivoLog.e(TAG, "call the init method first!!!");
    }
  }


  public final void onMonitorImmediateEvent(SingleEvent event) {
    onMonitorImmediateEventBySDK(AppIdHelper.getAppId(),event);
  }

  public final void onMonitorImmediateEventBySDK(String appId,SingleEvent event) {
    if (mContext != null) {
      netInit();
      checkConfig();
      if(event!=null) {
        event.setReportType(0);
        if(mMonitorManager!=null) {
          mMonitorManager.reportImmediateEvent(appId,event);
        }
      }else{
        LogUtil.i(TAG,"report monitor data is null");
      }
    } else {
      VivoLog.e(TAG, "call the init method first!!!");
    }
  }

  /**
   * 延迟上报trace事件
   *
   * @param event
   */
  public final void onTraceDelayEvent(TraceEvent event) {
    // Wraps the single event in a one-element list so it shares the batch validation and reporting
    // path.
    List<TraceEvent> events = new ArrayList<TraceEvent>(1);
    events.add(event);
    onTraceDelayEventBySDK(AppIdHelper.getAppId(),events);
  }

  /**
   * 通过外部sdk上报trace事件
   * @param appId
   * @param event
   */
  public final void onTraceDelayEventBySDK(String appId, TraceEvent event) {
    List<TraceEvent> events = new ArrayList<TraceEvent>(1);
    events.add(event);
    onTraceDelayEventBySDK(appId,events);
  }

  /**
   * 批量延迟上报trace事件
   *
   * @param events
   */
  public final void onTraceDelayEvent(List<TraceEvent> events) {
    onTraceDelayEventBySDK(AppIdHelper.getAppId(),events);
  }

  /**
   * 通过外部sdk批量上报trace事件
   * @param appId
   * @param events
   */
  public final void onTraceDelayEventBySDK(String appId,List<TraceEvent> events) {
    if (mContext != null) {
      netInit();
      checkConfig();
      // checkEvents rejects a null list or any event with an empty id; an empty list passes and is
      // sent on as is.
      if (checkEvents(events)) {
        for (TraceEvent event : events) {
          // One event without an explicit task type cancels the whole batch. For example, in [A
          // with type 2, B with type -1], A is already stamped with type 1 when B triggers the
          // return, and nothing is reported.
          if (event.getEventType() == -1) {
            ErrorLogger.error("需要明确指定 task type");
            return;
          }
          event.setReportType(1);
        }
        // The whole list is sent in one call, with the report type passed again alongside the
        // per-event stamps.
        mAnalyticsMessages.reportTraceEvents(appId, events, 1);
      }
    } else {
      VivoLog.e(TAG, "call the init method first!!!");
    }
  }

  /**
   * 立即上报trace事件
   *
   * @param event
   */
  public final void onTraceImediateEvent(TraceEvent event) {
    List<TraceEvent> events = new ArrayList<TraceEvent>(1);
    events.add(event);
    onTraceImediateEventBySDK(AppIdHelper.getAppId(),events);
  }

  /**
   * 通过外部sdk立即上报trace事件
   *
   * @param appId
   * @param event
   */
  public final void onTraceImediateEventBySDK(String appId,TraceEvent event) {
    List<TraceEvent> events = new ArrayList<TraceEvent>(1);
    events.add(event);
    onTraceImediateEventBySDK(appId,events);
  }

  /**
   * 批量立即上报trace事件
   *
   * @param events
   */
  public final void onTraceImediateEvent(List<TraceEvent> events) {
    onTraceImediateEventBySDK(AppIdHelper.getAppId(),events);
  }

  /**
   * 通过外部sdk批量立即上报trace事件
   *
   * @param appId
   * @param events
   */
  public final void onTraceImediateEventBySDK(String appId,List<TraceEvent> events) {
    if (mContext != null) {
      netInit();
      checkConfig();
      if (checkEvents(events)) {
        for (TraceEvent event : events) {
          // Same all-or-nothing rule as the delayed batch: the first event with type -1 stops the
          // loop before any report is made.
          if (event.getEventType() == -1) {
            ErrorLogger.error("需要明确指定 task type");
            return;
          }
          event.setReportType(0);
        }
        mAnalyticsMessages.reportTraceEvents(appId, events, 0);
      }
    } else {
      VivoLog.e(TAG, "call the init method first!!!");
    }
  }

  /**
   * 设置用户标签
   *
   * @param userTag
   */
  public final void setUserTag(String userTag) {
    // Sets the tag on both components so single and monitor events carry the same user tag.
    mAnalyticsMessages.setUserTag(userTag);
    mMonitorManager.setUserTag(userTag);
  }

  /**
   * 手动上报
   */
  public final void manualReport() {
    manualReportBySDK(AppIdHelper.getAppId());
  }

  /**
   * 通过外部sdk手动上报
   */
  public final void manualReportBySDK(String appId) {
    if (mContext != null) {
      // Drains pending ids but does not run the resident config check that the report methods
      // perform.
      netInit();
      mAnalyticsMessages.manualReport(appId);
    } else {
      VivoLog.e(TAG, "call the init method first!!!");
    }
  }


  public final void onExit() {
    // Forwards to the message pipeline only; the monitor component is not notified.
    mAnalyticsMessages.onExit();
  }


  private boolean checkEvents(List<TraceEvent> traceEvents) {
    if (null != traceEvents) {
      for (TraceEvent event : traceEvents) {
        // An event whose id is null or empty fails the whole list, and the error is logged once
        // for the first such event.
        if (!TextUtils.isEmpty(event.getEventId())) {
          continue;
        } else {
          ErrorLogger.error("task task id 不能为空");
          return false;
        }
      }
    } else {
      ErrorLogger.error("task 不能为空");
      return false;
    }
    return true;
  }

  /**
   * 设置上报失败监听
   *
   * @param listener
   */
  public final void setOnUploadErrorListener(UploadErrorListener listener) {
    // Goes through AnalyticsMessages.getInstance() rather than the field, so the listener can be
    // set without relying on init having assigned mAnalyticsMessages.
    AnalyticsMessages.getInstance().setOnUploadErrorListener(listener);
  }

  /**
   * 获取穿透参数，通过callback回调
   *
   * @param callback
   */
  public final void getPierceParams(PierceParamsCallback callback){
    mAnalyticsMessages.getPierceParams(callback);
  }

  /**
   * 获取traceId，通过callback回调
   * @param callback
   */
  public final void getTraceId(TraceIdCallback callback){
    mAnalyticsMessages.getTraceId(callback);
  }

  /**
   * 弹出缓存的trace事件
   */
  public final void popTraceEvent(String appId){
    mAnalyticsMessages.popTraceEvent(appId);
  }

  /**
   * 外部sdk缓存trace事件
   * @param appId
   * @param event
   */
  public final void cacheTraceEvent(String appId,String event){
    mAnalyticsMessages.cacheTraceEvent(appId,event);
  }

  public final void checkBasicConfiguration(Context context) throws ConfigurationException {
    PackageManager pm = context.getPackageManager();
    String packageName = context.getPackageName();
    if ((pm == null) || (packageName == null)) {
      throw new ConfigurationException("Can't check configuration when using a Context with null packageManager or packageName");
    }
    // checkPermission returns 0 (PackageManager.PERMISSION_GRANTED) when granted, so any other
    // value means the permission is missing.
    if (pm.checkPermission("android.permission.INTERNET", packageName) != 0) {
      throw new ConfigurationException("Package does not have permission android.permission.INTERNET");
    }
    // Either READ_PHONE_STATE or READ_PRIVILEGED_PHONE_STATE satisfies this check; an exception is
    // thrown only when both are missing.
    if (pm.checkPermission("android.permission.READ_PHONE_STATE", packageName) != 0) {
      if (pm.checkPermission("android.permission.READ_PRIVILEGED_PHONE_STATE", packageName) != 0) {
        throw new ConfigurationException("Package does not have permission android.permission.READ_PHONE_STATE");
      }
    }
    if (pm.checkPermission("android.permission.ACCESS_NETWORK_STATE", packageName) != 0) {
      throw new ConfigurationException("Package does not have permission android.permission.ACCESS_NETWORK_STATE");
    }
    try {
      ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
      Bundle appMetaData = appInfo.metaData;
      // The manifest meta-data entry must exist as a non-empty string; a missing metaData bundle
      // counts the same as a missing key.
      String metaDataStr = appMetaData != null ? appMetaData.getString("com.vivo.analytics.AppId", null):null;
      if (TextUtils.isEmpty(metaDataStr)) {
        LogUtil.i("ConfigurationChecker",
          "You can fix this by adding the following to your AndroidManifest.xml file:\n<meta-data\n            android:name=\"com.vivo.analytics.AppId\"\n            android:value=\"@string/appId\" />");
        throw new ConfigurationException("Package does not have config com.vivo.analytics.AppId");
      }
    } catch (PackageManager.NameNotFoundException e) {
      // A package the manager cannot find is reported as a configuration error instead of the
      // checked NameNotFoundException.
      throw new ConfigurationException("Can't read configure  with package name " + packageName + ":NameNotFoundException");
    }
  }
}
