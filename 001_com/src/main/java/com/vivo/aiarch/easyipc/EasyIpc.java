/*
 * Static facade that holds process-wide IPC settings and turns an interface implemented in another
 * process into a local proxy. init stores the Application once, resets logging to defaults,
 * records the vcode flag, preloads the Parcelable classes and creates the connection manager.
 * getService, register and getApplication depend on init having run. Listener, connection and
 * disconnect calls forward to IpcConnectionManager, with IpcService0 as the default connecting
 * service. getService ensures a connection, binds, and sends an initial empty call through a
 * RemoteCaller; if that is accepted, it wraps the same SenderFactory in a dynamic proxy routed
 * through IpcInvocationHandler and cached in ProxyRegistry.
 */
package com.vivo.aiarch.easyipc;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.aiarch.easyipc.ashmem.ASharedMemoryCompat;
import com.vivo.aiarch.easyipc.core.channel.IpcConnectionManager;
import com.vivo.aiarch.easyipc.core.channel.IpcInvocationHandler;
import com.vivo.aiarch.easyipc.core.channel.IpcListener;
import com.vivo.aiarch.easyipc.core.channel.IpcService;
import com.vivo.aiarch.easyipc.core.entity.IpcCommand;
import com.vivo.aiarch.easyipc.core.entity.IpcEntityA;
import com.vivo.aiarch.easyipc.core.entity.IpcEntityB;
import com.vivo.aiarch.easyipc.core.entity.IpcMeta;
import com.vivo.aiarch.easyipc.core.entity.IpcResponse;
import com.vivo.aiarch.easyipc.core.sender.RemoteCaller;
import com.vivo.aiarch.easyipc.core.sender.RemoteCallerFactory;
import com.vivo.aiarch.easyipc.core.wrapper.IpcCallRecord;
import com.vivo.aiarch.easyipc.core.wrapper.IpcCallback;
import com.vivo.aiarch.easyipc.core.wrapper.IpcSender;
import com.vivo.aiarch.easyipc.core.wrapper.SenderFactory;
import com.vivo.aiarch.easyipc.exception.EasyIpcException;
import com.vivo.aiarch.easyipc.log.IpcLogger;
import com.vivo.aiarch.easyipc.util.ClassChecker;
import com.vivo.aiarch.easyipc.util.ObjectFactory;
import com.vivo.aiarch.easyipc.util.ObjectFactoryRegistry;
import com.vivo.aiarch.easyipc.util.ProxyRegistry;
import com.vivo.aiarch.easyipc.util.ServiceInterceptorRegistry;
import com.vivo.aiarch.easyipc.vcode.VCodeInitializer;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *  EasyIpc 框架入口
 */
public class EasyIpc {
    /**
     * Non-null once init succeeds. checkInitialize treats null as not initialized, and init uses a
     * non-null value to ignore repeat calls. An Application object lives for the whole process, so
     * a static reference ties nothing shorter-lived to this class.
     */
    @SuppressLint("StaticFieldLeak")
    private static Application sApplication;
    /**
     * Assigned only when init receives a non-null handler, so it stays null for the one- and
     * two-argument init overloads.
     */
    private static Handler sIpcListenerHandler;
    /**
     * The vcode flag, written by initVCode and setVcodeEnable and read by isVcodeEnable. It is
     * atomic so that reads on other threads see the latest write.
     */
    private static final AtomicBoolean VCODE_ENABLE = new AtomicBoolean();
    /**
     * Threshold in bytes, defaulting to 64 * 1024 = 65536; setAshmemThreshold replaces it with kb
     * * 1024.
     */
    private static int ASHMEM_THRESHOLD = 64 * 1024;

    /**
     * Defaults to vcode enabled and no listener handler.
     */
    public static void init(Application application) {
        init(application, true);
    }

    public static void init(Application application, boolean vcode) {
        init(application, vcode, null);
    }

    public static void init(Application application, Handler handler) {
        init(application, true, handler);
    }

    /**
     * A second call returns without doing anything, even if its arguments differ. A null
     * application is only logged, which leaves the library uninitialized so a later init can still
     * succeed.
     */
    public static void init(Application application, boolean vcode, Handler handler) {
        // 不允许重复初始化
        if (sApplication != null) {
            return;
        }
        if (application == null) {
            IpcLogger.error("EasyIpc init, but get null context");
            return;
        }
        // Stored before the logging setup, because initEasyIpcLog reads the package name from
        // sApplication.
        sApplication = application;
        if (handler != null) {
            sIpcListenerHandler = handler;
        }
        initEasyIpcLog();
        initVCode(application, vcode);
        loadParcelableClass();
        // Called only to create the connection manager singleton now; the returned instance is not
        // kept.
        IpcConnectionManager.getInstance();
    }

    /**
     * Runs on every successful init, so any log switch, tag or priority set before init is
     * overwritten and logging ends up off with priority 2. Change these settings after init.
     */
    private static void initEasyIpcLog() {
        setLogSwitch(false);
        // For a package named com.example.app, the tag becomes [com.example.app_EasyIpc].
        setLogTag("[" + sApplication.getPackageName() + "_EasyIpc]");
        setLogPriority(2);
    }

    private static void initVCode(Application application, boolean vcode) {
        VCODE_ENABLE.set(vcode);
        VCodeInitializer.init(application, vcode);
    }

    // 提前加载各 Parcelable 类
    private static void loadParcelableClass() {
        // Reading each CREATOR field makes the JVM load and initialize its class during init
        // rather than on the first parcel exchange; only the field reads matter here.
        Parcelable.Creator<IpcCommand> commandCreator = IpcCommand.CREATOR;
        Parcelable.Creator<IpcResponse> responseCreator = IpcResponse.CREATOR;
        int type = SenderFactory.TYPE;
        Parcelable.Creator<IpcCallRecord> callRecordCreator = IpcCallRecord.CREATOR;
        Parcelable.Creator<IpcSender> senderCreator = IpcSender.CREATOR;
        Parcelable.Creator<IpcCallback> callbackCreator = IpcCallback.CREATOR;
        Parcelable.Creator<IpcMeta> metaCreator = IpcMeta.CREATOR;
        Parcelable.Creator<IpcEntityA> entityACreator = IpcEntityA.CREATOR;
        Parcelable.Creator<IpcEntityB> entityBCreator = IpcEntityB.CREATOR;
        Parcelable.Creator<ASharedMemoryCompat> sharedMemoryCreator = ASharedMemoryCompat.CREATOR;
    }

    public static void setConnectTimeout(long timeout) {
        // Negative values are logged and ignored; zero and positive values go to the connection
        // manager unchanged.
        if (timeout < 0) {
            IpcLogger.error("Error operation : Connect timeout should not be negative");
            return;
        }

        IpcConnectionManager.getInstance().setConnectTimeout(timeout);
    }

    public static void setAutoRepeatConnectRule(boolean isRepeat, int retryTime) {
        // Nothing is checked here; both values go to IpcConnectionManager as given.
        IpcConnectionManager.getInstance().setAutoRepeatConnectRule(isRepeat, retryTime);
    }

    public static void setAshmemThreshold(@IntRange(from = 0, to = 512) int kb) {
        // IntRange is only a lint hint, so out-of-range values are stored as well. For example,
        // 128 gives 131072 bytes, 512 gives 524288, and 0 gives 0.
        ASHMEM_THRESHOLD = kb * 1024;
    }

    public static int getAshmemThreshold() {
        return ASHMEM_THRESHOLD;
    }

    public static void setLogSwitch(boolean on) {
        IpcLogger.setLogSwitch(on);
    }

    public static boolean getLogSwitch() {
        return IpcLogger.getLogSwitch();
    }

    public static void setLogTag(@NonNull String tag) {
        IpcLogger.setTag(tag);
    }

    public static String getTag() {
        return IpcLogger.getTag();
    }

    public static void setLogPriority(int priority) {
        IpcLogger.setPriority(priority);
    }

    public static int getPriority() {
        return IpcLogger.getPriority();
    }

    private static void checkInitialize() {
        // In this class only register, getIpcListenerHandler and getApplication call this check;
        // the connection and logging methods do not.
        if (sApplication == null) {
            throw new IllegalStateException("easyipc has not been initialized.");
        }
    }

    public static boolean addIpcListener(@NonNull String processName, @NonNull IpcListener listener) {
        // Uses IpcService0 as the connecting service, the same default as the other single-name
        // overloads and the shorter getService forms.
        return addIpcListener(processName, IpcService.IpcService0.class, listener);
    }

    public static boolean addIpcListener(@NonNull String processName, @NonNull Class<? extends IpcService> serviceClz,
                                         @NonNull IpcListener listener) {
        return IpcConnectionManager.getInstance().addIpcListener(processName, serviceClz, listener);
    }

    public static boolean removeIpcListener(@NonNull String processName, @NonNull IpcListener listener) {
        return removeIpcListener(processName, IpcService.IpcService0.class, listener);
    }

    public static boolean removeIpcListener(@NonNull String processName, @NonNull Class<? extends IpcService> serviceClz,
                                            @NonNull IpcListener listener) {
        return IpcConnectionManager.getInstance().removeIpcListener(processName, serviceClz, listener);
    }

    public static boolean isConnected(@NonNull String processName) {
        return isConnected(processName, IpcService.IpcService0.class);
    }

    public static boolean isConnected(@NonNull String processName, @NonNull Class<? extends IpcService> serviceClz) {
        return IpcConnectionManager.getInstance().isConnected(processName, serviceClz);
    }

    public static void disconnect(@NonNull String processName) {
        disconnect(processName, IpcService.IpcService0.class);
    }

    public static void disconnect(@NonNull String processName, @NonNull Class<? extends IpcService> serviceClz) {
        IpcConnectionManager.getInstance().disconnect(processName, serviceClz);
    }

    public static void addServiceInterceptor(@NonNull IServiceInterceptor serviceInterceptor) {
        // Interceptors go to a process-wide registry; add and remove delegate to it with no checks
        // here.
        ServiceInterceptorRegistry.getInstance().add(serviceInterceptor);
    }

    public static void removeServiceInterceptor(@NonNull IServiceInterceptor serviceInterceptor) {
        ServiceInterceptorRegistry.getInstance().remove(serviceInterceptor);
    }

    /**
     *  通过主动注册方式提供对象实例化的工厂。
     */
    public static <T> void register(@NonNull Class<T> interfaceClz, @NonNull IObjectFactory<T> objectFactory) {
        // Throws IllegalStateException before init, unlike the connection and listener methods.
        checkInitialize();
        ObjectFactoryRegistry.getInstance().register(interfaceClz, objectFactory, true);
    }

    public static void register(@NonNull Class interfaceClz) {
        // Raw-typed overload that builds a default ObjectFactory from the class itself, so it also
        // requires init.
        register(interfaceClz, new ObjectFactory(interfaceClz));
    }

    public static void disconnectWithCount(@NonNull String processName, @NonNull Class<? extends IpcService> serviceClz) {
        // Has no overload that defaults to IpcService0, so the caller must name the service class.
        IpcConnectionManager.getInstance().disconnectWithCount(processName, serviceClz);
    }

    public static void clearTypeCenterCache() {
        ObjectFactoryRegistry.getInstance().clearCache();
    }

    public static Handler getIpcListenerHandler() {
        // Throws before init. After init it returns null unless init received a handler.
        checkInitialize();
        return sIpcListenerHandler;
    }

    @Nullable
    public static <T> T getService(@NonNull String processName, @NonNull Class<T> interfaceClz) {
        return getService(processName, interfaceClz, IpcService.IpcService0.class, null);
    }

    @Nullable
    public static <T> T getService(@NonNull String processName, @NonNull Class<T> interfaceClz,
                                   @NonNull Class<? extends IpcService> serviceClz) {
        return getService(processName, interfaceClz, serviceClz, null);
    }

    /**
     * 获取指定进程中接口实现的代理，调用代理的方法时通过IPC在远程进程执行，结果通过IPC返回
     * @param processName 需要执行该接口方法的进程名
     * @param interfaceType 代理接口类型
     * @param serviceClz 用于本进程和远程进程之间建立连接的服务类
     * @param bundle 建立连接时传入的参数
     * @param <T> 接口的类型
     * @return 代理接口类型的代理实例，连接不可用或远程返回失败时为 null
     */
    @Nullable
    public static <T> T getService(@NonNull String processName, @NonNull Class<T> interfaceType,
                                   @NonNull Class<? extends IpcService> serviceClz, Bundle bundle) {
        //待调用的接口的类型是否符合标准
        ClassChecker.checkInterface(interfaceType);

        // 必须确认是连接成功的远程服务才能获取相关对象实例
        if (!IpcConnectionManager.getInstance().ensureConnected(processName, serviceClz, bundle)) {
            // Returns null instead of throwing when the connection cannot be ensured, so callers
            // must null-check the result.
            IpcLogger.error("Service Unavailable: You have not connected the serviceClz or "
                            + "the connection is not completed.");
            return null;
        }

        // Reads the stored application's package name, so init must run before getService. The
        // handshake sender uses this factory and, on success, the proxy shares it.
        SenderFactory objectFactory = new SenderFactory(interfaceType, sApplication.getPackageName(), 0);
        //构造远程调用的通信对象，后续对其的调用包含IPC的通信
        RemoteCaller sender = RemoteCallerFactory
                .create(processName, serviceClz, 0, objectFactory);
        IpcLogger.debug("step10:getService.sender = " + sender);
        try {
            // Binding happens before the initial send. An EasyIpcException raised anywhere in this
            // block makes getService return null.
            IpcConnectionManager.getInstance().bind(processName, serviceClz);
            // An initial call with no method and no arguments; its response decides whether a
            // proxy is handed out.
            IpcResponse response = sender.send((Method) null, (Object[]) null);
            IpcLogger.debug("step18:getService:response = " + response + ", sender = " + sender + ", object = " + objectFactory);
            // A null response counts as success; only a non-null response that reports failure
            // stops here.
            if (response != null && !response.isSuccess()) {
                IpcLogger.error("Error message: " + response.getErrorMessage() + ", error code = " + response.getErrorCode());
                return null;
            }
        } catch (EasyIpcException e) {
            IpcLogger.logError("EasyIpcException：e =", e);
            return null;
        }

        // State 1 is set only after the handshake has passed, and before the proxy that shares
        // this factory is built.
        objectFactory.setState(1);
        return getProxy(processName, serviceClz, objectFactory);
    }

    /**
     * 对于创建的远程通信对象，启用代理模式，调用代理类的方法，实现IPC调用并且获取返回
     */
    @SuppressWarnings("unchecked")
    private static <T> T getProxy(@NonNull String processName,
                                  @NonNull Class<? extends IpcService> serviceClz,
                                  @NonNull SenderFactory objectFactory) {
        //构造代理类
        T proxy = (T) Proxy.newProxyInstance(objectFactory.getInterfaceClass().getClassLoader(),
                new Class[]{objectFactory.getInterfaceClass()},
                //代理类的InvocationHandler
                new IpcInvocationHandler(processName, serviceClz, objectFactory));
        //按照processName、serviceClz、代理实例、时间戳缓存代理对象
        ProxyRegistry.getInstance().put(processName, serviceClz, proxy, objectFactory.getTimestamp());
        //接口对象代理类返回
        return proxy;
    }

    public static Application getApplication() {
        // Throws IllegalStateException before init.
        checkInitialize();
        return sApplication;
    }

    public static boolean isVcodeEnable() {
        return VCODE_ENABLE.get();
    }

    /**
     * Changes only the flag; VCodeInitializer.init is not run again.
     */
    public static void setVcodeEnable(boolean enable) {
        VCODE_ENABLE.set(enable);
    }
}
