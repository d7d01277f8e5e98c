/*
 * Holds SMS cloud configuration read from the JSON file "sms.cfg" and answers id-to-type lookups
 * from it. The singleton's init must run first: it keeps the application context, reads the newest
 * copy of the file through NovoFileUtil, parses it with loadConfig, and registers with
 * FileUpdateHelper. Each later download completion rereads and reparses the file, then notifies
 * the single OnUpdateListener. Until a parse succeeds, getType and getBrowserType answer from the
 * built-in DEFAULT_SERVICE table instead of the parsed service or browser maps.
 */
package com.calrorix.android.smsconfig;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.calrorix.android.common.update.model.UpdateFileItem;
import com.calrorix.android.contacts.common.util.NovoFileUtil;
import com.calrorix.android.core.FileUpdateHelper;
import com.calrorix.android.utils.TedSDKLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云配置
 */
public class SmsConfig implements FileUpdateHelper.OnFileUpdateListener {

    private static final String TAG = "SmsConfig";

    /**
     * Used both to open the file for reading and as the only entry in getUpdateFileList, which
     * ties download callbacks to this file.
     */
    private static final String CONFIG_FILE_NAME = "sms.cfg";

    private static final String KEY_VERSION = "version";
    /**
     * Top-level keys read by loadConfig; a key absent from the JSON leaves the matching field at
     * its previous value.
     */
    private static final String KEY_RECHARGE = "recharge";
    private static final String KEY_WEB_BROWSER = "web_browser";
    private static final String KEY_COURIER_ADDRESS = "courier_address";
    private static final String KEY_FLOW_RECHARGE = "flow";
    private static final String KEY_SERVICE = "service";
    private static final String KEY_MAP_SHORT_LINK = "map_link"; // 地图应用的链接
    private static final String KEY_MAP_PACKAGE = "map_package"; // 地图应用包名
    private static final String KEY_MAP_DATA = "map_data"; // 地图应用data字段内容

    /**
     * Fallback id-to-type table that getType uses whenever isConfigParsed is false, including
     * browser lookups. Keys are strings because the raw target string is tried first, e.g. "50003"
     * gives 3.
     */
    private static final Map<String, Integer> DEFAULT_SERVICE;
    /**
     * Starts at 2; setsDefaultBrowserType only ever stores a value from 0 to 3.
     */
    public static int sDefaultBrowserType = 2;

    static {
        DEFAULT_SERVICE = new HashMap<>();
        DEFAULT_SERVICE.put("-1", 0);
        DEFAULT_SERVICE.put("-2", 0);
        DEFAULT_SERVICE.put("-3", 2);
        DEFAULT_SERVICE.put("-4", 2);
        DEFAULT_SERVICE.put("-5", 2);
        DEFAULT_SERVICE.put("-6", 2);
        DEFAULT_SERVICE.put("-7", 2);
        DEFAULT_SERVICE.put("-8", 2);
        DEFAULT_SERVICE.put("50001", 3);
        DEFAULT_SERVICE.put("50002", 3);
        DEFAULT_SERVICE.put("50003", 3);
        DEFAULT_SERVICE.put("50004", 3);
        DEFAULT_SERVICE.put("50005", 3);
        DEFAULT_SERVICE.put("50006", 3);
        DEFAULT_SERVICE.put("50007", 3);
        DEFAULT_SERVICE.put("50008", 3);
        DEFAULT_SERVICE.put("50009", 3);
        DEFAULT_SERVICE.put("50010", 3);
        DEFAULT_SERVICE.put("50011", 3);
        DEFAULT_SERVICE.put("100000", 2);
        DEFAULT_SERVICE.put("200000", 2);
        DEFAULT_SERVICE.put("300000", 3);
        DEFAULT_SERVICE.put("400000", 3);
        DEFAULT_SERVICE.put("500000", 3);
        DEFAULT_SERVICE.put("1000000", 3);
        DEFAULT_SERVICE.put("2000000", 3);
        DEFAULT_SERVICE.put("3000000", 3);
        DEFAULT_SERVICE.put("4000000", 3);
        DEFAULT_SERVICE.put("5000000", 3);
        DEFAULT_SERVICE.put("6000000", 3);
    }

    /**
     * Called after every download completion, whether or not the reparse succeeded.
     */
    public interface OnUpdateListener {
        public void onDataUpdated();
    }

    /**
     * One id-to-type pair, stored in JSON as a single-key object such as {"50001":3}.
     */
    public static class BaseRule {
        String id;
        int type;

        private BaseRule() {
        }

        /**
         * Reads only one key from the object. An empty object yields a rule with a null id and
         * type 0, and a malformed text or a non-integer value yields null.
         */
        public static BaseRule fromJSON(String json) {
            // 解析Json
            try {
                JSONObject jsonObject = new JSONObject(json);
                BaseRule rule = new BaseRule();
                Iterator<String> it = jsonObject.keys();
                if (it != null && it.hasNext()) {
                    rule.id = it.next();
                    rule.type = jsonObject.getInt(rule.id);
                }
                return rule;
            } catch (JSONException e) {
                return null;
            }
        }

        /**
         * Each array element is fetched as text and reparsed by fromJSON, matching toJSONArray,
         * which stores each rule as a string. Elements that fail to parse are skipped. Never
         * returns null: unparseable array text gives an empty list, and an error partway through
         * keeps the rules collected so far.
         */
        public static List<BaseRule> fromJSONArray(String json) {

            List<BaseRule> ruleList = new ArrayList<BaseRule>();

            // 解析Json
            try {
                JSONArray jsonArray = new JSONArray(json);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        BaseRule r = BaseRule.fromJSON(jsonArray.getString(i));
                        if (null != r) {
                            ruleList.add(r);
                        }
                    }
                }
            } catch (JSONException e) {
                // do nothing
            }
            return ruleList;
        }

        /**
         * Returns null rather than "[]" for a null or empty list.
         */
        public static <T extends BaseRule> String toJSONArray(List<T> list) {
            if (null == list || list.size() <= 0) {
                return null;
            }

            JSONArray array = new JSONArray();

            for (T r : list) {
                String s = r.toJSON();
                if (null != s) {
                    array.put(s);
                }
            }
            return array.toString();
        }

        /**
         * A null id makes put throw; the exception is caught, so such a rule serializes as "{}".
         */
        public String toJSON() {
            JSONObject json = new JSONObject();
            try {
                json.put(id, type);
            } catch (JSONException e) {
                // Do nothing
            }
            return json.toString();
        }
    }

    /**
     * Only one listener is held; each setOnUpdateListener call replaces it.
     */
    private OnUpdateListener onUpdateListener;

    /**
     * Application context set by init; while it is null, onFileDownloadCompleted skips rereading
     * the file.
     */
    private Context context;

    private String specialRechargeTag;
    private String flowRecharge;
    /**
     * Wrapped so that each get, put and clear call is synchronized, because download callbacks
     * refill the map while lookups read it.
     */
    private Map<String, Integer> service = Collections.synchronizedMap(new HashMap<String, Integer>());
    private Map<String, Integer> browserRules;
    /**
     * Last text read successfully; a later read that finds no file leaves it unchanged, so
     * getSmsConfig returns the old content.
     */
    private String cachedConfig;

    private boolean isConfigExist;
    /**
     * Chooses between the parsed rule maps and DEFAULT_SERVICE in getType.
     */
    private boolean isConfigParsed = false;

    /**
     * These two default to empty strings, while mapPackage and mapData stay null until the config
     * supplies them.
     */
    private String courierAddress = "";
    private String mapShortLink = "";
    private String mapPackage;
    private String mapData;

    public static SmsConfig instance;

    private SmsConfig() {
        browserRules = Collections.synchronizedMap(new HashMap<String, Integer>());
    }

    /**
     * Lists the root of the assets folder and looks for the config name; returns false on
     * IOException. Needs context to be set.
     */
    private boolean checkIfConfigFileExistInAssets() {

        try {
            String path = "";
            String files[] = context.getResources().getAssets().list(path);
            if (Arrays.asList(files).contains(CONFIG_FILE_NAME)) {
                return true;
            }
        } catch (IOException e) {
            // Do nothing
        }
        return false;
    }

    /**
     * Runs only when the target file does not exist yet. If no input stream is found, the output
     * stream has still created the file, which is left empty. I/O errors are swallowed.
     */
    private static void copy(Context context, File file) {
        if (!file.exists()) {
            InputStream in = null;
            OutputStream out = null;
            try {
                in = NovoFileUtil.openLatestInputFile(context, file.getName());
                out = new FileOutputStream(file.getAbsolutePath());
                byte[] buff = new byte[1024];
                int n;
                if (null != in) {
                    while ((n = in.read(buff)) != -1) {
                        out.write(buff, 0, n);
                    }
                    out.flush();
                }
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            } finally {
                try {
                    if (null != in) {
                        in.close();
                    }
                } catch (Exception ex) {
                }
                try {
                    if (null != out) {
                        out.close();
                    }
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Lazily creates the shared instance with double-checked locking.
     */
    public static SmsConfig getInstance() {
        if (null == instance) {
            synchronized (SmsConfig.class) {
                if (null == instance) {
                    instance = new SmsConfig();
                }
            }
        }
        return instance;
    }

    /**
     * The context is stored before parsing so that later download callbacks can reread the file.
     */
    public void init(final Context c) {
        this.context = c.getApplicationContext();
        isConfigParsed = initConfigFile(c);
    }

    /**
     * Registers for updates even when no config text is found, so a later download can still
     * supply one. Returns false for null or empty text.
     */
    private boolean initConfigFile(final Context context) {

        TedSDKLog.begin(TAG);

        final String config = getSmsConfig(context);

        FileUpdateHelper.getInstance().register(this);

        if (!TextUtils.isEmpty(config)) {
            return loadConfig(config);
        } else {
            return false;
        }
    }

    /**
     * Values outside 0 to 3 are ignored silently.
     */
    public static void setsDefaultBrowserType(int sDefaultBrowserType) {
        if (sDefaultBrowserType == 0
                || sDefaultBrowserType == 1
                || sDefaultBrowserType == 2
                || sDefaultBrowserType == 3) {
            SmsConfig.sDefaultBrowserType = sDefaultBrowserType;
        }
    }

    /**
     * Same lookup as getType, but against browserRules once a config is parsed.
     */
    public int getBrowserType(final String rule, final int defaultValue) {
        return getType(rule, defaultValue, browserRules);
    }

    public String getCourierAddress() {
        return courierAddress;
    }

    public String getMapData() {
        return mapData;
    }

    public String getMapPackage() {
        return mapPackage;
    }

    public String getMapShortLink() {
        return mapShortLink;
    }

    /**
     * Reads the file as UTF-8 and joins its lines without separators, so line breaks are dropped.
     * Returns null only if no read has ever succeeded.
     */
    public String getSmsConfig(final Context context) {

        InputStream in = null;
        BufferedReader reader = null;
        StringBuilder content = null;

        try {
            in = NovoFileUtil.openLatestInputFile(context, CONFIG_FILE_NAME);
            if (null != in) {
                reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                String line;
                content = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    content.append(line);
                }

                cachedConfig = content.toString();
            }

        } catch (FileNotFoundException e) {
            isConfigExist = false;
        } catch (IOException e) {
            isConfigExist = false;
        } finally {
            try {
                if (null != in) {
                    in.close();
                }

                if (null != reader) {
                    reader.close();
                }
            } catch (IOException e) {
                TedSDKLog.d(TAG, Log.getStackTraceString(e));
            }
        }

        return cachedConfig;
    }

    public String getSpecialRechargeTag() {
        return specialRechargeTag;
    }

    public String getTrafficRechargeTag() {
        return flowRecharge;
    }

    /**
     * Looks up the service type for an id, with the same fallback rules as the private overload.
     */
    public int getType(final String target, final int defaultValue) {
        return getType(target, defaultValue, service);
    }

    /**
     * Tries the exact string first. On a miss, an integer above 100000 is cut down to its multiple
     * of 100000 and tried again: "312345" becomes "300000", which gives 3 from the defaults.
     * Non-numeric or out-of-range text, and numbers of 100000 or less, fall through to
     * defaultValue.
     */
    private int getType(final String target, final int defaultValue, final Map<String, Integer> mp) {

        Map<String, Integer> rules;
        if (isConfigParsed) {
            rules = mp;
        } else {
            rules = DEFAULT_SERVICE;
        }

        if (rules.containsKey(target)) {
            return rules.get(target);
        } else {
            // The cut-down key is only tried when the number exceeds 100000; "100000" itself can
            // match only exactly.
            int iTarget = -1;
            try {
                iTarget = Integer.parseInt(target);
                if (iTarget > 100000) {
                    // 如果是Number，则进行切割后再进行匹配。
                    iTarget = (iTarget / 100000) * 100000;
                    String sTarget = String.valueOf(iTarget);
                    if (rules.containsKey(sTarget)) {
                        return rules.get(sTarget);
                    }
                }
            } catch (NumberFormatException e) {
                TedSDKLog.d(TAG, target + " is not a number");
            }

            return defaultValue;
        }
    }

    @Override
    public List<String> getUpdateFileList() {
        List<String> ls = new ArrayList<>(1);
        ls.add(CONFIG_FILE_NAME);
        return ls;
    }

    public boolean isConfigFileExist() {
        return isConfigExist;
    }

    public boolean isConfigParsed() {
        return isConfigParsed;
    }

    /**
     * Scalar fields are overwritten only for keys that are present. A rule map is replaced only
     * when the new list is non-empty, so an empty or unparseable array keeps the earlier rules.
     */
    public boolean loadConfig(final String json) {
        TedSDKLog.begin(TAG);
        try {
            JSONObject jsonObject = new JSONObject(json);

            if (jsonObject.has(KEY_RECHARGE)) {
                specialRechargeTag = jsonObject.getString(KEY_RECHARGE);
            }

            if (jsonObject.has(KEY_FLOW_RECHARGE)) {
                flowRecharge = jsonObject.getString(KEY_FLOW_RECHARGE);
            }

            if (jsonObject.has(KEY_COURIER_ADDRESS)) {
                courierAddress = jsonObject.getString(KEY_COURIER_ADDRESS);
            }

            if (jsonObject.has(KEY_MAP_SHORT_LINK)) {
                mapShortLink = jsonObject.getString(KEY_MAP_SHORT_LINK);
            }
            if (jsonObject.has(KEY_MAP_PACKAGE)) {
                mapPackage = jsonObject.getString(KEY_MAP_PACKAGE);
            }
            if (jsonObject.has(KEY_MAP_DATA)) {
                mapData = jsonObject.getString(KEY_MAP_DATA);
            }

            if (jsonObject.has(KEY_SERVICE)) {
                // The value is taken as text and parsed by fromJSONArray, so it may be an array or
                // a string holding one.
                String json_service = jsonObject.getString(KEY_SERVICE);
                List<BaseRule> test1 = BaseRule.fromJSONArray(json_service);
                if (test1 != null && test1.size() > 0) {
                    service.clear();
                    Iterator<BaseRule> it = test1.iterator();
                    while (it.hasNext()) {
                        BaseRule r = it.next();
                        service.put(r.id, r.type);
                    }
                }
            }

            if (jsonObject.has(KEY_WEB_BROWSER)) {
                String json_browser = jsonObject.getString(KEY_WEB_BROWSER);
                List<BaseRule> test1 = BaseRule.fromJSONArray(json_browser);
                if (test1 != null && test1.size() > 0) {
                    browserRules.clear();
                    Iterator<BaseRule> it = test1.iterator();
                    while (it.hasNext()) {
                        BaseRule r = it.next();
                        browserRules.put(r.id, r.type);
                    }
                }
            }

            // Reached only after every present key has been read; a JSONException from any key
            // lands in the catch block.
            isConfigParsed = true;
            TedSDKLog.d(TAG, "parseConfig: " + service);
            return true;
        } catch (JSONException e) {
            // Sends getType back to DEFAULT_SERVICE, even though the maps may still hold rules
            // from an earlier load.
            isConfigParsed = false;
            return false;
        }
    }

    /**
     * Ignores which items were downloaded and simply rereads the config file.
     */
    @Override
    public void onFileDownloadCompleted(List<UpdateFileItem> downloadedItems) {
        // 重新加载下内容
        if (null != context) {
            // If the reread fails, getSmsConfig returns the cached text, so the previous content
            // is parsed again.
            String config = getSmsConfig(context);
            if (null != config) {
                isConfigParsed = loadConfig(config);
            }
        }
        // The listener is notified even when context is null and nothing was reloaded.
        if (null != onUpdateListener) {
            onUpdateListener.onDataUpdated();
        }
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }
}
