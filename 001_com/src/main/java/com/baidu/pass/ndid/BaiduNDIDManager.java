/*
 * Process-wide holder of the NDID. It must first receive a configuration through setConfig, then
 * lazily creates a single NDIDProvider from the configured application and hands out that
 * provider's NDID, either raw or packed into a cookie. All state is static: the first accepted
 * configuration, the singleton and the provider. getNDID and the cookie helpers throw
 * IllegalStateException until a configuration has been stored. The cookie helpers return null or
 * an empty string when no NDID is available.
 */
package com.baidu.pass.ndid;

import android.text.TextUtils;

import com.baidu.pass.ndid.base.utils.BaiduPassDomain;
import com.baidu.pass.ndid.base.utils.CookieUtils;
import com.baidu.pass.ndid.base.utils.DebugLogger;

import java.util.Calendar;
import java.util.Date;

import org.apache.http.impl.cookie.BasicClientCookie;

public final class BaiduNDIDManager {
    public static final String KEY_NDID_COOKIE_NAME_BDPP_NDID = "BDPP_NDID";
    public static final String KEY_NDID_COOKIE_DEFAULT_NAME = "NDID";
    public static final String KEY_NDID_COOKIE_DEFAULT_DOMAIN = ".baidu.com";
    public static final String VERSION_NAME = "1.0.8";
    private static String TAG = BaiduNDIDManager.class.getSimpleName();
    private static BaiduNDIDConfig config;
    private static BaiduNDIDManager instance;
    private static NDIDProvider ndidHolder;

    private void checkInitialized() {
        if (config == null) {
            throw new IllegalStateException(this.getClass().getSimpleName() + " " + "have not been initialized");
        }
    }

    private static void applyConfig(BaiduNDIDConfig config) {
        BaiduNDIDManager.config = config;
        // Rejects a null configuration or one without an application; only the environment may be
        // missing, and it falls back to the online domain.
        if (BaiduNDIDManager.config == null || BaiduNDIDManager.config.getApplication() == null) {
            throw new IllegalArgumentException("tpl, appId, application can not be null, please use setConfig(final BaiduNDIDConfig config)" + "to initialize them.");
        }
        if (BaiduNDIDManager.config.getEnvironment() == null) {
            BaiduNDIDManager.config.setRuntimeEnvironment(BaiduPassDomain.DOMAIN_ONLINE);
        }
        DebugLogger.setDebug(config.isDebug());
    }

    public static synchronized BaiduNDIDManager getInstance() {
        if (instance == null) {
            instance = new BaiduNDIDManager();
        }
        return instance;
    }

    public static synchronized void setConfig(BaiduNDIDConfig baiduNDIDConfig) {
        // Only a call made while config is still unset takes effect; later calls are ignored, so
        // settings cannot be replaced once stored.
        if (config == null) {
            BaiduNDIDManager.applyConfig(baiduNDIDConfig);
        }
    }

    public BasicClientCookie getBasicNDIDCookie() {
        return this.getBasicNDIDCookie("NDID", ".baidu.com");
    }

    public BasicClientCookie getBasicNDIDCookie(String name, String domain) {
        String ndid = this.getNDID();
        if (!TextUtils.isEmpty((CharSequence)ndid)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // Calendar field 1 is YEAR, and this branch runs only for a non-empty NDID, so the
            // expiry lands 30 years after now, e.g. a call in year N yields a cookie expiring in
            // year N+30.
            calendar.add(1, TextUtils.isEmpty((CharSequence)ndid) ? -30 : 30);
            return CookieUtils.buildBasicCookie(name, ndid, domain, calendar.getTime());
        }
        return null;
    }

    public BaiduNDIDConfig getConfiguration() {
        this.checkInitialized();
        return config;
    }

    public String getNDID() {
        this.checkInitialized();
        // Locks the class monitor, the same one the static synchronized methods use, so two
        // concurrent first calls cannot create two providers.
        synchronized (com.baidu.pass.ndid.BaiduNDIDManager.class) {
            if (ndidHolder == null) {
                ndidHolder = new NDIDProvider(config.getApplication());
            }
            return ndidHolder.getNDID();
        }
    }

    public String getNDIDCookie() {
        return this.getNDIDCookie("NDID", ".baidu.com");
    }

    public String getNDIDCookie(String name, String domain) {
        Calendar calendar;
        String ndid = this.getNDID();
        if (!TextUtils.isEmpty((CharSequence)ndid)) {
            calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(1, TextUtils.isEmpty((CharSequence)ndid) ? -30 : 30);
            return CookieUtils.buildCookieString(name, ndid, domain, calendar.getTime());
        }
        // An empty string rather than null, unlike getBasicNDIDCookie, which returns null in the
        // same case.
        return "";
    }
}
