// Stand-in for the phone maker's web-view wrapper library (com.vivo.ic, not served): what the page may ask the app for (sign-in, full screen, share).
package com.vivo.ic.multiwebview;

public interface CommonJsBridge {

    void login(String function, String data);

    void webViewFull(String function, String data);

    void share(String function, String data);
}
