/*
 * Uploads a local file to a given URL as a multipart POST and reports whether the server accepted
 * it. The device details from RequestParams, plus the file name, travel as a JSON string in a
 * "file_header" header. The file goes in the "upload" body part, and the "code" field of the reply
 * decides the result.
 */
package com.calrorix.android.common.update.upload;

import android.content.Context;
import android.text.TextUtils;

import com.calrorix.android.common.update.http.HttpTaskManager;
import com.calrorix.android.common.update.http.response.ResponseEntity;
import com.calrorix.android.common.update.log.Log;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadManager {

    private static final String TAG = UploadManager.class.getName();

    /**
     * Adds file_name to the device JSON; e.g. "log.zip" gives {..., "file_name":"log.zip"}.
     * buildRequestParams builds a new object on each call, so this put does not touch the cached
     * fields.
     */
    private static String buildHeaderParams(Context context, String fileName) {
        JSONObject requestParams = RequestParams.buildRequestParams(context);
        try {
            requestParams.put("file_name", fileName);
        } catch (JSONException e) {
        }
        return requestParams.toString();
    }

    /**
     * Returns the reply's "code" value, or -1 when the reply is not JSON or has no code.
     */
    private static int getResponseState(String result) {
        int state = -1;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("code")) {
                return jsonObject.getInt("code");
            }
        } catch (JSONException e) {
        }
        return state;
    }

    public static boolean upload(Context context, String localFilePath, String url) {
        if (context == null || TextUtils.isEmpty(localFilePath) || TextUtils.isEmpty(url)) {
            Log.w(TAG, "upload error, please check params");
            return false;
        }

        Log.i(TAG, "update upload path = " + localFilePath);
        Log.i(TAG, "update upload url = " + url);

        try {
            // Relative paths resolve under the app's files directory, as in DownloadManager.
            String file = localFilePath.startsWith("/") ? localFilePath :
                    context.getFilesDir().getAbsolutePath().concat(File.separator + localFilePath);
            File uploadFile = new File(file);
            if (!uploadFile.exists()) {
                Log.w(TAG, "upload file " + file + " not exist, please check zip file");
                return false;
            }
            com.calrorix.android.common.update.http.params.RequestParams uploadParams =
                    new com.calrorix.android.common.update.http.params.RequestParams(url);
            uploadParams.addHeader("file_header", buildHeaderParams(context, uploadFile.getName()));
            uploadParams.addBodyParameter("upload", uploadFile);
            uploadParams.setMultipart(true);
            // The request blocks, so callers must be off the Android main thread.
            Object o = HttpTaskManager.http().postSync(uploadParams, ResponseEntity.class);
            if (o instanceof ResponseEntity) {
                ResponseEntity response = (ResponseEntity) o;
                String result = response.getResult();
                Log.d(TAG, "update upload result : " + result);
                int state = getResponseState(result);
                // Only code 0 counts as success; e.g. {"code":0} returns true, while {"code":500}
                // or a plain-text reply returns false.
                if (state == 0) {
                    return true;
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "upload " + localFilePath + " exception", e);
        }

        return false;
    }
}
