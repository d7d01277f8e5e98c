/*
 * Builds and caches a context and class loader for the platform package named by getPlatformName,
 * and works out a card's height from JSON layout info. getHybridContext creates a package context,
 * adjusts its LoadedApk fields through reflection and caches a wrapper around it. getClassLoader
 * takes its loader from that cached context, and clearClassLoader drops both so the next call
 * builds them again, all under the same LOCK monitor. getCardHeight scales the ratio from
 * getCardRatio to pixels. getCardRatio picks a percentage for each data object through
 * getItemHeight, containsAllKeys, getKeyList and parsePercent.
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
    /**
     * Guards creation and clearing of both cached fields below; getClassLoader holds it while
     * calling getHybridContext, which takes it again, and Java monitors are reentrant so this
     * nesting does not block.
     */
    private static final Object LOCK = new Object();
    private static Context hybridContext;
    private static ClassLoader hybridClassLoader;

    private static final String HEIGHT_KEY = "height";
    private static final String VARIABLE_HEIGHT_KEY = "variable_height";
    private static final String KEYS_KEY = "keys";
    private static final String CARD_HEIGHT_KEY = "card_height";

    private static String TAG = "CardUtils";

    /**
     * Returns the cached loader without creating it, so this is null until getClassLoader(Context)
     * has succeeded, and again after clearClassLoader.
     */
    public static ClassLoader getClassLoader() {
        return hybridClassLoader;
    }

    public static ClassLoader getClassLoader(Context context) {
        // Checked once outside and once inside LOCK so that only the first caller runs the
        // creation path.
        if (hybridClassLoader == null) {
            synchronized (LOCK) {
                if (hybridClassLoader == null) {
                    LogUtils.d(TAG, "sClassLoader is null, start create");
                    Context c = getHybridContext(context);
                    // Leaves the cache null when no context could be built, so a later call tries
                    // again.
                    if (c == null) {
                        LogUtils.d(TAG, "getClassLoader failed\uff1a hybridContext is null");
                    } else {
                        hybridClassLoader = c.getClassLoader();
                        LogUtils.d(TAG, "getClassLoader sClassLoader= " + hybridClassLoader);
                        if (hybridClassLoader != null) {
                            LogUtils.d(TAG, "getClassLoader sClassLoader hashCode= " + hybridClassLoader.hashCode());
                        }
                    }
                }
            }
        }
        return hybridClassLoader;
    }

    /**
     * Returns null when context is null or when creating the package context throws; nothing is
     * cached then and the next call retries.
     */
    public static Context getHybridContext(Context context) {
        if (hybridContext == null) {
            synchronized (LOCK) {
                if (hybridContext == null) {
                    LogUtils.d(TAG, "hybridContext is null, start create");
                    if (context == null) {
                        LogUtils.d(TAG, "context is null, create failed");
                        return hybridContext;
                    }
                    try {
                        int skip = 0;
                        int apiVersion = Build.VERSION.SDK_INT;
                        // skip is 1 only on SDK levels 24 and 25; it decides both the flags passed
                        // below and which LoadedApk fields are changed by reflection.
                        if (apiVersion == 24 || apiVersion == 25) {
                            skip = 1;
                        }

                        Context app_context = context.getApplicationContext();
                        int flag;
                        if (skip == 0) {
                            flag = Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY;
                        } else {
                            flag = Context.CONTEXT_IGNORE_SECURITY;
                        }

                        // createPackageContext throws if the named package is not installed; the
                        // outer catch logs it and hybridContext stays null.
                        Context pContext = app_context.createPackageContext(getPlatformName(), flag);

                        try {
                            LogUtils.d(TAG,"getHybridContext register");

                            // adjust the LoadedApk of the platform package context via reflection
                            Class contextImpl = CardUtils.class.getClassLoader().loadClass("android.app.ContextImpl");
                            // mPackageInfo and the LoadedApk fields are hidden framework members
                            // looked up by name, so any lookup failure lands in the catches below.
                            Field mPackageInfoField = contextImpl.getDeclaredField("mPackageInfo");
                            mPackageInfoField.setAccessible(true);
                            Object loadedApk = mPackageInfoField.get(pContext);

                            Class loadApkClass = CardUtils.class.getClassLoader().loadClass("android.app.LoadedApk");
                            // When the flags already include code, only mRegisterPackage is set to
                            // false; otherwise mIncludeCode is set to true and mClassLoader is set
                            // to null on the same LoadedApk.
                            if(skip == 0) {
                                LogUtils.d(TAG,"change LoadedApk mRegisterPackage value");
                                Field mRegisterPackageField = loadApkClass.getDeclaredField("mRegisterPackage");
                                mRegisterPackageField.setAccessible(true);
                                mRegisterPackageField.setBoolean(loadedApk, false);
                            } else {
                                LogUtils.d(TAG,"change LoadedApk mIncludeCode/mClassLoader value");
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

                        // getApplicationContext returns the wrapper itself rather than delegating
                        // to pContext, so code that asks this context for its application context
                        // gets the same wrapper back.
                        hybridContext = new ContextWrapper(pContext) {
                            @Override
                            public Context getApplicationContext() {
                                return this;
                            }
                        };
                    } catch (Exception e) {
                        LogUtils.e(TAG,"getHybridContext err: ", e);
                    }
                }
            }
        }
        return hybridContext;
    }

    public static void clearClassLoader() {
        // The next getClassLoader(Context) or getHybridContext call builds a new package context,
        // while getClassLoader() returns null until then.
        synchronized (LOCK) {
            hybridClassLoader = null;
            hybridContext = null;
        }
    }

    public static String getPlatformName() {
        return CardConfig.getPlatform();
    }

    /**
     * Optional latch shared with CheckFlagRunnable; when a caller sets it, each finished run
     * counts it down once, so a latch created with count n opens after n runs.
     */
    public static CountDownLatch mCountDownLatch = null;

    /**
     * Captures the arguments for StatusControl.setCloudControlFlag so that call can run on another
     * thread.
     */
    public static class CheckFlagRunnable implements Runnable {
        int flag;
        Context appContext;
        String mCardData;

        public CheckFlagRunnable(String cardData, int flag, Context appContext) {
            this.mCardData = cardData;
            this.flag = flag;
            this.appContext = appContext;
        }

        @Override
        public void run() {
            StatusControl.setCloudControlFlag(mCardData, flag, appContext);
            if (mCountDownLatch != null) {
                mCountDownLatch.countDown();
            }
        }
    }

    /**
     * Synchronized on the CardUtils class, so two callers of this method cannot interleave between
     * setting the flag and reading StatusControl.isSupportCard; CheckFlagRunnable does not take
     * this monitor.
     */
    public static synchronized boolean isEngineAvailable(String cardData, int flag, Context context) {
        LogUtils.i(TAG, "hybrid card sdk version is: 2.1.1");
        StatusControl.setCloudControlFlag(cardData, flag, context);
        return StatusControl.isSupportCard;
    }

    /**
     * Try to get the height(px) of card from cardInfo.
     * @return The height(px) of card, or 0 if cardInfo is invalid.
     */
    public static int getCardHeight(Context context, String cardInfo, String cardData) {
        // Stays 0 for a null context or a non-positive ratio. Example: ratio 0.333 on a
        // 1080-pixel-wide screen gives 359.64, which the int cast truncates to 359.
        int cardHeight = 0;
        if (context != null) {
            float ratio = getCardRatio(cardInfo, cardData);
            if(ratio > 0) {
                cardHeight = (int) (ratio * context.getResources().getDisplayMetrics().widthPixels);
            }
        } else {
            LogUtils.d(TAG, "getCardHeight(int) err: context is null!");
        }

        return cardHeight;
    }

    /**
     * Try to get the height percentage of card from cardInfo.
     * @param cardInfo Card info, JSON string.
     * @return The height percentage, or 0 if cardInfo is invalid.
     */
    public static float getCardRatio(String cardInfo, String cardData) {
        float cardRatio = 0f;
        // Null or empty cardInfo yields 0 without any parsing.
        if (!TextUtils.isEmpty(cardInfo)) {
            try {
                JSONObject cardInfoObj = new JSONObject(cardInfo);
                // get height args from card info.
                String height = cardInfoObj.optString(HEIGHT_KEY);
                // Without card data only the fixed height applies: cardInfo {"height":"50%"} gives
                // 0.5.
                if (TextUtils.isEmpty(cardData)) {
                    LogUtils.d(TAG, "getCardHeight(float) : cardData is null!");
                    cardRatio = parsePercent(height);
                } else {
                    JSONArray heightArray = cardInfoObj.optJSONArray(VARIABLE_HEIGHT_KEY);
                    // A JSON array sums the per-item ratios: two items resolving to 80% and 50%
                    // give 1.3.
                    if (cardData.startsWith("[") && cardData.endsWith("]")) {
                        JSONArray cardDataArray = new JSONArray(cardData);
                        int count = cardDataArray.length();
                        for (int i = 0; i < count; i++) {
                            cardRatio += getItemHeight(cardDataArray.optJSONObject(i), heightArray, height);
                        }
                    } else if (cardData.startsWith("{") && cardData.endsWith("}")) {
                        cardRatio = getItemHeight(new JSONObject(cardData), heightArray, height);
                    } else {
                        // Card data that is neither an array nor an object falls back to the fixed
                        // height.
                        cardRatio = parsePercent(height);
                        LogUtils.d(TAG, "getCardHeight(float) : cardData is not json!");
                    }
                }
            } catch (Exception e) {
                // Any parse error, including a non-numeric percentage thrown from parsePercent,
                // resets the result to 0.
                LogUtils.e(TAG, "getCardHeight(float) err: ", e);
                cardRatio = 0f;
            }
        } else {
            LogUtils.d(TAG, "getCardHeight(float) : params is null!");
        }

        return cardRatio;
    }

    /**
     * get specific card height percentage according to data keys.
     */
    private static float getItemHeight(JSONObject dataObj, JSONArray heightArray,
                                       String defaultHeight) {
        // Returns the first variable_height entry whose keys all appear in the data, so entry
        // order decides between several matches. Example: entry {keys:[img],card_height:80%} and
        // data {img:x,title:t} give 0.8. Falls back to defaultHeight when nothing matches or when
        // either input is missing or empty.
        if (dataObj != null && heightArray != null) {
            List<String> dataKeyList = getKeyList(dataObj);
            int keysCount = heightArray.length();
            if (keysCount > 0 && dataKeyList.size() > 0) {
                for (int i = 0; i < keysCount; i++) {
                    JSONObject heightObj = heightArray.optJSONObject(i);
                    if (heightObj != null
                            && containsAllKeys(heightObj.optJSONArray(KEYS_KEY), dataKeyList)) {
                        return parsePercent(heightObj.optString(CARD_HEIGHT_KEY));
                    }
                }
            } else {
                LogUtils.d(TAG, "getItemHeight : heightArray or dataKeyList is empty");
            }
        } else {
            LogUtils.d(TAG, "getItemHeight : heightArray is null");
        }
        return parsePercent(defaultHeight);
    }

    /**
     * whether or not all keys in dataKeyList.
     */
    private static boolean containsAllKeys(JSONArray keys, List<String> dataKeyList) {
        // An entry with no keys never matches, so it cannot act as a catch-all.
        int keyCount = keys == null ? 0 : keys.length();
        String key;
        if (keyCount > 0) {
            for (int j = 0; j < keyCount; j++) {
                key = keys.optString(j);
                // An empty key string also rejects the entry.
                if (TextUtils.isEmpty(key) || !dataKeyList.contains(key)) {
                    // As long as there is a key not contains, this heightObj will not do.
                    return false;
                }
            }
            // all keys contains.
            return true;
        } else {
            // filter heightObj without key.
            LogUtils.d(TAG, "getItemHeight : keys is empty!");
            return false;
        }
    }

    /**
     * fetch keys which contains non-null value from object.
     */
    private static List<String> getKeyList(JSONObject object) {
        List<String> keyList = new ArrayList<String>();
        if (object != null) {
            Iterator<String> it = object.keys();
            String value;
            while (it.hasNext()) {
                String key = it.next();
                value = object.optString(key);
                // optString renders a JSON null as "null" and an empty nested object or array as
                // "{}" or "[]"; removing spaces first also catches a blank value or "{ }", so such
                // keys do not count as present.
                value = value.replaceAll(" ", "");
                // skip keys whose value is empty, "null", "{}" or "[]".
                if (!TextUtils.isEmpty(value) && !"null".equals(value) && !"{}".equals(value)
                        && !"[]".equals(value)) {
                    keyList.add(key);
                }
            }
        } else {
            LogUtils.d(TAG, "getKeyList : object is null!");
        }
        return keyList;
    }

    /**
     * Parse the percentage string to float.
     * @param str Percentage String, such as: 100%
     * @return percentage, such as: 1.0f.
     */
    private static float parsePercent(String str) {
        // Strips every % and divides by 100: "100%" gives 1.0 and "37.5" gives 0.375. Null or
        // empty gives 0; other text throws NumberFormatException, which reaches the catch in
        // getCardRatio.
        return TextUtils.isEmpty(str) ? 0f : Float.valueOf(str.replace("%", "")) / 100;
    }
}
