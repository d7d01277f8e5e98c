/*
 * Starts an external authorization flow. It builds a ThirdJumpParam, serialises it to JSON,
 * Base64-encodes the UTF-8 bytes and opens a VIEW intent whose custom-scheme URI carries that
 * string. Each entry point first sets a one-shot flag on the singleton; isOpenAuthProcess returns
 * true once and then clears it, so a later check can tell that this process launched the flow. The
 * entry points differ in the provider details they send: a fixed content URI, a caller-supplied
 * scheme parameter, or the app's own provider plus a callback registered with AuthCallBackUtils.
 * Exceptions are logged, never thrown.
 */
package com.norsabex.android.sdk.net;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.norsabex.android.sdk.net.entity.ThirdJumpParam;
import com.norsabex.android.sdk.net.utils.AuthCallBackUtils;
import com.norsabex.android.sdk.net.utils.AuthCodeCallBack;
import com.vivo.analytics.util.JsonUtil;
import com.norsabex.android.sdk.net.utils.UmeContentProvider;
import com.norsabex.android.sdk.net.utils.UmeLog;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.ArrayList;

class AuthUtils {
   /**
    * Volatile, and written and read only through synchronized methods.
    */
   private volatile boolean openAuthProcess;

   private AuthUtils() {
   }

   public static AuthUtils getInstance() {
      return AuthUtils.Holder.INSTANCE;
   }

   public static void startUmeAuth(@NonNull Application application, @NonNull String appId) {
      // The flag is set before the try, so it stays set even if building or launching the intent
      // throws.
      getInstance().startUmeAuthProcess();

      try {
         ArrayList<String> scopeNames = new ArrayList<>();
         scopeNames.add("activity_honor_1");
         ThirdJumpParam jumpParam = new ThirdJumpParam();
         jumpParam.setAppId(appId);
         jumpParam.setScopeNames(scopeNames);
         jumpParam.setProviderUri("content://assistant.example/flight");
         jumpParam.setProviderMethod("Bind");
         jumpParam.setJumpType("noAdvert");
         // Flag 0 is Base64.DEFAULT, which can add line breaks and emit '+', '/' and '='; the
         // result is appended to the URI as it is, without URL-encoding.
         String encodedParams = Base64.encodeToString(JsonUtil.toJson(jumpParam).getBytes("UTF-8"), 0);
         Intent intent = new Intent("android.intent.action.VIEW");
         // NEW_TASK is required when an Activity is started from a non-Activity context such as an
         // Application.
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         intent.setData(Uri.parse("norsabex_authorize://account_authentication/param_path?schemedata=" + encodedParams));
         application.startActivity(intent);
      } catch (Exception e) {
         UmeLog.e("umeAuth", e.getMessage());
      }

   }

   public static void startUmeAuthByScheme(@NonNull Context context, @NonNull String appId, @NonNull String schemeParams) {
      try {
         getInstance().startUmeAuthProcess();

         ArrayList<String> scopeNames = new ArrayList<>();
         scopeNames.add("activity_honor_1");
         ThirdJumpParam jumpParam = new ThirdJumpParam();
         jumpParam.setAppId(appId);
         jumpParam.setScopeNames(scopeNames);
         jumpParam.setJumpType("noAdvert");
         jumpParam.setSchemeParam(schemeParams);
         // Serialises with Convert's Gson here rather than JsonUtil, and sends no provider URI or
         // method, only the scheme parameter.
         String encodedParams = Base64.encodeToString(Convert.toJson(jumpParam).getBytes("UTF-8"), 0);
         Intent intent = new Intent("android.intent.action.VIEW");
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         intent.setData(Uri.parse("norsabex_authorize://account_authentication/param_path?schemedata=" + encodedParams));
         context.startActivity(intent);
      } catch (Exception e) {
         UmeLog.e("umeAuth", e.getMessage());
      }

   }

   private synchronized void startUmeAuthProcess() {
      this.openAuthProcess = true;
   }

   /**
    * Test-and-clear under the lock, so two concurrent callers cannot both see true for one launch.
    */
   public synchronized boolean isOpenAuthProcess() {
      if (!this.openAuthProcess) {
         return false;
      } else {
         this.openAuthProcess = false;
         return true;
      }
   }

   public static void startUmeAuth(@NonNull Context context, @NonNull String appId, @NonNull AuthCodeCallBack callback) {
      getInstance().startUmeAuthProcess();
      // The callback is registered before the intent is launched, so it is already in place when
      // any reply arrives.
      AuthCallBackUtils.getInstance().inject(callback);

      try {
         ArrayList<String> scopeNames = new ArrayList<>();
         scopeNames.add("activity_honor_1");
         ThirdJumpParam jumpParam = new ThirdJumpParam();
         jumpParam.setAppId(appId);
         jumpParam.setScopeNames(scopeNames);
         jumpParam.setProviderUri(UmeContentProvider.getProviderUri(context));
         jumpParam.setProviderMethod("Bind");
         jumpParam.setJumpType("noAdvert");
         jumpParam.setFlags("sdk");
         String encodedParams = Base64.encodeToString(JsonUtil.toJson(jumpParam).getBytes("UTF-8"), 0);
         Intent intent = new Intent("android.intent.action.VIEW");
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         intent.setData(Uri.parse("norsabex_authorize://account_authentication/param_path?schemedata=" + encodedParams));
         context.startActivity(intent);
      } catch (Exception e) {
         UmeLog.e("umeAuth", e.getMessage());
      }

   }

   /**
    * Holder idiom: INSTANCE is created when Holder is first loaded, which happens on the first
    * getInstance call.
    */
   public static class Holder {
      static AuthUtils INSTANCE = new AuthUtils();

      private Holder() {
      }
   }
}
