/*
 * Builds GuideActivity with a VIEW intent for the deep link whose to parameter is vivoprivacy,
 * takes the intent it starts, and sets up the privacy page from that intent. The page must stay
 * open, and its web view must hold a file URL under the app's asset folder naming the privacy HTML
 * with isDark=false. The path between the file:android_asset/ prefix and the "?" is then opened
 * from the app's assets and must contain the policy heading.
 */
package com.vivo.assistant.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.ui.GuideActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The privacy page (job A04), opened by its deep link on the app as started with consent given: it shows the local page the app ships in its web view. */
@RunWith(RobolectricTestRunner.class)
public class VivoPrivacyActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void deepLinkOpensThePrivacyPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        // Only create() runs on the guide activity: the routing under test must start the next
        // activity during creation, and nothing later in its lifecycle is needed.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("assistant://com.vivo.assistant/guide?to=vivoprivacy"))).create().get();
        Intent next = shadowOf(guide).getNextStartedActivity();

        VivoPrivacyActivity page = Robolectric.buildActivity(VivoPrivacyActivity.class, next).setup().get();

        assertFalse(page.isFinishing());
        String url = page.webView.getUrl();
        // The URL is passed as the assertion message, so a failure prints the actual address.
        assertTrue(url, url.startsWith("file:android_asset/com.vivo.assistant"));
        assertTrue(url, url.contains("/vivo_privacy_text.html?isDark=false"));
        // The substring starts after the file:android_asset/ prefix and ends at indexOf('?'),
        // dropping the query, so a URL ending "vivo_privacy_text.html?isDark=false" yields a path
        // ending at .html. try-with-resources closes the stream even when the assertion fails.
        try (InputStream local = app.getAssets().open(url.substring("file:android_asset/".length(), url.indexOf('?')))) {
            assertTrue(new String(local.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Privacy policy</h1>"));
        }
    }
}
