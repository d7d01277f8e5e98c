/*
 * Hands out one shared instance each of five manager interfaces, each created on its first call
 * from a fixed implementation class. Every create method follows the same pattern: under a lock on
 * the ManagerFactory class, it calls newInstance on the class only while the static field is still
 * null, so later calls return the same object. If instantiation throws IllegalAccessException or
 * InstantiationException, the stack trace is printed and null is returned, and the next call tries
 * again. Any other exception from the constructor reaches the caller unchanged.
 */
package com.sp.sdk;

import com.sp.sdk.perfdata.SpPerfDataManagerImpl;
import com.sp.sdk.protect.SpProtectManager;
import com.sp.sdk.protect.SpProtectManagerImpl;
import com.sp.sdk.scene.SpSceneEventManagerImpl;
import com.sp.sdk.scene.SpSystemStateManagerImpl;
import com.sp.sdk.speedup.SpSpeedUpManagerImpl;

/**
 * Manager 工厂类
 */
public class ManagerFactory {

    /**
     * Each static cache starts null and is written only inside its create method while the class
     * lock is held. A failed creation leaves it null.
     */
    private static SpSpeedUpManager sSpeedUpManager = null;
    private static SpPerfDataManager sPerfDataManager = null;
    private static SpSceneEventManager sSceneEventManager = null;
    private static SpSystemStateManager sSystemStateManager = null;
    private static SpProtectManager sProtectManager = null;

    public static SpPerfDataManager createPerfDataManager() {
        // The lock is on the class object itself, so all five create methods exclude each other,
        // not only two calls to the same method.
        synchronized (ManagerFactory.class) {
            if (sPerfDataManager == null) {
                try {
                    Class cls = SpPerfDataManagerImpl.class;
                    // Class.newInstance needs an accessible no-argument constructor. Without one
                    // the call throws and the method returns null.
                    sPerfDataManager = (SpPerfDataManager) cls.newInstance();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
            }
        }
        return sPerfDataManager;
    }

    /**
     * Same lazy pattern as createPerfDataManager, for the protect manager.
     */
    public static SpProtectManager createProtectManager() {
        synchronized (ManagerFactory.class) {
            if (sProtectManager == null) {
                try {
                    Class cls = SpProtectManagerImpl.class;
                    sProtectManager = (SpProtectManager) cls.newInstance();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
            }
        }
        return sProtectManager;
    }

    /**
     * Same lazy pattern, for the scene event manager.
     */
    public static SpSceneEventManager createSceneEventManager() {
        synchronized (ManagerFactory.class) {
            if (sSceneEventManager == null) {
                try {
                    Class cls = SpSceneEventManagerImpl.class;
                    sSceneEventManager = (SpSceneEventManager) cls.newInstance();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
            }
        }
        return sSceneEventManager;
    }

    /**
     * Same lazy pattern, for the speed-up manager.
     */
    public static SpSpeedUpManager createSpeedUpManager() {
        synchronized (ManagerFactory.class) {
            if (sSpeedUpManager == null) {
                try {
                    Class cls = SpSpeedUpManagerImpl.class;
                    sSpeedUpManager = (SpSpeedUpManager) cls.newInstance();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
            }
        }
        return sSpeedUpManager;
    }

    /**
     * Same lazy pattern, for the system state manager.
     */
    public static SpSystemStateManager createSystemStateManager() {
        synchronized (ManagerFactory.class) {
            if (sSystemStateManager == null) {
                try {
                    Class cls = SpSystemStateManagerImpl.class;
                    sSystemStateManager = (SpSystemStateManager) cls.newInstance();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
            }
        }
        return sSystemStateManager;
    }
}
