/*
 * Rewrites download URLs on one update host to its "file0." subdomain when the file is larger than
 * 20KB, asking the server for the file's size first; any other URL is returned as given.
 */
package com.calrorix.android.common.update.upload;

import com.calrorix.android.common.update.log.Log;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class DownloadChecker {
    private static final String TAG = DownloadChecker.class.getName();

    private static final String DOWNLOAD_FILE_HOST = "u0.update-cdn.example";

    public static String checkFileUrl(String originUrl) {
        // URLs already on the "file0." host are left alone, so a rewritten URL does not get the
        // prefix twice. originUrl must be non-null.
        if (originUrl.contains(DOWNLOAD_FILE_HOST)
                && !originUrl.contains("file0." + DOWNLOAD_FILE_HOST)) {
            long contentLength = getContentLength(originUrl);
            // 1024 * 20 is 20480 bytes; e.g. a 30000-byte file on u0.update-cdn.example moves to
            // file0.u0.update-cdn.example, while -1 from a failed size check keeps the original
            // URL.
            if (contentLength > 1024 * 20) {
                Log.d(TAG, "update download file size > 20KB, use cdn url");
                try {
                    URI uri = new URI(originUrl);
                    String host = uri.getHost();
                    String newHost = "file0." + host;
                    originUrl = originUrl.replaceAll(host, newHost);
                    Log.d(TAG, "update download file cdn url : " + originUrl);
                } catch (URISyntaxException e) {
                    Log.e(TAG, "exception", e);
                }
            }
        }
        return originUrl;
    }

    /**
     * Opens a blocking HTTP connection, so it must not run on the Android main thread. Returns -1
     * unless the status is 200, and also when the server sends no length.
     */
    private static long getContentLength(String originUrl) {
        long length = -1;
        try {
            URL url = new URL(originUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            if (conn.getResponseCode() == 200) {
                length = conn.getContentLength();
            }
            conn.disconnect();
        } catch (Exception e) {
            Log.e(TAG, "check content length exception", e);
        }
        return length;
    }
}
