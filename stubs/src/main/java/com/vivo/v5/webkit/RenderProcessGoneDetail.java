// Stand-in for the phone maker's web-view kernel SDK (com.vivo.v5, not served): why the page's render process went away.
package com.vivo.v5.webkit;

public class RenderProcessGoneDetail {

    private final boolean didCrash;
    private final int rendererPriorityAtExit;

    public RenderProcessGoneDetail(android.webkit.RenderProcessGoneDetail detail) {
        this.didCrash = detail != null && detail.didCrash();
        this.rendererPriorityAtExit = detail == null ? 0 : detail.rendererPriorityAtExit();
    }

    public boolean didCrash() {
        return didCrash;
    }

    public int rendererPriorityAtExit() {
        return rendererPriorityAtExit;
    }
}
