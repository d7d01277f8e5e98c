package appcontext;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.vivo.VivoAssistantApplication;
import com.vivo.vipc.databus.storage.SQLiteSdCardStorage;
import com.vivo.vipc.databus.storage.SQLiteStorage;
import com.vivo.vipc.databus.storage.Storage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.memory.MemoryStorage;
import app.memory.MmkvStorage;

/**
 * Holds the application context for code without one of its own, and the data-bus (VIPC)
 * configuration: which storages the servers use, the thread pools the requests run on, and the
 * content observers that carry the notifications.
 */
public final class AppContextHolder {
    public static final String STORAGE_MEMORY = "memory";
    public static final String STORAGE_MMKV = "mmkv";
    public static final String STORAGE_SQLITE = "SQLite";
    public static final String STORAGE_SQLITE_SDCARD = "SQLiteSdCard";

    private static volatile AppContextHolder sInstance;
    private static volatile Context sContext;
    private static volatile Builder sConfig = new Builder();
    /** Server side: delivers incoming requests to the servers. */
    private static final Pool EXECUTORS = new Pool(Executors.newCachedThreadPool());
    /** Client side: sends requests and reads their responses. */
    private static final Pool THREAD_POOL = new Pool(Executors.newCachedThreadPool());

    /** Set through init or getInstance().context; getContext falls back to the application. */
    public Context context;

    /** Style of the JSON card templates, set when a template's style is read. */
    public final TemplateStyle templateStyle = new TemplateStyle();

    /** Style values of the JSON card templates: the corner radius in px (0 while unset). */
    public static final class TemplateStyle {
        public volatile float radius;

        public float getRadius() {
            return radius;
        }

        public void setRadius(float radius) {
            this.radius = radius;
        }
    }

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        if (sInstance == null) {
            synchronized (AppContextHolder.class) {
                if (sInstance == null) {
                    sInstance = new AppContextHolder();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            sContext = this.context;
        }
    }

    /** A string from the app's default preferences, or def when it is not stored. */
    public String getString(String key, String def) {
        Context ctx = getContext();
        if (ctx == null) {
            return def;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        return prefs.getString(key, def);
    }

    public static Context getContext() {
        Context ctx = sContext;
        if (ctx == null && sInstance != null) {
            ctx = sInstance.context;
        }
        return ctx != null ? ctx : VivoAssistantApplication.getAppFrameApplication();
    }

    public static Context getAppContext() {
        return getContext();
    }

    /** Keeps the context and the storages the data bus may use; called before servers register. */
    public static void setConfig(Context context, Builder config) {
        if (context != null) {
            getInstance().init(context);
        }
        if (config != null) {
            sConfig = config;
        }
    }

    /** The first configured storage; memory when none is configured. */
    public static String getDefaultStorage() {
        List<String> names = sConfig.storages;
        return names.isEmpty() ? STORAGE_MEMORY : names.get(0);
    }

    /** A storage this process serves from: only those named in the configuration (memory by default). */
    public static Storage getStorage(String name) {
        List<String> names = sConfig.storages;
        if (names.isEmpty() ? !STORAGE_MEMORY.equals(name) : !names.contains(name)) {
            return null;
        }
        return findStorage(name);
    }

    /** Any storage by name, configured here or not; null for an unknown name. */
    public static Storage findStorage(String name) {
        if (name == null) {
            return null;
        }
        switch (name) {
            case STORAGE_MEMORY:
                return MemoryStorage.getInstance();
            case STORAGE_MMKV:
                return MmkvStorage.getInstance();
            case STORAGE_SQLITE:
                return SQLiteStorage.getInstance();
            case STORAGE_SQLITE_SDCARD:
                return SQLiteSdCardStorage.getInstance();
            default:
                return null;
        }
    }

    /** Whether the provider checks the calling package; on unless the configuration turns it off. */
    public static boolean needsCheck() {
        return sConfig.needsCheck;
    }

    public static Pool getExecutors() {
        return EXECUTORS;
    }

    public static Pool getThreadPool() {
        return THREAD_POOL;
    }

    public static void notifyChange(Context context, Uri uri) {
        Context ctx = context != null ? context : getContext();
        if (ctx != null && uri != null) {
            ctx.getContentResolver().notifyChange(uri, null);
        }
    }

    public static void notifyUri(Context context, Uri uri) {
        notifyChange(context, uri);
    }

    public static void registerObserver(Uri uri, boolean notifyForDescendants, ContentObserver observer) {
        Context ctx = getContext();
        if (ctx != null && uri != null && observer != null) {
            ctx.getContentResolver().registerContentObserver(uri, notifyForDescendants, observer);
        }
    }

    public static void unregisterObserver(ContentObserver observer) {
        Context ctx = getContext();
        if (ctx != null && observer != null) {
            ctx.getContentResolver().unregisterContentObserver(observer);
        }
    }

    public static void registerContentObserver(Uri uri, boolean notifyForDescendants, ContentObserver observer) {
        registerObserver(uri, notifyForDescendants, observer);
    }

    public static void unregisterContentObserver(ContentObserver observer) {
        unregisterObserver(observer);
    }

    /** Data-bus configuration passed to setConfig. */
    public static final class Builder {
        private List<String> storages = Collections.emptyList();
        private boolean needsCheck = true;

        public Builder setStorage(String... names) {
            storages = names == null ? Collections.<String>emptyList()
                    : Collections.unmodifiableList(new ArrayList<>(Arrays.asList(names)));
            return this;
        }

        public Builder setNeedsCheck(boolean needsCheck) {
            this.needsCheck = needsCheck;
            return this;
        }
    }

    /** A thread pool the data bus runs its work on. */
    public static final class Pool {
        private final ExecutorService executor;

        Pool(ExecutorService executor) {
            this.executor = executor;
        }

        public Executor getExecutor() {
            return executor;
        }
    }
}
