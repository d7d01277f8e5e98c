/*
 * Keeps one process-wide set of listeners for foreground activity changes and process deaths, and
 * holds a system process observer only while that set is non-empty. Adding the first listener
 * registers with the activity manager service, which is found by reflection. It tries the vivo
 * observer first and falls back to the stock IProcessObserver. Removing the last listener
 * unregisters whichever one succeeded, as recorded in useVivoObserver. Both observer
 * implementations forward callbacks to every listener while holding the instance lock, the same
 * lock that guards listener changes. Static helpers also return the activity manager service and
 * the package of the top activity.
 */
package com.vivo.assistant.component.utils.observer;

import android.app.ActivityManager;
import android.app.IProcessObserver;
import android.app.IVivoProcessObserver;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Parcel;
import android.os.RemoteException;

import app.calendar2.ReflectUtils2;

import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.log3.JoviLog;

public class ProcessChangeRegister {
    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the fully built
     * instance visible to other threads.
     */
    public static volatile ProcessChangeRegister instance;
    /**
     * Read and changed only while synchronized on this instance. A listener that adds or removes
     * listeners from inside its callback changes the set during iteration, which HashSet iteration
     * rejects with ConcurrentModificationException.
     */
    public Set<ProcessChangeInterface> listeners = new HashSet();
    public Context context;
    public boolean isRegistered;
    public boolean useVivoObserver = false;
    /**
     * Both observers are created up front, but registerAppObserver hands only one of them to the
     * system.
     */
    public IProcessObserver processObserver = new ProcessObserverImpl();
    public IVivoProcessObserver vivoProcessObserver = new VivoProcessObserverImpl();

    /**
     * Listeners receive only true for the foreground flag, since both observers drop false events;
     * on the stock path, the process and package names in onProcessDied are always null.
     */
    public interface ProcessChangeInterface {
        void onForegroundActivitiesChanged(int i, int i2, boolean z, String str);

        void onProcessDied(int i, int i2, String str, String str2);
    }

    class ProcessObserverImpl extends IProcessObserver.Stub {
        ProcessObserverImpl() {
        }

        public void onForegroundActivitiesChanged(int pid, int uid, boolean foregroundActivities) {
            if (foregroundActivities) {
                // The stock callback carries no package name, so it is looked up from the uid
                // before taking the lock; it is null when the context or PackageManager is
                // missing.
                String packageName = ProcessChangeRegister.this.getPackageNameForUid(ProcessChangeRegister.this.context, uid);
                JoviLog.debug("ProcessChangeRegister", "onForegroundActivitiesChanged topPackageName=" + packageName);
                synchronized (ProcessChangeRegister.this) {
                    for (ProcessChangeInterface processChangeInterface : ProcessChangeRegister.this.listeners) {
                        processChangeInterface.onForegroundActivitiesChanged(pid, uid, foregroundActivities, packageName);
                    }
                }
            }
        }

        public void onProcessDied(int pid, int uid) {
            JoviLog.debug("ProcessChangeRegister", "onProcessDied_PID = " + pid + " ,uid = " + uid);
            synchronized (ProcessChangeRegister.this) {
                for (ProcessChangeInterface processChangeInterface : ProcessChangeRegister.this.listeners) {
                    processChangeInterface.onProcessDied(pid, uid, null, null);
                }
            }
        }

        public void onProcessStarted(int pid, int processUid, int parentPid, String processName, String packageName) {
        }

        public void onForegroundServicesChanged(int pid, int uid, int serviceTypes) {
            JoviLog.debug("ProcessChangeRegister", "onForegroundServicesChanged");
        }

        /**
         * Transaction code 2 is answered as handled without reaching the stub's dispatch; every
         * other code goes through the normal Stub handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 2) {
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }

    /**
     * Unlike the stock observer, the vivo callbacks supply package and process names directly, so
     * no uid lookup is needed.
     */
    class VivoProcessObserverImpl extends IVivoProcessObserver.Stub {
        VivoProcessObserverImpl() {
        }

        public void onForegroundActivitiesChanged(int pid, int uid, boolean foregroundActivities, String packageName, String componentName, ComponentName component) {
            if (foregroundActivities) {
                JoviLog.debug("ProcessChangeRegister", "vivo onForegroundActivitiesChanged topPackageName=" + packageName);
                synchronized (ProcessChangeRegister.this) {
                    for (ProcessChangeInterface processChangeInterface : ProcessChangeRegister.this.listeners) {
                        processChangeInterface.onForegroundActivitiesChanged(pid, uid, foregroundActivities, packageName);
                    }
                }
            }
        }

        public void onProcessDied(int pid, int uid, String processName, String packageName) {
            JoviLog.debug("ProcessChangeRegister", "vivo onProcessDied_PID = " + pid + " ,uid = " + uid);
            synchronized (ProcessChangeRegister.this) {
                for (ProcessChangeInterface processChangeInterface : ProcessChangeRegister.this.listeners) {
                    processChangeInterface.onProcessDied(pid, uid, processName, packageName);
                }
            }
        }

        public void onForegroundServicesChanged(int pid, int uid, int serviceTypes, String processName, String packageName) {
        }

        public void onProcessCreated(int pid, int processUid, String processName, String packageName) {
        }
    }

    /**
     * Returns null for a null context, or when the reflective call to ActivityManager's static
     * getService throws anything, so callers only need a null check.
     */
    public static Object getActivityManagerService(Context context) {
        if (context == null) {
            return null;
        }
        Object activitymanagerservice;
        try {
            activitymanagerservice = ReflectUtils2.invokeStaticMethodWithArgs(((ActivityManager) context.getSystemService("activity")).getClass(), "getService", null, null);
        } catch (Throwable e) {
            JoviLog.errorWithThrowable("ProcessChangeRegister", e.getMessage(), e);
            activitymanagerservice = null;
        }
        return activitymanagerservice;
    }

    public ProcessChangeRegister(Context con) {
        this.context = con;
    }

    /**
     * The context from the first call is kept for the life of the singleton; contexts passed later
     * are ignored.
     */
    public static ProcessChangeRegister getInstance(Context con) {
        if (instance != null) {
            return instance;
        }
        synchronized (ProcessChangeRegister.class) {
            if (instance != null) {
                return instance;
            }
            instance = new ProcessChangeRegister(con);
            return instance;
        }
    }

    /**
     * Failures are logged, never thrown. Registration is tried first with
     * registerVivoProcessObserver and the int 5; if that throws, useVivoObserver is cleared and
     * registerProcessObserver is tried with the stock observer.
     */
    public final void registerAppObserver(Context context) {
        Object activitymanagerservice = getActivityManagerService(context);
        if (activitymanagerservice != null) {
            try {
                JoviLog.debug("ProcessChangeRegister", "register vivo appObserver");
                ReflectUtils2.invokeDeclaredMethod(activitymanagerservice, "registerVivoProcessObserver", new Class[]{IVivoProcessObserver.class, Integer.TYPE}, this.vivoProcessObserver, Integer.valueOf(5));
                this.useVivoObserver = true;
            } catch (Throwable e) {
                JoviLog.errorWithThrowable("ProcessChangeRegister", e.getMessage(), e);
                this.useVivoObserver = false;
                try {
                    JoviLog.debug("ProcessChangeRegister", "register google AppObserver");
                    ReflectUtils2.invokeDeclaredMethod(activitymanagerservice, "registerProcessObserver", new Class[]{IProcessObserver.class}, this.processObserver);
                } catch (Throwable e1) {
                    JoviLog.errorWithThrowable("ProcessChangeRegister", e1.getMessage(), e1);
                }
            }
            return;
        }
        JoviLog.debug("ProcessChangeRegister", "register appObserver error:iactivitymanager null");
    }

    /**
     * Ignored when the stored context or the listener is null, and duplicates are skipped. Only
     * the first added listener triggers registerAppObserver. isRegistered is then set even if that
     * call logged a failure, so registration is not attempted again until the set empties.
     */
    public void registerProcessChange(ProcessChangeInterface processChangeInterface) {
        JoviLog.debug("ProcessChangeRegister", "registerProcessChange processChangeInterface" + processChangeInterface);
        if (this.context != null && processChangeInterface != null) {
            synchronized (this) {
                if (!this.listeners.contains(processChangeInterface)) {
                    this.listeners.add(processChangeInterface);
                    if (!this.isRegistered) {
                        registerAppObserver(this.context);
                        this.isRegistered = true;
                    }
                }
            }
        }
    }

    public final void unregisterProcessObserver(Context context) {
        JoviLog.debug("ProcessChangeRegister", "unregisterProcessObserver");
        Object activitymanagerservice = getActivityManagerService(context);
        if (activitymanagerservice != null) {
            try {
                // When the vivo observer was registered, only it is removed and the method
                // returns, even if removal throws; the stock observer is removed only when
                // useVivoObserver is false.
                if (this.useVivoObserver) {
                    JoviLog.debug("ProcessChangeRegister", "unRegister vivo appObserver");
                    ReflectUtils2.invokeDeclaredMethod(activitymanagerservice, "unregisterVivoProcessObserver", new Class[]{IVivoProcessObserver.class}, this.vivoProcessObserver);
                    return;
                }
            } catch (Throwable e) {
                JoviLog.errorWithThrowable("ProcessChangeRegister", e.getMessage(), e);
                return;
            }
            try {
                ReflectUtils2.invokeDeclaredMethod(activitymanagerservice, "unregisterProcessObserver", new Class[]{IProcessObserver.class}, this.processObserver);
                return;
            } catch (Throwable e2) {
                JoviLog.errorWithThrowable("ProcessChangeRegister", e2.getMessage(), e2);
                return;
            }
        }
        JoviLog.debug("ProcessChangeRegister", "unregister appObserver error:iactivitymanager null");
    }

    /**
     * Removing the last listener unregisters the system observer and clears isRegistered, so a
     * later registerProcessChange registers again.
     */
    public void unregisterProcessChange(ProcessChangeInterface processChangeInterface) {
        JoviLog.debug("ProcessChangeRegister", "unRegisterProcessChange processChangeInterface" + processChangeInterface);
        if (this.context != null && processChangeInterface != null) {
            synchronized (this) {
                if (this.listeners.contains(processChangeInterface) && this.listeners.size() > 0) {
                    this.listeners.remove(processChangeInterface);
                    if (this.listeners.size() == 0 && this.isRegistered) {
                        unregisterProcessObserver(this.context);
                        this.isRegistered = false;
                    }
                }
            }
        }
    }

    /**
     * Returns null for a null context, an empty string when no top activity can be found, and
     * otherwise its package name; the declared reflection exceptions are left to the caller.
     */
    public static String getTopActivityPackage(Context context) throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        if (context == null) {
            return null;
        }
        String packageName = "";
        ActivityManager am = (ActivityManager) context.getSystemService("activity");
        if (Build.VERSION.SDK_INT >= 28) {
            Object activityManagerService = getActivityManagerService(context);
            if (activityManagerService != null) {
                // From API 28, the focused stack info is read by reflection and its topActivity
                // field gives the package; a null service leaves the empty string.
                Object focusStackInfo = ReflectUtils2.invokeDeclaredMethod(activityManagerService, "getFocusedStackInfo", null);
                if (focusStackInfo != null) {
                    ComponentName componentInfo = (ComponentName) ReflectUtils2.getFieldValue(focusStackInfo, "topActivity");
                    if (componentInfo != null) {
                        packageName = componentInfo.getPackageName();
                    }
                }
                JoviLog.debug("ProcessChangeRegister", "getTopActivityPkg packageName=" + packageName);
            }
        } else {
            // Older releases ask for just the most recent running task and take the package of its
            // top activity.
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
            if (runningTaskInfos != null && runningTaskInfos.size() >= 1 && runningTaskInfos.get(0) != null) {
                ActivityManager.RunningTaskInfo tmpInfo = runningTaskInfos.get(0);
                ComponentName tmpCn = tmpInfo.topActivity;
                packageName = tmpCn.getPackageName();
                JoviLog.debug("ProcessChangeRegister", "getTopActivityPkg top component:" + tmpCn + ", packageName=" + packageName);
            } else {
                JoviLog.debug("ProcessChangeRegister", "getTopActivityPkg runningTaskInfos == null");
            }
        }
        return packageName;
    }

    /**
     * Returns null when either the context or its PackageManager is null; otherwise returns
     * whatever getNameForUid gives for the uid.
     */
    public final String getPackageNameForUid(Context context, int uid) {
        if (context == null) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            return packageManager.getNameForUid(uid);
        }
        return null;
    }
}
