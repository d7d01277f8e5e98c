/*
 * Runs an Android bound service through which the client packages in PACEAGE_NAMES register
 * callbacks and send named requests, and through which the app pushes data back to those clients.
 * onBind returns one of two binder stubs, chosen by the intent action. Both stubs first check the
 * caller's uid through onTransactOuter, then forward to the same outer methods, so both protocols
 * share one per-package callback map. sendRequestOuter checks user consent and the package name,
 * then dispatches by method name to CombWdService or CombWdReportHelper. The push methods look up
 * a package's RemoteCallbackList and broadcast to each item: CombWdCallback items get a direct
 * call, and CombWdResponse items get a CombResponse converted to a Bundle. onCreate registers this
 * instance with SdkServiceRegistry.
 */
package com.vivo.assistant.recservice.suggestion.connect;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.busapi.operation.model.ConfigModel;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.operation.commonutil.store.StoreMgr;
import com.vivo.assistant.recservice.suggestion.CombWdService;
import com.vivo.assistant.recservice.suggestion.connect.api.ICombRemoteService;
import com.vivo.assistant.recservice.suggestion.data.response.CombResponse;
import com.vivo.assistant.recservice.suggestion.report.CombWdReportHelper;
import com.vivo.assistant.recservice.utils.DataConvertUtils;
import com.vivo.suggestion.component.widget.CombWdBean;
import com.vivo.suggestion.component.widget.CombWdCallback;
import com.vivo.suggestion.component.widget.CombWdClientConnect;
import com.vivo.suggestion.component.widget.CombWdClientConnectNew;
import com.vivo.suggestion.component.widget.CombWdResponse;

import app.agreement.DataReporter;
import app.auth.UiAuthUtils;
import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import process.ProcessUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class CombWdRemoteService extends Service implements ICombRemoteService {
    private static final String TAG = "Lv_CombWdRemoteService";
    /**
     * Allow-list of client packages. onTransactOuter checks it against every package of the
     * calling uid, and sendRequestOuter checks it against the package argument. It is a public
     * mutable list built by an instance initializer, so entries added at runtime also take effect
     * in both checks.
     */
    public static final List<String> PACEAGE_NAMES = new ArrayList<String>() {
        {
            add("com.vivo.mirafen");
            add("com.evmerel.launcher2");
        }
    };
    /**
     * Maps a package name to the callbacks registered for it, and one list may mix both callback
     * interfaces. RemoteCallbackList drops an entry whose remote process dies, so a list can stay
     * in the map yet broadcast to zero items. registerCallbackOuter creates lists on first use,
     * and nothing in this class removes them.
     */
    private final ConcurrentHashMap<String, RemoteCallbackList<?>> mClientCallBack = new ConcurrentHashMap<>(2);
    /**
     * Holds the last 'arg' value each package sent with an onLifeCycle request. checkLifeCycleShow
     * reads it, and a package with no entry counts as 0.
     */
    private final Map<String, Integer> mLifeStatus = new HashMap<>();
    /**
     * The same map instance is passed on every onReport request, so whatever the report helper
     * stores in it lasts as long as this service.
     */
    private final ArrayMap<String, Long> mAdReportTime = new ArrayMap<>();

    /**
     * Binder for the older protocol, whose clients register CombWdCallback objects and receive
     * list and bean pushes directly.
     */
    private final CombWdClientConnect.CombWdClientConnectStub mBinder = new CombWdClientConnect.CombWdClientConnectStub() {
        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Returning false before super.onTransact rejects the call before any arguments are
            // unmarshalled. A caller whose uid maps to no allowed package therefore never reaches
            // the methods below.
            if (!CombWdRemoteService.this.onTransactOuter(Binder.getCallingUid())) {
                return false;
            }
            return super.onTransact(i, parcel, parcel2, i2);
        }

        @Override
        public void registerCallback(String str, CombWdCallback combWdCallback) {
            CombWdRemoteService.this.registerCallbackOuter(str, combWdCallback);
        }

        @Override
        public void unregisterCallback(String str, CombWdCallback combWdCallback) {
            CombWdRemoteService.this.unregisterCallbackOuter(str, combWdCallback);
        }

        @Override
        public Bundle sendRequest(String str, String str2, Bundle bundle) {
            return CombWdRemoteService.this.sendRequestOuter(str, str2, bundle);
        }
    };

    /**
     * Binder for the newer protocol, returned only for the '.action.new' bind action. Its clients
     * register CombWdResponse objects and receive every push as a package, a method name and a
     * Bundle.
     */
    private final CombWdClientConnectNew.CombWdClientConnectNewStub mBinderNew = new CombWdClientConnectNew.CombWdClientConnectNewStub() {
        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (!CombWdRemoteService.this.onTransactOuter(Binder.getCallingUid())) {
                return false;
            }
            return super.onTransact(i, parcel, parcel2, i2);
        }

        @Override
        public void registerCallback(String str, CombWdResponse combWdResponse) {
            CombWdRemoteService.this.registerCallbackOuter(str, combWdResponse);
        }

        @Override
        public void unregisterCallback(String str, CombWdResponse combWdResponse) {
            CombWdRemoteService.this.unregisterCallbackOuter(str, combWdResponse);
        }

        @Override
        public Bundle sendRequest(String str, String str2, Bundle bundle) {
            return CombWdRemoteService.this.sendRequestOuter(str, str2, bundle);
        }
    };

    @Override
    public void onLvRecStateSyn(final String str, final Bundle bundle) {
        JoviLog.debug("Lv_CombWdRemoteService", "onLvRecStateSyn pkg:" + str);
        // Pushes only to the two allowed package names. Any other name is ignored, even if a
        // callback list exists for it.
        if (TextUtils.equals(str, "com.vivo.mirafen") || TextUtils.equals(str, "com.evmerel.launcher2")) {
            RemoteCallbackList<?> remoteCallbackList = this.mClientCallBack.get(str);
            if (remoteCallbackList == null) {
                JoviLog.debug("Lv_CombWdRemoteService", "onLvRecStateSyn callbackList is null");
                return;
            }
            // beginBroadcast must always be paired with finishBroadcast, which is why
            // finishBroadcast sits in the finally block. Holding the lock stops another thread
            // from starting a second broadcast on the same list, which RemoteCallbackList rejects
            // with IllegalStateException.
            synchronized (this.mClientCallBack) {
            try {
                int iBeginBroadcast = remoteCallbackList.beginBroadcast();
                JoviLog.debug("Lv_CombWdRemoteService", "onLvRecStateSyn number: " + iBeginBroadcast);
                for (int i = 0; i < iBeginBroadcast; i++) {
                    IInterface iInterfaceBroadcastItem = remoteCallbackList.getBroadcastItem(i);
                    if (iInterfaceBroadcastItem != null) {
                        try {
                            // Older clients get a direct call. Newer clients get the same package
                            // and bundle wrapped in a CombResponse with method 'onLvRecStateSyn'.
                            if (iInterfaceBroadcastItem instanceof CombWdCallback) {
                                ((CombWdCallback) iInterfaceBroadcastItem).onLvRecStateSyn(str, bundle);
                            } else if (iInterfaceBroadcastItem instanceof CombWdResponse) {
                                CombResponse combResponse = new CombResponse();
                                combResponse.setMethod("onLvRecStateSyn");
                                combResponse.setPkg(str);
                                combResponse.setData(bundle);
                                ((CombWdResponse) iInterfaceBroadcastItem).respond(str, combResponse.getMethod(), DataConvertUtils.simpleConvertBeanToBundle(combResponse));
                            }
                        } catch (RemoteException e) {
                            // A client that fails is logged and skipped, so the remaining
                            // callbacks still receive the push.
                            JoviLog.error("Lv_CombWdRemoteService", "onLvRecStateSyn RemoteException: " + e.getMessage());
                        }
                    }
                }
            } catch (Exception e2) {
                JoviLog.error("Lv_CombWdRemoteService", "onLvRecStateSyn exception: " + e2.getMessage());
            } finally {
                remoteCallbackList.finishBroadcast();
            }
            }
        }
    }

    // Only callers whose package is in PACEAGE_NAMES may use the binder.
    private boolean onTransactOuter(int i) {
        // Several packages can share one uid, and access is granted if any of them is on the list.
        // A null or empty result, as for an unknown uid, denies the call.
        String[] packagesForUid = getPackageManager().getPackagesForUid(i);
        JoviLog.debug("Lv_CombWdRemoteService", "onTransact uid:" + i + " ,getNameForUid: " + getPackageManager().getNameForUid(i));
        if (packagesForUid == null || packagesForUid.length == 0) {
            JoviLog.debug("Lv_CombWdRemoteService", "packageName is null");
            return false;
        }
        for (String packageName : packagesForUid) {
            if (PACEAGE_NAMES.contains(packageName)) {
                JoviLog.debug("Lv_CombWdRemoteService", "packagename allowed:" + packageName);
                return true;
            }
        }
        return false;
    }

    /**
     * Always returns a Bundle. When the call is refused or the handler gives no data, it builds an
     * error Bundle with replay_code -1 and a replay_msg. Otherwise it returns the handler's Bundle
     * unchanged.
     */
    private Bundle sendRequestOuter(String str, String str2, Bundle bundle) {
        Bundle bundleOnRequestSyncData = null;
        JoviLog.debug("Lv_CombWdRemoteService", "sendRequest pkg:" + str + ",method:" + str2);
        if (bundle != null) {
            // Gives the bundle this app's class loader, so handlers can read Parcelable values of
            // this app's types from the caller's data.
            bundle.setClassLoader(getClass().getClassLoader());
        }
        // Both consent checks run before the package check. So a call made without consent gets
        // 'don't auth', whichever package it claims.
        if (!UiAuthUtils.isGuideAgreed(getApplicationContext()) || !UiAuthUtils.isStatusBarAiEnabled(getApplicationContext())) {
            JoviLog.debug("Lv_CombWdRemoteService", "sendRequest lv isn't auth");
            Bundle bundle2 = new Bundle();
            bundle2.putString("replay_msg", "don't auth");
            bundle2.putInt("replay_code", -1);
            return bundle2;
        }
        JoviLog.debug("Lv_CombWdRemoteService", "sendRequest pkg:" + str + ",method:" + str2 + ",bundle:" + bundle);
        // This package name is the caller's own claim and is separate from the uid check. It must
        // still be an allowed name, because every handler receives it as the package key.
        if (!PACEAGE_NAMES.contains(str)) {
            JoviLog.debug("Lv_CombWdRemoteService", "sendRequest pkg not allowed");
            Bundle bundle3 = new Bundle();
            bundle3.putString("replay_msg", "pkg isn't allowed");
            bundle3.putInt("replay_code", -1);
            return bundle3;
        }
        try {
            // An unknown method name matches no case and leaves the result null, which becomes the
            // 'resBundle is empty' error below. A null method name makes the String switch throw,
            // and the catch below turns that into the same error.
            switch (str2) {
                case "onReduceService":
                    bundleOnRequestSyncData = CombWdService.getInstance(getApplicationContext()).onReduceService(str, bundle);
                    break;
                case "onReduceApp":
                    bundleOnRequestSyncData = CombWdService.getInstance(getApplicationContext()).onReduceApp(str, bundle);
                    break;
                case "onLifeCycle":
                    // The lifecycle value is recorded before the call is forwarded, so mLifeStatus
                    // always holds the latest value. getInt returns 0 when 'arg' is missing. A
                    // null bundle skips the recording but is still forwarded.
                    if (bundle != null) {
                        int i = bundle.getInt("arg");
                        this.mLifeStatus.put(str, i);
                        JoviLog.debug("Lv_CombWdRemoteService", "sendRequest pkg:" + str + ",requestId:" + i);
                    }
                    bundleOnRequestSyncData = CombWdService.getInstance(getApplicationContext()).onLifeCycle(str, bundle);
                    break;
                case "onClick":
                    bundleOnRequestSyncData = CombWdService.getInstance(getApplicationContext()).onClick(str, bundle);
                    break;
                case "onReport":
                    // Reports go to the helper instead of CombWdService, and they share the
                    // mAdReportTime map owned by this service.
                    bundleOnRequestSyncData = CombWdReportHelper.onCombWdReport(getApplicationContext(), str, bundle, this.mAdReportTime);
                    break;
                case "onReportCostTime":
                    bundleOnRequestSyncData = CombWdService.getInstance(getApplicationContext()).onReportCostTime(str, bundle);
                    break;
                case "onDataRefresh":
                    bundleOnRequestSyncData = CombWdService.getInstance(getApplicationContext()).onDataRefresh(str, bundle);
                    break;
                case "onRequestData":
                    bundleOnRequestSyncData = CombWdService.getInstance(getApplicationContext()).onRequestData(str, bundle);
                    break;
                case "requestSyncData":
                    bundleOnRequestSyncData = CombWdService.getInstance(getApplicationContext()).onRequestSyncData(str, bundle);
                    break;
                case "onAutoPageTime":
                    // This case does not use the request bundle and passes only the package.
                    bundleOnRequestSyncData = CombWdService.getInstance(getApplicationContext()).updateOpeartionConfig(str);
                    break;
            }
        } catch (Exception e) {
            JoviLog.error("Lv_CombWdRemoteService", "sendRequest e:" + e);
        }
        // An empty Bundle also counts as failure, so a successful handler reply must hold at least
        // one key.
        if (bundleOnRequestSyncData == null || bundleOnRequestSyncData.isEmpty()) {
            Bundle bundle4 = new Bundle();
            bundle4.putString("replay_msg", "resBundle is empty");
            bundle4.putInt("replay_code", -1);
            return bundle4;
        }
        return bundleOnRequestSyncData;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only the exact new-action string returns mBinderNew. Any other action, including none,
        // returns the older mBinder.
        if ("com.vivo.assistant.recservice.suggestion.connect.action.new".equals(intent.getAction())) {
            return this.mBinderNew;
        }
        return this.mBinder;
    }

    @Override
    public void onAutoPageTime(String str, Bundle bundle) {
        JoviLog.debug("Lv_CombWdRemoteService", "onAutoPageTime pkg:" + str);
        if (TextUtils.equals(str, "com.vivo.mirafen") || TextUtils.equals(str, "com.evmerel.launcher2")) {
            RemoteCallbackList<?> remoteCallbackList = this.mClientCallBack.get(str);
            if (remoteCallbackList == null) {
                JoviLog.debug("Lv_CombWdRemoteService", "onAutoPageTime callbackList is null");
                return;
            }
            synchronized (this.mClientCallBack) {
            try {
                int iBeginBroadcast = remoteCallbackList.beginBroadcast();
                JoviLog.debug("Lv_CombWdRemoteService", "onAutoPageTime number: " + iBeginBroadcast);
                for (int i = 0; i < iBeginBroadcast; i++) {
                    IInterface iInterfaceBroadcastItem = remoteCallbackList.getBroadcastItem(i);
                    if (iInterfaceBroadcastItem != null) {
                        try {
                            // The push bundle is filled in place from the stored 'autoPageConfig'
                            // before it is sent. This runs inside the loop, so it is repeated for
                            // each callback in the list.
                            if (StoreMgr.contains("autoPageConfig")) {
                                String string = StoreMgr.getString("autoPageConfig");
                                // If the stored string is empty or does not parse into a
                                // ConfigModel, no defaults are added and the bundle is sent as the
                                // caller passed it.
                                if (!TextUtils.isEmpty(string)) {
                                    ConfigModel configModel = GsonTool.fromJson(string, ConfigModel.class);
                                    if (configModel != null) {
                                        String value = configModel.getValue();
                                        if (TextUtils.isEmpty(value)) {
                                            addDefaultAutoPageParams(bundle);
                                            JoviLog.debug("Lv_CombWdRemoteService", "auto_page_config value not exist");
                                        } else {
                                            // The config value is itself JSON, and its 'value'
                                            // field holds the time as text. A missing or empty
                                            // field leaves the bundle unchanged. Invalid JSON
                                            // throws a JSONException, which the outer catch
                                            // handles, ending the broadcast for all remaining
                                            // callbacks.
                                            String strOptString = new JSONObject(value).optString("value");
                                            if (!TextUtils.isEmpty(strOptString)) {
                                                // Example: '3000' gives 3000. '0' or '-5' fall back
                                                // to 5000 with a warning. 'abc' keeps the starting
                                                // 5000, because parseLong throws before the
                                                // assignment.
                                                long j = 5000;
                                                try {
                                                    j = Long.parseLong(strOptString);
                                                    if (j <= 0) {
                                                        JoviLog.warn("Lv_CombWdRemoteService", "time is not valid:" + j);
                                                        j = 5000;
                                                    }
                                                } catch (NumberFormatException e) {
                                                    JoviLog.error("Lv_CombWdRemoteService", "onAutoPageTime:" + e.getMessage());
                                                }
                                                // Unlike addDefaultAutoPageParams, this path does
                                                // not set 'arg'.
                                                bundle.putLong("autoPageTime", j);
                                                bundle.putInt("replay_code", 200);
                                                bundle.putString("replay_msg", "send autoPageTime success");
                                                JoviLog.debug("Lv_CombWdRemoteService", "onAutoPageTime autoPageTime=" + strOptString);
                                            }
                                        }
                                    }
                                }
                            } else {
                                addDefaultAutoPageParams(bundle);
                                JoviLog.debug("Lv_CombWdRemoteService", "auto_page_config key not exist");
                            }
                            // Only CombWdResponse clients receive this push. CombWdCallback
                            // entries still have the bundle filled but get no call.
                            if (iInterfaceBroadcastItem instanceof CombWdResponse) {
                                CombResponse combResponse = new CombResponse();
                                combResponse.setMethod("onAutoPageTime");
                                combResponse.setPkg(str);
                                combResponse.setData(bundle);
                                ((CombWdResponse) iInterfaceBroadcastItem).respond(str, combResponse.getMethod(), DataConvertUtils.simpleConvertBeanToBundle(combResponse));
                            }
                        } catch (RemoteException e2) {
                            JoviLog.error("Lv_CombWdRemoteService", "onAutoPageTime RemoteException: " + e2.getMessage());
                        }
                    }
                }
            } catch (Exception e3) {
                JoviLog.error("Lv_CombWdRemoteService", "onAutoPageTime exception: " + e3.getMessage());
            } finally {
                remoteCallbackList.finishBroadcast();
            }
            }
        }
    }

    /**
     * Writes the fallback values into the caller's bundle: 5000 ms, arg 2 and success code 200.
     * The bundle must not be null.
     */
    private void addDefaultAutoPageParams(Bundle bundle) {
        bundle.putLong("autoPageTime", 5000L);
        bundle.putInt("arg", 2);
        bundle.putInt("replay_code", 200);
        bundle.putString("replay_msg", "send autoPageTime success");
    }

    @Override
    public void onResponse(CombResponse<?> combResponse) {
        JoviLog.debug("Lv_CombWdRemoteService", "onResponse pkg:" + combResponse.getPkg() + ",requestId:" + combResponse.getRequestId() + ",response:" + combResponse);
        // Every push holds a lock on the callback map while it broadcasts, so two broadcasts never
        // overlap.
        synchronized (this.mClientCallBack) {
            // Here both the lookup and the null check run inside the lock. The package comes from
            // the response itself, and there is no filter on the allowed names.
            RemoteCallbackList<?> remoteCallbackList = this.mClientCallBack.get(combResponse.getPkg());
            if (remoteCallbackList == null) {
                JoviLog.debug("Lv_CombWdRemoteService", "callbackData callbackList is null");
                // The scene code sent with the report is 1 for mirafen and 2 for any other
                // package, matching getPkgBySceneType.
                DataReporter.reportWidgetFailure(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), 8, TextUtils.equals(combResponse.getPkg(), "com.vivo.mirafen") ? 1 : 2, 404, "onResponse callbackList is null", "callbackData", combResponse.getRequestId(), "", "", 0L, 0);
                return;
            }
            try {
                int iBeginBroadcast = remoteCallbackList.beginBroadcast();
                JoviLog.debug("Lv_CombWdRemoteService", "onResponse number: " + iBeginBroadcast + ",requestId:" + combResponse.getRequestId());
                for (int i = 0; i < iBeginBroadcast; i++) {
                    IInterface iInterfaceBroadcastItem = remoteCallbackList.getBroadcastItem(i);
                    JoviLog.debug("Lv_CombWdRemoteService", "onResponse callbackItem: " + iInterfaceBroadcastItem);
                    if (iInterfaceBroadcastItem != null) {
                        try {
                            // Older clients receive the data cast to a List. A response with any
                            // other data type throws ClassCastException, which the outer catch
                            // handles, ending the broadcast for the remaining items.
                            if (iInterfaceBroadcastItem instanceof CombWdCallback) {
                                ((CombWdCallback) iInterfaceBroadcastItem).onCombWdListSyn(combResponse.getPkg(), (List) combResponse.getData());
                            } else if (iInterfaceBroadcastItem instanceof CombWdResponse) {
                                ((CombWdResponse) iInterfaceBroadcastItem).respond(combResponse.getPkg(), combResponse.getMethod(), DataConvertUtils.simpleConvertBeanToBundle(combResponse));
                            }
                        } catch (RemoteException e) {
                            JoviLog.error("Lv_CombWdRemoteService", "onResponse RemoteException :" + e.getMessage());
                            // Each failing client is reported separately, so one broadcast can
                            // send several failure reports.
                            DataReporter.reportWidgetFailure(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), 8, TextUtils.equals(combResponse.getPkg(), "com.vivo.mirafen") ? 1 : 2, 404, "onResponse excp", "onResponse", combResponse.getRequestId(), "", "", 0L, 0);
                        }
                    }
                }
            } catch (Exception e2) {
                JoviLog.error("Lv_CombWdRemoteService", "onResponse exception: " + e2.getMessage() + ",requestId:" + combResponse.getRequestId());
            } finally {
                remoteCallbackList.finishBroadcast();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JoviLog.debug("Lv_CombWdRemoteService", "onCreate");
        // Registers this running instance with SdkServiceRegistry when the service is created.
        SdkServiceRegistry.registerService(this);
    }

    @Override
    public void onBusinessUpdate(int i, CombWdBean combWdBean) {
        // Scene type 1 maps to mirafen and every other value maps to the launcher, so an
        // unexpected type still targets a real list.
        final String pkgBySceneType = getPkgBySceneType(i);
        // A null bean is dropped before the lookup, so no failure report is sent for it.
        if (combWdBean == null) {
            JoviLog.debug("Lv_CombWdRemoteService", "onBusinessUpdate data is null pkg:" + pkgBySceneType);
            return;
        }
        JoviLog.debug("Lv_CombWdRemoteService", "onBusinessUpdate pkg:" + pkgBySceneType + ",requestId:" + combWdBean.getRequestId());
        RemoteCallbackList<?> remoteCallbackList = this.mClientCallBack.get(pkgBySceneType);
        if (remoteCallbackList == null) {
            JoviLog.debug("Lv_CombWdRemoteService", "onBusinessUpdate callbackList is null");
            // The failure report uses the raw scene type i, not the mapped package. An unexpected
            // type is reported as it came, even though it was sent to the second package's list.
            DataReporter.reportWidgetFailure(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), 8, i, 404, "onBusinessUpdate callbackList is null", "onBusinessUpdate", combWdBean.getRequestId(), "", "", 0L, 0);
            return;
        }
        synchronized (this.mClientCallBack) {
        try {
            int iBeginBroadcast = remoteCallbackList.beginBroadcast();
            JoviLog.debug("Lv_CombWdRemoteService", "onBusinessUpdate number: " + iBeginBroadcast + ",requestId:" + combWdBean.getRequestId());
            for (int i2 = 0; i2 < iBeginBroadcast; i2++) {
                IInterface iInterfaceBroadcastItem = remoteCallbackList.getBroadcastItem(i2);
                if (iInterfaceBroadcastItem != null) {
                    try {
                        // Older clients get the bean directly. Newer clients get it wrapped in a
                        // CombResponse with method 'onBusinessUpdate'.
                        if (iInterfaceBroadcastItem instanceof CombWdCallback) {
                            ((CombWdCallback) iInterfaceBroadcastItem).onCombWdSyn(pkgBySceneType, combWdBean);
                        } else if (iInterfaceBroadcastItem instanceof CombWdResponse) {
                            CombResponse combResponse = new CombResponse();
                            combResponse.setMethod("onBusinessUpdate");
                            combResponse.setData(combWdBean);
                            combResponse.setPkg(pkgBySceneType);
                            ((CombWdResponse) iInterfaceBroadcastItem).respond(pkgBySceneType, combResponse.getMethod(), DataConvertUtils.simpleConvertBeanToBundle(combResponse));
                        }
                    } catch (RemoteException e) {
                        JoviLog.error("Lv_CombWdRemoteService", "onBusinessUpdate RemoteException: " + e.getMessage() + ",requestId:" + combWdBean.getRequestId());
                        DataReporter.reportWidgetFailure(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), 8, i, 404, "onBusinessUpdate excp", "onBusinessUpdate", combWdBean.getRequestId(), "", "", 0L, 0);
                    }
                }
            }
        } catch (Exception e2) {
            JoviLog.error("Lv_CombWdRemoteService", "onBusinessUpdate exception: " + e2.getMessage() + ",requestId:" + combWdBean.getRequestId());
        } finally {
            remoteCallbackList.finishBroadcast();
        }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        JoviLog.debug("Lv_CombWdRemoteService", "onStartCommand");
        return super.onStartCommand(intent, i, i2);
    }

    @Override
    public void onDestroy() {
        JoviLog.debug("Lv_CombWdRemoteService", "onDestroy");
        super.onDestroy();
    }

    private boolean checkLifeCycleShow(String str) {
        // Treats lifecycle values 3 and 4 as hidden, and every other value as shown, including the
        // default 0 for a package that never reported. Example: after an onLifeCycle request with
        // arg 3 it returns false, and with arg 1 it returns true.
        int iIntValue = this.mLifeStatus.getOrDefault(str, 0).intValue();
        return (iIntValue == 4 || iIntValue == 3) ? false : true;
    }

    private <T extends IInterface> void unregisterCallbackOuter(String str, T t) {
        JoviLog.debug("Lv_CombWdRemoteService", "unregisterCallback pkg:" + str + ",unregisterCallback: " + t);
        // Unregistering from a package with no list does nothing. A list stays in the map even
        // after its last callback is removed.
        RemoteCallbackList remoteCallbackList = this.mClientCallBack.get(str);
        if (remoteCallbackList != null) {
            remoteCallbackList.unregister(t);
        }
    }

    private <T extends IInterface> void registerCallbackOuter(String str, T t) {
        JoviLog.debug("Lv_CombWdRemoteService", "registerCallback pkg:" + str + ",registerCallback: " + t);
        // Reuses the package's existing list, or creates one on first registration. Registering
        // the same binder twice adds no duplicate, because RemoteCallbackList keys its entries by
        // binder.
        RemoteCallbackList remoteCallbackList = this.mClientCallBack.containsKey(str) ? this.mClientCallBack.get(str) : null;
        if (remoteCallbackList == null) {
            remoteCallbackList = new RemoteCallbackList<>();
        }
        remoteCallbackList.register(t);
        // Storing the list again does no harm when it is already in the map, and this line is what
        // stores a newly created list.
        this.mClientCallBack.put(str, remoteCallbackList);
        // Every registration, including a repeat one, asks CombWdService to try recovering its
        // data.
        CombWdService.getInstance(getApplicationContext()).tryRecoverCombWd();
    }

    private String getPkgBySceneType(int i) {
        // Matches the scene code used in the failure reports: 1 gives the first allowed package,
        // and any other value gives the second.
        return i == 1 ? "com.vivo.mirafen" : "com.evmerel.launcher2";
    }
}
