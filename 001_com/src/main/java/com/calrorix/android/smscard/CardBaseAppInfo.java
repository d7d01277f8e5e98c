package com.calrorix.android.smscard;

import android.content.Context;
import android.text.TextUtils;

import com.calrorix.android.contacts.common.util.NovoFileUtil;
import com.calrorix.android.utils.TedSDKLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app a sender signature belongs to, for the "open app" button of its cards: button text,
 * package name and app name. Read from the data file APP_INFO_FILE (the newer of the downloaded
 * and the bundled copy): a timestamp line, then one line per signature,
 * "signature\tbutton text\tpackage name\tapp name".
 */
public class CardBaseAppInfo {
    private static final String TAG = "CardBaseAppInfo";
    public static final String APP_INFO_FILE = "cardbase_app_info.txt";

    private static final Map<String, List<String>> APP_INFO = new HashMap<String, List<String>>();

    /**
     * (Re)reads the file; signatures of an earlier read are dropped.
     */
    public static void init(Context context) {
        InputStream in = NovoFileUtil.openLatestInputFile(context, APP_INFO_FILE);
        if (in == null) {
            return;
        }
        Map<String, List<String>> table = new HashMap<String, List<String>>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            reader.readLine(); // timestamp
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split("\t");
                if (parts.length == 4 && !TextUtils.isEmpty(parts[0].trim())) {
                    table.put(parts[0].trim(), Arrays.asList(parts[1].trim(), parts[2].trim(), parts[3].trim()));
                }
            }
        } catch (IOException e) {
            TedSDKLog.e(TAG, "read app info failed: " + e.getMessage());
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                } else {
                    in.close();
                }
            } catch (IOException e) {
                TedSDKLog.e(TAG, e.getMessage());
            }
        }
        synchronized (APP_INFO) {
            APP_INFO.clear();
            APP_INFO.putAll(table);
        }
    }

    /**
     * [button text, package name, app name] of the signature; null when it is not known.
     */
    public static List<String> getAppInfo(String sign) {
        if (TextUtils.isEmpty(sign)) {
            return null;
        }
        synchronized (APP_INFO) {
            List<String> info = APP_INFO.get(sign.trim());
            return info != null ? new ArrayList<String>(info) : null;
        }
    }
}
