/*
 * Reaches into the framework's ContextImpl by reflection. getContextImpl follows ContextWrapper
 * base contexts until it finds the class named android.app.ContextImpl. An accessor built on that
 * object then reads its private fields by name. Each read logs and returns null instead of
 * throwing when the field is missing or unreadable, so callers must handle null.
 */
package com.vivo.aiarch.easyipc.reflect;

import android.app.ActivityThread;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.aiarch.easyipc.log.IpcLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reads the framework's ContextImpl: its LoadedApk, outer context, main thread and token.
 */
public class ContextAccessor {
    private static final String CONTEXT_IMPL = "android.app.ContextImpl";

    /**
     * Field lookups use getDeclaredField on this object's exact class, so the fields are found
     * only on a ContextImpl itself, such as the one getContextImpl returns.
     */
    private final Context contextImpl;

    public ContextAccessor(@NonNull Context contextImpl) {
        this.contextImpl = contextImpl;
    }

    /**
     * Unwraps ContextWrappers down to the ContextImpl; null when there is none.
     */
    @Nullable
    public static Context getContextImpl(Context context) {
        Context current = context;
        // A wrapper chain is short; the bound guards against a wrapper that returns itself.
        for (int i = 0; current != null && i < 16; i++) {
            // The match is on the exact class name, so a subclass of ContextImpl is not
            // recognized.
            if (CONTEXT_IMPL.equals(current.getClass().getName())) {
                return current;
            }
            if (!(current instanceof ContextWrapper)) {
                // A context that is neither ContextImpl nor a wrapper ends the search with null.
                return null;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        // Also reached when a base context is null, or after 16 steps through a longer wrapper
        // chain.
        return null;
    }

    @Nullable
    private Object field(String name) {
        try {
            Field field = contextImpl.getClass().getDeclaredField(name);
            // The fields are private, so access must be forced. A failure here lands in the catch
            // and yields null.
            field.setAccessible(true);
            return field.get(contextImpl);
        } catch (ReflectiveOperationException | RuntimeException e) {
            IpcLogger.logError("ContextAccessor: cannot read " + name, e);
            return null;
        }
    }

    @Nullable
    public Object getLoadedApk() {
        return field("mPackageInfo");
    }

    @Nullable
    public Context getOuterContext() {
        Object outer = field("mOuterContext");
        // A type check instead of a cast, so an unexpected value yields null rather than a
        // ClassCastException.
        return outer instanceof Context ? (Context) outer : null;
    }

    @Nullable
    public ActivityThread getMainThread() {
        Object thread = field("mMainThread");
        return thread instanceof ActivityThread ? (ActivityThread) thread : null;
    }

    /**
     * The activity token of an activity's context; null for other contexts.
     */
    @Nullable
    public IBinder getToken() {
        try {
            Method method = contextImpl.getClass().getDeclaredMethod("getActivityToken");
            method.setAccessible(true);
            // The method is tried first; if it is missing or fails, the mToken field is read
            // instead.
            return (IBinder) method.invoke(contextImpl);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Object token = field("mToken");
            return token instanceof IBinder ? (IBinder) token : null;
        }
    }
}
