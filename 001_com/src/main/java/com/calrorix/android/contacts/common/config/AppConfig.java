/*
 * Loads config.ini once, at construction, into an IniProperties table and answers key lookups from
 * it. The stream comes from NovoFileUtil.openLatestInputFile and is closed in the finally block. A
 * null context, or any exception while opening or parsing, ends the load without an error, so
 * later lookups may come back with their defaults.
 */
package com.calrorix.android.contacts.common.config;

import android.content.Context;

import com.calrorix.android.common.update.util.IniProperties;
import com.calrorix.android.contacts.common.util.NovoFileUtil;

import java.io.InputStream;

/**
 * App配置
 */
public class AppConfig {

    /** config .ini */
    public static final String CONFIG_INI = "config.ini";

    private static final boolean DEBUG = false;

    /**
     * Key and section names used for lookups in config.ini.
     */
    public static final String KEY_URL = "url";

    public static final String SEC_SERVICE = "service";
    public static final String SEC_NUMBER = "number";
    public static final String SEC_YELLOW = "yellow";
    public static final String SEC_SPAM = "spam";
    public static final String SEC_UPDATE = "update";

    private final IniProperties mConfigIni;

    private final Context mContext;

    public AppConfig(Context context) {
        mConfigIni = new IniProperties();
        mContext = context;

        InputStream is = null;
        try {
            if (mContext != null) {
                is = NovoFileUtil.openLatestInputFile(context, CONFIG_INI);
                mConfigIni.load(is);
            }
        } catch (Exception e) {
            // ignore
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }

    /**
     * Delegates to the loaded table and passes defaultValue through for a key that is not found.
     */
    public String get(String key, String defaultValue) {
        return mConfigIni.getProperty(key, defaultValue);
    }

    public String get(String key) {
        return mConfigIni.getProperty(key);
    }
}
