// Stand-in for the phone maker's web-view wrapper library (com.vivo.ic, not served): the settings of its WebView (the v5 stand-in's settings, on the
// platform WebSettings).
package com.vivo.ic.webkit;

public class WebSettings extends com.vivo.v5.webkit.WebSettings {

    public enum RenderPriority {
        NORMAL, HIGH, LOW
    }

    public enum LayoutAlgorithm {
        NORMAL, SINGLE_COLUMN, NARROW_COLUMNS, TEXT_AUTOSIZING
    }

    WebSettings(android.webkit.WebSettings settings) {
        super(settings);
    }

    public void setRenderPriority(RenderPriority priority) {
        setRenderPriority(com.vivo.v5.webkit.WebSettings.RenderPriority.valueOf(priority.name()));
    }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        setLayoutAlgorithm(com.vivo.v5.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
    }
}
