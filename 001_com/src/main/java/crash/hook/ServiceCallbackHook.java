/*
 * Routes messages that the app's main-thread ActivityThread handler dispatches through its
 * callback. It installs itself as that handler's callback, remembers the message in flight and
 * rewrites the class name in service-creation data via ErrorService before letting the handler
 * process the message. An exception handler registered with ReplacingInstrumentation uses the
 * remembered message to tell the activity manager, by reflection, that the failing service call is
 * finished. It does this either through serviceDoneExecuting or by publishing a bind with no
 * binder. currentMessage is the state the two paths share, and the activity manager proxy is
 * cached after its first lookup.
 */
package crash.hook;

import static app.crash.CrashUtils.crashPrefix;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;

import com.vivo.assistant.util.crash.CrashHandler;
import com.vivo.assistant.util.crash.hookactivity.InstrumentationException;
import com.vivo.assistant.util.crash.hookservice.ErrorService;

import app.crash.CrashUtils;
import app.crash.hook.ReplacingInstrumentation;
import app.log3.JoviLog;
import app.calendar2.ReflectUtils2;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ServiceCallbackHook implements Handler.Callback {

    /**
     * Set by getInstance to the instance it built most recently.
     */
    public static ServiceCallbackHook instance;

    /**
     * The ActivityThread's mH handler, read by reflection in the constructor; it stays null if any
     * reflective step before it fails.
     */
    public Handler mainHandler;
    /**
     * Non-null only while handleMessage runs, so the exception handler can act only on failures
     * raised while a main-thread message is being processed.
     */
    public Message currentMessage;

    public Object cachedActivityManager;

    public ServiceCallbackHook() {
        try {
            // Returns true on every path. It replies to the activity manager only when a message
            // is in flight and either no target is given and the stack trace passes through
            // handleCreateService, or the target is a Service.
            ReplacingInstrumentation.setExceptionHandler(new InstrumentationException() {
                @Override
                public boolean onException(Object target, Throwable exception) {
                    JoviLog.debugWithThrowable(crashPrefix, target == null ? "NULL" : target.toString(), exception);

                    if (currentMessage == null) {
                        return true;
                    }

                    // A null target with handleCreateService on the stack marks a failure while a
                    // service was being created, before any Service object exists to pass as
                    // target.
                    if (target == null && CrashUtils.getStackTraceString(exception).contains("handleCreateService")) {

                        dispatchBinderEvent(ServiceCallbackHook.this, currentMessage.obj, resolveBinderToken(ServiceCallbackHook.this, currentMessage.obj));
                        return true;
                    }

                    if (target instanceof Service) {
                        dispatchBinderEvent(ServiceCallbackHook.this, currentMessage.obj, resolveBinderToken(ServiceCallbackHook.this, currentMessage.obj));
                    }
                    return true;
                }
            });

            // 获取ActivityThread的实例
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            // currentActivityThread is static, so it is invoked with a null receiver.
            Method currentActivityThreadMethod = ReflectUtils2.getAccessibleMethod(activityThreadClass, "currentActivityThread");
            Object activityThreadInstance = currentActivityThreadMethod.invoke(null);

            Field mainHField = ReflectUtils2.getAccessibleField(activityThreadClass, "mH");

            mainHandler = (Handler) mainHField.get(activityThreadInstance);

            // Handler.dispatchMessage runs mCallback first and skips the handler's own
            // handleMessage when the callback returns true. That is why handleMessage below calls
            // it explicitly. Messages that carry a Runnable are dispatched before the callback and
            // never reach this class.
            Field callbackField = ReflectUtils2.getAccessibleField(Handler.class, "mCallback");

            // 将mH的mCallback替换为自身
            callbackField.set(mainHandler, this);

            JoviLog.info(crashPrefix, "replace mH.mCallback success!");
        } catch (Throwable e) {
            // Any failure in the reflective setup is only logged, and the callback is then not
            // installed.
            JoviLog.error(crashPrefix, e.getMessage());
        }
    }

    /**
     * If instance is null, builds a new one under the class lock; every construction registers the
     * exception handler and swaps the callback again.
     */
    public static ServiceCallbackHook getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (ServiceCallbackHook.class) {
            instance = new ServiceCallbackHook();
        }

        return instance;
    }

    /**
     * Picks the reply by payload. Create-service data gets serviceDoneExecuting with type 0. Bind
     * data with rebind true gets the same; otherwise the bind is published with its intent and a
     * null binder. A bare IBinder payload gets serviceDoneExecuting with START_NOT_STICKY. Other
     * payloads are ignored, and reflective failures are logged, not thrown.
     */
    public final void dispatchServiceEvent(Object obj, IBinder token) {
        if (obj == null) {
            return;
        }
        try {
            if (isCreateServiceData(obj.getClass().getName())) {
                notifyServiceDone(token, 0);
            } else if (isBindServiceData(obj.getClass().getName())) {
                Boolean rebind = (Boolean) ReflectUtils2.getAccessibleField(obj.getClass(), "rebind").get(obj);
                if (rebind) {
                    notifyServiceDone(token, 0);
                } else {
                    Intent intent = (Intent) ReflectUtils2.getAccessibleField(obj.getClass(), "intent").get(obj);
                    publishBindService(token, intent);
                }
            } else if (obj instanceof IBinder) {
                notifyServiceDone(token, Service.START_NOT_STICKY);
            }
        } catch (Throwable t) {
            JoviLog.error(crashPrefix, t.getMessage());
        }
    }

    /**
     * Fetches ActivityManager.getService() once by reflection and returns the cached object
     * afterwards.
     */
    public final Object getActivityManager() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (cachedActivityManager != null) {
            return cachedActivityManager;
        }

        Method getActivityManagerMethod = ReflectUtils2.getAccessibleMethod(ActivityManager.class, "getService");
        cachedActivityManager = getActivityManagerMethod.invoke(null);

        return cachedActivityManager;
    }

    // 先替换出错的Service名称，再交给原mH处理消息
    @Override
    public boolean handleMessage(Message msg) {
        try {
            // Set before the rename and handling so an exception in either can see the message;
            // finally clears it even when handling throws.
            currentMessage = msg;
            replaceServiceName(msg.obj);
            mainHandler.handleMessage(msg);
        } catch (Throwable t) {
            JoviLog.error(crashPrefix, t.getMessage());
        } finally {
            currentMessage = null;
        }

        // Returning true keeps Handler.dispatchMessage from running the handler's handleMessage a
        // second time.
        return true;
    }

    public final boolean isCreateServiceData(@NonNull String className) {
        // Matches a substring of the runtime class name, so the framework class is never
        // referenced directly.
        return className.contains("CreateServiceData");
    }

    public final void notifyServiceDone(IBinder token, int type) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        JoviLog.debug(crashPrefix, token.getClass().getName() + " serviceDoneExecuting " + type);

        Object activityManager = getActivityManager();

        // Looked up on the proxy's runtime class: token, type and two trailing ints, which this
        // class always passes as 0.
        Method doneMethod = ReflectUtils2.getAccessibleMethod(activityManager.getClass(),
                "serviceDoneExecuting", IBinder.class, int.class, int.class, int.class);

        doneMethod.invoke(activityManager, token, type, 0, 0);
    }

    public final void publishBindService(IBinder token, Intent intent) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        JoviLog.debug(crashPrefix, token.getClass().getName() + " publishService " + intent.toString());

        Object activityManager = getActivityManager();
        Method publishMethod = ReflectUtils2.getAccessibleMethod(activityManager.getClass(), "publishService", IBinder.class,
                Intent.class, IBinder.class);

        // The null third argument publishes the bind without a service binder.
        publishMethod.invoke(activityManager, token, intent, null);
    }

    public final boolean isBindServiceData(@NonNull String className) {
        return className.contains("BindServiceData");
    }

    public final void replaceServiceName(Object obj) {
        if (obj == null) {
            return;
        }

        // Only create-service payloads are rewritten, so the ServiceInfo name is changed before
        // the handler processes the creation.
        if (isCreateServiceData(obj.getClass().getName())) {
            try {
                Field serviceInfoField = ReflectUtils2.getAccessibleField(obj.getClass(), "info");
                ServiceInfo serviceInfo = (ServiceInfo) serviceInfoField.get(obj);

                String replacement = ErrorService.getErrorServiceName(serviceInfo.name);

                JoviLog.debug(crashPrefix, replacement + " replace " + serviceInfo.name + ">>>" + CrashHandler.getInstance().getErrorMsg());

                serviceInfo.name = replacement;

                serviceInfoField.set(obj, serviceInfo);
            } catch (Throwable t) {
                JoviLog.errorWithThrowable(crashPrefix, t.getMessage(), t);
            }
        }
    }

    /**
     * Static forwarder called from the anonymous exception handler.
     */
    public static void dispatchBinderEvent(ServiceCallbackHook serviceCallbackHook, Object message, IBinder iBinder) {
        serviceCallbackHook.dispatchServiceEvent(message, iBinder);
    }

    /**
     * Static forwarder called from the anonymous exception handler.
     */
    public static IBinder resolveBinderToken(ServiceCallbackHook serviceCallbackHook, Object message) {
        return serviceCallbackHook.extractToken(message);
    }

    /**
     * Returns the payload itself when it is an IBinder, the reflective token field for bind or
     * create data, and null otherwise. A null payload throws inside the try, is logged, and also
     * yields null.
     */
    public final IBinder extractToken(Object obj) {
        try {
            if (obj instanceof IBinder) {
                return (IBinder) obj;
            } else if (isBindServiceData(obj.getClass().getName()) || isCreateServiceData(obj.getClass().getName())) {
                Field tokenField = ReflectUtils2.getAccessibleField(obj.getClass(), "token");
                return (IBinder) tokenField.get(obj);
            }
        } catch (Throwable t) {
            JoviLog.error(crashPrefix, t.getMessage());
        }

        return null;
    }
}
