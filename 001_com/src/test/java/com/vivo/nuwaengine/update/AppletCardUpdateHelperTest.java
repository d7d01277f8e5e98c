/*
 * Plants a resolved card in the resolver singleton's private card store under a fixed card type.
 * The card holds applet info naming an activity in the app's own package. A helper for that type
 * then applies a jump click action. The test checks, through Robolectric's shadow application,
 * that the started intent targets the named class and carries the action's second argument as its
 * intent action. The store is process-wide, so the card is removed again in a finally block.
 */
package com.vivo.nuwaengine.update;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.LongSparseArray;
import android.view.View;

import com.vivo.nuwaengine.resolve.ActionInfo;
import com.vivo.nuwaengine.resolve.AppletInfo;
import com.vivo.nuwaengine.resolve.AppletViewResolver;
import com.vivo.nuwaengine.resolve.ResolvedCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** A jump action of an applet card opens its page when no host intercepts the click. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppletCardUpdateHelperTest {

    /**
     * Key under which the card is stored and looked up by the helper; the finally block must
     * remove the same key.
     */
    private static final long CARD_TYPE = 6901L;

    @Test
    public void aJumpOpensTheNativePageWhenClicksAreNotIntercepted() {
        Application app = RuntimeEnvironment.getApplication();
        AppletInfo appletInfo = new AppletInfo();
        appletInfo.setNativePackageName(app.getPackageName());
        appletInfo.setNativeClassName("com.example.DetailActivity");
        // The assertions below rely on jump destination 0 leading to the native page.
        appletInfo.setPreferredJumpDest(0);
        ResolvedCard card = new ResolvedCard();
        card.setAppletInfo(appletInfo);
        // Read by reflection because the field is private; puts and removes go into the resolver's
        // own map, so the helper sees the card.
        LongSparseArray<ResolvedCard> cards =
                ReflectionHelpers.getField(AppletViewResolver.getInstance(), "mStoredCards");
        cards.put(CARD_TYPE, card);
        try {
            AppletCardUpdateHelper helper =
                    new AppletCardUpdateHelper(CARD_TYPE, "card.zip", null, new View(app), null, app);
            // The first and last arguments are null, the case the test name calls clicks not
            // intercepted.
            helper.applyClickAction(null, new ActionInfo("click_jump", "detail"), null);

            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals("com.example.DetailActivity", started.getComponent().getClassName());
            assertEquals("detail", started.getAction());
        } finally {
            cards.remove(CARD_TYPE);
        }
    }
}
