/*
 * WebView subclass built from a Context alone, adding a ScrollChangedListener interface with no
 * methods and a setter taking one.
 */
package com.vivo.tipssdk.view.widget;

import android.content.Context;
import android.webkit.WebView;

public class ScrollWebView extends WebView {

    public ScrollWebView(Context context) {
        super(context);
    }

    public void setScrollChangedListener(ScrollChangedListener listener) {
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public interface ScrollChangedListener {
    }
}
