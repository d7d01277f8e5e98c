/*
 * Fetches offline content from the Hybrid platform, copies its images into the app's external
 * cache directory and posts finished lists of quick games and novels through HandlerManager.
 * onCache sends the cache requests, and a broadcast receiver registered in the constructor retries
 * failed caching against one retry count shared by both types. The game path runs getSavedRpkList,
 * then onGetImg once per game, then one SaveGamePicTask per image. The novel path runs onGetJson,
 * a SaveNovelPicTask that parses the book list, onGetMultiImg, then one SaveNovelPicTask per
 * cover. Image tasks raise a shared counter, and the task whose completion brings it level with
 * the expected total builds the list from SharedPreferences and sends it.
 */
package com.vivo.assistant.services.scene.offlineentertainment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.db.history.HistoryDao;
import com.vivo.assistant.services.scene.offlineentertainment.bean.HistoryItem;
import com.vivo.assistant.services.scene.offlineentertainment.bean.OfflineNovelItem;
import com.vivo.assistant.services.scene.offlineentertainment.bean.QuickGameItem;
import com.vivo.assistant.util.HybridSupportUtils;
import com.vivo.hybrid.sdk.Hybrid;
import com.vivo.hybrid.sdk.Request;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineDataManager {

    private static final String TAG = "OfflineDataManager";

    /**
     * Created lazily by getInstance; the private constructor also registers the cache-status
     * receiver, so creating the instance has that side effect.
     */
    private static OfflineDataManager sSingleton = null;

    private static final String HYBRID_REQUEST_CACHE = "cacheApp";

    private static final String HYBRID_REQUEST_CACHE_TYPE = "type";

    private static final String HYBRID_REQUEST_CACHE_DEADLINE = "deadline";

    /**
     * Values for the "type" parameter of cache requests and the "type" extra read back from the
     * status broadcast; the receiver treats any value other than 0 as a quick game.
     */
    private static final int CACHE_TYPE_QUICK_APP = 0;

    private static final int CACHE_TYPE_QUICK_GAME = 1;

    /**
     * Values of the "status" extra in the cache-status broadcast; a missing extra is read as
     * CACHE_FAIL, and CACHE_WAIT matches neither branch and triggers nothing.
     */
    private static final int CACHE_SUCCESS = 1;

    private static final int CACHE_FAIL = 0;

    private static final int CACHE_WAIT = 2;
    /**
     * Ceiling on retries of failed caching; the receiver retries while mAttemptTimes is at most
     * this value, so up to 21 retries happen in total, shared between quick apps and quick games.
     */
    private static final int CACHE_ATTEMPT_TIMES = 20;

    private static final String HYBRID_REQUEST_FILE = "getFile";

    public static final String HYBRID_QUICKAPP_PACKAGE_NAME = "com.cwg.quickapp";

    private static final String HYBRID_REQUEST_FILEPATH = "filePath";

    private static final String HYBRID_REQUEST_PATHTYPE = "pathType";

    private static final String HYBRID_REQUEST_PACKAGE = "packageName";

    /**
     * Lowest platform version code that isHybridSupport accepts.
     */
    private static final int HYBRID_SDK_VERSION = 1034;

    /**
     * Message types passed to HandlerManager.sendMessage: the novel list goes out as
     * MESSAGE_TYPE_QUICK_APP and the game list as MESSAGE_TYPE_QUICK_GAME.
     */
    public static final int MESSAGE_TYPE_QUICK_APP = 1001;

    public static final int MESSAGE_TYPE_QUICK_GAME = 1002;
    public static final int MESSAGE_TYPE_SORT_CONTENT = 1003;

    /**
     * Last image path computed in onGetImg, package name joined to file name under the external
     * cache directory; the same path is stored in preferences under the package name.
     */
    String mAppDataPic;
    String mNovelPicPath = null;
    private String sGameJSONData = null;

    /**
     * Number of game images expected in the current batch, set from the parsed saved-rpk list;
     * gameCounter is compared with it to detect the last SaveGamePicTask. It is written under the
     * object lock and read without it.
     */
    int gameCount = 0;
    /**
     * Number of books expected, set when a SaveNovelPicTask parses the book list JSON;
     * novelCounter is compared with it.
     */
    private int novelCount = 0;
    /**
     * Deadline of the most recent onCacheQuickApp call, reused by both retry branches of the
     * receiver; onCacheQuickGame does not update it, so a quick-game retry uses the quick-app
     * deadline.
     */
    private long mDeadLine;
    /**
     * Retry count shared by both cache types; nothing here resets it, and isCacheSuccess reads it.
     */
    private int mAttemptTimes = 0;

    /**
     * Completion counters raised in doInBackground on worker threads and read and reset in
     * onPostExecute on the main thread. An image task adds one when it writes its file, hits an
     * IOException or was started for a failed request; the JSON-parsing novel task adds nothing on
     * success.
     */
    private final AtomicInteger novelCounter = new AtomicInteger(0);
    private final AtomicInteger gameCounter = new AtomicInteger(0);

    /**
     * One editor shared by every callback and task; each write is followed by commit(), which
     * writes synchronously, so the following reads see the value.
     */
    SharedPreferences.Editor editor;
    private SharedPreferences mSharedPreferences;

    Context mContext;
    /**
     * Lock taken when gameCount or novelCount is set.
     */
    final Object object = new Object();

    /**
     * Uses the application instance as context, so the singleton holds no Activity; the receiver
     * registered here stays registered until destroy().
     */
    private OfflineDataManager() {
        mContext = VivoAssistantApplication.getInstance();
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        editor = mSharedPreferences.edit();
        registerOfflineReceiver();
    }


    /**
     * Double-checked locking: the synchronized block runs only while the instance is still null,
     * and the inner check stops two threads that both saw null from creating two instances.
     */
    public static OfflineDataManager getInstance() {
        if (sSingleton == null) {
            synchronized (OfflineDataManager.class) {
                if (sSingleton == null) {
                    sSingleton = new OfflineDataManager();
                }
            }
        }
        return sSingleton;
    }

    /**
     * Sends both cache requests with the same deadline, or nothing when HybridSupportUtils reports
     * no Hybrid support. Results arrive later through mCacheResultReceiver; the request callbacks
     * only log.
     */
    public void onCache(long deadline) {
        if (!HybridSupportUtils.isHybridSupport()) {
            return;
        }
        onCacheQuickApp(deadline);
        onCacheQuickGame(deadline);

    }


    /**
     * Asks the Hybrid platform to cache quick-app content for the quick-app package; storing the
     * deadline first lets the receiver repeat this request after a failure.
     */
    private void onCacheQuickApp(long deadline) {
        mDeadLine = deadline;
        final Request request = new Request(HYBRID_REQUEST_CACHE);
        request.addParam(HYBRID_REQUEST_PACKAGE, "com.cwg.quickapp");
        request.addParam(HYBRID_REQUEST_CACHE_TYPE, CACHE_TYPE_QUICK_APP);
        request.addParam(HYBRID_REQUEST_CACHE_DEADLINE, deadline);
        request.setAction("cache");

        Hybrid.execute(mContext, request, new Hybrid.Callback() {
            @Override
            public void callback(int responseCode, String responseJson) {
                CommonLogger.d(TAG, "onCacheQuickApp--responseCode = " + responseCode + " -- responseJson = " + responseJson);

            }
        });
    }

    /**
     * Same request as onCacheQuickApp with type 1 and no package name; it leaves mDeadLine
     * untouched.
     */
    private void onCacheQuickGame(long deadline) {
        final Request request = new Request(HYBRID_REQUEST_CACHE);
        request.addParam(HYBRID_REQUEST_CACHE_TYPE, CACHE_TYPE_QUICK_GAME);
        request.addParam(HYBRID_REQUEST_CACHE_DEADLINE, deadline);
        request.setAction("cache");
        Hybrid.execute(mContext, request, new Hybrid.Callback() {

            @Override
            public void callback(int responseCode, String responseJson) {
                CommonLogger.d(TAG, "onCacheQuickGame--responseCode = " + responseCode
                        + " -- responseJson = " + responseJson);

            }
        });

    }

    /**
     * Handles cache-status broadcasts: on CACHE_FAIL it resends the request of the same type until
     * the retry ceiling is passed, and on success or wait it does nothing.
     */
    private BroadcastReceiver mCacheResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // These defaults make a broadcast without extras count as a failed quick-app cache,
            // which triggers a retry.
            int cacheResult = intent.getIntExtra("status", CACHE_FAIL);
            int type = intent.getIntExtra("type", CACHE_TYPE_QUICK_APP);
            CommonLogger.d(TAG, "action: " + action + " -- type: "+type+" -- cacheResult: " + cacheResult);
            if(type == CACHE_TYPE_QUICK_APP){
                if(cacheResult==CACHE_SUCCESS){
                    // 缓存成功 show
                }else if(cacheResult==CACHE_FAIL){
                    // 缓存失败
                    if(mAttemptTimes<=CACHE_ATTEMPT_TIMES){
                        // Incremented before resending, so quick-app and quick-game failures draw
                        // from the same count; the 21st retry leaves it at 21 and later failures
                        // stop.
                        mAttemptTimes+=1;
                        onCacheQuickApp(mDeadLine);
                    }
                }
            }else{
                if(cacheResult==CACHE_SUCCESS){
                    // 缓存成功 show
                }else if(cacheResult==CACHE_FAIL){
                    // 缓存失败
                    if(mAttemptTimes<=CACHE_ATTEMPT_TIMES){
                        mAttemptTimes+=1;
                        onCacheQuickGame(mDeadLine);
                    }
                }
            }
        }
    };

    private void registerOfflineReceiver() {
        IntentFilter filter = new IntentFilter("com.vivo.hybrid.action.BROADCAST_CACHE_STATUS");
        mContext.registerReceiver(mCacheResultReceiver, filter);
    }

    /**
     * The null check and clearing the field let destroy() run more than once, since unregistering
     * a receiver that is not registered throws IllegalArgumentException.
     */
    private void unRegisterOfflineReceiver() {
        if (mCacheResultReceiver != null) {
            mContext.unregisterReceiver(mCacheResultReceiver);
            mCacheResultReceiver = null;
        }
    }


    /**
     * Starts the game path: requests the saved rpk list of quick games, stores the raw JSON under
     * "gamedatastr", then fetches one image per listed game.
     */
    public void getSavedRpkList() {
        CommonLogger.d(TAG, "getSavedRpkList()");

        final Request request = new Request(HYBRID_REQUEST_CACHE);
        request.setAction("getSavedRpkList");
        request.addParam(HYBRID_REQUEST_CACHE_TYPE, CACHE_TYPE_QUICK_GAME);
        OfflineEntertainmentUtils.executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                Hybrid.execute(mContext, request, new Hybrid.Callback() {

                    @Override
                    public void callback(int responseCode, final String responseJson) {
                        // A null response removes the key, because putString with null acts as
                        // remove; getTempGameData then returns null and the batch stops before any
                        // image request.
                        CommonLogger.d(TAG, "getSavedRpkList() -- responseCode = "
                                + responseCode + " -- responseJson = " + responseJson);

                        //cache game pic
                        editor.putString("gamedatastr", responseJson);
                        editor.commit();
                        ArrayList<QuickGameItem> itemArrayList = getTempGameData();
                        if (itemArrayList == null) {
                            return;
                        }
                        // Sets the expected total before any image request goes out. With three
                        // games gameCount is 3, and the task that brings gameCounter to 3 posts
                        // the list; with an empty list no task starts and no game message is sent.
                        synchronized (object) {
                            gameCount = itemArrayList.size();
                        }
                        for (QuickGameItem item : itemArrayList) {
                            onGetImg(item.getPackageName(), item.getPicUrl());
                        }
                    }
                });
            }
        });

    }

    /**
     * Rebuilds game items from the stored JSON, keeping the raw string in sGameJSONData; each
     * entry must carry app_name, app_icon and package_name. Returns null when nothing is stored.
     */
    final ArrayList<QuickGameItem> getTempGameData() {
        ArrayList<QuickGameItem> itemArrayList = new ArrayList<>();
        sGameJSONData = mSharedPreferences.getString("gamedatastr", null);
        if (sGameJSONData == null) {
            return null;
        }
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(sGameJSONData);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String name = jsonObject.getString("app_name");
                String path = jsonObject.getString("app_icon");
                String pkg = jsonObject.getString("package_name");
                QuickGameItem item = new QuickGameItem(name, path, pkg);
                itemArrayList.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return itemArrayList;
    }


    /**
     * Starts the novel path: fetches "Common/share_show.txt" from the quick-app package as a
     * single file and hands its stream to a SaveNovelPicTask.
     */
    public void onGetJson() {

        CommonLogger.d(TAG, "onGetJson()");
        Request request = new Request(HYBRID_REQUEST_FILE);
        request.addParam(HYBRID_REQUEST_PACKAGE, HYBRID_QUICKAPP_PACKAGE_NAME);
        request.addParam(HYBRID_REQUEST_FILEPATH, "Common/share_show.txt");
        request.addParam(HYBRID_REQUEST_PATHTYPE, "resource");
        OfflineEntertainmentUtils.executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                Hybrid.executeSingleFile(mContext, request, new Hybrid.SingleFileCallback() {

                    @Override
                    public void callback(int responseCode, String responseJson, ParcelFileDescriptor fileFD) {

                        if (responseCode == 0) {
                            String fileName = null;
                            try {
                                JSONObject json = new JSONObject(responseJson);
                                fileName = json.getString("fileName");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            CommonLogger.d(TAG, "onGetJson() -- fileName = " + fileName);
                            ParcelFileDescriptor.AutoCloseInputStream is = new ParcelFileDescriptor.AutoCloseInputStream(fileFD);
                            // An empty, non-null package name selects the task's JSON branch,
                            // which parses the book list instead of writing a file; that branch
                            // does not use fileName.
                            new SaveNovelPicTask(fileName, "", is).execute();
                        } else {
                            CommonLogger.e(TAG, "Get file error: " + responseCode);
                        }

                    }
                });
            }
        });

    }

    /**
     * Fetches one game image from the given package and saves it through SaveGamePicTask; every
     * callback starts one task, successful or not, so the batch count advances even on a failed
     * request.
     */
    public void onGetImg(final String packageName, String name) {
        CommonLogger.d(TAG, "onGetImg()");
        Request request = new Request(HYBRID_REQUEST_FILE);
        request.addParam(HYBRID_REQUEST_PACKAGE, packageName);
        // An empty icon path falls back to a fixed resource path.
        if (TextUtils.isEmpty(name)) {
            request.addParam(HYBRID_REQUEST_FILEPATH, "Common/book_img4.jpg");
        } else {
            request.addParam(HYBRID_REQUEST_FILEPATH, name);
        }
        request.addParam(HYBRID_REQUEST_PATHTYPE, "resource");
        Hybrid.executeSingleFile(mContext, request, new Hybrid.SingleFileCallback() {

            @Override
            public void callback(int responseCode, String responseJson, ParcelFileDescriptor fileFD) {

                if (responseCode == 0) {
                    String fileName = null;
                    try {
                        JSONObject json = new JSONObject(responseJson);
                        fileName = json.getString("fileName");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    CommonLogger.d(TAG, "onGetImg() -- responseJson = " + responseJson);

                    ParcelFileDescriptor.AutoCloseInputStream is = new ParcelFileDescriptor.AutoCloseInputStream(fileFD);
                    new SaveGamePicTask(fileName, packageName, is).execute();
                    // Mirrors the path SaveGamePicTask writes, package name and file name joined
                    // by "_" in the external cache directory, and stores it before the task has
                    // written the file. For package "p" and file "a.png" the key "p" maps to the
                    // cache dir plus "/p_a.png".
                    mAppDataPic = mContext.getExternalCacheDir().getAbsoluteFile() + File.separator + packageName + "_" + fileName;
                    editor.putString(packageName, mAppDataPic);
                    editor.commit();
                } else {
                    CommonLogger.e(TAG, "onGetImg---Get file error: " + responseCode);
                    // Null arguments make the task skip writing and only add one to gameCounter,
                    // so a failed image still counts toward gameCount.
                    new SaveGamePicTask(null, null, null).execute();
                }

            }
        });

    }

    /**
     * Fetches all book covers in one multi-file request; bookIDs and fileNames are parallel
     * arrays, and the returned descriptors are taken to be in the same order.
     */
    public void onGetMultiImg(final int[] bookIDs, final String[] fileNames) {
        Request request = new Request(HYBRID_REQUEST_FILE);
        request.setAction("multi_files");
        request.addParam(HYBRID_REQUEST_PACKAGE, HYBRID_QUICKAPP_PACKAGE_NAME);

        // Cover names are resolved under "Common/", so "c1.jpg" becomes "Common/c1.jpg".
        String[] realPath = new String[fileNames.length];
        for (int i = 0; i < fileNames.length; i++) {
            realPath[i] = "Common/" + fileNames[i];
        }
        request.addParam("filePathArray", realPath);
        request.addParam(HYBRID_REQUEST_PATHTYPE, "resource");
        Hybrid.executeMultiFiles(mContext, request, new Hybrid.MultiFilesCallback() {
            @Override
            public void callback(int responseCode, ParcelFileDescriptor[] files) {
                if (responseCode == 0) {
                    // Each cover is written as quick-app package + "_" + book id + "_" + file
                    // name, and that path is stored under "novelpic_" + book id; book 7 is stored
                    // under "novelpic_7".
                    for (int i = 0; i < files.length; i++) {
                        ParcelFileDescriptor fileFD = files[i];
                        ParcelFileDescriptor.AutoCloseInputStream is = new ParcelFileDescriptor.AutoCloseInputStream(fileFD);
                        new SaveNovelPicTask(bookIDs[i] + "_" + fileNames[i],
                                HYBRID_QUICKAPP_PACKAGE_NAME, is).execute();
                        mNovelPicPath = mContext.getExternalCacheDir().getAbsoluteFile() + File.separator + HYBRID_QUICKAPP_PACKAGE_NAME + "_" + bookIDs[i] + "_" + fileNames[i];
                        editor.putString("novelpic_" + bookIDs[i], mNovelPicPath);
                        editor.commit();
                    }

                } else {
                    CommonLogger.e(TAG, "onGetMultiImg---Get file error: " + responseCode);
                    // Counts one completion for each book requested.
                    for (int i = 0; i < bookIDs.length; i++) {
                        // With a null package name the task takes the inner else branch of its
                        // empty-name check, which only increments novelCounter.
                        new SaveNovelPicTask(null, null, null).execute();
                    }
                }
            }
        });
    }

    /**
     * Copies one game image stream into the external cache directory off the main thread, then on
     * the main thread checks whether the batch is complete.
     */
    class SaveGamePicTask extends AsyncTask {

        private String fileName;
        private String pkgName;
        private ParcelFileDescriptor.AutoCloseInputStream inputStream;

        public SaveGamePicTask(String fn, String pn, ParcelFileDescriptor.AutoCloseInputStream s) {
            fileName = fn;
            pkgName = pn;
            inputStream = s;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            int len = -1;
            byte[] buffer = new byte[1024 * 50];
            File file = null;
            FileOutputStream fileOutputStream = null;
            try {
                // An empty package name marks a task started for a failed request: nothing is
                // written and only the counter moves.
                if (TextUtils.isEmpty(pkgName)) {
                    gameCounter.incrementAndGet();
                } else {
                    // The name goes through resolveInCacheDir, so a file name whose canonical path
                    // leaves the cache directory raises IOException, which the catch below counts
                    // as a completion.
                    file = resolveInCacheDir(mContext.getExternalCacheDir().getAbsoluteFile(), pkgName + "_" + fileName);

                    if (file.exists()) {
                        file.deleteOnExit();
                    }
                    file.createNewFile();
                    fileOutputStream = new FileOutputStream(file);
                    // Copies in 50 KB chunks until read returns -1 or 0.
                    while ((len = inputStream.read(buffer)) > 0) {
                        fileOutputStream.write(buffer, 0, len);
                    }
                    gameCounter.incrementAndGet();
                    CommonLogger.d(TAG, "save file = " + file.getAbsolutePath());
                    CommonLogger.d(TAG, "file size: " + file.length());
                }
            } catch (IOException e) {
                gameCounter.incrementAndGet();
                CommonLogger.e(TAG, "IO Exception.", e);

            } finally {

                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        CommonLogger.e(TAG, "Close IO Exception.", e);
                    }
                }

            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Runs on the main thread for every task; the one that sees the counter equal to
            // gameCount resets it for the next batch and builds the list, and the rest return.
            // With gameCount 3, tasks that see 1 or 2 return.
            if (gameCounter.get() == gameCount) {
                gameCounter.set(0);
            }else{
                return;
            }
            ArrayList<QuickGameItem> hybridGameList = new ArrayList<QuickGameItem>();
            sGameJSONData = mSharedPreferences.getString("gamedatastr", null);
            if (sGameJSONData == null) {
                return;
            }
            try {
                JSONArray jsonArray = new JSONArray(sGameJSONData);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String name = jsonObject.getString("app_name");
                    String gamePkg = jsonObject.getString("package_name");
                    // A game is listed only when an image path is stored under its package name,
                    // so a game whose image failed is left out unless an earlier batch stored a
                    // path for it.
                    String gPic = mSharedPreferences.getString(gamePkg, null);
                    if(gPic!=null) {
                        QuickGameItem item = new QuickGameItem(name, gPic, gamePkg);
                        hybridGameList.add(item);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The list is sent even when empty or when parsing stopped partway.
            HandlerManager.getInstance().sendMessage(MESSAGE_TYPE_QUICK_GAME, hybridGameList);
            CommonLogger.d(TAG, "SaveGamePicTask finished!");
        }
    }



    /**
     * Serves three roles chosen by pkgName: an empty, non-null name parses the book list JSON and
     * starts the cover download, a null name only counts a failed cover, and any other name writes
     * one cover file.
     */
    class SaveNovelPicTask extends AsyncTask {

        private String fileName;
        private String pkgName;
        private ParcelFileDescriptor.AutoCloseInputStream inputStream;
        /**
         * Book ids and cover names parsed in doInBackground, handed to onGetMultiImg in
         * onPostExecute and then cleared.
         */
        private int[] bookID;
        private String[] bookPic;

        public SaveNovelPicTask(String fn, String pn, ParcelFileDescriptor.AutoCloseInputStream s) {
            fileName = fn;
            pkgName = pn;
            inputStream = s;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            int len = -1;
            byte[] buffer = new byte[1024 * 50];

            BufferedReader reader = null;

            FileOutputStream fileOutputStream = null;
            try {
                if (TextUtils.isEmpty(pkgName)) {
                    if (pkgName != null) {
                        StringBuffer sb = new StringBuffer();
                        reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                        String line = "";
                        while ((line = reader.readLine()) != null) {
                            sb.append(line);
                        }
                        CommonLogger.d(TAG, "jsonData = " + sb);
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = new JSONObject(sb.toString())
                                    .getJSONObject("data").getJSONArray("books");
                            int len2 = jsonArray.length();
                            // The expected total is set from the book count before any cover
                            // request goes out.
                            synchronized (object) {
                                novelCount = len2;
                            }
                            bookID = new int[len2];
                            bookPic = new String[len2];
                            for (int i = 0; i < len2; i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                bookID[i] = jsonObject.getInt("book_id");
                                bookPic[i] = jsonObject.getString("pic");

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The raw text is kept under "bookdata" whenever it is non-empty, even if
                        // parsing failed; onPostExecute reads the book fields from it.
                        if (!TextUtils.isEmpty(sb)) {
                            editor.putString("bookdata", sb.toString());
                            editor.commit();
                        }
                    } else {
                        novelCounter.incrementAndGet();
                    }
                } else {
                    File file = resolveInCacheDir(mContext.getExternalCacheDir().getAbsoluteFile(), pkgName + "_" + fileName);
                    if (file.exists()) {
                        file.deleteOnExit();
                    }
                    file.createNewFile();
                    fileOutputStream = new FileOutputStream(file);
                    while ((len = inputStream.read(buffer)) > 0) {
                        fileOutputStream.write(buffer, 0, len);
                    }
                    novelCounter.incrementAndGet();
                    CommonLogger.d(TAG, "save file = " + file.getAbsolutePath());
                    CommonLogger.d(TAG, "file size: " + file.length());

                }
            } catch (IOException e) {
                novelCounter.incrementAndGet();
                CommonLogger.e(TAG, "IO Exception.", e);
            } finally {

                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        CommonLogger.e(TAG, "Close IO Exception.", e);
                    }
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        CommonLogger.e(TAG, "Close IO Exception.", e);
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Only the JSON-parsing task fills these arrays, so only that task starts the cover
            // download.
            if (bookID != null && bookPic != null) {
                onGetMultiImg(bookID, bookPic);
                bookID = null;
                bookPic = null;
            }
            // The JSON-parsing task adds nothing to novelCounter, so it normally returns here;
            // with an empty book list novelCount is 0 and this task itself posts an empty list.
            // With 3 books, the task that sees 3 resets the counter and posts.
            if (novelCounter.get() == novelCount) {
                novelCounter.set(0);
            }else{
                return;
            }

            //show
            ArrayList<OfflineNovelItem> hybridNovelList = new ArrayList<OfflineNovelItem>();
            String nJson = mSharedPreferences.getString("bookdata", null);
            if(nJson==null){
                CommonLogger.d(TAG, " novel data is null!");
                return;
            }
            try {
                JSONArray jsonArray = new JSONObject(nJson)
                        .getJSONObject("data").getJSONArray("books");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    int nID = jsonObject.getInt("book_id");
                    String nPic = mSharedPreferences.getString("novelpic_" + nID, null);
                    if(nPic!=null) {
                        OfflineNovelItem item = new OfflineNovelItem(
                                jsonObject.getString("book_name"),
                                jsonObject.getInt("book_id"),
                                jsonObject.getString("auth"),
                                jsonObject.getString("type"),
                                jsonObject.getInt("chapter_num"),
                                jsonObject.getString("info"),
                                nPic,
                                jsonObject.getInt("current_chapter"),
                                jsonObject.getString("current_chapter_info"),
                                jsonObject.getString("rpk_link").replace("hap://app/com.cwg.quickapp/",""),
                                jsonObject.getString("h5")
                        );
                        hybridNovelList.add(item);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sent even when the list is empty.
            HandlerManager.getInstance().sendMessage(MESSAGE_TYPE_QUICK_APP, hybridNovelList);
            CommonLogger.d(TAG, "SaveNovelPicTask finished!");

        }
    }

    /**
     * Resolves name inside baseDir by comparing canonical paths; a name that resolves outside
     * baseDir, or to baseDir itself, throws IOException. For example "../x.png" resolves into the
     * parent directory and is rejected.
     */
    private static File resolveInCacheDir(File baseDir, String name) throws IOException {
        File file = new File(baseDir, name);
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // Appending the separator stops a sibling directory sharing the prefix, such as "cache2"
        // beside "cache", from passing the check.
        if (!filePath.startsWith(basePath + File.separator)) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }

    /**
     * History reads and writes go straight to the HistoryDao singleton for the application
     * context; destroy() closes its database.
     */
    public void insertHistory(HistoryItem historyItem){
        HistoryDao.getInstance(mContext).insert(historyItem);
    }

    public void clearHistory(String bookName){
        HistoryDao.getInstance(mContext).delete();
    }

    public List<HistoryItem> getHistoryList(){
        return HistoryDao.getInstance(mContext).queryAll();
    }


    /**
     * Closes the history database and unregisters the cache-status receiver; the singleton itself
     * stays in place.
     */
    public void destroy() {
        HistoryDao.getInstance(mContext).closeDatabase();
        unRegisterOfflineReceiver();
    }

    /**
     * Compares the platform version code reported by Hybrid with HYBRID_SDK_VERSION; any version
     * below 1034 logs an error and returns false.
     */
    public boolean isHybridSupport() {
        //判断宿主版本是否支持应用独立
        if (Hybrid.getHybridPlatformInfo(mContext).getPlatformVersionCode() < HYBRID_SDK_VERSION) {
            CommonLogger.e(TAG, "PlatformVersion is too low!");
            return false;
        }
        return true;
    }

    /**
     * True while fewer than 20 retries have been made; it turns false after the 20th retry of
     * either type and does not reflect whether any cache actually succeeded.
     */
    public boolean isCacheSuccess() {
        return mAttemptTimes<CACHE_ATTEMPT_TIMES;
    }
}
