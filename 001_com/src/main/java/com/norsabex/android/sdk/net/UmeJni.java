/*
 * Declares native entry points and holds one process-wide SentryClient. The client is created
 * lazily with double-checked locking on UmeJni.class. When the client reports it has finished,
 * every registered SentryObserver is notified. getResult returns null until a client exists.
 */
package com.norsabex.android.sdk.net;

import android.content.Context;

import com.norsabex.android.sdk.net.utils.SentryObserverHelper;
import com.norsabex.android.sdk.net.utils.SignUtil;

import java.util.List;

import util.zip.SentryCallback;
import util.zip.SentryClient;

public class UmeJni {
   /**
    * Volatile so that the double-checked locking in initSentry publishes a fully constructed
    * client.
    */
   private static volatile SentryClient sentry;

   public static native String getMessage(Object obj, String[] args);

   private String getResult() {
      return null == sentry ? null : sentry.getResult();
   }

   private void initSentry(Context ctx, String path) {
      if (null == sentry) {
         synchronized(UmeJni.class) {
            if (null == sentry) {
               sentry = new SentryClient(ctx, path);
               sentry.setCallback(new SentryCallback() {
                  @Override
                  public void onFinish(String result) {
                     List<SentryObserverHelper.SentryObserver> observers = SentryObserverHelper.getInstance().getObserver();
                     if (observers != null && !observers.isEmpty()) {
                        for (SentryObserverHelper.SentryObserver observer : observers) {
                           observer.finish();
                        }
                     }
                  }
               });
            }
         }
      }

      // start runs on every call, not only the first, and outside the lock. The ctx and path
      // arguments are used only by the call that creates the client.
      sentry.start(SignUtil.getCodePath(UmeJni.class));
   }

   public static native String sub_0515(Object obj, String data);

   public static native String sub_0516(Object obj, String data);

   public static native String sub_0517(Object obj, String data);

   public static native String sub_0518(String data);

   public static native String sub_0519(Object obj, String data);
}
