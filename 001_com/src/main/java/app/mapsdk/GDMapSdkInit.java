/*
 * Initializes the RequestManager map request client and registers two user keys. The first call
 * times and logs the init, then sets the shared sdkInitialized flag; a call made after the flag is
 * set only logs its reason and returns.
 */
package app.mapsdk;

import android.content.Context;

import com.autonavi.its.protocol.RequestManager;

import java.util.concurrent.atomic.AtomicBoolean;

import app.log3.JoviLog;

public class GDMapSdkInit {
  public static AtomicBoolean sdkInitialized = new AtomicBoolean(false);

  public static void initGDSdk(Context context, String initReason) {
    JoviLog.info("GDMapHelper", "checkGDSdkInit tag=" + initReason);
    if (sdkInitialized.get()) {
      return;
    }
    long startInitTimeMills = System.currentTimeMillis();
    RequestManager.init(context, "YOUR_AMAP_API_KEY");
    long initCostTimeMills = System.currentTimeMillis() - startInitTimeMills;
    JoviLog.info("GDMapHelper", "sdk init cost time " + initCostTimeMills
        + " ms");

    RequestManager
        .setUserKey("lbs.amap.com.normal", "YOUR_AMAP_API_KEY");
    RequestManager.setUserKey("lbs.amap.com.super",
        "YOUR_AMAP_API_KEY");
    // The flag is set only after init and both setUserKey calls succeed, so if any of them throws
    // it stays false and the next call tries again.
    sdkInitialized.getAndSet(true);
  }
}
