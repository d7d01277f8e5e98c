// Stand-in for the phone maker's web-view wrapper library (com.vivo.ic, not served): why the page's render process went away.
package com.vivo.ic.webkit;

public class RenderProcessGoneDetail extends com.vivo.v5.webkit.RenderProcessGoneDetail {

    public RenderProcessGoneDetail(android.webkit.RenderProcessGoneDetail detail) {
        super(detail);
    }
}
