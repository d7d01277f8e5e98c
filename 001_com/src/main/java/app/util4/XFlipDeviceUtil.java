/*
 * Tracks whether a flip device is folded by listening to the platform DeviceStateManager through
 * reflection. registerXflipStateListener registers the internal stateCallback, but only on SDK 31
 * or later and only on a flip device. The callback writes device and fold state into fields that
 * isDeviceFolded reads. isDeviceFolded uses fold status when the callback class declares
 * onFoldStatusChanged, and the raw device state otherwise. stopMonitor unregisters the same
 * callback object. The registered flag allows one registration at a time, and the manager handle
 * is cached in a static field.
 */
package app.util4;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.devicestate.DeviceState;
import android.hardware.devicestate.DeviceStateManager;
import android.os.Build;

import java.util.concurrent.Executor;

import app.util3.Logger;
import app.calendar2.ReflectUtils2;

public class XFlipDeviceUtil {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    @SuppressLint({"StaticFieldLeak"})
    public static volatile XFlipDeviceUtil instance;
    /**
     * Raw state from onStateChanged; it starts at 1, which isDeviceFolded's fallback path treats
     * as not folded.
     */
    public int deviceState = 1;
    /**
     * Starts at 1, so until a fold callback arrives, the fold-status path of isDeviceFolded
     * reports unfolded.
     */
    public int deviceFoldState = 1;
    /**
     * Set before registering and cleared on failure or unregister, so a second register call
     * returns early.
     */
    public boolean registered = false;

    /**
     * Held as Object because registerCallback and unregisterCallback are invoked on it
     * reflectively rather than called directly.
     */
    public static Object sDeviceStateMs;
    public DeviceStateManager.DeviceStateCallback stateCallback = new DeviceStateManager.DeviceStateCallback() {
        public void onDeviceStateChanged(DeviceState state) {
            Logger.d("XFlipDeviceUtil", "[DeviceStateManagerCallback] onDeviceStateChanged");
        }

        // Stores the value for the fallback path of isDeviceFolded, used when onFoldStatusChanged
        // is not declared.
        public void onStateChanged(int i) {
            Logger.d("XFlipDeviceUtil", "[DeviceStateManagerCallback] onStateChanged = " + i);
            XFlipDeviceUtil.this.setDeviceState(i);
        }

        // Stores the value read by isDeviceFolded when the callback class declares this method.
        public void onFoldStatusChanged(int i) {
            Logger.d("XFlipDeviceUtil", "[DeviceStateManagerCallback] onFoldStatusChanged = " + i);
            XFlipDeviceUtil.this.setFoldState(i);
        }
    };

    private void setDeviceState(int deviceState2) {
        this.deviceState = deviceState2;
    }

    private void setFoldState(int deviceFoldState2) {
        this.deviceFoldState = deviceFoldState2;
    }

    /**
     * The outer check skips locking once the instance exists, and the inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static XFlipDeviceUtil getInstance() {
        if (instance == null) {
            synchronized (XFlipDeviceUtil.class) {
                if (instance == null) {
                    instance = new XFlipDeviceUtil();
                }
            }
        }
        return instance;
    }

    /**
     * getDeclaredMethod throws NoSuchMethodException rather than returning null when the method is
     * absent, so the catch logs the absence and the method returns false.
     */
    public final boolean hasOnFoldStatusChangedMethod() {
        try {
            if (DeviceStateManager.DeviceStateCallback.class.getDeclaredMethod("onFoldStatusChanged", new Class[]{Integer.TYPE}) != null) {
                return true;
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("XFlipDeviceUtil", "onFoldStatusChanged Exception:", e);
        }
        return false;
    }

    /**
     * Fold path: deviceFoldState 0 gives true and any other value gives false. Fallback path:
     * deviceState 0, 104 or 105 gives true, so the default 1 gives false.
     */
    public boolean isDeviceFolded() {
        boolean hasOnFoldStatusChangedMethod = hasOnFoldStatusChangedMethod();
        if (hasOnFoldStatusChangedMethod) {
            Logger.d("XFlipDeviceUtil", "hasOnFoldStatusChangedMethod,mDeviceFoldState is : " + this.deviceFoldState);
            return this.deviceFoldState == 0;
        }
        Logger.d("XFlipDeviceUtil", "not hasOnFoldStatusChangedMethod,mDeviceState is : " + this.deviceState);
        int i = this.deviceState;
        if (i == 0 || i == 104 || i == 105) {
            return true;
        }
        return false;
    }

    /**
     * The SDK 31 check is done by registerXflipStateListener, not here, so a direct call relies on
     * the caller having checked it.
     */
    @TargetApi(28)
    public final void registerStateListener(Context context, DeviceStateManager.DeviceStateCallback deviceStateCallback) {
        try {
            if (this.registered) {
                Logger.d("XFlipDeviceUtil", "[registerStateListener] do nothing, listener is already registered.");
                return;
            }
            // Set first; if the service lookup or the reflective call throws, the catch clears it
            // so a later call can retry.
            this.registered = true;
            Logger.d("XFlipDeviceUtil", "[registerStateListener] start");
            // Looked up once with the first caller's Context and reused by every later register
            // and unregister call.
            if (sDeviceStateMs == null) {
                sDeviceStateMs = context.getSystemService(DeviceStateManager.class);
                Logger.d("XFlipDeviceUtil", "sDeviceStateMs : " + sDeviceStateMs);
            }
            // Callbacks run on the context's main executor, so the state fields are written on the
            // main thread.
            ReflectUtils2.invokeDeclaredMethod(sDeviceStateMs, "registerCallback", new Class[]{Executor.class, DeviceStateManager.DeviceStateCallback.class}, new Object[]{context.getMainExecutor(), deviceStateCallback});
        } catch (Exception e) {
            Logger.e("XFlipDeviceUtil", "[registerStateListener] Exception = " + e);
            this.registered = false;
        }
    }

    public void registerXflipStateListener(Context context) {
        Logger.d("XFlipDeviceUtil", "move in registerXflipStateListener ");
        // Off flip devices or below SDK 31, nothing is registered and both state fields keep their
        // default of 1.
        if (Build.VERSION.SDK_INT < 31 || !DeviceTypeUtil.INSTANCE.isFlipDevice()) {
            Logger.d("XFlipDeviceUtil", "[startMonitor] do nothing, sdk = (" + Build.VERSION.SDK_INT + ") is less than 31 or device is not flip.");
            return;
        }
        registerStateListener(context, this.stateCallback);
    }

    /**
     * When not registered, nothing is invoked. The flag is cleared in every case, even when
     * unregisterCallback throws.
     */
    public final void unregisterStateListener(DeviceStateManager.DeviceStateCallback deviceStateCallback) {
        if (this.registered) {
            try {
                Logger.d("XFlipDeviceUtil", "[unRegisterStateListener] start");
                Object obj = sDeviceStateMs;
                if (obj != null) {
                    ReflectUtils2.invokeDeclaredMethod(obj, "unregisterCallback", new Class[]{DeviceStateManager.DeviceStateCallback.class}, deviceStateCallback);
                }
            } catch (Exception e) {
                Logger.e("XFlipDeviceUtil", "[unRegisterStateListener] Exception = " + e);
            }
        }
        this.registered = false;
    }

    /**
     * Passes the same stateCallback instance that registration used, so the manager can match and
     * remove it.
     */
    public void stopMonitor() {
        unregisterStateListener(this.stateCallback);
    }
}
