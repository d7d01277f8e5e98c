/*
 * Handles clicks on the promotion page's two buttons, telling them apart by identity against the
 * activity's fields.
 */
package com.vivo.assistant.services.net.push;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * The buttons of the promotion page: close ends the page, share sends the title and address of
 * the page shown.
 */
class PromotionClickListener implements View.OnClickListener {
    private final TourismPromotionActivity mActivity;

    PromotionClickListener(TourismPromotionActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view == mActivity.closeButton) {
            mActivity.finish();
        } else if (view == mActivity.shareButton) {
            // The WebView is found by searching the whole view tree from the root rather than
            // being kept as a field.
            WebView webView = findWebView(view.getRootView());
            if (webView != null && webView.getUrl() != null) {
                String title = webView.getTitle();
                // With the title "Sale" and URL u the shared text is "Sale u"; without a title
                // only the URL is shared.
                mActivity.shareText(title == null ? webView.getUrl() : title + " " + webView.getUrl());
            }
        }
    }

    /**
     * Searches depth-first in child order and returns the first WebView met, or null when the tree
     * has none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
