/*
 * Installs a fake health package whose application metadata sets support_watch_xiaov to 1, then
 * opens the parcel settings page through the business-settings deep link. It scrolls the bottom
 * grid preference into view and idles the main looper so the grid's child views exist. It finds
 * the wearables card's index by the description "_cp_watch", clicks that child's info-icon
 * container, and checks that the latest pop-up is showing with the watch tip as its text.
 */
package com.vivo.assistant.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.deeplink.BizSettingDeepLinkHandler2;
import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.ui.BottomGridPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Parcel settings (job B05, key express_select): on a phone whose health app serves watches, the wearables card's info mark shows its tip in a pop-up. */
@RunWith(RobolectricTestRunner.class)
public class ExpressSettingTipsPopupTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void wearablesCardInfoMarkShowsItsTip() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        StatusBarAICardManager.getInstance().setEnabled(true);
        // the phone's health app, which says it serves watches (the wearables card is listed only then)
        PackageInfo health = new PackageInfo();
        health.packageName = "com.vivo.health";
        health.applicationInfo = new ApplicationInfo();
        health.applicationInfo.packageName = health.packageName;
        health.applicationInfo.metaData = new Bundle();
        health.applicationInfo.metaData.putInt("support_watch_xiaov", 1);
        // installPackage on the shadow package manager makes this package and its metadata visible
        // to later lookups through the application's package manager.
        shadowOf(app.getPackageManager()).installPackage(health);
        BizSettingDeepLinkHandler2.handleDeepLink(app, "deeplink", null, "express_select", null,
                Uri.parse("assistant://com.vivo.assistant/guide?to=basebizsettingactivity"));
        // The intent is taken from the application's started-activity queue rather than built by
        // hand, so the page is launched with whatever extras the deep-link handler put on it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        BaseBizSettingActivity activity = Robolectric.buildActivity(BaseBizSettingActivity.class, intent).setup().get();
        // Idling runs the work posted during setup so the fragment's preferences, including the
        // grid, are in place before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        BottomGridPreference cards = activity.settingFragment.bottomGridPreference;
        activity.settingFragment.scrollToPreference(cards);
        // A second idle lets the list lay out after the scroll; without it the grid may have no
        // child views yet.
        shadowOf(Looper.getMainLooper()).idle();
        int wear = 0;
        // The loop has no upper bound: if no item has the watch description, items.get runs past
        // the end and throws, failing the test. getChildAt(wear) matches items only while the
        // grid's first child is item 0.
        while (!"_cp_watch".equals(cards.items.get(wear).getDescription())) {
            wear++;
        }
        cards.gridView.getChildAt(wear).findViewById(R.id.desc_icon_container).performClick();
        // getLatestPopupWindow returns the most recently shown pop-up, so it is read right after
        // the click before anything else can show one.
        PopupWindow tip = shadowOf(app).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        assertEquals(activity.getString(R.string.vivo_settings_watch_tip), ((TextView) tip.getContentView()).getText().toString());
    }
}
