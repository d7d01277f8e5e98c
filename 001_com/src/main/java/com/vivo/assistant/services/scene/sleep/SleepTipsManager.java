/*
 * Keeps three kinds of sleep-card content: fall-asleep tips, wake-up tips and fast-app data. It
 * restores each from SharedPreferences at construction and refreshes it from the network at most
 * once a day. Each request method runs the same path: needRequest gates the call, OkHttp fetches
 * asynchronously, the response's "data" field is parsed, and a new version replaces the cached
 * bean. The JSON and the request time are then saved, and registered listeners are told which kind
 * changed. Preference keys carry the device language captured at construction, so each language
 * has its own cache and request timestamp.
 */
package com.vivo.assistant.services.scene.sleep;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.util.JsonUtils;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.SceneServiceManager;
import com.vivo.assistant.services.net.NetClientManager;
import com.vivo.assistant.services.net.NetRequestHelper;
import com.vivo.assistant.services.scene.sleep.bean.SleepFastAppEntity;
import com.vivo.assistant.services.scene.sleep.bean.SleepTipsEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class SleepTipsManager {
   public static final String SLEEP_FASTAPP = "sleep_fastapp";
   public static final String SLEEP_FALLASLEEP = "sleep_fallasleep";
   public static final String SLEEP_WAKEUP = "sleep_wakeup";
   private static final String KEY_REQUSET_TIME = "key_requset_time";
   private static final String TAG = "SleepTipsManager";
   private static SleepTipsManager mInstance;
    /**
     * Preference keys for the cached JSON, built as the public kind name plus the language code;
     * the request-time key prepends KEY_REQUSET_TIME to these.
     */
    final String mkeyFallasleep;
    final String mkeyWakeup;
    final String mkeyFastapp;
    SharedPreferences mSharedPreferences;
   SleepFastAppEntity mFastAppEntityBean;
   /**
    * Listeners notified after a successful refresh; they are called on OkHttp's callback thread,
    * not the main thread.
    */
   ArrayList<OnSleepDataRequestListener> mSleepDataRequestListeners;
   SleepTipsEntity mSleepTipsBean;
   SleepTipsEntity mSleepWakeUpTipsBean;

   private final String mLanguage = Locale.getDefault().getLanguage();

   private SleepTipsManager() {
      mSleepDataRequestListeners = new ArrayList<>();
      mkeyFallasleep = "sleep_fallasleep" + mLanguage;
      mkeyWakeup = "sleep_wakeup" + mLanguage;
      mkeyFastapp = "sleep_fastapp" + mLanguage;
      mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(VivoAssistantApplication.sContext);
      // Cached content is restored here so the getters can return the last stored data before any
      // request completes.
      mSleepTipsBean = JsonUtils.fromJson(mSharedPreferences.getString(mkeyFallasleep, ""), SleepTipsEntity.class);
      mSleepWakeUpTipsBean = JsonUtils.fromJson(mSharedPreferences.getString(mkeyWakeup, ""), SleepTipsEntity.class);
      mFastAppEntityBean = JsonUtils.fromJson(mSharedPreferences.getString(mkeyFastapp, ""), SleepFastAppEntity.class);
   }

   /**
    * Lazily creates the single shared instance on first use, locking on the class so concurrent
    * first calls build only one.
    */
   public static SleepTipsManager getInstance() {
      if (mInstance == null) {
         synchronized (SleepTipsManager.class) {
            if (mInstance == null) {
               mInstance = new SleepTipsManager();
            }
         }
      }
      return mInstance;
   }

   /**
    * Null and already-registered listeners are ignored, so a listener is notified at most once per
    * refresh.
    */
   public void addSleepDataRequestListener(OnSleepDataRequestListener listener) {
      if (listener == null) {
         return;
      }
      if (!(mSleepDataRequestListeners.contains(listener))) {
         synchronized (this) {
            mSleepDataRequestListeners.add(listener);
         }
      }
   }

   public void removeSleepDataRequestListener(OnSleepDataRequestListener listener) {
      if (listener == null) {
         return;
      }
      if (mSleepDataRequestListeners.contains(listener)) {
         synchronized (this) {
            mSleepDataRequestListeners.remove(listener);
         }
      }
   }

    /**
     * A request is allowed only while the screen is on, the sleep setting switch is on and a sleep
     * card exists. Even then it is allowed only if more than 24 hours (86,400,000 ms) have passed
     * since the stored request time for this key. A missing time reads as 0, so the first request
     * for a language always passes.
     */
    private boolean needRequest(String key) {
        if (SceneServiceManager.getInstance().isScreenOff()) {
            CommonLogger.d(TAG, "isScreenOff " + key);
            return false;
        }
        if (!SleepSettingManager.getInstance().isSwitch()) {
            CommonLogger.d(TAG, "close:false " + key);
            return false;
        }
        if (!SleepCardManager.getInstance().hasCard()) {
            CommonLogger.d(TAG, "hascard:false " + key);
            return false;
        }
        long last = System.currentTimeMillis() - mSharedPreferences.getLong(KEY_REQUSET_TIME + key, 0);
        if (last > 24 * 60 * 60 * 1000) {
            CommonLogger.d(TAG, ">24 hours " + key);
            return true;
        }
        CommonLogger.d(TAG, "<24 hours && language channged\uff1afasle " + key);
        return false;
    }
   /**
    * Fetches fall-asleep tips for the current language. A response whose version equals the cached
    * one returns before the timestamp is written, so the next call passes the 24-hour check again.
    */
   public void requestSleepTipData() {
        if (!needRequest(mkeyFallasleep)) {
            return;
        }
        Request request = new Request.Builder().url(NetRequestHelper.sSleepMainCardUrl + "langType=" + mLanguage)
                .addHeader("Connection", "close").build();
        OkHttpClient client = NetClientManager.getInstance().getOkHttpClient();
        CommonLogger.d("network-check", "send  request =" + SleepTipsManager.class.getName());
      client.newCall(request).enqueue(new Callback() {
         @Override
         public void onFailure(Call call, IOException e) {
            CommonLogger.d(TAG, "onFailure");
         }

         @Override
         public void onResponse(Call call, Response response) throws IOException {
            // Only a successful response with code exactly 200 is processed; failures and other
            // codes leave the cache and timestamp untouched.
            if (!response.isSuccessful()) {
               return;
            }
            CommonLogger.d("response.code() = " + response.code());
            int code = response.code();
           if(code != 200) {
               return;
           }
            try {

               if (response.body() == null) {
                  return;
               }
               String json = response.body().string();
               // The payload is the string under "data"; a missing key throws JSONException, which
               // the catch below only logs.
               String data = new JSONObject(json).getString("data");

               CommonLogger.d(TAG,data);

               SleepTipsEntity sleepTipsBean = JsonUtils.fromJson(data, SleepTipsEntity.class);

               if(sleepTipsBean == null){
                  return;
               }

               // Same version means no change, so neither the cache nor the listeners are touched.
               if(mSleepTipsBean != null && mSleepTipsBean.getVersion().equals(sleepTipsBean.getVersion())){
                  return ;
               }

               mSleepTipsBean = sleepTipsBean;

               // commit() writes synchronously, so the data and time are stored before listeners
               // run and read the getter.
               mSharedPreferences
                       .edit()
                       .putString(mkeyFallasleep,data)
                       .putLong(KEY_REQUSET_TIME+ mkeyFallasleep,System.currentTimeMillis())
                       .commit();

               synchronized(this){
                  for(OnSleepDataRequestListener listener:mSleepDataRequestListeners){
                     // Listeners receive the kind constant without the language suffix.
                     listener.onSleepDataSuccessful(SLEEP_FALLASLEEP);
                  }
               }
            } catch (Exception e) {
               CommonLogger.d(TAG, e.getMessage());
            }

         }
      });
   }

   /**
    * Same flow as requestSleepTipData, for wake-up tips, using the wake-up URL, key and
    * SLEEP_WAKEUP notification.
    */
   public void requestWakeUpTipData() {

        if (!needRequest(mkeyWakeup)) {
            return;
        }

        Request request = new Request.Builder().url(NetRequestHelper.sWakeUpCardUrl + "langType=" + mLanguage).addHeader("Connection", "close").build();
        OkHttpClient client = NetClientManager.getInstance().getOkHttpClient();
        CommonLogger.d("network-check", "send  request =" + SleepTipsManager.class.getName());
      client.newCall(request).enqueue(new Callback() {
         @Override
         public void onFailure(Call call, IOException e) {
            CommonLogger.d(TAG, "onFailure");
         }

         @Override
         public void onResponse(Call call, Response response) throws IOException {
            if (!response.isSuccessful()) {
               return;
            }
            CommonLogger.d("response.code() = " + response.code());
            int code = response.code();
           if(code != 200) {
               return;
           }

            try {

               if (response.body() == null) {
                  return;
               }
               String json = response.body().string();
               String data = new JSONObject(json).getString("data");

               CommonLogger.d(TAG,data);

               SleepTipsEntity sleepTipsBean = JsonUtils.fromJson(data, SleepTipsEntity.class);

               if(sleepTipsBean == null){
                  return;
               }

               if(mSleepWakeUpTipsBean != null && mSleepWakeUpTipsBean.getVersion().equals(sleepTipsBean.getVersion())){
                  return ;
               }

               mSleepWakeUpTipsBean = sleepTipsBean;

               mSharedPreferences
                       .edit()
                       .putString(mkeyWakeup,data)
                       .putLong(KEY_REQUSET_TIME+ mkeyWakeup,System.currentTimeMillis())
                       .commit();

               synchronized(this){
                  for(OnSleepDataRequestListener listener:mSleepDataRequestListeners){
                     listener.onSleepDataSuccessful(SLEEP_WAKEUP);
                  }
               }

            } catch (Exception e) {
               CommonLogger.d(TAG, e.getMessage());
            }
         }
      });
   }

   /**
    * Same flow for fast-app data, deserialized as SleepFastAppEntity and reported as
    * SLEEP_FASTAPP; the URL reads the locale at call time.
    */
   public void requestFastAppData() {

      if (!needRequest(mkeyFastapp)) {
         return;
      }

      Request request = new Request.Builder().url(NetRequestHelper.sSleepFastAppCardUrl + "langType=" + Locale.getDefault().getLanguage()).addHeader("Connection","close").build();
      OkHttpClient client = NetClientManager.getInstance().getOkHttpClient();
      CommonLogger.d("network-check", "send  request =" + SleepTipsManager.class.getName());
      client.newCall(request).enqueue(new Callback() {
         @Override
         public void onFailure(Call call, IOException e) {
            CommonLogger.d(TAG, "onFailure");
         }

         @Override
         public void onResponse(Call call, Response response) throws IOException {
            if (!response.isSuccessful()) {
               return;
            }
            CommonLogger.d("response.code() = " + response.code());
            int code = response.code();
            if(code != 200) {
               return;
            }

            try {

               if (response.body() == null) {
                  return;
               }
               String json = response.body().string();
               String data = new JSONObject(json).getString("data");

               CommonLogger.d(TAG,data);

               SleepFastAppEntity sleepFastAppEntityBean = JsonUtils.fromJson(data, SleepFastAppEntity.class);

               if(sleepFastAppEntityBean == null){
                  return;
               }

               if(mFastAppEntityBean != null && mFastAppEntityBean.getVersion().equals(sleepFastAppEntityBean.getVersion())){
                  return ;
               }

               mFastAppEntityBean = sleepFastAppEntityBean;

               mSharedPreferences
                       .edit()
                       .putString(mkeyFastapp,data)
                       .putLong(KEY_REQUSET_TIME+ mkeyFastapp,System.currentTimeMillis())
                       .commit();

               synchronized(this){
                  for(OnSleepDataRequestListener listener:mSleepDataRequestListeners){
                     listener.onSleepDataSuccessful(SLEEP_FASTAPP);
                  }
               }

            } catch (Exception e) {
                CommonLogger.d(TAG, e.getMessage());
            }
         }
      });

   }

   /**
    * Returns the cached bean, which a background refresh may replace at any time.
    */
   public SleepTipsEntity getSleepTipsBean(){
      return mSleepTipsBean;
   }

   public SleepTipsEntity getWakeUpTipsBean(){
      return mSleepWakeUpTipsBean;
   }

   public SleepFastAppEntity getFastAppEntityBean(){
      return mFastAppEntityBean;
   }

   public interface OnSleepDataRequestListener {

      void onSleepDataSuccessful(String result);
   }
}
