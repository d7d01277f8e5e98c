/*
 * Maps service interfaces to ShellService wrappers in one process-wide registry, so callers can
 * look up a service by its interface class. A service is registered either as a class plus a
 * Context or as a ready instance. bindService wraps it once and stores that single wrapper under
 * every ISDKService-derived interface the class itself declares. findService returns the wrapped
 * service for an exact interface key, or null.
 */
package app.service2;

import android.content.Context;

import com.vivo.assistant.baseapp.frame.ShellService;
import com.vivo.assistant.baseapp.sdk.ISDKService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SdkServiceRegistry {
    /**
     * Keyed by interface class. A later registration whose class declares the same interface
     * replaces the earlier wrapper.
     */
    public Map<Class<? extends ISDKService>,ShellService<ISDKService>> services=new HashMap<>();

    /**
     * Same as getService.
     */
    public static <T extends ISDKService> T get(Class<T> serviceInterfaceClass) {
        return getService(serviceInterfaceClass);
    }

    public static <T extends ISDKService> T getService(Class<T> serviceInterfaceClass){
        SdkServiceRegistry registry=SdkServiceRegistry.getInstance();
        return registry.findService(serviceInterfaceClass);
    }

    public static SdkServiceRegistry getInstance(){
        return SdkServiceRegistry.Holder.getInstance();
    }
    public static class Holder{
        public static SdkServiceRegistry instance=new SdkServiceRegistry();
        public static SdkServiceRegistry getInstance(){
            return instance;
        }
    }

    /**
     * Walks the interface graph depth-first and returns true when the class is the target or any
     * of its super-interfaces is, checked recursively. Superclasses are never visited.
     */
    public static boolean isSubInterface(Class<?> aClass, Class<?> targetClassInter){
        if(aClass==targetClassInter){
            return true;
        }
        if(aClass == null){
            return false;
        }
        Class<?>[] interfaces=aClass.getInterfaces();
        if(interfaces.length==0){
            return false;
        }
        for (Class<?> inter: interfaces){
            if(isSubInterface(inter,targetClassInter)){
                return true;
            }
        }
        return false;
    }


    public static void registerWithContext(Context context,Class<? extends ISDKService> sdkServiceClass){
        SdkServiceRegistry.getInstance().bindService(context,sdkServiceClass,null);
    }
    public static <T extends ISDKService> void registerService(T service){
        // Keys come from the interfaces declared by the instance's runtime class, not from the
        // static type T.
        SdkServiceRegistry.getInstance().bindService(null,service.getClass(),service);
    }



    /**
     * 根据serviceInterface找到对应服务
     * @param serviceInterface 服务接口类名
     * @param <T> 服务接口类实现
     * @return 服务接口类实现
     */
    public final <T extends ISDKService> T findService(Class<T> serviceInterface){
        ShellService<ISDKService> shellService= services.get(serviceInterface);
        // Lookup needs the exact key used at registration. Asking for a super-interface of the
        // registered interface returns null. The cast to T is unchecked.
        return shellService==null?null:(T) shellService.getService();
    }

    @SuppressWarnings("unchecked")
    public final List<Class<? extends ISDKService>> collectServiceInterfaces(Class<?extends ISDKService> serviceClass) {
        List<Class<? extends ISDKService>> serviceInterfaces = new ArrayList<>();
        // getInterfaces lists only the interfaces written on this class, not those inherited
        // through its superclass.
        Class<?>[] interfaces = serviceClass.getInterfaces();
        for (Class<?> inter : interfaces) {
            if (isSubInterface(inter, ISDKService.class)) {
                serviceInterfaces.add((Class<? extends ISDKService>) inter);
            }
        }
        if (serviceInterfaces.isEmpty()) {
            // Example: a class that gets its ISDKService type only from its superclass declares no
            // matching interface. It is filed under ISDKService itself, and a second such class
            // would overwrite that entry.
            serviceInterfaces.add(ISDKService.class);
        }
        return serviceInterfaces;
    }
    public final void bindService(Context context, Class<? extends ISDKService> serviceClass, ISDKService serviceInstance) {
        ShellService<ISDKService> shellService = new ShellService<>(context, (Class<ISDKService>) serviceClass, serviceInstance);
        List<Class<? extends ISDKService>> serviceInterfaces = collectServiceInterfaces(serviceClass);
        for (Class<? extends ISDKService> serviceInterface : serviceInterfaces) {
            services.put(serviceInterface, shellService);
        }
    }

}
