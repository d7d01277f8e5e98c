/*
 * Client for a remote global-search service reached by binding. init checks the caller's package
 * and binds in the background; onServiceConnected wraps the binder, registers searchCallback and
 * sets the caller package, and search() then forwards requests through the shared service field.
 * Results come back on searchCallback, which passes only those tagged with this client's package
 * to the single SearchResultListener. A disconnect clears service and calls scheduleReBind, whose
 * main-thread handler calls bindService again after a delay; close() removes the callback and
 * binding and clears context, so init must run again before further use.
 */
package app.globalsearch;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import app.pkg.PackageUtils2;
import searchutil.SearchLog;
import searchutil.TaskExecutor;

import search.SearchData;
import search.SearchDataParser;

public class OpenSearchClient {

    public Context context;
    public String packageName;
    public OpenSearchService service = null;
    public SearchResultListener searchListener = null;
    public ServiceStateListener stateListener;

    public long lastRebindTime = 0L;
    public int rebindCount = 0;

    public static OpenSearchClient instance;

    /**
     * Lazily creates one shared client with double-checked locking; the constructor does not bind,
     * so init must follow.
     */
    public static OpenSearchClient getInstance() {
        if (null == instance) {
            synchronized (OpenSearchClient.class) {
                if (null == instance) {
                    instance = new OpenSearchClient();
                }
            }
        }
        return instance;
    }

    /**
     * Receives filtered results; moduleType is -1 when the remote callback carries no type, and
     * targetPackageName is null for results delivered by type.
     */
    public interface SearchResultListener {
        void onSuccess(String keyword, String targetPackageName, String result);

        void onError(String keyword, int moduleType, String targetPackageName, int errorCode);

        void onSuccess(String keyword, int moduleType, String targetPackageName, SearchData searchData);

        void onServerSuccess(String keyword, String resType, String result);

        void onServerError(String keyword, String resType, int errorCode);
    }

    public interface ServiceStateListener {
        void onStateChanged(boolean isConnected);
    }


    /**
     * OpenSearch请求结果回调
     */
    public SearchCallback searchCallback = new SearchCallback.SearchCallbackAdapter() {
        @Override
        public void onRequestResponse(boolean success, String triggerPackageName, int type, String targetPackageName, int errorCode) {
        }

        @Override
        public void onSearchComplete(boolean success, String triggerPackageName, String targetPackageName, String result, int errorCode) {
            SearchLog.debug("OpenSearch.VivoSearch", "onSearchComplete: Success = " + success + " keyword = "
                    + triggerPackageName
                    + ", packageName = " + targetPackageName
                    + "\n result = " + result);
            // This callback compares the target package with the package given to init, while the
            // other three compare the trigger package; results for other callers, or arriving with
            // no listener set, are dropped.
            if (targetPackageName != null && targetPackageName.equals(packageName) && searchListener != null) {
                if (success) {
                    searchListener.onSuccess(triggerPackageName, targetPackageName, result);
                } else {
                    searchListener.onError(triggerPackageName, -1, targetPackageName, errorCode);
                }
            }
        }

        @Override
        public void onSearchCompleteWithTarget(
                boolean success
                , String keyword
                , String triggerPackageName
                , String targetPackageName, String result,
                int errorCode) {
            SearchLog.debug("OpenSearch.VivoSearch", "onSearchComplete: Success = " + success + " keyword = "
                    + keyword + ", triggerPackageName = " + triggerPackageName
                    + ", targetPackage = " + targetPackageName
                    + "\n result = " + result);
            // On success the result string is parsed into SearchData before delivery; on failure
            // the remote error code is passed on with module type -1.
            if (triggerPackageName != null && triggerPackageName.equals(packageName) && searchListener != null) {
                if (success) {
                    SearchData searchData = SearchDataParser.parse(result);
                    searchListener.onSuccess(keyword, -1, targetPackageName, searchData);
                } else {
                    searchListener.onError(keyword, -1, targetPackageName, errorCode);
                }
            }
        }

        @Override
        public void onSearchServerComplete(
                boolean success
                , String keyword
                , String triggerPackageName
                , String resType, String result
                , int errorCode
        ) {
            SearchLog.debug("OpenSearch.VivoSearch", "onSearchServerComplete: Success = " + success + " keyword = "
                    + keyword + ", triggerPackageName = " + triggerPackageName
                    + ", resType = " + resType
                    + "\n result = " + result);
            if (triggerPackageName != null && triggerPackageName.equals(packageName) && searchListener != null) {
                if (success) {
                    searchListener.onServerSuccess(keyword, resType, result);
                } else {
                    searchListener.onServerError(keyword, resType, errorCode);
                }
            }
        }

        @Override
        public void onSearchCompleteByType(
                boolean success
                , String keyword
                , String triggerPackageName
                , int searchType,
                String result
                , int errorCode) {
            SearchLog.debug("OpenSearch.VivoSearch", "onSearchCompleteByType: Success = " + success + " keyword = "
                    + keyword + ", triggerPackageName = " + triggerPackageName
                    + ", moduleType = " + searchType
                    + "\n result = " + result);
            // The remote search type is passed through as moduleType, with no target package.
            if (triggerPackageName != null && triggerPackageName.equals(packageName) && searchListener != null) {
                if (success) {
                    SearchData searchData = SearchDataParser.parse(result);
                    searchListener.onSuccess(keyword, searchType, null, searchData);
                } else {
                    searchListener.onError(keyword, searchType, null, errorCode);
                }
            }
        }
    };

    /**
     * 绑定OpenSearch
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {

        // The binder is wrapped before stateListener is told, so the listener already sees a
        // usable service; the two remote setup calls run on the executor rather than in this
        // callback.
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            SearchLog.debug("OpenSearch.VivoSearch", "onServiceConnected");
            service = OpenSearchService.OpenSearchServiceStub.asInterface(iBinder);
            if (stateListener != null) {
                stateListener.onStateChanged(true);
            }
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Each setup call has its own try, so a failed registration does not stop the
                    // caller package from being set.
                    try {
                        service.registerCallback(searchCallback);
                    } catch (Exception e) {
                        SearchLog.error("OpenSearch.VivoSearch", "onServiceConnected: register listener!", e);
                    }

                    try {

                        service.setCallerPackage(packageName);
                    } catch (Exception e2) {

                        SearchLog.error("OpenSearch.VivoSearch", "onServiceConnected: register listener!", e2);
                    }
                }
            });

        }

        // Clearing service makes search() a no-op and lets bindService() bind again; the retry is
        // then scheduled.
        public void onServiceDisconnected(ComponentName componentName) {
            SearchLog.debug("OpenSearch.VivoSearch", "onServiceDisConnected");
            service = null;
            if (stateListener != null) {
                stateListener.onStateChanged(false);
            }
            scheduleReBind();
        }
    };

    public OpenSearchClient() {
        service = null;
    }

    /**
     * Checks run in order: a null context throws NullPointerException, a package other than the
     * context's own throws (a null name fails here too), then an empty name throws. Context and
     * packageName are stored before that last check.
     */
    public void init(Context context, String packageName, ServiceStateListener listener) {
        SearchLog.debug("OpenSearch.VivoSearch", "init");
        if (context == null) {
            throw new NullPointerException("context is null");
        } else if (!TextUtils.equals(packageName, context.getPackageName())) {
            throw new RuntimeException("The package name you've passed is not your own app package");
        } else {
            this.context = context;
            this.packageName = packageName;
            if (TextUtils.isEmpty(packageName)) {
                throw new RuntimeException("packageName is empty!");
            } else {
                // Binding starts only after all checks pass; the listener is stored first so it
                // receives the connect event.
                this.stateListener = listener;
                bindService();
            }
        }
    }

    /**
     * Requires init; true only when the search app package is installed with versionCode at least
     * 52030, otherwise false, including when the package is not found.
     */
    public boolean isOpenSearchSupported() {
        boolean isSupported;
        if (context == null) {
            throw new IllegalStateException("Context has not initialized!");
        } else {
            isSupported = false;
            PackageManager packageManager = context.getPackageManager();

            try {
                PackageInfo packageInfo = packageManager.getPackageInfo("com.vivo.globalsearch", 0);
                if (packageInfo != null) {
                    int versionCode = packageInfo.versionCode;
                    SearchLog.debug("OpenSearch.VivoSearch", "versionCode: " + versionCode);
                    isSupported = versionCode >= 52030;
                    return isSupported;
                }
            } catch (PackageManager.NameNotFoundException e) {
                SearchLog.error("OpenSearch.VivoSearch", "isOpenSearchSupported Exception!", e);
            }

            return false;
        }
    }

    public void setSearchListener(SearchResultListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * There is one listener slot: this clears whatever listener is set, without comparing it to
     * the argument.
     */
    public void removeSearchListener(SearchResultListener searchListener) {
        this.searchListener = null;
    }

    /**
     * Reads service once into a local so a disconnect between the check and the call cannot cause
     * a NullPointerException; when not connected the request is dropped, and results arrive later
     * through searchCallback.
     */
    public void search(int searchType, String keyword, String variablesJson) {
        try {
            OpenSearchService localOpenSearchService = service;
            if (localOpenSearchService != null) {
                localOpenSearchService.startSearch(searchType, keyword, variablesJson);
            }
        } catch (Exception e) {
            SearchLog.error("OpenSearch.VivoSearch", "", e);
        }
    }

    /**
     * The listener is cleared first so late callbacks are dropped. The pending search is then
     * cancelled, the callback unregistered and the binding released, each in its own try so one
     * failure does not skip the rest.
     */
    public void close() {
        SearchLog.debug("OpenSearch.VivoSearch", "closeSearch");

        searchListener = null;
        OpenSearchService localOpenSearchService = service;
        if (localOpenSearchService != null) {
            try {
                localOpenSearchService.cancelSearch(packageName);
            } catch (Exception e) {
                SearchLog.error("OpenSearch.VivoSearch", "", e);
            }

            try {
                service.unregisterCallback(searchCallback);
            } catch (Exception e) {
                SearchLog.error("OpenSearch.VivoSearch", "", e);
            }

            try {
                Context localContext = context;
                if (localContext != null) {
                    localContext.unbindService(serviceConnection);
                }
            } catch (Exception e) {
                SearchLog.error("OpenSearch.VivoSearch", "", e);
            }

        }

        // With context cleared, bindService skips binding and isOpenSearchSupported throws until
        // init runs again.
        service = null;
        context = null;
        stateListener = null;
    }


    /**
     * Binds only while service is null; the work runs on the executor, and context is checked
     * again there because close() may have cleared it meanwhile.
     */
    public final void bindService() {
        SearchLog.debug("OpenSearch.VivoSearch", "bindService: mService is null ? " + (service == null));
        if (service == null) {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent intent = new Intent();
                        // Uses the V2 action when it resolves, otherwise the V1 action; setPackage
                        // pins the intent to the search app either way.
                        if (PackageUtils2.isActionAvailable(context, "com.vivo.globalsearch.OpenSearchServiceV2")) {
                            SearchLog.debug("OpenSearch.VivoSearch", "bindService V2");
                            intent.setAction("com.vivo.globalsearch.OpenSearchServiceV2");
                        } else {
                            SearchLog.debug("OpenSearch.VivoSearch", "bindService V1");
                            intent.setAction("com.vivo.globalsearch.OpenSearchService");
                        }

                        intent.setPackage("com.vivo.globalsearch");
                        if (context != null) {
                            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                        }
                    } catch (Exception e) {
                        SearchLog.error("OpenSearch.VivoSearch", "bindService error:", e);

                    }

                }
            });
        }
    }


    /**
     * Backoff for rebinding: a call within 1,200,000 ms (20 minutes) of the previous call counts
     * toward a burst. Example: a first call outside the window sets the count to 0 and retries in
     * 1 s; calls 2 to 10 raise the count to 1..9, each retrying in 1 s; call 11 reaches 10, resets
     * the count and delays the retry by 20 minutes.
     */
    public final void scheduleReBind() {
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - lastRebindTime < 1200000) {
            SearchLog.debug("OpenSearch.VivoSearch", "tryReBindService: time try  " + rebindCount);
            rebindCount++;
            if (rebindCount < 10) {
                if (rebindHandler != null) {
                    // Removing earlier messages keeps at most one rebind pending, so the newest
                    // delay replaces any earlier one.
                    rebindHandler.removeMessages(1001);
                    rebindHandler.sendEmptyMessageDelayed(1001, 1000);
                }
            } else {
                rebindCount = 0;
                if (rebindHandler != null) {
                    rebindHandler.removeMessages(1001);
                    rebindHandler.sendEmptyMessageDelayed(1001, 1200000);
                }
            }
        } else {
            SearchLog.debug("OpenSearch.VivoSearch", "tryReBindService: restart now");
            rebindCount = 0;
            if (rebindHandler != null) {
                rebindHandler.removeMessages(1001);
                rebindHandler.sendEmptyMessageDelayed(1001, 1000);
            }
        }
        // Stamped after scheduling, so the 20-minute window is measured from the latest call and
        // slides with each disconnect.
        lastRebindTime = SystemClock.elapsedRealtime();
    }

    /**
     * 在主线程
     */
    public Handler rebindHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper; message 1001 is the only one handled, and bindService still
        // skips binding if service has already been restored.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                bindService();
            }
        }
    };

}
