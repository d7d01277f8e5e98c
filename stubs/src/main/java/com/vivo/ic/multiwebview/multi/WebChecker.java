// Stand-in for the phone maker's web-view wrapper library (com.vivo.ic, not served): whether pages share one web view process ("singularity").
package com.vivo.ic.multiwebview.multi;

import android.content.Context;

public final class WebChecker {

    private static volatile boolean singularityEnable;

    private WebChecker() {
    }

    public static void setSingularityEnable(Context context, boolean enable) {
        singularityEnable = enable;
    }

    public static boolean isSingularityEnable() {
        return singularityEnable;
    }
}
