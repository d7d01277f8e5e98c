/*
 * Covers H5WebActivity's two start paths. With a url extra, the test searches the decor view tree
 * for the first WebView, checks the last URL loaded through its shadow and checks that JavaScript
 * is enabled. With no extra, running create alone must leave the activity finishing.
 */
package com.vivo.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The web page screen: it loads the page its intent names, and closes when none is named. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class H5WebActivityTest {

    @Test
    public void loadsTheGivenPageInAWebView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5WebActivity.class)
                .putExtra("url", "https://example.com/promo.html");
        H5WebActivity activity = Robolectric.buildActivity(H5WebActivity.class, intent).setup().get();

        WebView webView = findWebView((ViewGroup) activity.getWindow().getDecorView());
        // getLastLoadedUrl reports what loadUrl last received, so this shows that the extra
        // reached the web view unchanged.
        assertEquals("https://example.com/promo.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void closesWithoutAUrl() {
        // Only create runs, so the decision to finish must be made in onCreate when there is no
        // url extra.
        H5WebActivity activity = Robolectric.buildActivity(H5WebActivity.class).create().get();

        assertTrue(activity.isFinishing());
    }

    /**
     * Searches depth-first in child order: each child is tested, and each child group is searched
     * fully before its later siblings. It returns the first WebView found, or null when the tree
     * has none.
     */
    private static WebView findWebView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof WebView) return (WebView) group.getChildAt(i);
            if (group.getChildAt(i) instanceof ViewGroup) {
                WebView found = findWebView((ViewGroup) group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
