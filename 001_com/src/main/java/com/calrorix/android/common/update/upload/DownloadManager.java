/*
 * Downloads an update file to a local path in one blocking call and reports whether the file is on
 * disk afterwards. download checks its arguments. downloadFile then resolves the target path,
 * deletes any earlier copy and makes sure the parent folder exists. It lets DownloadChecker pick
 * the final URL and fetches it with HttpTaskManager's synchronous GET, which saves the body to
 * that path.
 */
package com.calrorix.android.common.update.upload;

import android.content.Context;
import android.text.TextUtils;

import com.calrorix.android.common.update.config.UpdateConfig;
import com.calrorix.android.common.update.http.HttpTaskManager;
import com.calrorix.android.common.update.log.Log;
import com.calrorix.android.common.update.util.FileUtil;

import java.io.File;

public class DownloadManager {

    private static final String TAG = DownloadManager.class.getName();

    /**
     * 校验参数后下载文件
     */
    public static boolean download(Context context, String url, String downloadPath) {
        if (context == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(downloadPath)) {
            Log.w(TAG, "update download context : " + context + ", url : " + url
                    + ", path : " + downloadPath + " download failed!");
            return false;
        }

        return downloadFile(context, url, downloadPath);
    }

    /**
     * 根据url和下载文件路径下载文件
     */
    private static boolean downloadFile(Context context, String url, String downloadPath) {
        Log.i(TAG, "update download url = " + url);
        Log.i(TAG, "update download path = " + downloadPath);

        try {
            // A path not starting with "/" is taken as relative to the app's files directory, e.g.
            // "update/a.zip" becomes <filesDir>/update/a.zip.
            String file = downloadPath.startsWith("/") ? downloadPath :
                    context.getFilesDir().getAbsolutePath().concat(File.separator + downloadPath);
            // remove old file
            File oldFile = new File(file);
            // The old file is deleted first, so the exists check below can only pass for a fresh
            // download.
            FileUtil.removeFile(oldFile);
            // check and create dir
            File fileDir = oldFile.getParentFile();
            FileUtil.ensurePathExists(fileDir);
            // In debug builds this only logs a leftover ".tmp" file; it does not change the
            // download.
            if (UpdateConfig.DEBUG) {
                File tempFile = new File(file + ".tmp");
                if (tempFile.exists() && tempFile.isFile()) {
                    Log.d(TAG, "download " + file + ".tmp file exist");
                }
            }

            String downloadUrl = DownloadChecker.checkFileUrl(url);
            // The fully qualified name is needed because this package has its own, different
            // RequestParams class.
            com.calrorix.android.common.update.http.params.RequestParams requestParams =
                    new com.calrorix.android.common.update.http.params.RequestParams(downloadUrl);
            requestParams.setSaveFilePath(file);
            try {
                // Class.forName("java.io.File") yields File.class, which asks the HTTP layer to
                // return the saved file.
                Class<File> responseType = (Class<File>) Class.forName("java.io.File");
                Object o = HttpTaskManager.http().getSync(requestParams, responseType);
                // Only a File result that exists on disk counts as success; any other result, and
                // any exception, ends in false.
                if (o instanceof File) {
                    File downloadFile = (File) o;
                    if (downloadFile.exists()) {
                        Log.d(TAG, "download file " + downloadPath + " success");
                        return true;
                    } else {
                        Log.d(TAG, "download file " + downloadPath + " failed");
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "download " + downloadPath + " result exception", e);
            }
        } catch (Throwable e) {
            Log.e(TAG, "download " + downloadPath + " exception", e);
        }

        return false;
    }
}
