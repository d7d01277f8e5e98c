/*
 * Keeps static package lists fetched from a remote service and builds ';'-separated summaries of
 * installed and bundled apps. initAppPackages posts device parameters through requestAppPackages,
 * parseAppPackages turns the JSON reply into entries, and each entry's flags sort its package name
 * into independentPackages and specialPackages. Those lists then drive getAppInfo and getMetaInfo,
 * which query the package manager. They also drive scanApkFiles, which keeps only archives under
 * /system/custom whose package is independent and stores them in customApps. The lists are static
 * and shared by every caller, so a scan finds custom apps only after independentPackages has been
 * filled.
 */
package tips.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.vivo.tipssdk.TipsSdk;
import com.vivo.tipssdk.data.bean.DataEntry;
import com.vivo.tipssdk.data.bean.TipsInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.util3.Logger;

public final class AppInfoUtils2 {
    /**
     * Package names whose entry had independentApp == 1, without duplicates, read by getAppInfo
     * and scanApkFiles; copy-on-write lists let those loops iterate while another thread adds.
     */
    public static List<String> independentPackages = new CopyOnWriteArrayList<>();
    /**
     * Package names whose entry had specialTag == 1, without duplicates; getMetaInfo reports their
     * meta-data version.
     */
    public static List<String> specialPackages = new CopyOnWriteArrayList<>();
    /**
     * Archives found by scanApkFiles for independent packages; once non-empty, loadCustomApps no
     * longer rescans.
     */
    public static List<TipsInfo> customApps = new CopyOnWriteArrayList<>();

    /**
     * Builds "pkg,version" pairs joined by ';' for each special package, where version is the int
     * meta-data key versionCodeForTips, or 0 if absent. For example, pkgA with value 3 and pkgB
     * without the key give "pkgA,3;pkgB,0". A package that is not installed, or whose meta-data is
     * null, throws; the exception is logged and the package is left out.
     */
    public static String getMetaInfo(Context paramContext) {
        StringBuilder localStringBuilder = new StringBuilder();
        PackageManager localPackageManager = paramContext.getPackageManager();
        Iterator localIterator = specialPackages.iterator();
        while (true) {
            if (!localIterator.hasNext()) {
                Logger.debug("AppInfoUtils", "metainfo = " + localStringBuilder.toString());
                return localStringBuilder.toString();
            }
            String str = (String) localIterator.next();
            try {
                ApplicationInfo localApplicationInfo = localPackageManager.getApplicationInfo(str, 128);
                if (localApplicationInfo != null) {
                    int i = localApplicationInfo.metaData.getInt("versionCodeForTips", 0);
                    // The separator goes before every pair except the first, so the result never
                    // starts or ends with ';'.
                    if (TextUtils.isEmpty(localStringBuilder)) {
                        localStringBuilder.append(localApplicationInfo.packageName);
                    } else {
                        localStringBuilder.append(";");
                        localStringBuilder.append(localApplicationInfo.packageName);
                    }
                    localStringBuilder.append(",");
                    localStringBuilder.append(i);
                }
            } catch (Exception localException) {
                Logger.info("AppInfoUtils", "e = " + localException.getMessage());
            }
        }
    }

    /**
     * Returns the path of the first custom app whose package name matches, or "" when none matches
     * or no scan has found anything.
     */
    public static String getCustomAppPath(String paramString) {
        for (TipsInfo localTipsInfo : customApps) {
            if (TextUtils.equals(localTipsInfo.getPackageName(), paramString)) {
                return localTipsInfo.getPath();
            }
        }
        return "";
    }

    /**
     * Synchronized, so only one scan runs at a time; once something is found, later calls return
     * early, but a scan that found nothing is repeated on the next call.
     */
    public static synchronized void loadCustomApps(File paramFile, Context paramContext) {
        if ((customApps != null) && (customApps.size() > 0)) {
            return;
        }
        scanApkFiles(paramFile, paramContext);
    }

    /**
     * Returns false without any request when independentPackages already has entries. Otherwise it
     * returns true, even when the request failed and nothing was added. A package name can land in
     * both lists.
     */
    public static boolean initAppPackages() {
        if (independentPackages.size() > 0) {
            Logger.info("AppInfoUtils", "apppackage not null");
            return false;
        }
        List<DataEntry> list = requestAppPackages();
        if ((list != null) && (list.size() > 0)) {
            int i = 0;
            while (true) {
                if (i >= list.size()) {
                    try {
                        // The scan runs only after all entries are sorted, because scanApkFiles
                        // keeps only packages already in independentPackages; any exception from
                        // it is swallowed.
                        if (customApps.size() == 0) {
                            loadCustomApps(new File("/system/custom"), TipsSdk.getInstance().getAppContext());
                            break;
                        }
                    } catch (Exception localException2) {
                    }
                    break;
                }
                String str = list.get(i).getAppPackage();
                if ((list.get(i).getIndependentApp() == 1) && (!independentPackages.contains(str))) {
                    independentPackages.add(str);
                }
                if ((list.get(i).getSpecialTag() == 1) && (!specialPackages.contains(str))) {
                    specialPackages.add(str);
                }
                i++;
            }
        }
        return true;
    }

    /**
     * Describes each installed independent package as "pkg,versionCode,versionName", joined by
     * ';', for example "pkgA,12,1.2;pkgB,7,0.7". A package that is not installed raises
     * NameNotFoundException, which is logged, and the package is skipped.
     */
    public static String getAppInfo(Context paramContext) {
        StringBuilder localStringBuilder = new StringBuilder();
        PackageManager localPackageManager = paramContext.getPackageManager();
        Iterator localIterator = independentPackages.iterator();
        while (true) {
            if (!localIterator.hasNext()) {
                Logger.info("AppInfoUtils", "appinfo = " + localStringBuilder.toString());
                return localStringBuilder.toString();
            }
            String str = (String) localIterator.next();
            try {
                PackageInfo localPackageInfo = localPackageManager.getPackageInfo(str, 256);
                if (TextUtils.isEmpty(localStringBuilder)) {
                    localStringBuilder.append(localPackageInfo.packageName);
                    localStringBuilder.append(",");
                    localStringBuilder.append(localPackageInfo.versionCode);
                    localStringBuilder.append(",");
                } else {
                    localStringBuilder.append(";");
                    localStringBuilder.append(localPackageInfo.packageName);
                    localStringBuilder.append(",");
                    localStringBuilder.append(localPackageInfo.versionCode);
                    localStringBuilder.append(",");
                }
                localStringBuilder.append(localPackageInfo.versionName);
            } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
                Logger.warn("AppInfoUtils", "e = " + localNameNotFoundException.getMessage());
            }
        }
    }

    /**
     * Posts the device parameters as a form to the base URL plus the service path and returns the
     * parsed entries. It returns null on a non-200 status, on an IOException, or when parsing
     * yields null.
     */
    public static List<DataEntry> requestAppPackages() {
        String url;
        HttpURLConnection connection;
        StringBuffer url_data;
        Map<String, String> params;
        String response;
        byte[] data;
        OutputStream output = null;
        InputStream input;
        int code;
        try {
            url = TipsLib.getBaseUrl() + "/v5/tips/getAppPackageInfo";
            Logger.verbose("AppInfoUtils", "host = " + url);
            params = TipsUtil.getDeviceParams();
            Logger.verbose("AppInfoUtils", "origin_url = " + params);
            url_data = new StringBuffer();
            // Each key and value is URL-encoded as UTF-8 and followed by '&', and the last '&' is
            // then dropped; {a=1, b=x y} becomes "a=1&b=x+y", in the map's iteration order.
            for (Map.Entry<String, String> para : params.entrySet()) {
                url_data.append(URLEncoder.encode(para.getKey(), "utf-8"));
                url_data.append("=");
                url_data.append(URLEncoder.encode(para.getValue(), "utf-8"));
                url_data.append("&");
            }
            url_data.deleteCharAt(url_data.length() - 1);
            Logger.verbose("AppInfoUtils", "url = " + url_data.toString());
            // The encoded text is plain ASCII, so getBytes() gives one byte per character and
            // Content-Length matches the body written.
            data = url_data.toString().getBytes();
            connection = (HttpURLConnection) new URL(url).openConnection();
            // A connect that takes longer than 5000 ms throws an IOException, which is logged
            // below and makes the method return null.
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("Content-Length", String.valueOf(data.length));
            output = connection.getOutputStream();
            output.write(data);
            code = connection.getResponseCode();
            Logger.verbose("AppInfoUtils", "code = " + code);
            if (code == 200) {
                // The reply is read into memory in 1 KB chunks and decoded as UTF-8; a null stream
                // gives an empty response, which parses to null.
                input = connection.getInputStream();
                ByteArrayOutputStream output_stream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len = -1;
                if (input != null) {
                    try {
                        while ((len = input.read(buffer)) != -1) {
                            output_stream.write(buffer, 0, len);
                        }
                        response = new String(output_stream.toByteArray(), "utf-8");
                    } finally {
                        output_stream.close();
                        input.close();
                    }
                } else {
                    response = "";
                }
                Logger.verbose("AppInfoUtils", "response = " + response);
                return parseAppPackages(response);
            }
        } catch (IOException e) {
            Logger.error("AppInfoUtils", e);
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Builds entries only when the "stat" field is the string "200"; any other stat, or empty
     * input, yields null. Missing fields in an element of "data" read as 0 or "". A JSONException,
     * from malformed text or a missing "data" array, is logged and yields null.
     */
    public static List<DataEntry> parseAppPackages(String json_str) {
        List<DataEntry> entries = null;
        if (TextUtils.isEmpty(json_str)) {
            return entries;
        }

        try {
            JSONObject json;
            JSONArray jSONArray;
            DataEntry entry;
            json = new JSONObject(json_str);
            String code_str = json.optString("stat");
            if (TextUtils.equals("200", code_str)) {
                jSONArray = json.getJSONArray("data");
                entries = new ArrayList<DataEntry>();
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject obj = jSONArray.optJSONObject(i);
                    entry = new DataEntry();
                    entry.setId(obj.optInt("id"));
                    entry.setAppName(obj.optString("appName"));
                    entry.setAppPackage(obj.optString("appPackage"));
                    entry.setIndependentApp(obj.optInt("independentApp"));
                    entry.setSpecialTag(obj.optInt("specialTag"));
                    entries.add(entry);
                }
            }
            return entries;
        } catch (JSONException e) {
            Logger.error("AppInfoUtils", e);
        }

        return entries;
    }

    /**
     * Walks the tree below parent depth first and reads every file whose name ends in .apk, in any
     * case, as a package archive. An archive is added with its package name, version code and
     * absolute path only if its package is in independentPackages. Hidden, empty, unlistable or
     * missing directories are skipped; hidden files are still read.
     */
    public static void scanApkFiles(File parent, Context context) {
        PackageManager manager = context.getPackageManager();
        if (parent.isFile()) {
            if (parent.getName().toLowerCase().endsWith(".apk")) {
                // getPackageArchiveInfo returns null for a file it cannot parse, and such files
                // are ignored.
                PackageInfo info = manager.getPackageArchiveInfo(parent.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                TipsInfo tips_info = new TipsInfo();
                if (info != null) {
                    tips_info.setPackageName(info.packageName);
                    tips_info.setVersionCode(info.versionCode);
                    tips_info.setPath(parent.getAbsolutePath());
                    if (!customApps.contains(info) && independentPackages.contains(info.packageName)) {
                        customApps.add(tips_info);
                    }
                }
            }
        } else {
            File[] children = parent.listFiles();
            if (!parent.isHidden() && children != null && children.length > 0) {
                for (File child : children) {
                    scanApkFiles(child, context);
                }
            }
        }
    }

    /**
     * Runs the custom-app scan first, ignoring its exceptions, then lists each custom app as
     * "pkg,filePath", joined by ';'. An exception from an entry's accessors is logged.
     */
    public static String getCustomAppInfo(Context context) {
        try {
            loadCustomApps(new File("/system/custom"), context);
        } catch (Exception exception) {

        }
        StringBuilder stringbuilder = new StringBuilder();
        TipsInfo tips_info;
        // The loop ends only through the return inside it, once the iterator is exhausted.
        for (Iterator<TipsInfo> it = customApps.iterator(); ; it.hasNext()){
            if(!it.hasNext())
            {
                Logger.debug("AppInfoUtils", (new StringBuilder()).append("CustomAppInfo = ").append(stringbuilder.toString()).toString());
                return stringbuilder.toString();
            }
            tips_info = (TipsInfo)it.next();
            try {
            if(TextUtils.isEmpty(stringbuilder))
            {
                stringbuilder.append(tips_info.getPackageName());
                stringbuilder.append(",");
            } else
            {
                stringbuilder.append(";");
                stringbuilder.append(tips_info.getPackageName());
                stringbuilder.append(",");
            }
            stringbuilder.append(tips_info.getFilePath());
            } catch (Exception e)
            {
                Logger.warn("AppInfoUtils", (new StringBuilder()).append("e = ").append(e.getMessage()).toString());
            }

        }
    }
}
