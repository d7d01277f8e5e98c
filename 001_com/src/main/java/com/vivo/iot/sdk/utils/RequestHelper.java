/*
 * Sends asynchronous HTTP requests through one shared OkHttp client and reports each outcome to
 * callers as an integer code through IRequestCallback. Every request body starts from the same
 * base map of device fields, gets request-specific keys added, and is posted as JSON; JsonParser
 * interprets the replies, and product-type results are stored through DbUtils. A scan-config query
 * chains into downloadFile: when the server reports a config version different from the stored
 * one, the file is fetched under a temporary name and checked against the server's MD5. It is then
 * renamed into place, and only after that is the database record written and GlobalScanManager
 * told to reload that config type. Callbacks run on OkHttp's dispatcher threads, not on the
 * calling thread.
 */
package com.vivo.iot.sdk.utils;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.vivo.iot.sdk.IotScanManager;
import com.vivo.iot.sdk.db.ConfigFileInfo;
import com.vivo.iot.sdk.db.DbUtils;
import com.vivo.iot.sdk.db.DeviceCategoryInfo;
import com.vivo.iot.sdk.devicescan.GlobalScanManager;
import com.vivo.iot.sdk.devicescan.bean.JsonConfigBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import vivo.util.VLog;

/**
 * All members are static, so the client and every helper are shared by all callers in the process.
 */
public class RequestHelper {

    private static final String TAG = "RequestHelper";

    /**
     * One client for every request, so its connection pool and dispatcher threads are reused
     * instead of being rebuilt per call.
     */
    private static OkHttpClient sClient = new OkHttpClient();

    /**
     * True when either the log-debug flag or the server-debug flag is set; callers then log full
     * response JSON and request params instead of timing alone.
     */
    static boolean isDebug() {
        return IotScanManager.getInstance().logDebug() ||
                IotScanManager.getInstance().serverDebug();
    }

    /**
     * Returns at once; the outcome reaches the caller only through the callback, on an OkHttp
     * worker thread.
     */
    private static void doGet(String uri, Callback callback) {
        Request request = new Request.Builder().url(uri).build();
        sClient.newCall(request).enqueue(callback);
    }

    /**
     * The map is serialized with a new Gson instance into a UTF-8 JSON body, so every value placed
     * in it must be something Gson can serialize.
     */
    private static void doPost(String uri, Map<String, Object> map, Callback callback) {
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                new Gson().toJson(map));
        Request request = new Request.Builder()
                .url(uri)
                .post(body)
                .build();
        sClient.newCall(request).enqueue(callback);
    }

    /**
     * A new mutable map is built on each call, so a caller can add its own keys without affecting
     * other requests.
     */
    private static Map<String, Object> baseMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("imei", IotScanManager.getInstance().getImei());
        // elapsedRealtime is milliseconds since boot, not wall-clock time.
        map.put("timestamp", SystemClock.elapsedRealtime());
        map.put("versionCode", 214748364);
        return map;
    }

    /**
     * query products
     */
    public static void queryProducts(IRequestCallback callback) {
        // With no callback the request is not sent at all.
        if (callback == null) {
            return;
        }
        Map<String, Object> map = baseMap();
        final long startTime = SystemClock.elapsedRealtime();
        VLog.v(TAG, "[queryProducts] start.");
        doPost(UriUtils.getUri(1), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException ex) {
                VLog.v(TAG, "[queryProducts-onFailure] time:" + (SystemClock.elapsedRealtime() - startTime));
                if (callback != null) {
                    // Transport failures such as timeouts or no connection are reported with the
                    // failure code 9999.
                    callback.onResponse(9999);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                final long time = SystemClock.elapsedRealtime() - startTime;
                // Starts at the failure code and is replaced only by the parser's result, so a
                // null response, a null body or an IOException while reading leaves 9999.
                int result = 9999;
                if (response == null) {
                    VLog.v(TAG, "[queryProducts-onResponse] null,time:" + time);
                } else {
                    try {
                        ResponseBody body = response.body();
                        if (body != null) {
                            String json = body.string();
                            result = JsonParser.parseProducts(json);
                            if (!isDebug()) {
                                VLog.v(TAG, "[productsQuery] time:" + time);
                            } else {
                                VLog.v(TAG, "[productsQuery] json:" + json + ",time:" + time);
                            }
                            response.close();
                        }
                    } catch (IOException e) {
                        VLog.v(TAG, "[productsQuery] ex:" + e.getMessage());
                    }
                }
                if (callback != null) {
                    // The callback fires once per request, whichever branch above was taken.
                    callback.onResponse(result);
                }
            }
        });
    }

    /**
     * query product type
     *
     * @param manufacturerId manufacturer id
     * @param classId        类别ID
     */
    public static void queryProductType(final String manufacturerId, final long classId,
                                        final IRequestCallback callback) {
        // As in queryProducts, a missing callback means nothing is sent.
        if (callback == null) {
            return;
        }
        // Invalid arguments are reported synchronously on the caller's thread with 9999, before
        // any network call; a classId of 0 or below counts as invalid.
        if (TextUtils.isEmpty(manufacturerId)) {
            VLog.v(TAG, "[queryProductType] manufacturerId null, manufacturerId:" + manufacturerId);
            callback.onResponse(9999);
            return;
        }
        if (classId <= 0) {
            VLog.v(TAG, "[queryProductType] classId invalid, classId:" + classId);
            callback.onResponse(9999);
            return;
        }
        Map<String, Object> map = baseMap();
        map.put("typeId", classId);
        map.put("manufacturerId", manufacturerId);
        final long startTime = SystemClock.elapsedRealtime();
        // Serialized before the request only so the debug log can show what was sent.
        final String params = new Gson().toJson(map);
        doPost(UriUtils.getUri(3), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException ex) {
                VLog.v(TAG,
                        "[queryProductType-onFailure] time:" + (SystemClock.elapsedRealtime() - startTime));
                callback.onResponse(9999);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final long time = SystemClock.elapsedRealtime() - startTime;
                int result = 9999;
                if (response == null) {
                    VLog.v(TAG, "[queryProductType-onResponse] response null,time:" + time);
                    callback.onResponse(9999);
                    return;
                }
                try {
                    ResponseBody body = response.body();
                    if (body == null) {
                        VLog.v(TAG, "[queryProductType] body null time:" + time);
                    } else {
                        // The record is seeded with the request's classId and manufacturerId, then
                        // filled in by parseProductType from the reply.
                        final DeviceCategoryInfo deviceCategoryInfo = new DeviceCategoryInfo();
                        deviceCategoryInfo.setClassId(classId);
                        deviceCategoryInfo.setVendorId(manufacturerId);
                        String json = body.string();
                        result = JsonParser.parseProductType(json, deviceCategoryInfo);
                        if (!isDebug()) {
                            VLog.v(TAG, "[queryProductType] time:" + time);
                        } else {
                            VLog.v(TAG, "[queryProductType] json:" + json + "," + params + ",time:" + time);
                        }
                        // Runs whatever code parseProductType returned, so the record is written
                        // even when result is not a success value.
                        DbUtils.updateDeviceCategory(deviceCategoryInfo);
                        response.close();
                    }
                } catch (Exception e) {
                    VLog.v(TAG, "[queryProductType] ex:" + e.getMessage());
                }
                callback.onResponse(result);
            }
        });
    }

    /**
     * query scan config
     *
     * @param openId     vivo open id
     * @param vivoToken  vivo token
     * @param configVer  规则版本
     * @param configType 规则类型 qrcode/products/ble/lan/wifi
     */
    public static void queryScanConfigs(String openId, String vivoToken,
                                        final int configVer, final String configType) {
        // No callback is taken; the only effects are database writes and the GlobalScanManager
        // reload.
        Map<String, Object> map = baseMap();
        map.put("vivoOpenId", openId);
        map.put("vivoToken", vivoToken);
        map.put("version", configVer);
        // Only the five listed types are sent; any other value logs an error and returns without a
        // request, and a null configType throws NullPointerException at this switch.
        switch (configType) {
            case "qrcode":
                map.put("type", "qrcode");
                break;
            case "products":
                map.put("type", "products");
                break;
            case "ble":
                map.put("type", "ble");
                break;
            case "wifi":
                map.put("type", "wifi");
                break;
            case "lan":
                map.put("type", "lan");
                break;
            default:
                VLog.e(TAG, "params is not correct !");
                return;
        }
        final long startTime = SystemClock.elapsedRealtime();
        // params for debug logging, without the token
        Map<String, Object> logMap = new HashMap<>(map);
        // Removing from the copy leaves map, which is what gets posted, unchanged.
        logMap.remove("vivoToken");
        final String params = new Gson().toJson(logMap);
        doPost(UriUtils.getUri(2), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException ex) {
                // Failures are only logged; nothing is retried and nothing is stored.
                VLog.v(TAG,
                        "[queryScanConfigs-onFailure] time:" + (SystemClock.elapsedRealtime() - startTime));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final long time = SystemClock.elapsedRealtime() - startTime;
                if (response == null) {
                    VLog.v(TAG, "[queryScanConfigs-onResponse] null time:" + time);
                } else {
                    ResponseBody body = response.body();
                    if (body != null) {
                        try {
                            String json = body.string();
                            final JsonConfigBean bean = JsonParser.parseConfigs(json);
                            // A reply that does not parse into a bean ends processing here.
                            if (bean == null) {
                                return;
                            }
                            if (!isDebug()) {
                                VLog.v(TAG, "[queryScanConfigs] time:" + time);
                            } else {
                                VLog.v(TAG,
                                        "[queryScanConfigs] json:" + json + ",params:" + params + ",time:" + time);
                            }
                            // The type must be non-empty and the bean must pass isValid before any
                            // download starts.
                            if (!TextUtils.isEmpty(bean.getType()) && bean.isValid()) {
                                final ConfigFileInfo lastConfig =
                                        DbUtils.queryConfigFileInfo(bean.getType());
                                // No stored record for this type: a new one is built now but added
                                // to the database only after downloadFile reports 200.
                                if (lastConfig == null) {
                                    final ConfigFileInfo newConfig = new ConfigFileInfo();
                                    newConfig.setType(bean.getType());
                                    newConfig.setDownloadUrl(bean.getUrl());
                                    newConfig.setFileName(
                                            StorageManagerUtils.getConfigDownloadDir() + bean.getFileName());
                                    newConfig.setVersion(bean.getVersion());
                                    newConfig.setMd5(bean.getMd5());
                                    newConfig.setUpdateTime(SystemClock.elapsedRealtime());
                                    downloadFile(bean, new IRequestCallback() {
                                        @Override
                                        public void onResponse(int result) {
                                            if (result == 200) {
                                                DbUtils.addConfigFileInfo(newConfig);
                                                GlobalScanManager.getInstance().updateConfig(bean.getType());
                                            }
                                        }
                                    });
                                } else {
                                    // Any version difference triggers a download, not only a
                                    // higher one; for example, stored 3 and server 3 returns here,
                                    // while server 4 (or 2) proceeds.
                                    if (lastConfig.getVersion() == bean.getVersion()) {
                                        VLog.v(TAG, "[queryScanConfigs-onResponse] ver no change.");
                                        return;
                                    }
                                    // These setters change the in-memory record only; the database
                                    // sees them only if the download below succeeds.
                                    lastConfig.setDownloadUrl(bean.getUrl());
                                    lastConfig.setFileName(
                                            StorageManagerUtils.getConfigDownloadDir() + bean.getFileName());
                                    lastConfig.setVersion(bean.getVersion());
                                    lastConfig.setMd5(bean.getMd5());
                                    lastConfig.setUpdateTime(SystemClock.elapsedRealtime());
                                    downloadFile(bean, new IRequestCallback() {
                                        @Override
                                        public void onResponse(int result) {
                                            if (result == 200) {
                                                DbUtils.updateConfigFileInfo(lastConfig);
                                                GlobalScanManager.getInstance().updateConfig(bean.getType());
                                            }
                                        }
                                    });
                                }
                            }
                            response.close();
                        } catch (IOException e) {
                            VLog.v(TAG, "[queryScanConfigs] ex:" + e.getMessage());
                        }
                    }
                }
            }
        });
    }

    /**
     * download file
     */
    public static void downloadFile(JsonConfigBean configBean, final IRequestCallback callback) {
        // Without a callback nothing is downloaded, since the result would have nowhere to go.
        if (callback == null) {
            VLog.v(TAG, "[downloadFile] callback null.");
            return;
        }
        // Each check below reports 9999 synchronously on the caller's thread and sends no request.
        if (configBean == null) {
            VLog.v(TAG, "[downloadFile] configBean null.");
            callback.onResponse(9999);
            return;
        }
        final String uri = configBean.getUrl();
        final String dir = StorageManagerUtils.getConfigDownloadDir();
        final String path = dir + configBean.getFileName();
        final String md5digest = configBean.getMd5();
        if (TextUtils.isEmpty(uri)) {
            VLog.v(TAG, "[downloadFile] uri null.");
            callback.onResponse(9999);
            return;
        }
        if (TextUtils.isEmpty(path)) {
            VLog.v(TAG, "[downloadFile] path null.");
            callback.onResponse(9999);
            return;
        }
        // Canonical paths are compared so that a file name with parts such as "../" that resolves
        // outside the download directory is refused.
        if (!isInsideDir(dir, path)) {
            VLog.v(TAG, "[downloadFile] path invalid.");
            callback.onResponse(9999);
            return;
        }
        // An MD5 is required because success is decided by matching it against the downloaded
        // file.
        if (TextUtils.isEmpty(md5digest)) {
            VLog.v(TAG, "[downloadFile] md5digest null.");
            callback.onResponse(9999);
            return;
        }
        final long startTime = SystemClock.elapsedRealtime();
        doGet(uri, new Callback() {
            @Override
            public void onFailure(Call call, IOException ex) {
                final long time = SystemClock.elapsedRealtime() - startTime;
                if (ex == null) {
                    VLog.v(TAG, "[downloadFile-onFailure] time:" + time);
                } else {
                    VLog.v(TAG, "[downloadFile-onFailure] time:" + time + "," + ex.getMessage());
                }
                if (callback != null) {
                    callback.onResponse(9999);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                final long time = SystemClock.elapsedRealtime() - startTime;
                int result = 9999;
                if (response == null) {
                    VLog.v(TAG, "[downloadFile-onResponse] null time:" + time);
                } else if (response.body() != null) {
                    InputStream inputStream = null;
                    FileOutputStream outputStream = null;
                    File file;

                    boolean downloadComplete = false;
                    // 1024 << 1 gives a 2048-byte read buffer.
                    byte[] buf = new byte[1024 << 1];
                    long total;
                    long current = 0;
                    try {
                        // OkHttp reports -1 here when the server sends no content length.
                        total = response.body().contentLength();
                        inputStream = response.body().byteStream();
                        int len;
                        // create new file
                        file = new File(path + startTime);
                        // Missing parent directories are created, and a leftover temp file with
                        // the same name is deleted and recreated empty.
                        if (!file.exists()) {
                            File parentFile = file.getParentFile();
                            if (!parentFile.exists()) {
                                parentFile.mkdirs();
                            }
                            file.createNewFile();
                        } else {
                            file.delete();
                            file.createNewFile();
                        }
                        outputStream = new FileOutputStream(file);
                        while ((len = inputStream.read(buf)) != -1) {
                            outputStream.write(buf, 0, len);
                            current += len;
                        }
                        outputStream.flush();
                        // True when the byte count matches the content length or any bytes
                        // arrived; for example total -1 and current 500 gives true, and total 0
                        // with current 0 also gives true, while total 1000 with current 0 gives
                        // false. The MD5 check below makes the final decision.
                        downloadComplete = total == current || current > 0;
                        VLog.v(TAG, "[downloadFile] total:" + total + "  current: " + current);
                    } catch (IOException e) {
                        VLog.e(TAG, "[downloadFile]", e);
                    } finally {
                        // Both streams are closed here, after a successful copy as well as after
                        // an exception, before the MD5 is computed.
                        VivoIoUtils.closeSilently(outputStream);
                        VivoIoUtils.closeSilently(inputStream);
                    }
                    // download success
                    if (downloadComplete) {
                        // compare md5
                        File resultFile = new File(path + startTime);
                        String md5 = Md5Utils.getMD5ByFile(resultFile);
                        // TextUtils.equals is an exact, case-sensitive string match; on mismatch
                        // the temp file is deleted and result stays 9999.
                        if (!TextUtils.equals(md5, md5digest)) {
                            VLog.v(TAG, "[downloadFile] md5:" + md5 + "  origin md5: " + md5digest);
                            if (resultFile.exists()) {
                                resultFile.delete();
                            }
                        } else {
                            // Only a successful rename of the verified temp file onto path yields
                            // 200; if the rename fails, the temp file is removed.
                            if (resultFile.renameTo(new File(path))) {
                                result = 200;
                            } else {
                                if (resultFile.exists()) {
                                    VLog.v(TAG, "[downloadFile] rename fail.");
                                    resultFile.delete();
                                }
                            }
                        }
                    }
                    if (callback != null) {
                        // Reports 200 or 9999 once for this download.
                        callback.onResponse(result);
                    }
                } else {
                    VLog.v(TAG, "[downloadFile-onResponse] body null.");
                    if (callback != null) {
                        callback.onResponse(9999);
                    }
                }
            }
        });
    }

    /**
     * Canonical paths resolve ".." segments and symbolic links before the comparison. A separator
     * is appended to the base so that, with base "/data/cfg", a target "/data/cfg2/x" is not
     * accepted. A null dir is treated as "" (the working directory), and any IOException counts as
     * outside.
     */
    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir == null ? "" : dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Receives one int per request: 200 from downloadFile on success, 9999 on failure paths, or
     * whatever JsonParser returned for the query methods.
     */
    public interface IRequestCallback {
        void onResponse(int result);
    }

}
