/*
 * Sends a deep link through the guide screen, takes the intent that screen starts, and builds the
 * web activity from that same intent, so the page URL reaches the web view by the same route a
 * real link would use. The consent flag and the status bar setting are written, and the cached
 * StatusBarAICardManager is cleared, before the guide screen exists, because it is created with
 * them already in place. The second test checks the progress bar by itself.
 */
package com.vivo.assistant.webviewsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.ui.GuideActivity;
import com.vivo.assistant.webviewsdk.view.WebProgressBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** A web page by deep link (job A07) on the app as started with consent given: an https page on an allowed host opens in the web view. */
@RunWith(RobolectricTestRunner.class)
public class DefaultV5WebViewActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void deepLinkOpensTheAllowedPage() {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the consent flag is stored before the guide screen is
        // created on the lines below.
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        Settings.System.putInt(app.getContentResolver(), "status_bar_ai_enable", 1);
        // Nulls the static instance field, so a manager cached by an earlier test in this process
        // does not carry its old state into this one.
        ReflectionHelpers.setStaticField(StatusBarAICardManager.class, "instance", null);
        String page = "https://www.vendor.example/activity/summer.html";
        // Uri.encode escapes the page's ':' and '/' characters, so the whole address stays inside
        // the url query parameter. create() is enough here because only the activity the guide
        // starts is inspected.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("assistant://com.vivo.assistant/guide?to=defaultV5h5activity&url=" + Uri.encode(page)))).create().get();
        // The start is recorded on the activity's shadow or, when it is launched through the
        // application context, on the application's shadow; the second is read only when the first
        // has none.
        Intent next = shadowOf(guide).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(DefaultV5WebViewActivity.class.getName(), next.getComponent().getClassName());

        // setup() takes the activity through create, start and resume, so the web view has been
        // given its URL before it is read.
        DefaultV5WebViewActivity web = Robolectric.buildActivity(DefaultV5WebViewActivity.class, next).setup().get();

        assertFalse(web.isFinishing());
        assertEquals(page, web.webView.getUrl());
    }

    @Test
    public void progressBarShowsWhenALoadStarts() {
        WebProgressBar bar = new WebProgressBar(RuntimeEnvironment.getApplication());
        // 0 and 2 are the arguments the test treats as the start of a load. The bar must be
        // VISIBLE afterwards.
        bar.setProgress(0, 2);
        assertEquals(View.VISIBLE, bar.getVisibility());
    }
}
