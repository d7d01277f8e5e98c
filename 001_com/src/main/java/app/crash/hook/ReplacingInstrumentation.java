/*
 * Wraps the process's original Instrumentation, handed in by InstrumentationHook, and forwards
 * nearly every call to it unchanged. Three behaviours differ. Both newActivity overloads ignore
 * the requested class and return a new ErrorActivity. newApplication always builds the plain
 * Application class instead of the named one. onException defers to a static, settable
 * exceptionHandler rather than to the original. Lifecycle callbacks still go to the original, so
 * an ErrorActivity created here is driven through its lifecycle by the original Instrumentation.
 * The target field and exceptionHandler are the only state, and exceptionHandler is static, shared
 * by every instance.
 */
package app.crash.hook;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.UiAutomation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.PersistableBundle;
import android.os.TestLooperManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.RequiresApi;

import com.vivo.assistant.util.crash.CrashHandler;
import com.vivo.assistant.util.crash.hookactivity.ErrorActivity;
import com.vivo.assistant.util.crash.hookactivity.InstrumentationException;

import app.log3.JoviLog;
import app.crash.CrashUtils;

public class ReplacingInstrumentation extends android.app.Instrumentation {
    /**
     * Every forwarding method calls this, so it must be non-null; otherwise each forwarded call
     * throws NullPointerException.
     */
    public Instrumentation target; //ActivityThread 原始instrumentation

    /**
     * Static, so one handler serves every instance; while it is null, onException reports every
     * exception as handled by returning true.
     */
    public static InstrumentationException exceptionHandler;

    /**
     * Stores the reference as given; InstrumentationHook passes the value it read from
     * ActivityThread, so forwarded calls reach that Instrumentation.
     */
    public ReplacingInstrumentation(Instrumentation instrumentation) {
        this.target = instrumentation;
    }

    /**
     * Can be called before or after the hook is installed, since onException reads the field at
     * the time of each exception; passing null restores the default of returning true.
     */
    public static void setExceptionHandler(InstrumentationException handler) {
        exceptionHandler = handler;
    }

    /**
     * RequiresApi marks overrides whose base method exists only from that API level; on older
     * releases the platform has no such method to call, so these forward only on newer devices.
     */
    @Override
    @RequiresApi(api = 26)
    public TestLooperManager acquireLooperManager(Looper looper) {
        return target.acquireLooperManager(looper);
    }

    @Override
    public void addMonitor(ActivityMonitor monitor) {
        target.addMonitor(monitor);
    }

    @Override
    @RequiresApi(api = 26)
    public void addResults(Bundle results) {
        target.addResults(results);
    }

    /**
     * Lifecycle callbacks go to the original Instrumentation unchanged, including those for the
     * ErrorActivity that newActivity returns, so that activity runs through the normal create,
     * start and resume sequence.
     */
    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        target.callActivityOnCreate(activity, icicle);
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
        target.callActivityOnDestroy(activity);
    }

    @Override
    public void callActivityOnNewIntent(Activity activity, Intent intent) {
        target.callActivityOnNewIntent(activity, intent);
    }

    @Override
    public void callActivityOnPause(Activity activity) {
        target.callActivityOnPause(activity);
    }

    @Override
    public void callActivityOnPostCreate(Activity activity, Bundle icicle) {
        target.callActivityOnPostCreate(activity, icicle);
    }

    @Override
    public void callActivityOnRestart(Activity activity) {
        target.callActivityOnRestart(activity);
    }

    @Override
    public void callActivityOnRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        target.callActivityOnRestoreInstanceState(activity, savedInstanceState);
    }

    @Override
    public void callActivityOnResume(Activity activity) {
        target.callActivityOnResume(activity);
    }

    @Override
    public void callActivityOnSaveInstanceState(Activity activity, Bundle outState) {
        target.callActivityOnSaveInstanceState(activity, outState);
    }

    @Override
    public void callActivityOnStart(Activity activity) {
        target.callActivityOnStart(activity);
    }

    @Override
    public void callActivityOnStop(Activity activity) {
        target.callActivityOnStop(activity);
    }

    @Override
    public void callActivityOnUserLeaving(Activity activity) {
        target.callActivityOnUserLeaving(activity);
    }

    @Override
    public void callApplicationOnCreate(Application app) {
        target.callApplicationOnCreate(app);
    }

    @Override
    public boolean checkMonitorHit(ActivityMonitor monitor, int minHits) {
        return target.checkMonitorHit(monitor, minHits);
    }

    @Override
    public void endPerformanceSnapshot() {
        target.endPerformanceSnapshot();
    }

    @Override
    public void finish(int resultCode, Bundle results) {
        target.finish(resultCode, results);
    }

    @Override
    public Bundle getAllocCounts() {
        return target.getAllocCounts();
    }

    @Override
    public Bundle getBinderCounts() {
        return target.getBinderCounts();
    }

    @Override
    public ComponentName getComponentName() {
        return target.getComponentName();
    }

    @Override
    public Context getContext() {
        return target.getContext();
    }

    @Override
    @RequiresApi(api = 26)
    public String getProcessName() {
        return target.getProcessName();
    }

    @Override
    public Context getTargetContext() {
        return target.getTargetContext();
    }

    @Override
    public UiAutomation getUiAutomation() {
        return target.getUiAutomation();
    }

    @Override
    public boolean invokeContextMenuAction(Activity targetActivity, int id, int flag) {
        return target.invokeContextMenuAction(targetActivity, id, flag);
    }

    @Override
    public boolean invokeMenuActionSync(Activity targetActivity, int id, int flag) {
        return target.invokeMenuActionSync(targetActivity, id, flag);
    }

    @Override
    public boolean isProfiling() {
        return target.isProfiling();
    }

    /**
     * Every argument is ignored except token, which is only logged alongside CrashHandler's stored
     * error message; the requested class, intent and parent never reach the new activity.
     */
    @Override
    public Activity newActivity(Class<?> clazz, Context context, IBinder token, Application application, Intent intent, ActivityInfo info, CharSequence title, Activity parent, String id, Object lastNonConfigurationInstance) {
        // Every activity launch is redirected to the error page
        JoviLog.error(CrashUtils.TAG, "newActivity:" + token + ">>>" + CrashHandler.getInstance().getErrorMsg());
        // A fresh ErrorActivity is created per launch, so two launches give two separate
        // instances.
        return new ErrorActivity();
    }

    /**
     * The className the platform asks for is only logged; target always receives Application's own
     * name, so whichever Application subclass the manifest names is not instantiated through this
     * path and its overrides do not run.
     */
    @Override
    public Application newApplication(ClassLoader cl, String className, Context context) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        JoviLog.debug(CrashUtils.TAG, "newApplication" + className + "==>"+ "空壳子" + Application.class.getName());
        // The class loader and context still pass through, so only the class is swapped; the three
        // checked exceptions come from target's call.
        return target.newApplication(cl, Application.class.getName(), context);
    }

    @Override
    public void onCreate(Bundle arguments) {
        // onCreate, onStart and onDestroy of the instrumentation itself also pass to target, so
        // the original's own behaviour for these stays as it was.
        target.onCreate(arguments);
    }

    @Override
    public void onDestroy() {
        target.onDestroy();
    }

    /**
     * Returns the handler's answer when one is set, otherwise true. For example, with no handler
     * set, any exception reported here yields true, which tells the framework to carry on as if
     * the exception had been dealt with rather than crash the process.
     */
    @Override
    public boolean onException(Object obj, Throwable e) {
        if(exceptionHandler != null) {
            return exceptionHandler.onException(obj, e);
        }
        return true;
    }

    @Override
    public void onStart() {
        target.onStart();
    }

    @Override
    public void removeMonitor(ActivityMonitor monitor) {
        target.removeMonitor(monitor);
    }

    @Override
    public void runOnMainSync(Runnable runner) {
        target.runOnMainSync(runner);
    }

    @Override
    public void sendCharacterSync(int keyCode) {
        target.sendCharacterSync(keyCode);
    }

    @Override
    public void sendKeyDownUpSync(int key) {
        target.sendKeyDownUpSync(key);
    }

    @Override
    public void sendKeySync(KeyEvent event) {
        target.sendKeySync(event);
    }

    @Override
    public void sendPointerSync(MotionEvent event) {
        target.sendPointerSync(event);
    }

    @Override
    public void sendStatus(int resultCode, Bundle results) {
        target.sendStatus(resultCode, results);
    }

    @Override
    public void sendStringSync(String text) {
        target.sendStringSync(text);
    }

    @Override
    public void sendTrackballEventSync(MotionEvent event) {
        target.sendTrackballEventSync(event);
    }

    @Override
    public void setAutomaticPerformanceSnapshots() {
        target.setAutomaticPerformanceSnapshots();
    }

    @Override
    public void setInTouchMode(boolean inTouch) {
        target.setInTouchMode(inTouch);
    }

    @Override
    public void start() {
        target.start();
    }

    @Override
    public Activity startActivitySync(Intent intent) {
        return target.startActivitySync(intent);
    }

    @Override
    public void startAllocCounting() {
        target.startAllocCounting();
    }

    @Override
    public void startPerformanceSnapshot() {
        target.startPerformanceSnapshot();
    }

    @Override
    public void startProfiling() {
        target.startProfiling();
    }

    @Override
    public void stopAllocCounting() {
        target.stopAllocCounting();
    }

    @Override
    public void stopProfiling() {
        target.stopProfiling();
    }

    @Override
    public void waitForIdle(Runnable recipient) {
        target.waitForIdle(recipient);
    }

    @Override
    public void waitForIdleSync() {
        target.waitForIdleSync();
    }

    @Override
    public Activity waitForMonitor(ActivityMonitor monitor) {
        return target.waitForMonitor(monitor);
    }

    @Override
    public Activity waitForMonitorWithTimeout(ActivityMonitor monitor, long timeOut) {
        return target.waitForMonitorWithTimeout(monitor, timeOut);
    }

    /**
     * The overloaded addMonitor, callActivityOn and startActivitySync variants forward just like
     * their shorter forms, so monitors and persistent-state bundles reach the original unchanged.
     */
    @Override
    public ActivityMonitor addMonitor(IntentFilter filter, ActivityResult result, boolean block) {
        return target.addMonitor(filter, result, block);
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle, PersistableBundle persistentState) {
        target.callActivityOnCreate(activity, icicle, persistentState);
    }

    @Override
    public void callActivityOnPostCreate(Activity activity, Bundle icicle, PersistableBundle persistentState) {
        target.callActivityOnPostCreate(activity, icicle, persistentState);
    }

    @Override
    public void callActivityOnRestoreInstanceState(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        target.callActivityOnRestoreInstanceState(activity, savedInstanceState, persistentState);
    }

    @Override
    public void callActivityOnSaveInstanceState(Activity activity, Bundle outState, PersistableBundle persistentState) {
        target.callActivityOnSaveInstanceState(activity, outState, persistentState);
    }

    @Override
    @RequiresApi(api = 24)
    public UiAutomation getUiAutomation(int flags) {
        return target.getUiAutomation(flags);
    }

    @Override
    @RequiresApi(api = 28)
    public Activity startActivitySync(Intent intent, Bundle options) {
        return target.startActivitySync(intent, options);
    }

    @Override
    public ActivityMonitor addMonitor(String cls, ActivityResult result, boolean block) {
        return target.addMonitor(cls, result, block);
    }

    /**
     * This overload takes a class name and behaves like the other newActivity: cl and intent are
     * unused, className is only logged with the error message, and a new ErrorActivity is returned
     * whatever was requested.
     */
    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent) {
        JoviLog.error(CrashUtils.TAG, ErrorActivity.class.getSimpleName() + " replace:" + className + ">>>" + CrashHandler.getInstance().getErrorMsg());
        return  new ErrorActivity();
    }
}
