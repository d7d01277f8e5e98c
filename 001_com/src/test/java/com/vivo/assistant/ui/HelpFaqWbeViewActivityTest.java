/*
 * Makes two checks on HelpFaqWbeViewActivity. The first stores consent, opens
 * MoreSettingsActivity, clicks the help preference in its sub_settings fragment and builds the FAQ
 * screen from the captured intent, expecting the screen to stay open with the FAQ address in its
 * web view. The second calls the web view client's onRenderProcessGone directly and expects it to
 * return true and to leave a web view in place.
 */
package com.vivo.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.R;
import com.vivo.ic.webkit.RenderProcessGoneDetail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The help FAQ page (job A06), opened from More settings' help row, loads the FAQ in its web view. */
@RunWith(RobolectricTestRunner.class)
public class HelpFaqWbeViewActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void helpRowOpensTheFaqInItsWebView() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        MoreSettingsActivity settings = Robolectric.buildActivity(MoreSettingsActivity.class).setup().get();
        // The fragment is looked up by its container id, because the help preference is held by
        // the fragment rather than by the activity.
        MoreSettingsFragment fragment = (MoreSettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.sub_settings);
        fragment.helpPreference.performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();

        HelpFaqWbeViewActivity faq = Robolectric.buildActivity(HelpFaqWbeViewActivity.class, intent).setup().get();
        assertFalse(faq.isFinishing());
        // The web view's current URL must match the FAQ index address exactly, including its
        // query.
        assertEquals("https://faq.vendor.example/faqstatic/index.html?appCode=YOUR_APP_CODE", faq.webView.getUrl());
    }

    @Test
    public void rendererKilledBySystemIsRebuiltAndHandled() {
        HelpFaqWbeViewActivity faq = Robolectric.buildActivity(HelpFaqWbeViewActivity.class).setup().get();

        // The detail is built with a null argument, and the test calls the client directly without
        // a real renderer crash.
        boolean handled = faq.webViewClient.onRenderProcessGone(faq.webView, new RenderProcessGoneDetail(null));

        assertTrue(handled);
        // The field is still non-null after the call, which fits a web view rebuilt to replace the
        // lost one.
        assertNotNull(faq.webView);
    }
}
