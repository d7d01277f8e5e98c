/*
 * Exposes packPostString to pages in a v5 WebView under the JavaScript name "report" and packs
 * their data through JsParamsUtil.packData using the page's current URL. Until attachWebView runs,
 * packPostString passes a null URL, which packData treats as a non-matching host and packs as
 * plain ver 1 data. The URL is read by submitting urlCallable to the DateFormatter.getInstance()
 * executor and waiting on the FutureTask.
 */
package app.webjs;

import android.webkit.JavascriptInterface;

import com.vivo.v5.webkit.WebView;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.core.DateFormatter;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class V5WebJsManager {
    public static final String TAG = RuleUtil.genTag("V5WebJsManager");
    public Callable urlCallable;
    public WebView webView = null;

    public V5WebJsManager() {
        this.urlCallable = new Callable<String>() {

            public String call() {
                return V5WebJsManager.this.webView.getUrl();
            }
        };
    }

    public void attachWebView(WebView view) {
        if (view != null) {
            view.getSettings().setJavaScriptEnabled(true);
            view.addJavascriptInterface(this, "report");
            this.webView = view;
        }
    }

    @JavascriptInterface
    public String packPostString(String data, String args) {
        String url = null;
        if (this.webView == null) {
            return JsParamsUtil.packData(null, data, args);
        }
        FutureTask futureTask = new FutureTask(this.urlCallable);
        DateFormatter.getInstance().execute(futureTask);
        try {
            // get blocks the calling thread until the URL is read; if it throws, url stays null
            // and the plain packing path is taken.
            url = (String) futureTask.get();
        } catch (Exception e) {
            LogUtil.e(TAG, " v5 error ", e);
        }
        return JsParamsUtil.packData(url, data, args);
    }
}
