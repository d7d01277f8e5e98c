/*
 * Replaces the Instrumentation held by the running ActivityThread with a ReplacingInstrumentation
 * that wraps the original, using reflection. It gets the current ActivityThread through the static
 * currentActivityThread method, reads mInstrumentation, and writes the wrapper back into that
 * field. The swap runs in the constructor, so the first getInstance call performs it and caches
 * the instance in the static field.
 */
package app.crash.hook;

import android.app.Instrumentation;

import app.log3.JoviLog;
import app.calendar2.ReflectUtils2;
import app.crash.CrashUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class InstrumentationHook {
    public static InstrumentationHook instance = null;

    public InstrumentationHook() {
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread"); //获取activity线程
            Method currentActivityThread = ReflectUtils2.getAccessibleMethod(activityThreadClass, "currentActivityThread");
            Object activityThread = currentActivityThread.invoke(null);
            Field mInstrumentationFiled = ReflectUtils2.getAccessibleField(activityThreadClass, "mInstrumentation");
            Instrumentation mInstrumentation = (Instrumentation) mInstrumentationFiled.get(activityThread);
            mInstrumentationFiled.set(activityThread, new ReplacingInstrumentation(mInstrumentation));
            JoviLog.info(CrashUtils.TAG, "replace Instrumentation success!");
        } catch (Throwable e) {
            // A failure at any step up to the field write is only logged, so the field keeps the
            // original Instrumentation.
            JoviLog.error(CrashUtils.TAG, e.getMessage());
        }
    }

    public static InstrumentationHook getInstance () {
        InstrumentationHook current = instance;
        if (current != null) {
            return current;
        }
        synchronized (InstrumentationHook.class) {
            return instance = new InstrumentationHook();
        }
    }
}
