// Stand-in for the phone's web view provider (the platform's WebView package, which a phone loads into
// android.webkit.WebViewFactory.sProviderInstance). The host's own web view classes (Robolectric's) do
// the work of WebView, CookieManager, WebSettings and the rest, so the provider hands out none of them:
// it is there, as on a phone, for the code that asks whether the platform has one.
package androidwebview;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ServiceWorkerController;
import android.webkit.TokenBindingService;
import android.webkit.TracingController;
import android.webkit.WebIconDatabase;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;
import android.webkit.WebViewFactoryProvider;
import android.webkit.WebViewProvider;

public final class PlatformWebViewProvider implements WebViewFactoryProvider {

    @Override
    public Statics getStatics() {
        return null;
    }

    @Override
    public WebViewProvider createWebView(WebView webView, WebView.PrivateAccess privateAccess) {
        return null;
    }

    @Override
    public GeolocationPermissions getGeolocationPermissions() {
        return null;
    }

    @Override
    public CookieManager getCookieManager() {
        return null;
    }

    @Override
    public TokenBindingService getTokenBindingService() {
        return null;
    }

    @Override
    public TracingController getTracingController() {
        return null;
    }

    @Override
    public ServiceWorkerController getServiceWorkerController() {
        return null;
    }

    @Override
    public WebIconDatabase getWebIconDatabase() {
        return null;
    }

    @Override
    public WebStorage getWebStorage() {
        return null;
    }

    @Override
    public WebViewDatabase getWebViewDatabase(Context context) {
        return null;
    }

    @Override
    public ClassLoader getWebViewClassLoader() {
        return PlatformWebViewProvider.class.getClassLoader();
    }
}
