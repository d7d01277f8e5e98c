/*
 * Registers an SdkContext, then runs only create on GuideActivity from a VIEW intent whose link
 * carries to and from query parameters. The next started activity must be the privacy screen, with
 * the whole link in enter_from and the deep-link flag set. After the main looper advances by one
 * second, the activity must be finishing.
 */
package com.vivo.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.vivo.assistant.settings.VivoPrivacyActivity;
import com.vivo.ui.impl.SdkContext;

import app.service2.SdkServiceRegistry;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Open a screen by deep link (job A03): the launcher screen hands the link's "to" page over and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GuideActivityTest {

    @Test
    public void opensThePageTheLinkNames() {
        SdkServiceRegistry.registerService(new SdkContext(RuntimeEnvironment.getApplication()));
        Uri link = Uri.parse("assistant://com.vivo.assistant/guide?to=vivoprivacy&from=widget");
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).create().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VivoPrivacyActivity.class.getName(), next.getComponent().getClassName());
        // enter_from must hold the whole link string, not just its from parameter.
        assertEquals(link.toString(), next.getStringExtra("enter_from"));
        assertTrue(next.getBooleanExtra("isFromDeepLink", false));
        // idleFor advances the looper clock by one second and runs the delayed tasks that fall due
        // in that time, and the finish is expected among them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }
}
