/*
 * Maps module service holders to the interface each one serves and hands out their instances on
 * request. A holder's key is the first interface its class directly declares that is
 * IModuleService or extends it. Holders with no loaded class are skipped, and a later holder with
 * the same key replaces an earlier one. findService matches only the exact key class and builds
 * the instance through ShellService.getService on first use.
 */
package com.vivo.assistant.baseapp.frame;

import com.vivo.assistant.baseapp.api.IModuleService;
import com.vivo.assistant.baseapp.frame.model.IModuleServiceManager;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ServiceManager implements IModuleServiceManager {
    private Map<Class<? extends IModuleService>, ShellService> moduleServiceMap = new HashMap<>();

    public ServiceManager(List<? extends ShellService> moduleServiceList) {
        Class<? extends IModuleService> interl;
        for (ShellService service : moduleServiceList) {
            if (service.getClazz() == null) {
                continue;
            }
            interl = getModuleServiceClass(service.getClazz());
            moduleServiceMap.put(interl, service);
        }
    }

    /**
     * Interfaces inherited from a superclass are not inspected; when no direct interface
     * qualifies, the key falls back to IModuleService itself.
     */
    private Class<? extends IModuleService> getModuleServiceClass(Class<? extends IModuleService> cls) {
        Class<?>[] interFaces = cls.getInterfaces();
        for (Class interFace : interFaces) {
            if (isServiceInterface(interFace, IModuleService.class)) {
                return interFace;
            }
        }
        return IModuleService.class;
    }

    private boolean isServiceInterface(Class source, Class target) {
        if (source == target) {
            return true;
        }

        if (source == null) {
            return false;
        }

        Class<?>[] sourceInterFaces = source.getInterfaces();
        if (sourceInterFaces.length == 0) {
            return false;
        }

        for (Class sourceInterFace : sourceInterFaces) {
            if (isServiceInterface(sourceInterFace, target)) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    public <T extends IModuleService> T findService(Class<T> clazz) {
        ShellService service = moduleServiceMap.get(clazz);
        if (service != null) {
            return (T) service.getService();
        }
        return null;
    }

    public void clearService(Class<? extends IModuleService> clazz) {
        moduleServiceMap.remove(clazz);
    }
}
