// Stand-in for the phone maker's web-view kernel SDK (com.vivo.v5, not served): the settings of a WebView, handed on to the platform WebSettings.
package com.vivo.v5.webkit;

public class WebSettings {

    public enum RenderPriority {
        NORMAL, HIGH, LOW
    }

    public enum LayoutAlgorithm {
        NORMAL, SINGLE_COLUMN, NARROW_COLUMNS, TEXT_AUTOSIZING
    }

    public enum PluginState {
        ON, ON_DEMAND, OFF
    }

    protected final android.webkit.WebSettings settings;
    private boolean appCacheEnabled;
    private boolean geolocationEnabled;
    private RenderPriority renderPriority = RenderPriority.NORMAL;
    private PluginState pluginState = PluginState.OFF;

    protected WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    /** App cache is gone from the platform; the wish is kept. */
    public void setAppCacheEnabled(boolean enabled) {
        appCacheEnabled = enabled;
    }

    private String appCachePath;

    /** App cache is gone from the platform; the path is kept. */
    public void setAppCachePath(String path) {
        appCachePath = path;
    }

    public String getAppCachePath() {
        return appCachePath;
    }

    public boolean getAppCacheEnabled() {
        return appCacheEnabled;
    }

    public void setDatabaseEnabled(boolean enabled) {
        settings.setDatabaseEnabled(enabled);
    }

    public void setCacheMode(int mode) {
        settings.setCacheMode(mode);
    }

    public void setGeolocationEnabled(boolean enabled) {
        geolocationEnabled = enabled;
        settings.setGeolocationEnabled(enabled);
    }

    public boolean getGeolocationEnabled() {
        return geolocationEnabled;
    }

    public void setDomStorageEnabled(boolean enabled) {
        settings.setDomStorageEnabled(enabled);
    }

    public void setDefaultTextEncodingName(String encoding) {
        settings.setDefaultTextEncodingName(encoding);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        settings.setBuiltInZoomControls(enabled);
    }

    public void setDisplayZoomControls(boolean enabled) {
        settings.setDisplayZoomControls(enabled);
    }

    public void setSupportZoom(boolean support) {
        settings.setSupportZoom(support);
    }

    public void setLoadWithOverviewMode(boolean overview) {
        settings.setLoadWithOverviewMode(overview);
    }

    public void setUseWideViewPort(boolean use) {
        settings.setUseWideViewPort(use);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }

    public boolean getJavaScriptEnabled() {
        return settings.getJavaScriptEnabled();
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean enabled) {
        settings.setJavaScriptCanOpenWindowsAutomatically(enabled);
    }

    public void setRenderPriority(RenderPriority priority) {
        renderPriority = priority;
    }

    public RenderPriority getRenderPriority() {
        return renderPriority;
    }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
    }

    public void setPluginState(PluginState state) {
        pluginState = state;
    }

    public PluginState getPluginState() {
        return pluginState;
    }

    public void setLoadsImagesAutomatically(boolean load) {
        settings.setLoadsImagesAutomatically(load);
    }

    public void setBlockNetworkImage(boolean block) {
        settings.setBlockNetworkImage(block);
    }

    public void setMixedContentMode(int mode) {
        settings.setMixedContentMode(mode);
    }

    public void setAllowFileAccess(boolean allow) {
        settings.setAllowFileAccess(allow);
    }

    public void setAllowContentAccess(boolean allow) {
        settings.setAllowContentAccess(allow);
    }

    public void setTextZoom(int textZoom) {
        settings.setTextZoom(textZoom);
    }

    public void setMediaPlaybackRequiresUserGesture(boolean require) {
        settings.setMediaPlaybackRequiresUserGesture(require);
    }

    public void setUserAgentString(String ua) {
        settings.setUserAgentString(ua);
    }

    public String getUserAgentString() {
        return settings.getUserAgentString();
    }
}
