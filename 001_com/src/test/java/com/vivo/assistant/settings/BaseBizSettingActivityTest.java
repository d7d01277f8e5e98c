package com.vivo.assistant.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.deeplink.BizSettingDeepLinkHandler2;
import click.ClickUtils;
import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** One business module's settings page (job B05): the deep link's key picks the film page, and its switch turned off is stored; a key of no page opens the flight page. */
@RunWith(RobolectricTestRunner.class)
public class BaseBizSettingActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void deepLinkOpensTheFilmPageAndItsSwitchIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        StatusBarAICardManager.getInstance().setEnabled(true);
        BizSettingDeepLinkHandler2.handleDeepLink(app, "deeplink", null, "film_select", null,
                Uri.parse("assistant://com.vivo.assistant/guide?to=basebizsettingactivity"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        BaseBizSettingActivity activity = Robolectric.buildActivity(BaseBizSettingActivity.class, intent).setup().get();
        assertTrue(activity.settingFragment instanceof MovieSettingFragment);
        assertEquals("film_select", activity.settingFragment.mAiSwitchPreference.getKey());
        assertTrue(activity.settingFragment.mAiSwitchPreference.isChecked());

        // a tap an earlier test made must not count as this one's quick second tap
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastToggleTime", 0L);
        activity.settingFragment.mAiSwitchPreference.performClick();
        // the page has information cards, so the user is asked first; "allow" goes on
        assertTrue(activity.settingFragment.mConfirmDialog.isShowing());
        activity.settingFragment.mConfirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertFalse(prefs.getBoolean("film_select", true));
        assertEquals("film_select", prefs.getString("current_page_key", ""));
    }

    @Test
    public void aKeyOfNoPageOpensTheFlightPage() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        StatusBarAICardManager.getInstance().setEnabled(true);
        // a deep link with a key this version has no page for
        BizSettingDeepLinkHandler2.handleDeepLink(app, "deeplink", null, "parking_select", null,
                Uri.parse("assistant://com.vivo.assistant/guide?to=basebizsettingactivity"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        BaseBizSettingActivity activity = Robolectric.buildActivity(BaseBizSettingActivity.class, intent).setup().get();
        assertTrue(activity.settingFragment instanceof FlightSettingFragment);
        // a later launch without a key opens a page again
        assertEquals("flight_select", PreferenceManager.getDefaultSharedPreferences(app).getString("current_page_key", ""));
    }
}
