/*
 * Loads native libraries with System.loadLibrary and records each outcome by name in a shared
 * concurrent map, so isLibLoaded can answer later without retrying. loadLibrary builds on
 * loadSoLib and turns a recorded failure into an UnsatisfiedLinkError.
 */
package app.calendar2;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.log3.JoviLog;

public class NativeLibLoader {
    /**
     * Maps each library name to the result of its latest load attempt; a name is absent until
     * loadSoLib has run for it.
     */
    public static Map<String, Boolean> loadedLibs = new ConcurrentHashMap<>();

    /**
     * Names that were never attempted count as not loaded.
     */
    public static boolean isLibLoaded(@NonNull String libName){
        return loadedLibs.containsKey(libName) ? loadedLibs.get(libName) : false;
    }

    /**
     * Loads a library for a component that needs it loaded (MMKV's loader): like loadSoLib, but a
     * failure is thrown to the caller, with the app it was loaded for.
     */
    public static void loadLibrary(@NonNull Context context, @NonNull String libName) {
        loadSoLib(libName);
        if (!isLibLoaded(libName)) {
            throw new UnsatisfiedLinkError("cannot load " + libName + " for " + context.getPackageName());
        }
    }

    /**
     * Every throwable from the load is caught and logged rather than passed on; calling again
     * retries the load and overwrites the recorded result.
     */
    public static void loadSoLib(@NonNull String libName) {
            JoviLog.info("LoadSoUtils", "loadSoLib name:" + libName);
            boolean isLoadSuccess;
            try {
                System.loadLibrary(libName);
                isLoadSuccess = true;
            } catch (UnsatisfiedLinkError e) {
                JoviLog.info("LoadSoUtils", "loadSoLib  UnsatisfiedLinkError:" + e.getMessage());
                isLoadSuccess = false;
            } catch (NoClassDefFoundError e2) {
                JoviLog.info("LoadSoUtils", "  NoClassDefFoundError:" + e2.getMessage());
                isLoadSuccess = false;
            } catch (Throwable th) {
                JoviLog.errorWithThrowable("LoadSoUtils", "loadSoLib Throwable:", th);
                isLoadSuccess = false;
            }
            loadedLibs.put(libName, isLoadSuccess);
    }
}
