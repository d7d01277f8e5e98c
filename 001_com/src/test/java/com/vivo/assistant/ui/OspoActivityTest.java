/*
 * Builds the open-source notice activity twice under a bare Application, first with Robolectric's
 * default active network and then with the active network info cleared to null. After each build
 * it checks which URL the web view received.
 */
package com.vivo.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The open-source notices (job A04): online they load the licence page for this app; offline nothing loads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OspoActivityTest {

    @Test
    public void loadsTheLicencePageOnlyWhenOnline() {
        OspoActivity online = Robolectric.buildActivity(OspoActivity.class).setup().get();
        String url = online.webView.getUrl();
        // Only the fixed parts are checked; the version and language values sit between them and
        // are left open.
        assertTrue(url, url.startsWith("https://licenses.example/outer/license/v2/detail?name=com.vivo.assistant&version="));
        assertTrue(url, url.contains("&platform=phone&type=inner&language="));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the activity should treat as offline, so the second build
        // must leave the web view with no URL.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        OspoActivity offline = Robolectric.buildActivity(OspoActivity.class).setup().get();
        assertEquals(null, offline.webView.getUrl());
    }
}
