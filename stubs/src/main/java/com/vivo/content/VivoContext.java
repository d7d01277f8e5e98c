// Stand-in for com.vivo.content.VivoContext: the phone maker's framework content helpers (com.vivo.content, not served).
package com.vivo.content;

public final class VivoContext {

    /** Name of the multi-display system service. */
    public static final String MULTI_DISPLAY_SERVICE = "multidisplay";

    private VivoContext() {
    }
}
