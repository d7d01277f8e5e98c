/*
 * Client-side request throttle whose state lives in MMKV, so it survives restarts. While the
 * server-set flag is on, isLimit counts calls in a fixed window of timeInterval minutes and
 * reports a limit once the count passes maxInterviewTimes. A call that arrives after the window
 * has expired starts a new window. updateLimitInfo stores new settings and restarts the window
 * when the flag turns on.
 */
package com.norsabex.android.sdk.net;

import com.norsabex.android.sdk.net.entity.s2c.LimitInfo;
import com.norsabex.android.sdk.net.utils.MMKVWrapper;

public class ClientLimitHelper {
   private static final long ONE_MINUTE = 60000L;
   private static final String KEY_LIMIT_FLAG = "limitFlag";
   private static final String KEY_LIMIT_INTERVAL_START_TIME = "limitIntervalStartTime";
   private static final String KEY_LIMIT_MAX_INTERVIEW_TIMES = "maxInterviewTimes";
   private static final String KEY_LIMIT_TIME_INTERVAL = "timeInterval";
   private static final String KEY_REQUEST_COUNT = "requestCount";

   private ClientLimitHelper() {
   }

   public static ClientLimitHelper getInstance() {
      return ClientLimitHelper.ClientLimitHelperHolder.INSTANCE;
   }

   private boolean limitFlag() {
      return MMKVWrapper.getMultiInstance().getBoolean("limitFlag", false);
   }

   public synchronized boolean isLimit() {
      if (!this.limitFlag()) {
         return false;
      } else {
         long now = System.currentTimeMillis();
         long lastIntervalStartTime = MMKVWrapper.getMultiInstance().getLong("limitIntervalStartTime", 0L);
         int requestCount = MMKVWrapper.getMultiInstance().getInt("requestCount", 0);
         // With an interval of 5 and a maximum of 3, and a window starting at t0 with count 1:
         // calls at t0+1 and t0+2 raise the count to 2 and 3 and pass, and a call at t0+3 makes 4
         // > 3 and is limited. After t0+5 the count resets to 1. The default interval of 0 makes
         // every call start a new window.
         if (now < lastIntervalStartTime + this.timeInterval() * ONE_MINUTE) {
            ++requestCount;
            if (requestCount > this.maxInterviewTimes()) {
               // Returns before saving, so the stored count stays at the maximum and every later
               // call in the window is also limited.
               return true;
            }
         } else {
            requestCount = 1;
            MMKVWrapper.getMultiInstance().putLong("limitIntervalStartTime", now);
         }

         MMKVWrapper.getMultiInstance().putInt("requestCount", requestCount);
         return false;
      }
   }

   public long maxInterviewTimes() {
      return MMKVWrapper.getMultiInstance().getLong("maxInterviewTimes", 1L);
   }

   public long timeInterval() {
      return MMKVWrapper.getMultiInstance().getLong("timeInterval", 0L);
   }

   public synchronized void updateLimitInfo(LimitInfo limitInfo) {
      if (limitInfo == null) {
         return;
      }

      if (this.timeInterval() != limitInfo.getTimeInterval() || this.maxInterviewTimes() != limitInfo.getMaxInterviewTimes()) {
         MMKVWrapper.getMultiInstance().putLong("timeInterval", limitInfo.getTimeInterval());
         MMKVWrapper.getMultiInstance().putLong("maxInterviewTimes", limitInfo.getMaxInterviewTimes());
      }

      // Resets only when the flag switches from off to on; the new window starts now with this
      // request counted as 1. Switching the flag off leaves the counters as they are.
      if (this.limitFlag() != limitInfo.isLimitFlag() && limitInfo.isLimitFlag()) {
         MMKVWrapper.getMultiInstance().putInt("requestCount", 1);
         MMKVWrapper.getMultiInstance().putLong("limitIntervalStartTime", System.currentTimeMillis());
      }

      MMKVWrapper.getMultiInstance().putBoolean("limitFlag", limitInfo.isLimitFlag());
   }

   /**
    * Malformed JSON is ignored; Gson returns null for empty input, and the overload above ignores
    * null.
    */
   public void updateLimitInfo(String str) {
      try {
         this.updateLimitInfo(Convert.fromJson(str, LimitInfo.class));
      } catch (Exception e) {
      }

   }

   public static class ClientLimitHelperHolder {
      static ClientLimitHelper INSTANCE = new ClientLimitHelper();

      private ClientLimitHelperHolder() {
      }
   }
}
