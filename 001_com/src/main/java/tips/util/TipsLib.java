/*
 * Wraps access to an external Tips package: it checks whether the package is installed and what
 * its version code and manifest meta-data allow, opens its screens or a local fallback activity,
 * and binds its notification service. Many entry points return early with false, an empty string
 * or null when the overseas system property is set. cachePackageInfo should run first, because
 * buildPrefKey and the launch intents read the package name and version it stores in static
 * fields. showSmartNoti and checkSmartNotiCondition run the same gates: install support,
 * notification window, interval and policy. Each then binds the service. showSmartNoti hands the
 * bound helper to SmartNotiTask, whose onPostExecute records the send and unbinds.
 */
package tips.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.Process;
import android.text.TextUtils;

import app.tips.FeatureInfoFetcher;
import com.vivo.tipssdk.ISmartNotiHelper;
import com.vivo.tipssdk.callback.CallBack;
import com.vivo.tipssdk.callback.OnSmartNotiConditionListener;
import com.vivo.tipshelper.data.NetEnv;
import com.vivo.tipssdk.data.bean.FeatureInfo;
import com.vivo.tipssdk.view.author.TipsDetailActivity;
import task.ExperienceTypeTask;
import task.TipsParamsTask;
import app.util3.Logger;

public final class TipsLib {
    private static final String TAG = "LibUtil";
    /**
     * Default base URL. setEnv replaces it per environment and getBaseUrl reads it.
     */
    public static String baseUrl = "https://tips.example";
    /**
     * Starts as ENV_USER and changes only through setEnv when the overseas property is not set.
     */
    public static NetEnv env = NetEnv.ENV_USER;
    /**
     * Filled only by cachePackageInfo. While it is empty, buildPrefKey falls back to fixed key
     * strings and the launch intents send an empty "cfrom" extra.
     */
    public static String packageName;
    /**
     * Also filled by cachePackageInfo. It stays 0 until then, and buildPrefKey puts it into the
     * type 1 preference key.
     */
    public static int versionCode;
    public static String versionName;
    /**
     * Binder proxy shared by both service flows. It is set in each onServiceConnected, cleared on
     * disconnect, and read by SmartNotiTask on its worker thread.
     */
    public static ISmartNotiHelper smartNotiHelper;
    /**
     * Most recent send task. A new service connection cancels it if it is running, then replaces
     * it.
     */
    public static SmartNotiTask task;
    /**
     * Connection from the latest showSmartNoti call. releaseConnection unbinds it but keeps the
     * reference.
     */
    public static ServiceConnection connection;
    /**
     * Sent as the "learn_more" extra by startLoadDataActivity and reset to false after each
     * enterTips call that does not throw.
     */
    public static boolean learnMore;
    /**
     * Result of the last bindService call in showSmartNoti. It is only written and logged in this
     * class.
     */
    public static boolean bindSuccess;
    /**
     * Connection for the condition query. The worker it starts unbinds it through
     * getConditionConnection.
     */
    public static ServiceConnection conditionConnection;

    public static void setLearnMore(boolean learnMore1) {
        learnMore = learnMore1;
    }

    /**
     * Returns true only when four things hold: the package is installed, TipsUtil.isTablet() is
     * false, the version code is at least 11400, and both support flags in its meta-data are true.
     * A missing meta-data bundle throws inside the try, which yields false.
     */
    public static boolean isDeepLinkSupported(Context context) {
        if (!TipsLib.isTipsInstalled(context)) {
            return false;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo("com.vivo.Tips", 256);
            boolean isVersionSupported = !TipsUtil.isTablet() && packageInfo.versionCode >= 11400;
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo("com.vivo.Tips", 128);
            boolean isSupported = applicationInfo.metaData.getBoolean("tips_sdk_support", false);
            boolean isAosSupported = applicationInfo.metaData.getBoolean("aos_tips_sdk_support", false);
            return isVersionSupported && isSupported && isAosSupported;
        }
        catch (Exception e) {
            Logger.exception(TAG, e);
            return false;
        }
    }

    /**
     * Answers false for overseas devices without asking the package manager. Otherwise
     * getApplicationInfo throws NameNotFoundException for an absent package, and the catch turns
     * that into false.
     */
    public static boolean isTipsInstalled(Context context) {
        if (TipsLib.isOverseas()) {
            return false;
        }
        try {
            boolean bl = context.getPackageManager().getApplicationInfo("com.vivo.Tips", 0) != null;
            return bl;
        }
        catch (Exception e) {
            Logger.exception(TAG, e);
            return false;
        }
    }

    /**
     * The red-dot flag defaults to true when it was never written. enterTips stores false under
     * the same type 0 key after opening the package.
     */
    public static boolean isModuleShown(Context context) {
        if (TipsLib.isOverseas()) {
            return false;
        }
        SharedPreferences tipsPreference = context.getSharedPreferences("sp_name_module_show", 0);
        return tipsPreference.getBoolean(TipsLib.buildPrefKey(context, 0), true);
    }

    // type 0: key of the module red-dot flag, type 1: key of the module dialog flag
    public static String buildPrefKey(Context context, int type) {
        int moduleId = TipsLib.getModuleId(context);
        // With module id 7 and cached package name "a.b", type 0 gives "7a.b". With no cached name
        // it gives "7sp_module_red_show_key", and with module id -1 the id prefix is dropped.
        switch (type) {
            case 0: {
                String prefKey1 = TextUtils.isEmpty(packageName) ? "sp_module_red_show_key" : packageName;
                String preFix1 = moduleId != -1 ? String.valueOf(moduleId) : "";
                return preFix1 + prefKey1;
            }
            case 1: {
                String prefKey1 = TextUtils.isEmpty(packageName) ? "sp_module_dialog_show_key" : packageName;
                // Type 1 also folds in the version name and code. Id 7, name "1.0", code 3 and
                // package "a.b" give "71.03a.b", so each app version gets its own dialog key.
                String mVersionName2 = TextUtils.isEmpty(versionName) ? "sp_module_dialog_show_key" : versionName;
                String preFix1 = moduleId != -1 ? String.valueOf(moduleId) : "";
                return preFix1 + mVersionName2 + versionCode + prefKey1;
            }
        }
        // Any type other than 0 or 1 yields an empty key.
        return "";
    }

    /**
     * Reads the integer "tips_sdk_module_id" from this app's own manifest meta-data. It returns -1
     * when overseas, when the key is absent, or when the lookup throws, for example because the
     * app declares no meta-data bundle.
     */
    public static int getModuleId(Context context) {
        if (TipsLib.isOverseas()) {
            return -1;
        }
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData.getInt("tips_sdk_module_id", -1);
        }
        catch (Exception e) {
            Logger.exception(TAG, e);
            return -1;
        }
    }

    /**
     * Compares a device-type system property, read through ObjectInfo, with "tablet", using
     * "phone" as the fallback, so an unset property means not a tablet. In this class only
     * isTipsNewEnough calls it; the other checks use TipsUtil.isTablet().
     */
    public static boolean isTabletDevice() {
        return TextUtils.equals("tablet", ObjectInfo.getPropertyOrDefault("ro.vivo.device.type", "phone"));
    }

    public static boolean isRtlLayout(Context context) {
        Configuration cf = context.getResources().getConfiguration();
        return cf.getLayoutDirection() == 1;
    }

    /**
     * Same gate as isTipsSupported's stricter relatives: the package must be installed, have both
     * meta-data flags and a version code of at least 10000. Unlike isDeepLinkSupported, tablets
     * are not excluded.
     */
    public static boolean isTipsSupported(Context context) {
        boolean isSupported;
        if (!TipsLib.isTipsInstalled(context)) {
            return false;
        }
        try {
            boolean bl;
            PackageManager packageManager = context.getPackageManager();
            boolean isVersionSupported = packageManager.getPackageInfo("com.vivo.Tips", 256).versionCode >= 10000;
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo("com.vivo.Tips", 128);
            isSupported = applicationInfo.metaData.getBoolean("tips_sdk_support", false);
            // The non-short-circuit & evaluates all three flags. bl keeps the aos flag only when
            // all of them are true, so version 10500 with both flags true returns true, while any
            // false flag returns false.
            if (!((bl = applicationInfo.metaData.getBoolean("aos_tips_sdk_support", false)) & isSupported & isVersionSupported)) {
                bl = false;
            }
            return bl;
        }
        catch (Exception e) {
            Logger.exception(TAG, e);
            return false;
        }
    }

    /**
     * False on tablets according to the system property check. Otherwise it is true for a version
     * code of 3200 and up; the trailing return is reached only from the catch.
     */
    public static boolean isTipsNewEnough(Context context) {
        boolean isNewEnough;
        if (!TipsLib.isTipsInstalled(context)) {
            return false;
        }
        if (TipsLib.isTabletDevice()) {
            return false;
        }
        try {
            isNewEnough = context.getPackageManager().getPackageInfo("com.vivo.Tips", 256).versionCode >= 3200;
            return isNewEnough;
        }
        catch (Exception e) {
            Logger.exception(TAG, e);
            isNewEnough = false;
        }
        return isNewEnough;
    }

    /**
     * Requires the tips_sdk_support flag. The OR makes the version floor of 4100 irrelevant when
     * TipsUtil reports a tablet. For example, a phone with version 4000 gets false, while a tablet
     * with version 4000 and the flag set gets true. The aos flag is not read here.
     */
    public static boolean isSmartNotiSupported(Context context) {
        if (!TipsLib.isTipsInstalled(context)) {
            return false;
        }
        try {
            boolean bl;
            PackageManager packageManager = context.getPackageManager();
            boolean isVersionSupported = packageManager.getPackageInfo("com.vivo.Tips", 256).versionCode >= 4100;
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo("com.vivo.Tips", 128);
            bl = applicationInfo.metaData.getBoolean("tips_sdk_support", false);
            boolean isIpadSupport = TipsUtil.isTablet();
            bl = (isIpadSupport | isVersionSupported) & bl;
            return bl;
        }
        catch (Exception e) {
            Logger.exception(TAG, e);
            return false;
        }
    }

    public static boolean isSmartNotiVersionOk(Context context) {
        boolean isSupported;
        if (!TipsLib.isTipsInstalled(context)) {
            return false;
        }
        try {
            boolean bl;
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo("com.vivo.Tips", 256);
            // Tablets and phones are compared on different scales: a tablet needs a version code
            // above 1000000, a phone at least 11200. So 11300 passes on a phone but fails on a
            // tablet.
            boolean isVersionSupported = TipsUtil.isTablet() ? packageInfo.versionCode > 1000000 : packageInfo.versionCode >= 11200;
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo("com.vivo.Tips", 128);
            isSupported = applicationInfo.metaData.getBoolean("tips_sdk_support", false);
            if (!((bl = applicationInfo.metaData.getBoolean("aos_tips_sdk_support", false)) & isSupported & isVersionSupported)) {
                bl = false;
            }
            return bl;
        }
        catch (Exception e) {
            Logger.exception(TAG, e);
            return false;
        }
    }

    /**
     * True only when the property read through ObjectInfo equals "yes". A missing property counts
     * as false.
     */
    public static boolean isOverseas() {
        return TextUtils.equals("yes", ObjectInfo.getProperty("ro.vivo.product.overseas"));
    }

    /**
     * Alias for getTipsVersionCode, used by the condition worker; it gives -1 when the package is
     * absent.
     */
    public static int getTipsVersion(Context context) {
        return TipsLib.getTipsVersionCode(context);
    }

    /**
     * Looks the name up among this app's own resources. getIdentifier returns 0 when nothing
     * matches, and an exception is also mapped to 0.
     */
    public static int getResourceId(Context context, String type, String name) {
        int identifier;
        try {
            identifier = context.getResources().getIdentifier(name, type, context.getPackageName());
        }
        catch (Exception e) {
            Logger.exception(TAG, e);
            identifier = 0;
        }
        return identifier;
    }

    public static String getAppLabel(Context context) {
        if (TipsLib.isOverseas()) {
            return "";
        }
        try {
            // A label written as plain text in the manifest leaves labelRes at 0. getString(0)
            // then throws, and the method returns "".
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int id = pkgInfo.applicationInfo.labelRes;
            return context.getResources().getString(id);
        }
        catch (Exception e) {
            Logger.exception(TAG, e);
            return "";
        }
    }

    public static String getModuleName(Context context) {
        if (TipsLib.isOverseas()) {
            return "";
        }
        try {
            // Returns the string meta-data value. An absent key, the overseas property or a failed
            // lookup all give "".
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData.getString("tips_sdk_module_name", "");
        }
        catch (Exception e) {
            Logger.exception(TAG, e);
        }
        return "";
    }

    /**
     * Unlike the other checks, this skips the overseas and install checks and simply maps a failed
     * lookup to -1.
     */
    public static int getTipsVersionCode(Context context) {
        int versionCode;
        PackageManager packageManager = context.getPackageManager();
        try {
            versionCode = packageManager.getPackageInfo("com.vivo.Tips", 256).versionCode;
        }
        catch (Exception e) {
            versionCode = -1;
        }
        return versionCode;
    }

    public static ISmartNotiHelper getSmartNotiHelper() {
        return smartNotiHelper;
    }

    public static ISmartNotiHelper setSmartNotiHelper(ISmartNotiHelper iSmartNotiHelper) {
        smartNotiHelper = iSmartNotiHelper;
        return smartNotiHelper;
    }

    public static SmartNotiTask getTask() {
        return task;
    }

    /**
     * Delegates to cancelSmartNotiTask, so only a task in the RUNNING state is affected.
     */
    public static void cancelTask() {
        TipsLib.cancelSmartNotiTask();
    }

    public static SmartNotiTask setTask(SmartNotiTask task1) {
        task = task1;
        return task;
    }

    public static ServiceConnection getConditionConnection() {
        return conditionConnection;
    }

    /**
     * Stores this app's package name and version in the static fields that buildPrefKey,
     * startLoadDataActivity and openArticleDetail read. When overseas or when the lookup fails,
     * the fields are left untouched and false is returned.
     */
    public static boolean cachePackageInfo(Context context) {
        if (TipsLib.isOverseas()) {
            return false;
        }
        try {
            String pkg = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkg, 0);
            String verName = packageInfo.versionName;
            int verCode = packageInfo.versionCode;
            packageName = pkg;
            versionCode = verCode;
            versionName = verName;
            Logger.info(TAG, "pkg = " + packageName + ",verName = " + versionName + ",verCode = " + versionCode);
            return true;
        }
        catch (PackageManager.NameNotFoundException e) {
            Logger.exception(TAG, e);
            return false;
        }
    }

    public static String getCachedPackageName() {
        // Turns a null or unset cached name into "".
        if (TextUtils.isEmpty(packageName)) {
            return "";
        }
        return packageName;
    }

    public static String getCachedVersionName() {
        if (TextUtils.isEmpty(versionName)) {
            return "";
        }
        return versionName;
    }

    /**
     * Stays 0 until cachePackageInfo succeeds.
     */
    public static int getCachedVersionCode() {
        return versionCode;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Unbinds only the send connection. The condition connection is unbound by its own worker.
     */
    public static void releaseAll(Context context) {
        TipsLib.releaseConnection(context);
    }

    /**
     * Unbinding a connection that is no longer registered throws IllegalArgumentException, which
     * the catch logs. The field keeps its value, so a repeated call takes that path.
     */
    public static void releaseConnection(Context context) {
        Logger.info(TAG, "releaseConnection:");
        if (connection != null) {
            try {
                context.unbindService(connection);
                Logger.info(TAG, "unbind service connection");
            }
            catch (Exception e) {
                Logger.exception(TAG, e);
            }
        }
    }

    public static void cancelSmartNotiTask() {
        // A PENDING or FINISHED task is left alone. cancel(true) may interrupt the worker thread
        // during the remote call.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
        }
    }

    public static NetEnv getEnv() {
        return env;
    }

    /**
     * The call is ignored entirely when overseas, and env keeps its previous value. ENV_PRE and
     * ENV_TEST get their own base URL; every other value, including ENV_USER, resets to the
     * default.
     */
    public static void setEnv(NetEnv netEnv) {
        if (TipsLib.isOverseas()) {
            return;
        }
        env = netEnv;
        String base_url = "https://tips.example";
        switch (env) {
            case ENV_PRE: {
                base_url = "https://tips-pre.example";
                break;
            }
            case ENV_TEST: {
                base_url = "https://tips-api-test.example";
                break;
            }
        }
        baseUrl = base_url;
    }

    public static boolean enterTipsNewTask(Context context, int authorId) {
        return TipsLib.enterTips(context, authorId, true);
    }

    /**
     * Without the package installed, it opens the local TipsDetailActivity and returns that
     * activity's result. With the package, a version that passes isSmartNotiVersionOk gets
     * LoadDataActivity with the author id, and other versions get the local activity with the
     * new-task choice.
     */
    public static boolean enterTips(Context context, int authorId, boolean isNewTask) {
        if (TipsLib.isOverseas()) {
            return false;
        }
        if (!TipsLib.isTipsInstalled(context)) {
            Logger.debug(TAG, "enterTips: show in webView...");
            return TipsDetailActivity.start(context);
        }
        try {
            Logger.info(TAG, "authorId = " + authorId);
            if (TipsLib.isSmartNotiVersionOk(context)) {
                TipsLib.startLoadDataActivity(context, authorId, isNewTask);
            } else {
                TipsDetailActivity.start(context, isNewTask);
            }
            // These steps run only after a launch that did not throw. The red-dot flag is stored
            // as false and learnMore is reset, so isModuleShown then answers false and the next
            // launch sends learn_more false unless it is set again.
            SharedPreferences.Editor tipsPreferenceEditor = context.getSharedPreferences("sp_name_module_show", 0).edit();
            tipsPreferenceEditor.putBoolean(TipsLib.buildPrefKey(context, 0), false).apply();
            TipsLib.setLearnMore(false);
            return true;
        }
        catch (Exception e) {
            Logger.exception(TAG, e);
            return false;
        }
    }

    /**
     * Launches the article screen directly, without checking installation or version. A missing
     * target makes startActivity throw ActivityNotFoundException, which becomes false.
     * article_type is always 0, and cfrom is the cached package name or "".
     */
    public static boolean openArticleDetail(Context context, int contentId) {
        if (TipsLib.isOverseas()) {
            return false;
        }
        try {
            Logger.info(TAG, "contentId = " + contentId);
            Intent intent = new Intent();
            intent.setClassName("com.vivo.Tips", "com.vivo.Tips.activity.ArticleDetailActivity");
            intent.setFlags(268468224);
            intent.putExtra("content_id", contentId);
            intent.putExtra("from_skill", true);
            intent.putExtra("article_type", 0);
            intent.putExtra("cfrom", TextUtils.isEmpty(packageName) ? "" : packageName);
            context.startActivity(intent);
            return true;
        }
        catch (Exception e) {
            Logger.exception(TAG, e);
            return false;
        }
    }

    /**
     * Has no checks of its own, and an exception from startActivity propagates to the caller. The
     * flags are set only for a new task, while the new_task_flag extra tells the target the choice
     * either way.
     */
    public static void startLoadDataActivity(Context context, int authorId, boolean isNewTask) {
        Intent intent = new Intent();
        intent.setClassName("com.vivo.Tips", "com.vivo.Tips.activity.LoadDataActivity");
        if (isNewTask) {
            intent.setFlags(268468224);
        }
        intent.putExtra("skill_author_id", authorId);
        intent.putExtra("new_task_flag", isNewTask);
        intent.putExtra("from_skill", true);
        intent.putExtra("learn_more", learnMore);
        intent.putExtra("cfrom", TextUtils.isEmpty(packageName) ? "" : packageName);
        context.startActivity(intent);
    }

    public static boolean showDetailsByDeepLink(Context context, String deepLink, int fromFlag, boolean isOpenMainTips, boolean isNewTask) {
        Logger.info(TAG, "showDetailsByDeepLink:" + deepLink);
        if (TipsLib.isOverseas()) {
            return false;
        }
        try {
            if (context == null || TextUtils.isEmpty(deepLink)) {
                Logger.info(TAG, "showDetailsByDeepLink error deepLink:" + deepLink);
                return false;
            }
            if (deepLink.contains("?") && !deepLink.endsWith("?")) {
                deepLink = deepLink + "&backToHome=";
            } else if (deepLink.endsWith("?")) {
                deepLink = deepLink + "backToHome=";
            } else {
                deepLink = deepLink + "?backToHome=";
            }
            // isOpenMainTips true sends 0, false sends 1.
            int backToHome = isOpenMainTips ? 0 : 1;
            deepLink = deepLink + backToHome;
            deepLink = deepLink + "&fromFlag=" + fromFlag;
            Uri uri = Uri.parse(deepLink);
            // When the package is absent or fails the deep-link gate, the parsed URI goes to the
            // local TipsDetailActivity instead.
            if (!TipsLib.isTipsInstalled(context) || !TipsLib.isDeepLinkSupported(context)) {
                Logger.debug(TAG, "enterTips: show in webView...");
                return TipsDetailActivity.start(context, uri, isNewTask);
            }
            if (!TipsLib.isDeepLinkSupported(context)) {
                return TipsDetailActivity.start(context, uri, isNewTask);
            }
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // The flag is set for any non-Activity context. From an Activity, it is set only when
            // isNewTask is true.
            if (!(context instanceof Activity) || isNewTask) {
                intent.setFlags(268435456);
            }
            // Activity contexts go through launchFromActivity with the argument 0, other contexts
            // through launch. The launcher's boolean is returned unchanged.
            return context instanceof Activity ? DeepLinkLauncher.launchFromActivity(context, intent, 0) : DeepLinkLauncher.launch(context, intent);
        }
        catch (Exception e) {
            Logger.info(TAG, "showDetailsByDeepLink e:" + e);
            return false;
        }
    }

    /**
     * Returns silently on empty text, a null context, or any failed gate. The gates are the
     * support check, the TipsUtil window and interval checks for this content, and NotifyPolicy.
     * The timestamp taken below travels with the task, and it is what gets recorded on success.
     */
    public static void showSmartNoti(final Context context, final String title, final String content, final int type) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content) || context == null) {
            return;
        }
        Logger.info(TAG, "processId = " + Process.myPid() + ",threadName = " + Thread.currentThread().getName());
        if (!TipsLib.isSmartNotiSupported(context)) {
            Logger.warn(TAG, "not support tips...");
            return;
        }
        final long timeStamp = System.currentTimeMillis();
        if (!TipsUtil.isInNotificationWindow(context, timeStamp, content)) {
            Logger.info(TAG, "now is during disturb time!");
            return;
        }
        long lastNotiTimeStamp = NotiRecord.getLastNotiTimeStamp(context);
        if (!TipsUtil.isIntervalElapsed(context, timeStamp, lastNotiTimeStamp, content)) {
            Logger.info(TAG, "time interval is less than 3 days!,timeStamp = " + timeStamp + ",lastNotiTimeStamp = " + lastNotiTimeStamp);
            return;
        }
        if (!NotifyPolicy.allow(context)) {
            return;
        }
        // Each call replaces the shared field, so releaseConnection can only unbind the connection
        // created by the latest call.
        connection = new ServiceConnection(){

            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                try {
                    TipsLib.setSmartNotiHelper(ISmartNotiHelper.Stub.asInterface(iBinder));
                    // If asInterface yields null, nothing is sent, and the binding stays until
                    // releaseConnection runs.
                    if (TipsLib.getSmartNotiHelper() == null) {
                        return;
                    }
                    // An older send that is still running is cancelled before the shared task
                    // field is replaced and the new send starts.
                    TipsLib.cancelTask();
                    TipsLib.setTask(new SmartNotiTask());
                    TipsLib.getTask().execute(new NotiTaskParams[]{new NotiTaskParams(context, title, content, type, timeStamp)});
                }
                catch (Exception e) {
                    Logger.exception(TAG, e);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // Clearing the shared helper makes a task that has not yet read it return false
                // from doInBackground.
                TipsLib.setSmartNotiHelper(null);
            }
        };
        try {
            Intent intent = new Intent();
            intent.setAction("com.vivo.Tips.service.SmartNotiService");
            intent.setPackage("com.vivo.Tips");
            intent.setFlags(268468224);
            // bindService returns false when no matching service exists. In that case
            // onServiceConnected never runs and no send happens.
            bindSuccess = context.bindService(intent, connection, 1);
            Logger.info(TAG, "bind success ? " + bindSuccess);
        }
        catch (Exception e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * A null listener or context returns with no answer. Every other early exit answers false
     * through notifyCondition, in the same gate order as showSmartNoti, stopping at the first gate
     * that fails.
     */
    public static void checkSmartNotiCondition(final Context context, final String title, final String content, final OnSmartNotiConditionListener conditionListener) {
        long lastNotiTimeStamp;
        String msg;
        if (conditionListener == null || context == null) {
            return;
        }
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            TipsLib.notifyCondition(conditionListener, false);
            return;
        }
        Logger.info("LibUtil_smartNotiCondition", "processId = " + Process.myPid() + ",threadName = " + Thread.currentThread().getName());
        if (!TipsLib.isSmartNotiSupported(context)) {
            String msg2 = "not support tips...";
            TipsLib.notifyCondition(conditionListener, false);
            Logger.info("LibUtil_smartNotiCondition", msg2);
            return;
        }
        long timeStamp = System.currentTimeMillis();
        if (!TipsUtil.isInNotificationWindow(context, timeStamp, content)) {
            msg = "now is during disturb time!";
            TipsLib.notifyCondition(conditionListener, false);
            Logger.info("LibUtil_smartNotiCondition", msg);
            return;
        }
        lastNotiTimeStamp = NotiRecord.getLastNotiTimeStamp(context);
        if (!TipsUtil.isIntervalElapsed(context, timeStamp, lastNotiTimeStamp, content)) {
            msg = "time interval is less than 3 days!,timeStamp = " + timeStamp + ",lastNotiTimeStamp = " + lastNotiTimeStamp;
            TipsLib.notifyCondition(conditionListener, false);
            Logger.info("LibUtil_smartNotiCondition", msg);
            return;
        }
        Logger.info("LibUtil_smartNotiCondition", "NotifyPolicy.allow(context) = " + NotifyPolicy.allow(context));
        if (!NotifyPolicy.allow(context)) {
            TipsLib.notifyCondition(conditionListener, false);
            return;
        }
        // older Tips builds cannot answer the query, so the noti is allowed right away
        if (TipsUtil.isTablet() || TipsLib.getTipsVersionCode(context) < 11100 ? !TipsUtil.isTablet() || TipsLib.getTipsVersionCode(context) <= 1000000 : TipsLib.getTipsVersionCode(context) < 11100) {
            TipsLib.notifyCondition(conditionListener, true);
            return;
        }
        // The binder is queried on a TaskExecutor thread rather than in the callback. The finally
        // block then unbinds, whether or not the remote calls succeeded.
        conditionConnection = new ServiceConnection(){

            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                TipsLib.setSmartNotiHelper(ISmartNotiHelper.Stub.asInterface(iBinder));
                TaskExecutor.execute(new Runnable(){

                    @Override
                    public void run() {
                        try {
                            if (context == null) return;
                            // If isSaveContinue is false, the listener gets false. Otherwise it
                            // gets the negation of isShowAieNoti, so save-continue true with
                            // isShowAieNoti true answers false.
                            boolean isSaveContinue = TipsLib.getSmartNotiHelper().isSaveContinue();
                            if (TipsLib.getSmartNotiHelper() != null && (!TipsUtil.isTablet() && TipsLib.getTipsVersion(context) >= 11100 || TipsUtil.isTablet() && TipsLib.getTipsVersion(context) > 1000000)) {
                                Logger.info("LibUtil_smartNotiCondition", "isSaveContinue = " + isSaveContinue);
                                if (!isSaveContinue) {
                                    conditionListener.canShowSmartNoti(false);
                                    return;
                                }
                            }
                            if (TipsLib.getSmartNotiHelper() != null && (!TipsUtil.isTablet() && TipsLib.getTipsVersion(context) >= 11100 || TipsUtil.isTablet() && TipsLib.getTipsVersion(context) > 1000000)) {
                                boolean isShowAieNoti = TipsLib.getSmartNotiHelper().isShowAieNoti();
                                Logger.info("LibUtil_smartNotiCondition", "isShowAieNoti = " + isShowAieNoti);
                                // At this point isSaveContinue is known to be true in the version
                                // ranges checked, so the listener effectively receives
                                // !isShowAieNoti.
                                conditionListener.canShowSmartNoti(!isShowAieNoti && isSaveContinue);
                            }
                        }
                        catch (Exception e) {
                            // the connection is released below either way
                        }
                        finally {
                            try {
                                context.unbindService(TipsLib.getConditionConnection());
                                Logger.info("LibUtil_smartNotiCondition", "unbind service connection");
                            }
                            catch (Exception e) {
                                Logger.exception("LibUtil_smartNotiCondition", e);
                            }
                        }
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                TipsLib.setSmartNotiHelper(null);
            }
        };
        try {
            Intent intent = new Intent();
            intent.setAction("com.vivo.Tips.service.SmartNotiService");
            intent.setPackage("com.vivo.Tips");
            intent.setFlags(268468224);
            // The result is only logged. If binding fails, no answer reaches the listener from
            // this path.
            boolean result = context.bindService(intent, conditionConnection, 1);
            Logger.info("LibUtil_smartNotiCondition", "bind success ? " + result);
        }
        catch (Exception e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * Early answers are posted through TaskExecutor, so they reach the listener the same way as
     * the service answer instead of running inside the caller's stack.
     */
    public static void notifyCondition(final OnSmartNotiConditionListener conditionListener, final boolean result) {
        TaskExecutor.execute(new Runnable(){

            @Override
            public void run() {
                if (conditionListener != null) {
                    conditionListener.canShowSmartNoti(result);
                }
            }
        });
    }

    public static void fetchFeatureInfo(Context context, CallBack<FeatureInfo> callBack) {
        if (TipsLib.isOverseas()) {
            return;
        }
        // When overseas, the method returns without calling back. Otherwise the shared fetcher
        // instance handles the request.
        FeatureInfoFetcher.getInstance().fetch(context, callBack);
    }

    /**
     * With isSync, the task runs on the calling thread before it is returned. Otherwise it is
     * queued, and the returned task may not have run yet. When overseas, the method returns null
     * and never calls back.
     */
    public static TipsParamsTask fetchTipsParams(boolean isSync, CallBack<String> callBack) {
        if (TipsLib.isOverseas()) {
            return null;
        }
        Logger.info(TAG, "getTipsParams:" + isSync);
        TipsParamsTask tipsParamsTask = new TipsParamsTask(isSync, callBack);
        if (isSync) {
            tipsParamsTask.run();
        } else {
            TaskExecutor.execute(tipsParamsTask);
        }
        return tipsParamsTask;
    }

    /**
     * Works like fetchTipsParams, but passes the launch arguments (author id, skill type, deep
     * link, open-new choice) to the task.
     */
    public static ExperienceTypeTask fetchExperienceType(boolean isSync, CallBack<Integer> callBack, int authorId, int skillType, String deepLink, boolean openNew) {
        if (TipsLib.isOverseas()) {
            return null;
        }
        Logger.info(TAG, "getExperienceType:" + isSync);
        ExperienceTypeTask experienceTypeTask = new ExperienceTypeTask(isSync, callBack, authorId, skillType, deepLink, openNew);
        if (isSync) {
            experienceTypeTask.run();
        } else {
            TaskExecutor.execute(experienceTypeTask);
        }
        return experienceTypeTask;
    }

    /**
     * Immutable bundle handed from onServiceConnected to SmartNotiTask. timeStamp is the moment
     * the gates ran in showSmartNoti.
     */
    public static class NotiTaskParams {
        public final Context context;
        public final String title;
        public final String content;
        public final int type;
        public final long timeStamp;

        public NotiTaskParams(Context context, String title, String content, int type, long timeStamp) {
            this.context = context;
            this.title = title;
            this.content = content;
            this.type = type;
            this.timeStamp = timeStamp;
        }
    }

    /**
     * Sends one notification through the shared helper on AsyncTask's worker thread, then records
     * the send and unbinds in onPostExecute.
     */
    public static class SmartNotiTask
    extends AsyncTask<NotiTaskParams, Void, Boolean> {
        public NotiTaskParams params;

        public SmartNotiTask() {
        }

        @Override
        public Boolean doInBackground(NotiTaskParams ... notiTaskParams) {
            // Exactly one parameter is required. Anything else returns false and leaves params
            // null, so onPostExecute neither records nor unbinds.
            if (notiTaskParams == null || notiTaskParams.length != 1) {
                return false;
            }
            this.params = notiTaskParams[0];
            ISmartNotiHelper helper = TipsLib.getSmartNotiHelper();
            if (helper == null) {
                return false;
            }
            try {
                // The remote call's boolean becomes the task result, and a thrown remote exception
                // maps to false.
                return TipsLib.getSmartNotiHelper().smartNotiExcute(this.params.title, this.params.content, this.params.type);
            }
            catch (Exception e) {
                Logger.error(TAG, "doInBackground: ", e);
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            Logger.info(TAG, "onPostExecute: result = " + result);
            // Only a successful send updates the last-notification time that isIntervalElapsed
            // compares against, and marks the notification as shown.
            if (result.booleanValue() && this.params != null) {
                NotiRecord.saveLastNotiTimeStamp(this.params.context, this.params.timeStamp);
                NotiRecord.markNotiShown(this.params.context);
            } else {
                Logger.warn(TAG, "onPostExecute: error");
            }
            // Once params is set, unbinding happens on both outcomes. A cancelled task gets
            // onCancelled instead of onPostExecute, so this unbind does not run for it.
            if (this.params != null) {
                TipsLib.releaseAll(this.params.context);
            }
        }
    }

}
