/*
 * Keeps the on/off state of each permission key that the assistant's features depend on, keeps it
 * in line with the real Android grants, and tells registered listeners when states or the
 * permission list change. getInstance lazily creates a shared instance. Its constructor builds a
 * dynamic proxy for the hidden PackageManager.OnPermissionsChangedListener interface and registers
 * it by reflection. Each system callback is debounced onto the main thread, where the real grants
 * of this app or of the com.vivo.mirafen package are read and pushed through updatePermission.
 * States live in two maps with their own locks: allPermissionStateHashMap caches per-key booleans
 * backed by SharedPreferences, and currentPermissionInfos holds one PermissionInfo per key that
 * valid modules declare. Until initCurrentPermissionInfos fills that second map, updatePermission
 * returns null and no listener is notified.
 */
package com.vivo.assistant.module.permission;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.vivo.assistant.common.MainThreadHandler;
import com.vivo.assistant.permission.FeatureFlags;
import com.vivo.assistant.module.ModuleController;
import com.vivo.assistant.module.inter.IModel;
import com.vivo.assistant.ui.BaseApplication;
import com.vivo.assistant.util.ImageLoader;
import org.brivirel.card.sdk.utils.LogUtils;
import com.sp.sdk.reflect.ReflectUtils;
import com.vivo.assistant.utils.StatUtils;
import com.vivo.os.ContextHolder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class PermissionEmulator {
    public static final String TAG = "PermissionEmulator";
    public static final String SP_PERMISSION_EMULATOR_NAME = "permission_emulator";
    /**
     * One PermissionInfo per permission key declared by a valid module. It is rebuilt by
     * initCurrentPermissionInfos and guarded by synchronizing on the map itself. Entries are live
     * objects that updatePermission mutates in place and hands out to listeners.
     */
    private final HashMap<String, PermissionInfo> currentPermissionInfos = new HashMap();
    /**
     * Cache of the last known boolean per permission key, including keys no module declares.
     * Misses in getPermissionState fall back to SharedPreferences and are stored here.
     * clearAllPermissions iterates it to reset every cached key.
     */
    private final HashMap<String, Boolean> allPermissionStateHashMap = new HashMap();

    /**
     * Created lazily by checkSp, so every reader or writer must call checkSp first.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Listeners are called synchronously while this set's lock is held, on whichever thread
     * triggered the change.
     */
    private final HashSet<IPermissionListener> mListeners = new HashSet();
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile PermissionEmulator sInstance;
    private PackageManager packageManager = null;
    /**
     * Holds the reflected hidden listener interface. It stays null if the lookup fails, which
     * makes add and remove of the listener log and do nothing.
     */
    private Class sPermissionChangeListener = null;
    /**
     * The dynamic proxy handed to PackageManager. The same object must be passed to
     * removeOnPermissionsChangeListener for the removal to match the registration.
     */
    private Object mOnPermissionsChangedListenerProxyInstance = null;
    /**
     * Orders PermissionInfo by ascending getWeight(), and a null on either side compares as equal.
     * For example, weights 3, 1, 2 sort to 1, 2, 3.
     */
    public static final Comparator<PermissionInfo> PERMISSIONID_COMPARATOR = new Comparator<PermissionInfo>() {
        @Override
        public int compare(PermissionInfo permissionInfo1, PermissionInfo permissionInfo2) {
            int value = 0;
            if (permissionInfo1 != null && permissionInfo2 != null) {
                try {
                    if (permissionInfo1.getWeight() > permissionInfo2.getWeight()) {
                        value = 1;
                    } else {
                        value = permissionInfo1.getWeight() == permissionInfo2.getWeight() ? 0 : -1;
                    }
                } catch (Exception e) {
                    LogUtils.w(TAG, "screeneventbean_comparator_time, e = " + e.getMessage());
                }
            }
            return value;
        }
    };
	/**
	 * Set under permissionsChangeListenerLock so that register and unregister through reflection
	 * happen at most once each per pairing.
	 */
	private Boolean isAddOnPermissionsChangeListener = false;

    /**
     * Double-checked locking: the unsynchronized read avoids taking the class lock after the first
     * creation, and the second check inside the lock stops two racing threads from each building
     * an instance.
     */
    public static PermissionEmulator getInstance() {
        if (sInstance == null) {
            synchronized (PermissionEmulator.class) {
                if (sInstance == null) {
                    sInstance = new PermissionEmulator();
                }
            }
        }
        return sInstance;
    }

    /**
     * Instance field initializers, including the lock and checkPermission declared further down,
     * run before this body, so the fields that initPermissionsChangeListener uses already exist.
     */
    public PermissionEmulator() {
        initPermissionsChangeListener();
    }

    /**
     * The finally block runs whether or not the reflective setup succeeded. The initial permission
     * reads and the boot default are loaded even when the hidden listener interface is missing.
     */
    public void initPermissionsChangeListener() {
        try {
            Class cls = Class.forName("android.content.pm.PackageManager");
            sPermissionChangeListener = Class.forName("android.content.pm.PackageManager$OnPermissionsChangedListener");
            // The PackageManager kept here is both the object the listener is registered on and
            // the target that PermissionListenerImpl forwards non-callback methods to.
            packageManager = BaseApplication.getAppContext().getPackageManager();
            // Hidden API listener, implemented through a dynamic proxy
            mOnPermissionsChangedListenerProxyInstance = Proxy.newProxyInstance(cls.getClassLoader(), new Class[]{sPermissionChangeListener}, new PermissionListenerImpl(packageManager));
        } catch (Throwable th) {
            LogUtils.d(TAG, "initPermissionsChangeListener", th);
        } finally {
            // Without a system uid, the assistant's own grants are read at start-up. At this point
            // currentPermissionInfos is still empty, so this only fills the state cache and
            // SharedPreferences without notifying anyone.
            if (!FeatureFlags.getInstance().isSystemUid()) {
                updateAssistantPermissionState();
            }
            // Runs for both uid kinds, but it only changes anything when isSystemUid is true.
            initMirafenPermissionState();
            // Called here even after a failed setup: addOnPermissionsChangeListener checks its own
            // preconditions and only logs when they are missing.
            addOnPermissionsChangeListener();
            try {
                // A Settings value of 1 makes the default for unknown keys true. A missing value
                // reads as -1, and any other value or a read error leaves the default at false.
                bootPermissionstate = Settings.System.getInt(BaseApplication.getAppContext().getContentResolver(), GRANT_PERMISSION_KEY, -1) == BOOT_PERMISSIONSTATE_ENABLE ? true : false;
            } catch (Exception e) {
                LogUtils.i(TAG, "initPermissionsChangeListener Settings error:" + e.toString());
            }finally {
                LogUtils.log(TAG, "bootPermissionstate : " + bootPermissionstate+" mirafenContactsPermissionState : "+mirafenContactsPermissionState
                +" mirafenCalendarPermissionState:"+mirafenCalendarPermissionState);
            }
        }
    }

    /**
     * With a system uid, the calendar key follows the grant of com.vivo.mirafen rather than this
     * app's own grant, and the result is cached in mirafenCalendarPermissionState for
     * clearAllPermissions. Contacts are not read here and stay at -1 until
     * updateMirafenPermissionState runs.
     */
    private void initMirafenPermissionState() {
        try {
            // A package context is needed so that getApplicationInfo().uid gives the other
            // package's uid to check grants against. If the package is absent, the catch logs and
            // leaves the state untouched.
            Context mContactsContext = BaseApplication.getAppContext().createPackageContext("com.vivo.mirafen", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            if (FeatureFlags.getInstance().isSystemUid()) {
                mirafenCalendarPermissionState = mContactsContext.checkPermission("android.permission.READ_CALENDAR", 0, mContactsContext.getApplicationInfo().uid);
                updatePermission("calendar_select", (mirafenCalendarPermissionState == PackageManager.PERMISSION_GRANTED));
            }
        } catch (Throwable e) {
            LogUtils.d(TAG, "initMirafenPermissionState", e);
        }
    }

    /**
     * The flag is set before the reflective call. If registration throws, the flag still reads as
     * added, and later calls return early until removeOnPermissionsChangeListener clears it.
     */
    public void addOnPermissionsChangeListener() {
        if (sPermissionChangeListener == null || mOnPermissionsChangedListenerProxyInstance == null || packageManager == null) {
            LogUtils.w(TAG, "addOnPermissionsChangeListener fail mOnPermissionsChangedListenerProxyInstance : " + mOnPermissionsChangedListenerProxyInstance + " sPermissionChangeListener:" + sPermissionChangeListener);
        } else {
            synchronized (permissionsChangeListenerLock) {
                if (isAddOnPermissionsChangeListener) {
                    LogUtils.i(TAG, "addOnPermissionsChangeListener already, return");
                } else {
                    isAddOnPermissionsChangeListener = true;
                    try {
                        ReflectUtils.invokeMethod(packageManager, "addOnPermissionsChangeListener", new Class[]{sPermissionChangeListener}, mOnPermissionsChangedListenerProxyInstance);
                    } catch (Throwable th) {
                        LogUtils.d(TAG, "addOnPermissionsChangeListener error " + th.getMessage(), th);
                    }
                }
            }
        }
    }

    /**
     * Mirrors the registration path: it only calls the hidden removal method when the flag says a
     * registration was made, and it clears the flag first.
     */
    public void removeOnPermissionsChangeListener() {
        LogUtils.log(TAG, "removeOnPermissionsChangeListener");
        if (sPermissionChangeListener == null || mOnPermissionsChangedListenerProxyInstance == null || packageManager == null) {
            LogUtils.w(TAG, "removeOnPermissionsChangeListener fail mOnPermissionsChangedListenerProxyInstance : " + mOnPermissionsChangedListenerProxyInstance + " sPermissionChangeListener:" + sPermissionChangeListener);
        } else {
            synchronized (permissionsChangeListenerLock) {
                if (isAddOnPermissionsChangeListener) {
                    isAddOnPermissionsChangeListener = false;
                    try {
                        ReflectUtils.invokeMethod(packageManager, "removeOnPermissionsChangeListener", new Class[]{sPermissionChangeListener}, mOnPermissionsChangedListenerProxyInstance);
                        LogUtils.i(TAG, "removeOnPermissionsChangeListener success");
                    } catch (Throwable th) {
                        LogUtils.d(TAG, "removeOnPermissionsChangeListener error " + th.getMessage(), th);
                    }
                } else {
                    LogUtils.i(TAG, "removeOnPermissionsChangeListener not add, return");
                }
            }
        }
    }

    /**
     * Debounces bursts of system callbacks. Removing the pending runnable before posting again
     * means three callbacks 100 ms apart lead to a single check 250 ms after the last one.
     */
    private void onPermissionsChanged() {
    	MainThreadHandler.getInstance().removeCallbacks(checkPermission);
        MainThreadHandler.getInstance().postDelayed(checkPermission, 250);

    }

    /**
     * Runs on the main thread after the debounce. The mirafen grants are checked first, and the
     * assistant's own grants are checked only when it lacks a system uid, because with one the
     * calendar key is taken from mirafen instead.
     */
    Runnable checkPermission = new Runnable() {
        @Override
        public void run() {
            updateMirafenPermissionState();
            if (!FeatureFlags.getInstance().isSystemUid()) {
                updateAssistantPermissionState();
            }
        }

    };

    /**
     * Each key is pushed through updatePermissionWithNotify, even when its value did not change,
     * so listeners may receive repeat states. Any failure stops the remaining keys and is only
     * logged.
     */
    private void updateAssistantPermissionState() {
        try {
            boolean smsPermissionState = FeatureFlags.getInstance().hasPermission(ContextHolder.getContext(), "android.permission.RECEIVE_SMS");
            updatePermissionWithNotify("sms_select", smsPermissionState);
            // Location counts as granted only when fine, coarse and background location are all
            // held. For example, fine and coarse without background gives false.
            boolean locationPermissionState = FeatureFlags.getInstance().hasPermission(ContextHolder.getContext(), "android.permission.ACCESS_FINE_LOCATION") && 
            		                             FeatureFlags.getInstance().hasPermission(ContextHolder.getContext(), "android.permission.ACCESS_COARSE_LOCATION")&& 
            		                   	         FeatureFlags.getInstance().hasPermission(ContextHolder.getContext(), "android.permission.ACCESS_BACKGROUND_LOCATION");
            updatePermissionWithNotify("location_select", locationPermissionState);
            boolean calendarPermissionState = FeatureFlags.getInstance().hasPermission(ContextHolder.getContext(), "android.permission.READ_CALENDAR");
            updatePermissionWithNotify("calendar_select", calendarPermissionState);
            boolean physicalPermissionState = FeatureFlags.getInstance().hasPermission(ContextHolder.getContext(), "android.permission.ACTIVITY_RECOGNITION");
            updatePermissionWithNotify("physical_activity_select", physicalPermissionState);
            LogUtils.i(TAG, "updateAssistantPermissionState smsPermissionState : " + smsPermissionState+" ,locationPermissionState:"+locationPermissionState
            		+" ,calendarPermissionState:"+calendarPermissionState+" ,physicalPermissionState:"+physicalPermissionState);
		}catch (Throwable th) {
            LogUtils.d(TAG, "updateAssistantPermissionState", th);
        }
    }

    /**
     * These hold the last checkPermission result (0 for granted, -1 for denied). Starting at -1
     * means a first check that returns denied matches and triggers no update, while a first grant
     * does.
     */
    private int mirafenContactsPermissionState = -1;
    private int mirafenCalendarPermissionState = -1;
    /**
     * Unlike the assistant path, this one notifies only when the mirafen result differs from the
     * stored result.
     */
    private void updateMirafenPermissionState() {
        try {
            Context mContactsContext = BaseApplication.getAppContext().createPackageContext("com.vivo.mirafen", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            int contactsPermissionState = mContactsContext.checkPermission("android.permission.READ_CONTACTS", 0, mContactsContext.getApplicationInfo().uid);
            if (contactsPermissionState != mirafenContactsPermissionState) {
            	mirafenContactsPermissionState = contactsPermissionState;
                updatePermissionWithNotify("contacts_select", (contactsPermissionState == PackageManager.PERMISSION_GRANTED));
            }
            // With a system uid, calendar is tracked from mirafen's grant. Without one, the
            // calendar key is left to updateAssistantPermissionState.
            if (FeatureFlags.getInstance().isSystemUid()) {
                int calendarPermissionState = mContactsContext.checkPermission("android.permission.READ_CALENDAR", 0, mContactsContext.getApplicationInfo().uid);
                LogUtils.i(TAG, "updateMirafenPermissionState "+" calendarPermissionState:"+calendarPermissionState);
                if (calendarPermissionState != mirafenCalendarPermissionState) {
                	mirafenCalendarPermissionState = calendarPermissionState;
                    updatePermissionWithNotify("calendar_select", (calendarPermissionState == PackageManager.PERMISSION_GRANTED));
                }
            }
            LogUtils.i(TAG, "updateMirafenPermissionState contactsPermissionState : " + contactsPermissionState);
		}catch (Throwable th) {
            LogUtils.d(TAG, "updateMirafenPermissionState", th);
        }
        // Logged outside the try block, so the stored states are reported even after a failed
        // lookup.
        LogUtils.i(TAG, "updateMirafenPermissionState mirafenContactsPermissionState : " + mirafenContactsPermissionState+ " mirafenCalendarPermissionState:"+mirafenCalendarPermissionState);
    }

    /**
     * Writes the state to the cache and to SharedPreferences for any key. If the key is also in
     * currentPermissionInfos, it updates that live entry, resets its operation type to -1 and
     * returns it. Otherwise it returns null, which callers use to decide whether there is anything
     * to notify.
     */
    public PermissionInfo updatePermission(String permissionKey, boolean state) {
        LogUtils.i(TAG, "updatePermission permissionKey=" + permissionKey + ",state=" + state);
        synchronized (allPermissionStateHashMap) {
            allPermissionStateHashMap.put(permissionKey, state);
            savePermissionState(permissionKey, state);
            // Recording this statistics event happens on every update of this key, whether the
            // value is true or false and whether or not it changed.
            if (TextUtils.equals(permissionKey, "physical_activity_select")) {
                StatUtils.onEvent(StatUtils.getStatContext(), "permission_step");
            }
        }
        // Taken after the state lock is released, so the cache and the PermissionInfo are updated
        // in two separate steps.
        synchronized (currentPermissionInfos) {
            PermissionInfo permissionInfo = null;
            if (currentPermissionInfos.containsKey(permissionKey)) {
                permissionInfo = currentPermissionInfos.get(permissionKey);
                if (permissionInfo != null) {
                    permissionInfo.setState(state);
                    permissionInfo.setOperationType(-1);
                }
            }
            return permissionInfo;
        }
    }


    /**
     * Listeners see the entry with operation type -1, the value updatePermission leaves, unlike
     * the 4 set by updatePermissionWithNotify.
     */
    public void updatePermissionByUserWithNotify(String permissionKey, boolean state) {
        LogUtils.i(TAG, "updatePermissionByUserWithNotify permissionKey : " + permissionKey + " state:" + state);
        PermissionInfo permissionInfo = null;
        permissionInfo = updatePermission(permissionKey, state);
        if (permissionInfo != null) {
            ArrayList<PermissionInfo> changeArrayList = new ArrayList();
            changeArrayList.add(permissionInfo);
            onPermissionStateChange(changeArrayList);
            notifyPermissionListChange();
        }
    }

    /**
     * Tags the live entry with operation type 4 only while onPermissionStateChange runs, then puts
     * back -1 before the list-change callback. Listeners that keep the object will later see -1.
     */
    public void updatePermissionWithNotify(String permissionKey, boolean state) {
        PermissionInfo permissionInfo = null;
        permissionInfo = updatePermission(permissionKey, state);
        if (permissionInfo != null) {
            permissionInfo.setOperationType(4);
            LogUtils.i(TAG, "updatePermissionWithNotify permissionInfo : " + permissionInfo);
            ArrayList<PermissionInfo> changeArrayList = new ArrayList();
            changeArrayList.add(permissionInfo);
            onPermissionStateChange(changeArrayList);
            permissionInfo.setOperationType(-1);
            notifyPermissionListChange();
        }
    }


    /**
     * Applies a batch of incoming states and copies each incoming operation type onto the matching
     * live entry. It returns only the entries that exist in currentPermissionInfos. Nulls and
     * unknown keys are skipped, and an empty or null input returns an empty list without
     * notifying. This path sends no list-change callback.
     */
    public ArrayList<PermissionInfo> updatePermissionState(ArrayList<PermissionInfo> permissionInfoArrayList) {
        LogUtils.i(TAG, "updatePermissionState begin:" + permissionInfoArrayList);
        ArrayList<PermissionInfo> permissionInfoChangeArrayList = new ArrayList();
        if (permissionInfoArrayList == null || permissionInfoArrayList.size() <= 0) {
            return permissionInfoChangeArrayList;
        }
        for (PermissionInfo permissionInfo : permissionInfoArrayList) {
            if (permissionInfo != null) {
                PermissionInfo permissionInfoChange = updatePermission(permissionInfo.getPermissionKey(), permissionInfo.isState());
                if (permissionInfoChange != null) {
                    permissionInfoChange.setOperationType(permissionInfo.getOperationType());
                    permissionInfoChangeArrayList.add(permissionInfoChange);
                }
            }
        }
        if (permissionInfoChangeArrayList.size() > 0) {
            onPermissionStateChange(permissionInfoChangeArrayList);
        }
        return permissionInfoChangeArrayList;
    }


    /**
     * Resolves a key in up to three steps: the cache, then SharedPreferences with
     * bootPermissionstate as default (stored back into the cache), then, without a system uid, the
     * real grant, which overrides and persists any mismatch.
     */
    public boolean getPermissionState(String permissionKey) {
        boolean state;
        synchronized (allPermissionStateHashMap) {
            if (allPermissionStateHashMap.containsKey(permissionKey)) {
                state = ((Boolean) allPermissionStateHashMap.get(permissionKey)).booleanValue();
            } else {
                checkSp();
                // A key never saved takes the boot default. For example, with the Settings value
                // 1, an unseen key reads true before the real-grant check.
                state = mSharedPreferences.getBoolean(permissionKey, bootPermissionstate);
                allPermissionStateHashMap.put(permissionKey, Boolean.valueOf(state));
            }
        }
        if(!FeatureFlags.getInstance().isSystemUid()) {
        	boolean realState;
        	realState = FeatureFlags.getInstance().isRealPermissionGranted(BaseApplication.getAppContext(),FeatureFlags.getInstance().getPermissionName(permissionKey));
            LogUtils.i(TAG, "hava no systemuid getPermissionState:" + permissionKey + ",state=" + state+",realState="+realState);
        	// The stored value is only a hint here: without a system uid the real grant wins, and
        	// updatePermission writes it back so the next read agrees.
        	if(state != realState) {
        		state = realState;
        		updatePermission(permissionKey, state);
        	}
        }
        return state;
    }

    /**
     * Reads the map without its lock, so a rebuild running at the same time can give either the
     * old or the new answer.
     */
    public boolean isPermissionValid(String permissionKey) {
        return currentPermissionInfos.containsKey(permissionKey);
    }

    /**
     * Returns a new object rather than the live entry, so changing its state does not affect the
     * stored PermissionInfo. An unknown key gives an object carrying only the key.
     */
    public PermissionInfo getPermissionInfo(String permissionKey) {
        PermissionInfo permissionInfo = new PermissionInfo(permissionKey);
        synchronized (currentPermissionInfos) {
            if (currentPermissionInfos.containsKey(permissionKey)) {
                PermissionInfo permissionInfoCurrent = (PermissionInfo) currentPermissionInfos.get(permissionKey);
                if (permissionInfoCurrent != null) {
                    permissionInfo.setState(permissionInfoCurrent.isState());
                    permissionInfo.setFunctionDepend(permissionInfoCurrent.getFunctionDepend());
                }
            }
        }
        return permissionInfo;
    }

    /**
     * Rebuilds the per-key entries from scratch. Each valid config of each valid model with a
     * non-empty permission list adds a FunctionPermission that links the model's function select
     * key to the permission. Two models both needing "location_select" therefore produce one
     * PermissionInfo with two dependencies.
     */
    public void initCurrentPermissionInfos() {
        LogUtils.i(TAG, "initCurrentPermissionInfos");
        synchronized (currentPermissionInfos) {
            currentPermissionInfos.clear();
            for (IModel model : ModuleController.getModels()) {
                if (!(model.getPermissionList() == null || model.getPermissionList().size() <= 0 || !model.isModelValid())) {
                    for (PermissionConfig permissionConfig : model.getPermissionList()) {
                        if (permissionConfig.isValid()) {
                            // The dependency carries whether the function must have this
                            // permission and whether closing it should prompt, both taken from the
                            // config.
                            FunctionPermission functionPermission = new FunctionPermission(model.getFunctionSelectKey(), permissionConfig.isMustDepend(), permissionConfig.isClosePrompt());
                            PermissionInfo permissionInfo;
                            if (currentPermissionInfos.containsKey(permissionConfig.getPermissionKey())) {
                                permissionInfo = (PermissionInfo) currentPermissionInfos.get(permissionConfig.getPermissionKey());
                                if (permissionInfo != null) {
                                    permissionInfo.addFunctionDepend(functionPermission);
                                } else {
                                    permissionInfo = createPermissionInfo(permissionConfig.getPermissionKey());
                                    permissionInfo.addFunctionDepend(functionPermission);
                                    currentPermissionInfos.put(permissionConfig.getPermissionKey(), permissionInfo);
                                }
                            } else {
                                // createPermissionInfo reads the state through getPermissionState,
                                // which may call updatePermission and lock currentPermissionInfos
                                // again. Java monitors are reentrant, so the lock already held
                                // here does not block that.
                                permissionInfo = createPermissionInfo(permissionConfig.getPermissionKey());
                                permissionInfo.addFunctionDepend(functionPermission);
                                currentPermissionInfos.put(permissionConfig.getPermissionKey(), permissionInfo);
                            }
                        }
                    }
                }
            }
            LogUtils.log(TAG, "initCurrentPermissionInfos currentPermissionInfos : " + currentPermissionInfos);
        }
        notifyPermissionListChange();
    }

    /**
     * Without a system uid, clearing means re-reading the real grants rather than resetting
     * values. With one, every cached key is reset: contacts and calendar to mirafen's stored
     * grant, and all others to the boot default.
     */
    public void clearAllPermissions() {
    	if(!FeatureFlags.getInstance().isSystemUid()) {
    		LogUtils.i(TAG, "hava no systemuid clearAllPermissions init");
    		updateAssistantPermissionState();
            initMirafenPermissionState();
            return;
    	}
        LogUtils.log(TAG, "clearAllPermissions mirafenContactsPermissionState:"+mirafenContactsPermissionState
        		+" mirafenCalendarPermissionState:"+mirafenCalendarPermissionState
        		+" bootPermissionstate:"+bootPermissionstate);
        ArrayList<PermissionInfo> changeArrayList = new ArrayList<PermissionInfo>();
        PermissionInfo changePermissionInfo = null;
        // Both maps are locked here in this order, and updatePermission takes them again on the
        // same thread, which reentrant monitors allow.
        synchronized (currentPermissionInfos) {
        synchronized (allPermissionStateHashMap) {
            // updatePermission puts into this same map while it is iterated. The key already
            // exists, so put only replaces the value, which is not a structural change and does
            // not break the iterator.
            Iterator<Map.Entry<String, Boolean>> iterator = allPermissionStateHashMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Boolean> entry = iterator.next();
                String key = entry.getKey();
                switch (key) {
                    case "contacts_select":
                        changePermissionInfo = updatePermission(entry.getKey(), mirafenContactsPermissionState == PackageManager.PERMISSION_GRANTED);
                        break;
                    case "calendar_select":
                        changePermissionInfo = updatePermission(entry.getKey(), mirafenCalendarPermissionState == PackageManager.PERMISSION_GRANTED);
                        break;
                    // Example: with bootPermissionstate false and the stored contacts result 0,
                    // contacts_select becomes true and every key not named above becomes false.
                    default:
                        changePermissionInfo = updatePermission(entry.getKey(), bootPermissionstate);
                        break;
                }
                if (changePermissionInfo != null) {
                    changeArrayList.add(changePermissionInfo);
                }
            }
        }
        }
        if (changeArrayList.size() > 0) {
            LogUtils.i(TAG, "clearAllPermissions changeArrayList:" + changeArrayList);
            onPermissionStateChange(changeArrayList);
            notifyPermissionListChange();
        }
    }

    /**
     * Builds the entries on first use when the map is empty, then returns a new list of the live
     * entries sorted by weight.
     */
    public ArrayList<PermissionInfo> getCurrentPermissionInfos() {
        ArrayList<PermissionInfo> permissionInfoArrayList = new ArrayList();
        synchronized (currentPermissionInfos) {
            if (currentPermissionInfos.size() == 0) {
                initCurrentPermissionInfos();
            }
            for (Map.Entry<String, PermissionInfo> entry : currentPermissionInfos.entrySet()) {
                permissionInfoArrayList.add(entry.getValue());
            }
        }
        permissionInfoArrayList.sort(PERMISSIONID_COMPARATOR);
        LogUtils.i(TAG, "getPermissionList permissionInfoArrayList : " + permissionInfoArrayList);
        return permissionInfoArrayList;
    }

    /**
     * Copies the values under the lock and sorts outside it, so listeners get a stable snapshot
     * even if the map is rebuilt later.
     */
    private ArrayList<PermissionInfo> buildSortedPermissionInfos() {
        ArrayList<PermissionInfo> permissionInfoArrayList = new ArrayList();
        synchronized (currentPermissionInfos) {
            permissionInfoArrayList.addAll(currentPermissionInfos.values());
        }
        permissionInfoArrayList.sort(PERMISSIONID_COMPARATOR);
        return permissionInfoArrayList;
    }

    /**
     * The starting state comes from getPermissionState, so a new entry reflects the cache, the
     * saved value or the real grant as that method resolves it.
     */
    private PermissionInfo createPermissionInfo(String permissionKey) {
        PermissionInfo permissionInfo = new PermissionInfo(permissionKey);
        permissionInfo.setState(getPermissionState(permissionKey));
        return permissionInfo;
    }

    /**
     * The cache is updated by the caller before the write reaches storage. The commit is posted to
     * the main thread, so a read of SharedPreferences right after this call may still see the old
     * value.
     */
    private void savePermissionState(final String key, final boolean value) {
        try {
            checkSp();
            final SharedPreferences.Editor editor = this.mSharedPreferences.edit();
            editor.putBoolean(key, value);
            // Mirrors this key into ImageLoader's static flag at once, without waiting for the
            // commit.
            if (TextUtils.equals(key, "external_storage_select")) {
                ImageLoader.sExternalStorageSelect = value;
            }
            MainThreadHandler.getInstance().post(new Runnable() {
                public void run() {
                    editor.commit();
                }
            });
        } catch (Exception ex) {
            LogUtils.d(TAG, "savePermissionState", ex);
        }
    }

    /**
     * Mode 0 opens the file as private to this app.
     */
    private void checkSp() {
        if (this.mSharedPreferences == null) {
            this.mSharedPreferences = BaseApplication.getAppContext().getSharedPreferences(SP_PERMISSION_EMULATOR_NAME, 0);
        }
    }

    /**
     * HashSet.add returns false for a listener that is already registered, so it is not added
     * twice and only a warning is logged.
     */
    public void registerListener(IPermissionListener listener) {
        synchronized (this.mListeners) {
            if (this.mListeners.add(listener)) {
                return;
            }
            LogUtils.w(TAG, "Warning: already register " + listener);
        }
    }

    public void unregisterListener(IPermissionListener listener) {
        synchronized (this.mListeners) {
            this.mListeners.remove(listener);
        }
    }

    /**
     * Called by every notifying path. Listener code runs under the mListeners lock, so a listener
     * calling register or unregister from the same thread would change the set while it is being
     * iterated.
     */
    private void onPermissionStateChange(ArrayList<PermissionInfo> changeArrayList) {
        synchronized (this.mListeners) {
            Iterator it = this.mListeners.iterator();
            while (it.hasNext()) {
                ((IPermissionListener) it.next()).onPermissionStateChange(changeArrayList);
            }
        }
    }

    /**
     * The sorted snapshot is built before the listener lock is taken, so every listener receives
     * the same list object.
     */
    private void notifyPermissionListChange() {
        ArrayList<PermissionInfo> permissionInfoList = buildSortedPermissionInfos();
        synchronized (this.mListeners) {
            Iterator it = this.mListeners.iterator();
            while (it.hasNext()) {
                ((IPermissionListener) it.next()).onPermissionListChange(permissionInfoList);
            }
        }
    }

    /**
     * InvocationHandler behind the proxy. onPermissionsChanged becomes the debounce, and any other
     * call, such as the Object methods a proxy also routes here, is invoked on mTarget.
     */
    private class PermissionListenerImpl implements InvocationHandler {
        private Object mTarget = null;
        private final Object sLock = new Object();

        public PermissionListenerImpl(Object t) {
            mTarget = t;
        }

        /**
         * Calls are serialized by sLock. Any exception, including one from the forwarded call, is
         * logged and turned into a null return value.
         */
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            try {
                synchronized (sLock) {
                    if (method != null) {
                        if (method != null && TextUtils.equals("onPermissionsChanged", method.getName())) {
                            onPermissionsChanged();
                            return null;
                        }
                        return method.invoke(mTarget, args);
                    }
                    LogUtils.w(TAG, "PermissionListenerImpl method null");
                    return null;
                }
            } catch (Throwable e) {
                LogUtils.d(TAG, "invoke", e);
                return null;
            }
        }
    }

	/**
	 * The boot default is read from Settings once, in initPermissionsChangeListener. This setter
	 * changes it only in memory, which affects later SharedPreferences misses and
	 * clearAllPermissions.
	 */
	public boolean isBootPermissionstate() {
		return bootPermissionstate;
	}

	public void setBootPermissionstate(boolean bootPermissionstate) {
		this.bootPermissionstate = bootPermissionstate;
	}
	
    public static final int PERMISSIONSTATE_INENABLE = -1;
    public static final int PERMISSIONSTATE_ENABLE = 0;
    /**
     * Compared with the Settings value stored under GRANT_PERMISSION_KEY; only this exact value
     * turns the boot default on.
     */
    public static final int BOOT_PERMISSIONSTATE_ENABLE = 1;
    public static final String GRANT_PERMISSION_KEY = "grant_permission";
    /**
     * Default for keys with no saved state, and the reset value in clearAllPermissions for every
     * key except contacts and calendar.
     */
    private boolean bootPermissionstate = false;
    /**
     * Guards isAddOnPermissionsChangeListener so that registration and removal do not interleave.
     */
    private final Object permissionsChangeListenerLock = new Object();
}
