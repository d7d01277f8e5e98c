// Stand-in for the phone maker's web-view wrapper library (com.vivo.ic, not served): calls into the page's JavaScript.
package com.vivo.ic.multiwebview;

public interface IBridge {

    /** Calls the page function with a JSON argument. */
    void callJs(String function, String jsonData);
}
