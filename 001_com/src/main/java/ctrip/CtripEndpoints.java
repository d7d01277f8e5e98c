/*
 * Returns the service base URL chosen from system properties: the test server flag wins over
 * pre-online, otherwise production.
 */
package ctrip;

import app.sysprop.SystemPropertyUtils;

public class CtripEndpoints {
  public static String getBaseUrl() {
    if (SystemPropertyUtils.isTestServerEnabled()) {
      return "https://travel-test.example/ctrip/";
    }
    else if (SystemPropertyUtils.isPreonlineServerEnabled()) {
      return "http://travel-pre.example/ctrip/";
    }
    else {
      return "https://travel.example/ctrip/";
    }
  }
}
