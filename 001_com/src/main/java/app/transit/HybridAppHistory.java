/*
 * Asks the hybrid platform, through HybridWrapper, for the quick-app usage history, turns the JSON
 * array it returns into HybridAppInfo objects and hands the list to a callback held through a
 * WeakReference. The callback is reached only if the reference still resolves when the answer
 * arrives, so a collected listener just drops the result. The class also checks whether the hybrid
 * platform is installed, and it can launch a quick app and report the launch unless a silent
 * refresh is allowed to skip it.
 */
package app.transit;

import android.content.Context;

import androidx.annotation.NonNull;

import com.vivo.assistant.securitypermiss.HybridAppInfo;
import com.vivo.assistant.securitypermiss.IHybridCallback;
import com.vivo.hybrid.sdk.Hybrid;
import com.vivo.hybrid.sdk.Request;

import app.agreement.DataReporter;
import app.log3.JoviLog;
import app.log3.QuickAppsHelper;
import app.util4.HybridWrapper;
import telvavia.MirafenStateManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HybridAppHistory {
    // # query the recently opened quick apps from OS

    /**
     * 查询快应用最近使用历史
     * @see HybridWrapper#execute(Context, Request, Hybrid.Callback)
     */
    public static void getHistoryHybridList(final Context context, final WeakReference<IHybridCallback> weakReference) {
        // Without a context no request is sent, and the callback gets null rather than an empty
        // list, so listeners must handle both.
        if (context == null) {
            if (weakReference != null) {
                IHybridCallback mIHybridCallback = weakReference.get();
                if (mIHybridCallback != null) {
                    mIHybridCallback.onHistoryHybridList(null);
                }
            }
            return;
        }
        // Filled inside the async callback; because entries are added one by one, a parse failure
        // part-way still leaves the earlier entries in the list that is delivered.
        final List<HybridAppInfo> apps = new ArrayList<>();
        Request request = new Request("getHistoryHybridList");
        request.addParam("hybrid_count", 0);
        request.addParam("asc", false);

        // The application context is used both to get the wrapper and to run the request; the
        // result arrives later in callback(), where code 0 is treated as success.
        HybridWrapper.getInstance(context.getApplicationContext()).execute(context.getApplicationContext(), request, new Hybrid.Callback() {
            @Override
            public void callback(int i, String result) {
                if (i == 0) {
                    try {
                        // Each getString/getInt/getLong below throws JSONException when a key is
                        // missing or mistyped, which ends the whole loop, not just that entry.
                        JSONArray responseArray = new JSONArray(result);
                        int length = responseArray.length();
                        for (int i1 = 0; i1 < length; i1++) {
                            JSONObject object = responseArray.getJSONObject(i1);
                            String packageName = object.getString("package_name");
                            String pkgTitle = object.getString("title_zh");
                            int version_code = object.getInt("version_code");

                            String versionName = object.getString("version_name");
                            long lastOpenTime = object.getLong("last_open_time");
                            long install_time = object.getLong("install_time");
                            object.getString("icon_url");
                            int appType = object.getInt("appType");
                            JoviLog.info("QuickAppsUtils", "packageName = " + packageName + ", title = " + pkgTitle + ", versionCode = " + version_code
                                    + ", versionName = " + versionName + ", lastOpenTime = " + lastOpenTime+ ", installTime = " + install_time);
                            // Only package name, times, app type, title and version code are
                            // copied into the info object; the other fields read above are used
                            // for logging only.
                            HybridAppInfo appinfo = new HybridAppInfo();
                            appinfo.setPackage_name(packageName);
                            appinfo.setLast_open_time(lastOpenTime);
                            appinfo.setInstall_time(install_time);
                            appinfo.setAppType(appType);
                            appinfo.setTitle_zh(pkgTitle);
                            appinfo.setVersion_code(version_code);
                            apps.add(appinfo);
                        }
                        if (weakReference != null) {
                            IHybridCallback mIHybridCallback = weakReference.get();
                            if (mIHybridCallback != null) {
                                mIHybridCallback.onHistoryHybridList(apps);
                            }
                        }
                    } catch (JSONException e) {
                        // A parse failure still delivers the list (possibly empty or partial)
                        // before logging, so the caller gets an answer on every path that reaches
                        // the callback.
                        if (weakReference != null) {
                            IHybridCallback mIHybridCallback = weakReference.get();
                            if (mIHybridCallback != null) {
                                mIHybridCallback.onHistoryHybridList(apps);
                            }
                        }
                        JoviLog.errorWithThrowable("QuickAppsUtils", "getHistoryHybridList JSONException:", e);
                    }
                } else {
                    // A non-zero result code yields the still-empty list, unlike the null-context
                    // case, which yields null.
                    if (weakReference != null) {
                        IHybridCallback mIHybridCallback = weakReference.get();
                        if (mIHybridCallback != null) {
                            mIHybridCallback.onHistoryHybridList(apps);
                        }
                    }
                }
            }
        });
    }

    /**
     * Delegates to QuickAppsHelper; nothing is cached, so each call checks again.
     */
    public static boolean isAvailable(Context context) {
        return QuickAppsHelper.isHybridPlatformInstalled(context);
    }

    /**
     * 静默且已启用时直接返回 true；否则启动快应用，启动成功后上报数据
     *
     * @param silence 是否静默刷新
     * @return 是否视为已打开应用
     */
    public static boolean reportIfAllowed(Context context, @NonNull String package_name,@NonNull String packageName, @NonNull String icon_url, @NonNull String pageId, String name, boolean silence, String exposeId, String transSrv ) {
        // A silent refresh while MirafenStateManager is enabled counts as opened without launching
        // or reporting anything.
        if (silence && MirafenStateManager.getInstance().isEnabled()) {
            return true;
        }
        //启动快应用
        boolean result=QuickAppsHelper.startQuickAppWithSource(context,icon_url,pageId,transSrv);
        if (result) {
            //上报
            DataReporter.reportIfNotSilent(package_name, packageName, name, exposeId, "3#" + icon_url, silence);
        }
        return result;
    }
}
