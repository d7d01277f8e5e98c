/*
 * Decodes a versioned JSON envelope by reflection. Starting from "ver", it counts down to 1 until
 * IPCJsonConstants names a class that loads. It then calls that class's public method named by
 * "type" on a fresh instance, passing the "data" object. Loaded classes and found methods are
 * cached in two maps, each locked on itself while in use.
 */
package com.vivo.aisdk.compatibility;

import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCompatibilityHelper {

    /**
     * Only classes that loaded are cached, so a missing one is retried with Class.forName on every
     * call.
     */
    private final Map<String, Class<?>> mClasses = new HashMap<>();
    private final Map<String, Method> mMethods = new HashMap<>();


    public Object doDecode(String content) throws JSONException, NoSuchMethodException,
            IllegalAccessException, InstantiationException, InvocationTargetException {
        if (TextUtils.isEmpty(content)) {
            CommonLogger.warn("doDecode", "input json is empty");
            return null;
        }

        JSONObject json = new JSONObject(content);
        // A missing "ver" throws JSONException, while a non-numeric one such as "v2" returns null
        // below.
        String v = json.getString("ver");
        int version;

        try {
            version = Integer.parseInt(v);
        } catch (NumberFormatException e) {
            CommonLogger.warn("doDecode", "json version error : " + v);
            return null;
        }

        Class<?> c = null;
        String claz = null;
        synchronized (mClasses) {
            // try the requested version first, then fall back to older ones
            for (int i = version; i > 0; i--) {
                claz = IPCJsonConstants.getTargetClass(String.valueOf(i));
                c = mClasses.get(claz);
                if (c == null) {
                    try {
                        c = Class.forName(claz);
                        mClasses.put(claz, c);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                if (c != null) {
                    //找到对应版本的类了，后续直接操作这个对象，有则执行，无则抛出异常
                    CommonLogger.info("doDecode", "found class " + claz);
                    break;
                }
            }
        }

        // A version of 0 or less skips the loop, leaving c null.
        if (c == null) {
            //没找到一个类，那方法也没办法找到
            CommonLogger.warn("json_compat", "not found any class for " + claz);
            return null;
        }
        String type = json.getString("type");
        Method m;
        synchronized (mMethods) {
            // The cache is keyed by class name and type name, so each resolved class keeps
            // its own Method for a type.
            String key = c.getName() + "#" + type;
            m = mMethods.get(key);
            if (m == null) {
                // Needs a public method taking exactly one JSONObject; if none exists, getMethod
                // throws NoSuchMethodException out of doDecode.
                m = c.getMethod(type, JSONObject.class);
                mMethods.put(key, m);
            }
        }
        if (m == null) {
            CommonLogger.warn("json_compat", "not found any method for " + type);
            return null;
        }

        CommonLogger.debug("method = " + m.getName() + ", class = " + c.getName());
        // newInstance needs a no-argument constructor, and a missing "data" object throws
        // JSONException.
        return m.invoke(c.newInstance(), json.getJSONObject("data"));
    }

}
