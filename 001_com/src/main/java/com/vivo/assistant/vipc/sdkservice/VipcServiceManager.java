/*
 * Process-wide registry that maps each ISDKService interface to one implementation, plus data-bus
 * setup and an init broadcast. register derives the key by scanning the instance's declared
 * interfaces for one that reaches ISDKService, and find looks that key up by exact class. Both go
 * through one HashMap held by the lazily built singleton.
 */
package com.vivo.assistant.vipc.sdkservice;

import android.content.Intent;
import android.os.Process;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.ui.BaseApplication;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.vipc.databus.DataBus;

import java.util.HashMap;
import java.util.Map;

/**
 * SDKService初始化&管理类
 */
public class VipcServiceManager {

    private static final String TAG = "VipcServiceManager";
    /**
     * The key is the service interface, not the implementation class; a later put with the same
     * key overwrites the earlier instance.
     */
    private Map<Class<? extends ISDKService>, ISDKService> sdkServiceMap = new HashMap<>();

    public static VipcServiceManager getInstance() {
        return Internal.serviceManager;
    }

    private VipcServiceManager() {}

    /**
     * Holder class: the singleton is built once, when getInstance first touches Internal.
     */
    private static class Internal {

        private static VipcServiceManager serviceManager = new VipcServiceManager();
    }

    private <T extends ISDKService> void registerService(T service) {
        sdkServiceMap.put(getSDKServiceClass(service), service);
    }

    /**
     * Only the runtime class's own interfaces are scanned, not those inherited through
     * superclasses. Example: an instance whose class implements IAppConfigState is keyed under
     * IAppConfigState. With no match the key falls back to ISDKService itself, so all such
     * instances share one slot.
     */
    private Class<? extends ISDKService> getSDKServiceClass(ISDKService service) {
        Class<?>[] interfaces = service.getClass().getInterfaces();
        for (Class<?> cls : interfaces) {
            if (isServiceInterface(cls, ISDKService.class)) {
                return (Class<? extends ISDKService>) cls;
            }
        }
        return ISDKService.class;
    }

    /**
     * Depth-first search up the interface hierarchy that returns true as soon as any
     * super-interface equals parent.
     */
    private boolean isServiceInterface(Class<?> interfaceClass, Class<?> parent) {
        if (interfaceClass == parent) {
            return true;
        }
        if (interfaceClass == null) {
            return false;
        }

        Class<?> interfaces[] = interfaceClass.getInterfaces();
        if (interfaces.length == 0) {
            return false;
        }

        for (Class<?> _interface : interfaces) {
            if (isServiceInterface(_interface, parent)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lookup needs the exact key class, so asking with an implementation class rather than its
     * interface yields null.
     */
    private <T extends ISDKService> T findService(Class<T> clazz) {
        return (T) sdkServiceMap.get(clazz);
    }


    public static <T extends ISDKService> T find(Class<T> clazz) {
        return VipcServiceManager.getInstance().findService(clazz);
    }

    public static <T extends ISDKService> void register(T service) {
        VipcServiceManager.getInstance().registerService(service);
    }


    /**
     * 配置并初始化数据总线
     */
    public static void init() {
        // The default storage is set on the config before DataBus.init receives it with the
        // application context.
        DataBus.Config config = new DataBus.Config();
        config.addStorage("mmkv", "memory");
        config.setDefaultStorage("mmkv");
        DataBus.init(BaseApplication.getAppContext(), config);
    }


    /**
     * 向hiboard发送appconfig初始化广播
     */
    public static void sendAppconfigInitBroadcast() {
        // Sends the current process id as an extra to one fixed package; only receivers holding
        // the given permission get it.
        int pid = Process.myPid();
        LogUtils.i(TAG, "[sendAppconfigInitBroadcast] pid:" + pid);
        Intent intent = new Intent("com.vivo.assistant.appconfig_init");
        intent.setPackage("com.vivo.mirafen");
        intent.putExtra("com.vivo.assistant_pid", pid);
        VivoAssistantApplication.getAppContext().sendBroadcast(intent, "com.vivo.assistant.permission.SCENE_BROADCAST");
    }

}
