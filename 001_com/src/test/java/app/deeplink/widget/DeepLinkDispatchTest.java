/*
 * Checks when DeepLinkDispatch.dispatchIntent takes an intent and what it then starts. A link
 * without an action whose scheme, path and "to" value name a known page is followed and starts
 * that page's activity; ACTION_MAIN, another scheme, a missing "to" and an unknown page each give
 * false and start nothing.
 */
package app.deeplink.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.vivo.assistant.settings.VivoPrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Which links the app follows: a view (or action-less) intent of the assistant scheme naming a known page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeepLinkDispatchTest {

    /**
     * A fully set-up plain Activity, so intents it starts are recorded on its shadow.
     */
    private static Activity screen() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void followsAnActionlessLinkToItsPage() {
        Activity screen = screen();
        // The intent has data but no action, and it is still accepted.
        assertTrue(DeepLinkDispatch.dispatchIntent(screen,
                new Intent().setData(Uri.parse("assistant://com.vivo.assistant/guide?to=vivoprivacy"))));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(VivoPrivacyActivity.class.getName(), next.getComponent().getClassName());
        // with no "from" the page is told it came from a deep link
        assertEquals("deeplink", next.getStringExtra("enter_from"));
    }

    @Test
    public void ignoresOtherActionsSchemesAndPages() {
        Activity screen = screen();
        Uri page = Uri.parse("assistant://com.vivo.assistant/guide?to=vivoprivacy&from=widget");
        // The same page link is refused when only the action is ACTION_MAIN.
        assertFalse(DeepLinkDispatch.dispatchIntent(screen, new Intent(Intent.ACTION_MAIN, page)));
        // Same host, path and page as the accepted link; only the scheme differs.
        assertFalse(DeepLinkDispatch.dispatchIntent(screen, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://com.vivo.assistant/guide?to=vivoprivacy"))));
        // No "to" parameter, so there is no page to look up.
        assertFalse(DeepLinkDispatch.dispatchIntent(screen, new Intent(Intent.ACTION_VIEW,
                Uri.parse("assistant://com.vivo.assistant/guide?from=widget"))));
        assertFalse(DeepLinkDispatch.dispatchIntent(screen, new Intent(Intent.ACTION_VIEW,
                Uri.parse("assistant://com.vivo.assistant/guide?to=nosuchpage"))));
        // One null check covers all four refusals, since any activity started by them would still
        // be queued on the shadow.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
