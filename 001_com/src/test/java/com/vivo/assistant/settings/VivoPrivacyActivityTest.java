package com.vivo.assistant.settings;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The privacy page (job A04) loads a local page of the app's assets, in the phone's language or English. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VivoPrivacyActivityTest {

    @Test
    public void loadsItsPageFromTheAssets() throws Exception {
        VivoPrivacyActivity activity = Robolectric.buildActivity(VivoPrivacyActivity.class).get();

        String url = activity.getPageUrl();
        assertTrue(url, url.startsWith("file:android_asset/"));
        String path = url.substring("file:android_asset/".length(), url.indexOf('?'));
        try (InputStream page = activity.getAssets().open(path)) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Privacy policy</h1>"));
        }
    }
}
