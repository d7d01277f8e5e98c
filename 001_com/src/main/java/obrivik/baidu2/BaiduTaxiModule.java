/*
 * Subscribes to ride data from an external map app over a Messenger binding and keeps that app's
 * helper process alive while subscribed. An order broadcast triggers bindBaiduService, and on
 * connect registerService sends a subscribe request. Replies are handled on the business thread:
 * they either mark the module registered and add keep-alive protection, or tear everything down.
 * Ride data is parsed, validated and passed to the presenter. The registered flag, the server
 * Messenger, the static PEM binder and the persisted protect_baidu_taxi_alive preference gate
 * repeated binds, unregisters and protection changes. register must run first, because it creates
 * the handler those paths use.
 */
package obrivik.baidu2;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.sp.sdk.SuperSdk;
import com.sp.sdk.protect.SpProtectRecord;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.component.utils.sec.CatchBroadcastReceiver;
import com.vivo.assistant.superxtaxi.R;
import com.vivo.assistant.superxtaxi.GalraDexApplication;
import com.vivo.assistant.superxtaxi.presenter.ITaxiPresenter;
import com.vivo.assistant.vbs.beans.scene.taxi.ExtRentCarInfo;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.agreement.ErrorBuryingPoint;
import app.auth.UiAuthUtils;
import app.log3.JoviLog;
import app.prefs.GenericPrefs;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import app.sysprop.SystemPropertyUtils;
import app.taxi2.BaiduTaxiPresenter;
import app.thread.AppSignature;
import app.util4.DeviceInfo2;
import task.SafeRunnable;
import taxi.ExtRentCarInfoChecker;
import taxi2.AbstractTaxiModule;

import vivo.app.ffpm.FFPMBuilder;

public class BaiduTaxiModule extends AbstractTaxiModule {
    private static final String TAG = "ObriVikBaiduTaxiModule";
    /**
     * Created by initHandler during register and cleared by destroyHandlerThread. The handler
     * field below runs on this thread's looper, so both are null before register and after
     * unRegister.
     */
    public HandlerThread handlerThread = null;
    public Handler handler = null;
    public Context context;
    /**
     * Becomes true only after the remote service answers a register request with the success code.
     * It is cleared on unregister and whenever a new order broadcast arrives, so that broadcast
     * triggers a fresh bind.
     */
    public AtomicBoolean registered = new AtomicBoolean(false);
    /**
     * Set when the binding connects and cleared on disconnect or on a failure during connect.
     * registerService and doUnregister skip their sends while it is null.
     */
    public volatile Messenger server;
    /**
     * Passed as replyTo on every request. It wraps handler, so the server's replies are processed
     * on the business thread.
     */
    public volatile Messenger clientMessenger;
    /**
     * Cached keep-alive records, filled lazily with one record for the helper process.
     * removeProtectList clears the cache after sending it, while addProtectList keeps it.
     */
    public List<SpProtectRecord> protectList = new CopyOnWriteArrayList<>();
    public AtomicBoolean broadcastRegistered = new AtomicBoolean(false);
    /**
     * Time in ms of the last accepted keep-alive start in noteNoKill. A value of 0 means none,
     * which lets the next start through at once.
     */
    public long lastNoKillTime = 0;
    /**
     * Connection to the map app's Messenger service. On connect it wraps the binder and
     * immediately sends the subscribe request; if that throws, server is reset to null so later
     * sends are skipped.
     */
    public ServiceConnection baiduConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            JoviLog.debug(TAG, "onServiceConnected");
            try {
                server = new Messenger(binder);
                if (server == null) {
                    JoviLog.error(TAG, "onServiceConnected failed. server is null");
                    return;
                }

                registerService();
            } catch (Exception e) {
                server = null;
                JoviLog.errorWithThrowable(TAG, e.getMessage(), e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            JoviLog.debug(TAG, "onServiceDisconnected");
            server = null;
        }

    };

    /**
     * Static PEM binder shared by all instances. noteNoKill returns false while it is null, and
     * onRentCarInfo starts a bind when it is missing.
     */
    public static IBinder remote;

    public ITaxiPresenter presenter = new BaiduTaxiPresenter(this);
    public TaxiReceiver receiver = new TaxiReceiver();


    /**
     * If the preference still shows protection as on, it is removed here, so a new instance starts
     * without keep-alive until a register succeeds.
     */
    public BaiduTaxiModule() {
        context = GalraDexApplication.getAppContext();
        boolean isProtect = (boolean) GenericPrefs.getDefaultPref(context, "protect_baidu_taxi_alive", false);
        if (isProtect) {
            JoviLog.debug(TAG, "addProtectList has remove");
            removeProtectList();
        }
    }

    /**
     * Only stores or clears the static remote binder; connectPem and disconnectPem do the actual
     * bind and unbind.
     */
    public ServiceConnection pemConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            JoviLog.debug(TAG, "onServiceConnected name = " + name.toString());
            remote = service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            JoviLog.debug(TAG, "onServiceDisconnected name = " + name.toString());
            remote = null;
        }
    };

    public class TaxiReceiver extends CatchBroadcastReceiver {
        @Override
        public void catchOnReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            JoviLog.debug(TAG, "receive broadcast:" + action);
            // Ignores every action until both UiAuthUtils checks pass.
            if (!UiAuthUtils.isGuideAgreed(context) || !UiAuthUtils.isStatusBarAiEnabled(context)) {
                JoviLog.debug(TAG, "the assistant isn't auth");
                return;
            }

            switch (action) {
                case "com.baidu.baidumaps.extcarorderinfo":
                    // Clearing registered first makes bindBaiduService rebind even if a
                    // subscription was active, so each order broadcast starts a new
                    // bind-and-register round trip.
                    registered.set(false);
                    bindBaiduService();
                    // Only when the test server property is enabled, a test extra is fed straight
                    // to the presenter as raw data. This bypasses both the Messenger path and the
                    // validity check.
                    if (SystemPropertyUtils.isTestServerEnabled()) {
                        try {
                            String test = intent.getStringExtra("test");
                            JoviLog.debug(TAG, "test:" + test);
                            if (!TextUtils.isEmpty(test)) {
                                presenter.onDealWithData(test);
                            }
                        } catch (Exception e) {
                            JoviLog.error(TAG, "catchOnReceive :" + e.getMessage());
                        }
                    }
                    break;
                case "com.vivo.assistant.super.process.action":
                    removeProtectList();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void register() {
        // register and unRegister both do nothing unless isRom14Version is true. The handler must
        // exist before registerBroadcast, because the receiver calls bindBaiduService, which wraps
        // handler in the client Messenger.
        if (VersionSupportUtils.isRom14Version()) {
            initHandler();
            super.register();
            registerBroadcast();
            initSdk();
        }
    }

    @Override
    public void unRegister() {
        if (VersionSupportUtils.isRom14Version()) {
            // Stops broadcasts before the handler thread is destroyed. doUnregister runs last and
            // only sends anything if a registration is still active.
            super.unRegister();
            unregisterBroadcast();
            destroyHandlerThread();
            doUnregister();
        }
    }

    public ITaxiPresenter getTaxiPresenter() {
        return presenter;
    }

    public final void registerBroadcast() {
        JoviLog.debug(TAG, "registerBroadCast");
        // The flag makes repeated calls no-ops, so the receiver is registered at most once per
        // register/unregister pair.
        if (broadcastRegistered.get()) {
            JoviLog.debug(TAG, "registerBroadCast has registered");
            return;
        }
        broadcastRegistered.set(true);
        IntentFilter filter = new IntentFilter("com.baidu.baidumaps.extcarorderinfo");
        filter.addAction("com.vivo.assistant.super.process.action");
        // From API 34 on, a receiver registered at runtime must declare whether it is exported.
        // RECEIVER_EXPORTED lets broadcasts sent by other apps reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public final void unregisterBroadcast() {
        JoviLog.debug(TAG, "unRegisterBroadCast");
        // Only unregisters a receiver that registerBroadcast added, because unregisterReceiver
        // throws for a receiver it does not know.
        if (!broadcastRegistered.get()) {
            JoviLog.debug(TAG, "registerBroadCast has registered");
            return;
        }
        broadcastRegistered.set(false);
        context.unregisterReceiver(receiver);
    }

    public final void destroyHandlerThread() {
        IHandlerThread handlerThreadService = SdkServiceRegistry.getService(IHandlerThread.class);
        // Destroys the thread using the same business key that initHandler used, then drops both
        // references.
        handlerThreadService.destroyBusinessHandlerThread("com.vivo.assistant.baidu");
        handlerThread = null;
        handler = null;
    }

    public final void initHandler() {
        IHandlerThread handlerThreadService = SdkServiceRegistry.getService(IHandlerThread.class);
        // The thread is keyed by a business name so destroyHandlerThread can find it later. The
        // same thread is handed to the presenter.
        handlerThread = handlerThreadService.generateBusinessHandlerThread("com.vivo.assistant.baidu", "BDLoc-HP-Manager");
        ((BaiduTaxiPresenter) presenter).initHandler(handlerThread);
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                JoviLog.debug(TAG, "ClientHandler:" + msg.what);
                try {
                    // Dispatches server replies by message code: a register result, ride data, or
                    // an unregister request. Unknown codes are ignored, and any exception is
                    // logged so the thread keeps running.
                    switch (msg.what) {
                        case 100000001:
                            onRegisterResult(msg);
                            break;
                        case 100000011:
                            onRentCarInfo(msg);
                            break;
                        case 100000012:
                            doUnregister();
                            break;
                    }
                } catch (Exception e) {
                    JoviLog.errorWithThrowable(TAG, "handleMessage e:" + e.getMessage(), e);
                }
            }
        };
    }

    /**
     * Reads rentCarInfo JSON from the bundle and parses it. The data is dropped if it is null or
     * fails ExtRentCarInfoChecker, and invalid data is recorded as an FFPM event carrying its
     * text. Valid data ensures the PEM binder, requests keep-alive and passes re-serialized JSON
     * to the presenter.
     */
    public final void onRentCarInfo(Message msg) {
        Bundle bundle = msg.getData();
        if (bundle == null) {
            JoviLog.debug(TAG, "onRentCarInfo bundle is null");
            return;
        }
        String rentCarInfo = bundle.getString("rentCarInfo");
        ExtRentCarInfo rentCarInfoBean = GsonTool.fromJson(rentCarInfo, ExtRentCarInfo.class);
        if (rentCarInfoBean == null) {
            JoviLog.debug(TAG, "onRentCarInfo info is null");
            return;
        }
        boolean validResult = ExtRentCarInfoChecker.isValidRentCarInfo(rentCarInfoBean);
        if (!validResult) {
            JoviLog.debug(TAG, "rec data is invalid");
            new FFPMBuilder(10004, DeviceInfo2.appVersion, 3, 1).setSubType("10004_61").setReason("10004_61_1").setExData(1, rentCarInfoBean.toString()).buildAndRecord();
            return;
        }
        // connectPem binds asynchronously. On this first call remote is therefore still null and
        // the following noteNoKill returns false; a later message finds the binder set.
        if (remote == null) {
            connectPem();
        }
        // Requests 30 minutes. noteNoKill itself lets at most one start through per 30 minutes, so
        // frequent updates do not resend the request.
        noteNoKill(true, "com.baidu.BaiduMap", 30);
        presenter.onDealWithData(GsonTool.toJson(rentCarInfoBean));
    }

    public final void onRegisterResult(Message msg) {
        Bundle bundle = msg.getData();
        if (bundle == null) {
            JoviLog.debug(TAG, "onRegisterResult bundle is null");
            return;
        }

        int code = bundle.getInt("code");
        String retMsg = bundle.getString("msg");
        JoviLog.debug(TAG, "register result, code:" + code + " msg:" + retMsg);
        // Only code 1000001 counts as success. It sets registered, schedules a presenter alarm one
        // hour ahead (now + 3600000 ms) and adds protection. Any other code goes to doUnregister
        // and reports the code as an error.
        if (code == 1000001) {
            registered.set(true);
            ((BaiduTaxiPresenter) presenter).setSuperProcessAlarm(System.currentTimeMillis() + 3600000L);
            addProtectList();
        } else {
            doUnregister();
            ErrorBuryingPoint.reportError("baidu_taxi", ResourceUtils.getString(R.string.notranslate_baidu_register_fail), "client", String.valueOf(code));//埋点百度地图注册失败
        }
    }

    /**
     * Does nothing unless registered is true and server is set. It sends the unregister code with
     * replyTo, then unbinds, clears registered, resets the presenter's state and alarm, and
     * removes protection. A send failure is only logged, so the local teardown still happens.
     */
    public void doUnregister() {
        if (!registered.get()) {
            JoviLog.debug(TAG, "onUnregister(), not bind, return");
            return;
        }

        if (server == null) {
            JoviLog.debug(TAG, "mServer = null, return");
            return;
        }

        try {
            Message msg = Message.obtain();
            msg.what = 10000002;
            msg.replyTo = clientMessenger;
            server.send(msg);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "unregister error:" + e.getMessage(), e);
        }
        context.unbindService(baiduConnection);
        registered.set(false);
        ((BaiduTaxiPresenter) presenter).resetState();
        ((BaiduTaxiPresenter) presenter).cancelAlarm();
        removeProtectList();
        JoviLog.debug(TAG, "onUnregister:" + registered.get());
    }


    /**
     * The subscribe request carries this package name, its signing SHA-1 and the subscribeType
     * rentCarInfo. clientMessenger goes in replyTo so the answer reaches handler.
     */
    public final void registerService() {
        if (server == null) {
            JoviLog.debug(TAG, "mServer = null, return");
            return;
        }

        try {
            JoviLog.debug(TAG, "registerService");
            Message msg = Message.obtain();
            msg.what = 10000001;
            msg.replyTo = clientMessenger;
            Bundle bundle = new Bundle();
            bundle.putString("packName", context.getPackageName());
            bundle.putString("appSha1", AppSignature.getAppSha1(context));
            bundle.putString("subscribeType", "rentCarInfo");
            msg.setData(bundle);
            server.send(msg);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "registerService error:" + e.getMessage(), e);
        }
    }

    /**
     * Skips when already registered. It creates a new client Messenger on handler before each
     * bind, so handler must already be set. BIND_AUTO_CREATE starts the service if needed, and
     * registration continues in baiduConnection.
     */
    public final void bindBaiduService() {
        if (registered.get()) {
            JoviLog.debug(TAG, "already bind");
            return;
        }

        JoviLog.debug(TAG, "bindService");
        clientMessenger = new Messenger(handler);
        Intent intent = new Intent();
        intent.setAction("com.baidu.baidumaps.desktopwidget.walkinfo.ExtGuideService");
        intent.setComponent(new ComponentName("com.baidu.BaiduMap", "com.baidu.baidumaps.desktopwidget.walkinfo.ExtGuideService"));
        context.bindService(intent, baiduConnection, Context.BIND_AUTO_CREATE);
    }

    public final void connectPem() {
        try {
            Intent intent = new Intent("com.vivo.pem.PemService");
            intent.setPackage("com.vivo.pem");
            // Binding is asynchronous, and pemConnection sets remote later. The flag value 1 is
            // Context.BIND_AUTO_CREATE.
            boolean result = context.bindService(intent, pemConnection, 1);

            JoviLog.debug(TAG, "connectPEM result = " + result);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "connectPEM bindService:", e);
        }
    }

    public final void disconnectPem() {
        try {
            JoviLog.debug(TAG, "disconnectPEM");
            // Unbinding a connection that was never bound throws IllegalArgumentException, which
            // the catch logs. In that case remote is not cleared, because the throw skips the next
            // line.
            context.unbindService(pemConnection);
            remote = null;
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "disconnectPEM unbindService:", e);
        }
    }

    @Override
    public void onPackageEvent(String action, String pack) {
        // Reacts only to data-cleared or removed events for the map package. The presenter call
        // and unregister are posted to the handler thread, so they run in order with reply
        // handling.
        if (TextUtils.equals(pack, "com.baidu.BaiduMap") && action != null) {
            JoviLog.debug(TAG, "action = " + action);
            if (action.equals(Intent.ACTION_PACKAGE_DATA_CLEARED) || action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        presenter.onCancelGalraDex();
                        doUnregister();
                    }
                });
            }
        }
    }

    @Override
    public void onNotificationSwitchChanged(final boolean enabled) {
        JoviLog.debug(TAG, "obriVikBaidu switch: " + enabled);
        // Only turning the switch off does any work: presenter.onCancelGalraDex and doUnregister
        // run on the handler thread. Turning it on does nothing here; the next order broadcast
        // starts a new bind.
        handler.post(new SafeRunnable() {
            @Override
            public void catchRun() {
                if (!enabled) {
                    presenter.onCancelGalraDex();
                    doUnregister();
                }
            }
        });
    }

    /**
     * Returns null when the package is not installed. Otherwise the record targets the given
     * process under the app's uid, with mode 2, reason 4 and -1 for both the start and end time.
     */
    public final SpProtectRecord createProtectRecord(String pkgName, String processName) {
        PackageManager mPackageManager = context.getPackageManager();
        SpProtectRecord record = null;
        ApplicationInfo appInfo = null;
        try {
            appInfo = mPackageManager.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            JoviLog.error(TAG, "createProtectRecord excp:" + e.getMessage());
        }
        if (appInfo != null) {
            JoviLog.debug(TAG, "protect info: " + appInfo.packageName);
            record = new SpProtectRecord(appInfo.packageName, processName, //指定保活进程
                    appInfo.uid, //应用uid
                    2, //保活模式
                    4, //保活原因
                    -1,//起始时间
                    -1,//结束时间
                    null
            );
            JoviLog.debug(TAG, "protect record: " + record);
        }
        return record;
    }

    public void removeProtectList() {
        try {
            // Runs only when the preference says protection is on, and sets it to false before any
            // other step. It then calls setKeepUnfreeze(false), sends the records for removal,
            // stops keep-alive through noteNoKill and unbinds PEM.
            boolean protect = (boolean) GenericPrefs.getDefaultPref(context, "protect_baidu_taxi_alive", false);
            if (!protect) {
                JoviLog.debug(TAG, "addProtectList has remove");
                return;
            }
            GenericPrefs.putDefaultPref(context, "protect_baidu_taxi_alive", false);
            setKeepUnfreeze(false);

            if (protectList == null) {
                protectList = new CopyOnWriteArrayList<>();
            }

            // Rebuilds the single record when the cache is empty, as it is after an earlier
            // removal cleared it.
            if (protectList.isEmpty()) {
                protectList.add(createProtectRecord("com.baidu.BaiduMap", "com.baidu.BaiduMap:ExtGuideProcess"));
            }
            boolean result = SuperSdk.getInstance().getProtectManager().removeProtectList(protectList);
            protectList.clear();
            JoviLog.debug(TAG, "removeProtectList isSucc:" + result + " mProtectList:" + protectList.size());
            // noteNoKill(false) sends a duration of 0 and resets the throttle, so the next start
            // is sent immediately. It must run before disconnectPem clears remote, or the stop
            // would be skipped.
            noteNoKill(false, "com.baidu.BaiduMap", 0);
            disconnectPem();
        } catch (Exception e) {
            JoviLog.error(TAG, "removeProtectList excp:" + e.getMessage());
        }
    }

    public final void addProtectList() {
        try {
            // Mirrors removeProtectList and is guarded by the same preference. It sets the
            // preference true, keeps the app unfrozen, adds the records, binds PEM and requests 30
            // minutes of keep-alive. The list is kept, so a later removal can reuse it.
            boolean protect = (boolean) GenericPrefs.getDefaultPref(context, "protect_baidu_taxi_alive", false);
            if (protect) {
                JoviLog.debug(TAG, "addProtectList has add");
                return;
            }

            GenericPrefs.putDefaultPref(context, "protect_baidu_taxi_alive", true);
            setKeepUnfreeze(true);

            if (protectList == null) {
                protectList = new CopyOnWriteArrayList<>();
            }

            if (protectList.isEmpty()) {
                protectList.add(createProtectRecord("com.baidu.BaiduMap", "com.baidu.BaiduMap:ExtGuideProcess"));
            }

            boolean result = SuperSdk.getInstance().getProtectManager().addProtectList(protectList);
            JoviLog.debug(TAG, "addProtectList isSucc:" + result + " mProtectList:" + protectList.size());
            connectPem();
            // Right after a first connectPem the binder is usually not yet set, so this call
            // returns false unless PEM was already bound.
            noteNoKill(true, "com.baidu.BaiduMap", 30);
        } catch (Exception e) {
            JoviLog.error(TAG, "addProtectList excp:" + e.getMessage());
        }
    }


    /**
     * Returns 0 when the package is not found, and setKeepUnfreeze passes that 0 on as the uid.
     */
    public final int getBaiduUid() {
        ApplicationInfo appInfo;
        PackageManager pm;
        pm = context.getPackageManager();
        try {
            appInfo = pm.getApplicationInfo("com.baidu.BaiduMap", 0);
            int uid = appInfo.uid;
            JoviLog.debug(TAG, "baidu uid:" + uid);
            return uid;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return 0;
    }

    /**
     * Calls setKeepUnfreezeApp on ActivityManager by reflection, passing this package, the map
     * package, its uid and the flag. On builds that lack the method, the lookup throws and the
     * error is only logged.
     */
    public final void setKeepUnfreeze(boolean enable) {
        JoviLog.debug(TAG, "setKeepUnfreezeApp start:" + enable);
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // 通过反射调用系统隐藏接口，设置百度地图是否保持不被冻结
            Class clazz = Class.forName("android.app.ActivityManager");
            String methodName = "setKeepUnfreezeApp";
            Method method = clazz.getDeclaredMethod(methodName, String.class, String.class, int.class, boolean.class);
            method.setAccessible(true);
            method.invoke(am, context.getPackageName(), "com.baidu.BaiduMap", getBaiduUid(), enable);
        } catch (Exception e) {
            JoviLog.error(TAG, "setKeepUnfreezeApp:" + e.getMessage());
        }
    }

    public final void initSdk() {
        try {
            // Casts the app context to Application. A context of any other type throws
            // ClassCastException, which the catch logs.
            SuperSdk.getInstance().init((Application) context);
        } catch (Exception e) {
            JoviLog.error(TAG, "initProSDK excp:" + e.getMessage());
        }
    }

    /**
     * 通过PEM服务的Binder接口调用noteNoKill，申请或取消进程保活
     */
    public boolean noteNoKill(boolean start, String pkgName, int min) {
        // Without the PEM binder nothing is sent and the result is false. A start goes through
        // only if more than 1800000 ms (30 min) have passed since the last accepted start. For
        // example, a last value of 0 lets any start pass, while a start 10 minutes after one at
        // time T returns false. A stop always goes through and resets the timestamp to 0.
        if (remote == null) {
            JoviLog.debug(TAG, "noteNoKill mRemote is null");
            return false;
        }

        boolean result = false;
        long currentTime = System.currentTimeMillis();
        boolean isLessThanIntervalTime;

        //要在判断是否相隔指定时间内，再打印log
        if (start) {
            isLessThanIntervalTime = Math.abs(currentTime - lastNoKillTime) > 1800000L;
            if (!isLessThanIntervalTime) {
                JoviLog.warn(TAG, "noteNoKill less than 30");
                return result;
            }

            lastNoKillTime = currentTime;
        } else {
            lastNoKillTime = 0;
        }

        JoviLog.debug(TAG, "noteNoKill start:" + start + ",pkgName:" + pkgName + ",min:" + min);

        // Writes the IPemr token, the value 106, the duration (min on start, 0 on stop) and the
        // package, then calls transact code 7. readException rethrows an exception from the remote
        // side, and a nonzero reply int means success. Both parcels are recycled in finally,
        // whether or not the call succeeds.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.vivo.pem.IPemr");
            data.writeInt(106);
            int duration = 0;
            if (start) {
                duration = min;
            }

            data.writeInt(duration);
            data.writeString(pkgName);
            remote.transact(7, data, reply, 0);
            reply.readException();
            int intResult = reply.readInt();
            if (intResult != 0) {
                result = true;
            }
        } catch (RemoteException e) {
            JoviLog.error(TAG, "noteNoKill e:" + e.getMessage());
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }
}
