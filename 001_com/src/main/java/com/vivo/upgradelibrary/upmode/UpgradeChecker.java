package com.vivo.upgradelibrary.upmode;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.upgradelibrary.log.LogPrinter;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;
import com.vivo.upgradelibrary.utils.SystemPropertyReader;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the upgrade server whether a newer version of this app is out. The server's address is the
 * system property SERVER_PROPERTY (e.g. http://localhost:8790); it is sent the app's package and
 * version code and answers with the update it has, as JSON. Blocks: call it off the main thread.
 */
public final class UpgradeChecker {
    private static final String TAG = "UpgradeChecker";
    public static final String SERVER_PROPERTY = "debug.upgrade.server";
    private static final int TIMEOUT_MS = 10000;

    private UpgradeChecker() {
    }

    /** What the server found; null when no server is set or it cannot be asked. */
    public static AppUpdateInfo check(Context context) {
        String server = SystemPropertyReader.get(SERVER_PROPERTY, "");
        if (TextUtils.isEmpty(server)) {
            LogPrinter.print(TAG, "no upgrade server set");
            return null;
        }
        HttpURLConnection connection = null;
        try {
            long versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
            String url = Uri.parse(server).buildUpon().appendPath("check")
                    .appendQueryParameter("pkg", context.getPackageName())
                    .appendQueryParameter("vercode", Long.toString(versionCode)).build().toString();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogPrinter.print(TAG, "check failed, code:", connection.getResponseCode());
                return null;
            }
            JSONObject json = new JSONObject(read(connection.getInputStream()));
            AppUpdateInfo info = new AppUpdateInfo();
            info.needUpdate = json.optBoolean("needUpdate");
            info.vercode = json.optInt("vercode");
            info.vername = json.optString("vername", null);
            info.size = json.optLong("size");
            info.md5 = json.optString("md5", null);
            info.instruction = json.optString("instruction", null);
            LogPrinter.print(TAG, "check", info);
            return info;
        } catch (Exception e) {
            LogPrinter.print(TAG, "check failed", e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        }
    }
}
