/*
 * Stores consent, turns the AI card off, and builds the suggestion settings page, whose
 * banner_layout view must then be visible. A click on the banner must start HomeSettingsActivity
 * with a high_light int extra of 0. Reading it with a default of -1 makes an absent extra fail
 * rather than match.
 */
package com.vivo.assistant.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.ui.HomeSettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Suggestion settings (job B06): while the AI card is off a banner offers it, and opens the home settings to turn it on. */
@RunWith(RobolectricTestRunner.class)
public class JoviSuggestionSettingsActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void bannerLeadsToTheAiCardSwitchWhileItIsOff() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        // The banner is checked straight after setup with no pause or resume, so the card state
        // has to be set before the activity is built.
        StatusBarAICardManager.getInstance().setEnabled(false);
        JoviSuggestionSettingsActivity activity = Robolectric.buildActivity(JoviSuggestionSettingsActivity.class).setup().get();
        View banner = activity.findViewById(R.id.banner_layout);
        assertEquals(View.VISIBLE, banner.getVisibility());

        banner.performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // would not return it again.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeSettingsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("high_light", -1));
    }
}
