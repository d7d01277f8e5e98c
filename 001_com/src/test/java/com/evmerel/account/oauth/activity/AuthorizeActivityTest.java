/*
 * Three checks on the sign-in screen. Started with a calling activity from another package, it
 * finishes during create without making its web view. Started by the app itself, it loads the
 * given url and titles its header with the authorize string. A new progress bar set to zero
 * progress is visible.
 */
package com.evmerel.account.oauth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.vivo.assistant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The account sign-in page (job G15): it opens the authorize page for the app itself, and refuses a caller from another package before it opens anything. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthorizeActivityTest {

    @Test
    public void refusesACallerFromAnotherPackage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorizeActivity.class)
                .putExtra("url", "https://passport.example/oauth/2.0/authorize?client_id=1");
        ActivityController<AuthorizeActivity> controller = Robolectric.buildActivity(AuthorizeActivity.class, intent);
        // The calling activity is set on the shadow before create, because the activity must
        // already be finishing once create returns.
        shadowOf(controller.get()).setCallingActivity(new ComponentName("com.other.app", "com.other.app.Main"));

        AuthorizeActivity activity = controller.create().get();

        assertTrue(activity.isFinishing());
        // A null webView shows that create ended before the web view was made, so nothing was
        // loaded.
        assertNull(activity.webView);
    }

    @Test
    public void opensTheAuthorizePageForTheAppItself() {
        String url = "https://passport.example/oauth/2.0/authorize?client_id=1";
        // No calling activity is set here, which is the case the test treats as the app opening
        // the page itself.
        AuthorizeActivity activity = Robolectric.buildActivity(AuthorizeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuthorizeActivity.class).putExtra("url", url)).create().get();

        assertFalse(activity.isFinishing());
        // The WebView shadow's last loaded url must equal the extra exactly.
        assertEquals(url, shadowOf(activity.webView).getLastLoadedUrl());
        HeaderView title = activity.findViewById(R.id.title_bar);
        // The header's title text must equal the authorize string resource.
        assertEquals(activity.getString(R.string.authorize), title.getTitle().getText().toString());
    }

    @Test
    public void progressBarShowsWhenALoadStarts() {
        WebProgressBar bar = new WebProgressBar(RuntimeEnvironment.getApplication());
        // Zero progress is where a load starts, and the bar is expected to be visible at that
        // value.
        bar.setProgress(0);
        assertEquals(View.VISIBLE, bar.getVisibility());
    }
}
