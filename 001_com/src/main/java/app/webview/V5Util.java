/*
 * Sets up the V5 web view: base cookies, creating the system WebView provider through reflection,
 * and writing the base cookies for a page's origin into the V5 CookieManager.
 */
package app.webview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.v5.webkit.CookieManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import app.util3.Logger;

/**
 * v5 工具类
 */
public class V5Util {

    /**
     * 基础Cookie
     */
    public static HashMap<String, String> getBaseCookies() {
        // A new map is built on each call, so callers may change it freely; it holds the single
        // package-name cookie.
        Logger.debug("JoviMainV5WebView-V5Util", "getBaseCookies");
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("vvc_pn", "com.vivo.assistant");
        return hashMap;
    }

    /**
     * hook v5 webview
     *
     * @return true表示已完成Hook
     */
    public static boolean hookWebView() {
        Logger.debug("JoviMainV5WebView-V5Util", "hookWebView");
        try {
            // Reflection on hidden WebViewFactory members; on a platform without them, the catch
            // below logs the error and the method returns false.
            Class<?> cls = Class.forName("android.webkit.WebViewFactory");
            Field declaredField = cls.getDeclaredField("sProviderInstance");
            declaredField.setAccessible(true);
            Object sProviderInstance = declaredField.get(null);
            // An existing provider means no work is needed, and this counts as success.
            if (sProviderInstance != null) {
                Logger.debug("JoviMainV5WebView-V5Util", "sProviderInstance isn't null");
                return true;
            }

            Method getProviderClass = cls.getDeclaredMethod("getProviderClass");
            getProviderClass.setAccessible(true);
            Class providerClass = (Class) getProviderClass.invoke(cls);
            Class webViewDelegate = Class.forName("android.webkit.WebViewDelegate");
            Constructor constructor = webViewDelegate.getDeclaredConstructor();
            constructor.setAccessible(true);
            final Field factoryMethod = cls.getDeclaredField("CHROMIUM_WEBVIEW_FACTORY_METHOD");
            factoryMethod.setAccessible(true);
            String factoryMethodName = (String) factoryMethod.get(null);
            // A null constant name falls back to a factory method called "create" that takes a
            // WebViewDelegate.
            Method factoryMethodObj = providerClass.getMethod(factoryMethodName == null ? "create" :
                    factoryMethodName, new Class[]{webViewDelegate});
            Object providerInstance = null;
            if (factoryMethodObj != null) {
                // The factory is static, so it is invoked with a null target and a new delegate
                // made through the private constructor.
                providerInstance = factoryMethodObj.invoke(null, new Object[]{constructor.newInstance()});
            }
            if (providerInstance != null) {
                // sProviderInstance is static, so Field.set ignores its first argument and stores
                // the provider in the class field.
                declaredField.set("sProviderInstance", providerInstance);
                Logger.debug("JoviMainV5WebView-V5Util", "hookWebView success!");
                return true;
            } else {
                Logger.debug("JoviMainV5WebView-V5Util", "hookWebView failed!");
            }
        } catch (Exception e) {
            Logger.debugWithThrowable("JoviMainV5WebView-V5Util", "hookWebView error:", e);
        }
        return false;
    }

    /**
     * 同步Cookie
     */
    public static void syncCookies(Context context, String u) {
        Logger.debug("JoviMainV5WebView-V5Util", "synCookies");
        String url = u;
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();

            if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(host)) {
                url = scheme + "://" + Uri.parse(url).getHost();
            }
        } catch (Exception e) {
        }
        // An empty URL or a null context returns before the cookie manager is touched.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (context == null) {
            return;
        }

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies are removed first, so each call starts from only the persistent cookies
        // plus the base ones written below.
        cookieManager.removeSessionCookies(null);
        for (Map.Entry<String, String> entry : getBaseCookies().entrySet()) {
            // Each base cookie is written as "key=value" under the origin; flush then saves them
            // to storage.
            cookieManager.setCookie(url, entry.getKey() + "=" + entry.getValue());
        }
        cookieManager.flush();
    }
}
