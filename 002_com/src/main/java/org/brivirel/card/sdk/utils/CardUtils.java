/*
 * Caches a context and class loader for the engine package so card code can be loaded from it, and
 * turns template JSON plus card data into a card height. getClassLoader(Context) builds on
 * getHybridContext; both fill their caches lazily under the shared LOCK, and clearClassLoader
 * empties both so the next call rebuilds them. Heights flow from getCardHeight through
 * getCardRatio and getItemHeight, which use getKeyList and containsAllKeys to pick a percent
 * string for parsePercent. isEngineAvailable and CheckFlagRunnable pass cloud-control flags to
 * StatusControl.
 */
package org.brivirel.card.sdk.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.brivirel.card.sdk.StatusControl;
import org.json.JSONArray;
import org.json.JSONObject;

public class CardUtils {

    private static final Object LOCK = new Object();
    /**
     * Set from outside this class. CheckFlagRunnable counts it down after applying its flag so a
     * waiting thread can go on; when it is null, nothing is counted.
     */
    public static CountDownLatch mCountDownLatch;
    /**
     * Both caches are set under LOCK and cleared together by clearClassLoader.
     */
    private static ClassLoader hybridClassLoader;
    private static Context hybridContext;
    private static String TAG = "CardUtils";

    // 卡片外部容器高度key
    private static final String CARD_HEIGHT_KEY = "card_height";
    // 模板JOSN包含的字段key
    private static final String KEYS_KEY = "keys";

    // 外部容器高度描述信息
    private static final String HEIGHT_KEY = "height";
    // 卡片高度信息
    private static final String VARIABLE_HEIGHT_KEY = "variable_height";

    /**
     * Never creates a loader. It returns null until getClassLoader(Context) has succeeded, and
     * again after clearClassLoader.
     */
    public static ClassLoader getClassLoader() {
        return hybridClassLoader;
    }

    public static ClassLoader getClassLoader(Context context) {
        if (hybridClassLoader == null) {
            synchronized (LOCK) {
                if (hybridClassLoader == null) {
                    LogUtils.d(TAG, "sClassLoader is null, start create");
                    // If the engine context cannot be made, this returns null and leaves the cache
                    // empty, so a later call tries again.
                    Context ctx = getHybridContext(context);
                    if (ctx == null) {
                        LogUtils.d(TAG, "getClassLoader failed： hybridContext is null");
                        return null;
                    }
                    hybridClassLoader = ctx.getClassLoader();
                    LogUtils.d(TAG, "getClassLoader sClassLoader= " + hybridClassLoader);
                    if (null != hybridClassLoader) {
                        LogUtils.d(TAG, "getClassLoader sClassLoader hashCode= " + hybridClassLoader.hashCode());
                    }
                }
            }
        }
        return hybridClassLoader;
    }

    public static Context getHybridContext(Context context) {
        if (hybridContext == null) {
            synchronized (LOCK) {
                if (hybridContext == null) {
                    LogUtils.d(TAG, "hybridContext is null, start create");
                    // A null context fails only while nothing is cached. Once the cache is filled,
                    // the argument is ignored.
                    if (context == null) {
                        LogUtils.d(TAG, "context is null, create failed");
                        return null;
                    }
                    try {

                        int version = Build.VERSION.SDK_INT;
                        // On API 24 and 25 the context is made without CONTEXT_INCLUDE_CODE, and
                        // code loading is switched on below by patching LoadedApk fields instead.
                        boolean isNougat = version == Build.VERSION_CODES.N || version == Build.VERSION_CODES.N_MR1;// 7.0和7.1使用不同的flag和LoadedApk字段
                        // Built from the application context. If the engine package is not
                        // installed, this throws, and the outer catch returns null without
                        // caching.
                        Context ctx = context.getApplicationContext().createPackageContext(getPlatformName(),
                            !isNougat ? Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY : Context.CONTEXT_IGNORE_SECURITY);
                        try {
                            LogUtils.d(TAG, "getHybridContext register");

                            // Reads the hidden ContextImpl.mPackageInfo field to reach the
                            // LoadedApk object behind ctx.
                            Class contextImpl = CardUtils.class.getClassLoader().loadClass("android.app.ContextImpl");
                            Field mPackageInfoField = contextImpl.getDeclaredField("mPackageInfo");
                            mPackageInfoField.setAccessible(true);
                            Object loadedApk = mPackageInfoField.get(ctx);

                            Class loadApkClass = CardUtils.class.getClassLoader().loadClass("android.app.LoadedApk");

                            // On other API levels mRegisterPackage is cleared. On Nougat,
                            // mIncludeCode is set to true and mClassLoader is set to null.
                            if (!isNougat) {
                                LogUtils.d(TAG, "change LoadedApk mRegisterPackage value");
                                Field mRegisterPackageField = loadApkClass.getDeclaredField("mRegisterPackage");
                                mRegisterPackageField.setAccessible(true);
                                mRegisterPackageField.setBoolean(loadedApk, false);
                            } else {
                                LogUtils.d(TAG, "change LoadedApk mIncludeCode/mClassLoader value");
                                Field mIncludeCodeField = loadApkClass.getDeclaredField("mIncludeCode");
                                mIncludeCodeField.setAccessible(true);
                                mIncludeCodeField.setBoolean(loadedApk, true);
                                Field mClassLoaderField = loadApkClass.getDeclaredField("mClassLoader");
                                mClassLoaderField.setAccessible(true);
                                mClassLoaderField.set(loadedApk, null);
                            }

                            LogUtils.d(TAG, "getHybridContext register success");
                        } catch (ClassNotFoundException e) {
                            LogUtils.e(TAG, "getHybridContext ClassNotFoundException", e);
                        } catch (NoSuchFieldException e) {
                            LogUtils.e(TAG, "getHybridContext NoSuchFieldException", e);
                        } catch (IllegalAccessException e) {
                            LogUtils.e(TAG, "getHybridContext IllegalAccessException", e);
                        } catch (Exception e) {
                            LogUtils.e(TAG, "getHybridContext Exception", e);
                        }
                        // getApplicationContext returns the wrapper itself rather than the
                        // caller's application, so code that asks this context for its application
                        // stays on the engine package context.
                        hybridContext = new ContextWrapper(ctx) {
                            @Override
                            public Context getApplicationContext() {
                                return this;
                            }
                        };
                    } catch (Exception e) {
                        LogUtils.e(TAG, "getHybridContext err: ", e);
                        return null;
                    }
                }
            }
        }
        return hybridContext;
    }

    /**
     * Both caches are cleared under LOCK, so no reader sees one cleared without the other. The
     * next getter call builds them again.
     */
    public static void clearClassLoader() {
        synchronized (LOCK) {
            hybridClassLoader = null;
            hybridContext = null;
        }
    }
    public static String getPlatformName(){
        return CardConfig.getPlatform();
    }

    /**
     * Applies a cloud-control flag when run, for example on another thread, and then counts down
     * mCountDownLatch if one is set. Assign the latch before the runnable can run.
     */
    public static class CheckFlagRunnable implements Runnable{
        String mCardData;
        int flag;
        Context appContext;
        public CheckFlagRunnable(String data,int mFlag,Context context){
            mCardData = data;
            flag = mFlag;
            appContext = context;
        }
        @Override
        public void run() {
            StatusControl.setCloudControlFlag(mCardData,flag,appContext);
            if(mCountDownLatch != null){
                mCountDownLatch.countDown();
            }
        }
    }
    /**
     * Synchronized on the class, so concurrent checks run one at a time. It applies the flag on
     * the calling thread, then returns StatusControl.isSupportCard as it stands after that call.
     */
    public synchronized static boolean isEngineAvailable(String mCardData,int flag,Context context){
        LogUtils.i(TAG, "hybrid card sdk version is: 2.1.1");
        StatusControl.setCloudControlFlag(mCardData, flag, context);
        return StatusControl.isSupportCard;
    }

    public static int getCardHeight(Context context, String info, String cardData) {
        int realItemHeight = 0;
        if (context == null) {
            LogUtils.d(TAG, "getCardHeight(int) err: context is null!");
        } else {
            float item = getCardRatio(info, cardData);
            if (item > 0) {
                // The ratio is a fraction of screen width, and the cast truncates: a ratio of 0.5
                // on a 1080-pixel-wide screen gives 540. A null context or a ratio that is not
                // positive gives 0.
                realItemHeight = (int) (item * context.getResources().getDisplayMetrics().widthPixels);
            }
        }
        return realItemHeight;
    }

    /**
     * info is template JSON with a height string such as "50%" and an optional variable_height
     * array. For array card data, the ratio of each item is added: two items that each match "30%"
     * give 0.6. Any parse error returns 0.
     */
    public static float getCardRatio(String info, String cardData) {
        float ratio = 0;
        if (TextUtils.isEmpty(info)) {
            LogUtils.d(TAG, "getCardHeight(float) : params is null!");
            return ratio;
        }
        try {
            JSONObject cardInfoJsonObject = new JSONObject(info);
            String baseCardHeight = cardInfoJsonObject.optString(HEIGHT_KEY);
            // With no card data, only the base height applies.
            if (TextUtils.isEmpty(cardData)) {
                LogUtils.d(TAG, "getCardHeight(float) : cardData is null!");
                return parsePercent(baseCardHeight);
            }
            JSONArray heightArray = cardInfoJsonObject.optJSONArray(VARIABLE_HEIGHT_KEY);
            // The shape is judged by the first and last character only. Text that is neither an
            // array nor an object falls back to the base height.
            if (cardData.startsWith("[") && cardData.endsWith("]")) {
                JSONArray cardDataArray = new JSONArray(cardData);
                int count = cardDataArray.length();
                for (int i = 0; i < count; i++) {
                    // optJSONObject gives null for an element that is not an object, and
                    // getItemHeight then adds the base height for that element.
                    JSONObject cardItemObject = cardDataArray.optJSONObject(i);
                    ratio += getItemHeight(cardItemObject, heightArray, baseCardHeight);
                }
            } else if (cardData.startsWith("{") && cardData.endsWith("}")) {
                JSONObject cardObject = new JSONObject(cardData);
                ratio = getItemHeight(cardObject, heightArray, baseCardHeight);
            } else {
                ratio = parsePercent(baseCardHeight);
                LogUtils.d(TAG, "getCardHeight(float) : cardData is not json!");
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getCardHeight(float) err: ", e);
            return 0;
        }
        return ratio;
    }

    /**
     * The first variable_height entry whose keys are all present with non-empty values wins, so
     * entry order sets priority. If there is no match, no array, or no item, the base height is
     * used.
     */
    private static float getItemHeight(JSONObject object, JSONArray heightArray, String baseCardHeight) {
        if (object == null || heightArray == null) {
            LogUtils.d(TAG, "getItemHeight : heightArray is null");
            return parsePercent(baseCardHeight);
        }
        List<String> dataKeyList = getKeyList(object);
        int count = heightArray.length();
        if (count <= 0 || dataKeyList.size() <= 0) {
            LogUtils.d(TAG, "getItemHeight : heightArray or dataKeyList is empty");
            return parsePercent(baseCardHeight);
        }
        for (int i = 0; i < count; i++) {
            JSONObject heightObject = heightArray.optJSONObject(i);
            if (heightObject != null) {
                // For example, keys ["title","img"] against the item {"title":"a","img":""} do not
                // match, because the empty img value is left out of dataKeyList.
                boolean isChecked = containsAllKeys(heightObject.optJSONArray(KEYS_KEY), dataKeyList);
                if (isChecked) {
                    return parsePercent(heightObject.optString(CARD_HEIGHT_KEY));
                }
            }
        }
        return parsePercent(baseCardHeight);
    }

    private static boolean containsAllKeys(JSONArray keysList, List<String> dataKeyList) {
        boolean result = false;
        // A missing or empty keys list never matches, so an entry must name at least one key. Any
        // empty key string or absent key also fails the check.
        int length = keysList == null ? 0 : keysList.length();
        if (length <= 0) {
            LogUtils.d(TAG, "getItemHeight : keys is empty!");
            return result;
        }
        for (int i = 0; i < length; i++) {
            String key = keysList.optString(i);
            if (TextUtils.isEmpty(key) || !dataKeyList.contains(key)) {
                return result;
            }
        }
        result = true;
        return result;
    }

    private static List<String> getKeyList(JSONObject object) {
        List<String> keyList = new ArrayList<>();
        if (object == null) {
            LogUtils.d(TAG, "getKeyList : object is null!");
            return keyList;
        }
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String objKey = keys.next();
            // Spaces are removed before the emptiness test, so "{ }" and "[ ]" count as empty just
            // like "", "null", "{}" and "[]". Keys with such values are not listed.
            String objValue = object.optString(objKey).replaceAll(" ", "");
            if (!TextUtils.isEmpty(objValue) && !"null".equals(objValue) && !"{}".equals(objValue) && !"[]".equals(objValue)) {
                keyList.add(objKey);
            }
        }
        return keyList;
    }

    private static float parsePercent(String baseCardHeight) {
        // Removes every "%" and divides by 100, so "45%" and "45" both give 0.45. Empty or null
        // gives 0. Non-numeric text throws NumberFormatException, which getCardRatio catches and
        // turns into 0.
        return !TextUtils.isEmpty(baseCardHeight) ? Float.valueOf(baseCardHeight.replace("%", "")) / 100 : 0;
    }
}
