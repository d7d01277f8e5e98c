/*
 * Drives the more-settings screen under Robolectric, with consent recorded and the status-bar card
 * enabled, and checks what its privacy row and upgrade row do. The first test clicks the privacy
 * preference, then reads the started intent and the stored policy version. The second test serves
 * a newer version code from a local upgrade server and points the upgrade checker's system
 * property at it. It then creates the assistant service and drains the main looper, the service's
 * business handler thread and the main looper again, before checking the row's dot and the prompt.
 * Both tests use badgeShown to find a row by its title.
 */
package com.vivo.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.service2.SdkServiceRegistry;
import com.torviria.widget.listitem.VListContent;
import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.services.AssistantManagerService;
import com.vivo.assistant.settings.VivoPrivacyActivity;
import com.vivo.upgradelibrary.upmode.UpgradeChecker;
import com.vivo.upgradelibrary.upmode.systemdialog.VivoSystemUpgradeDialog;
import com.vivo.upgradeserver.UpgradeServer;

import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSystemProperties;

import upgrade.VersionUpgradeManager;

/**
 * More settings (job B02): the privacy row opens the privacy policy and its new-version dot is marked read;
 * the service's upgrade check (job A10) dots the upgrade row while the screen is open.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreSettingsActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void privacyRowOpensThePolicyAndMarksItRead() {
        Application app = RuntimeEnvironment.getApplication();
        // Writes the consent flag to the same preferences file and key the screen reads. commit
        // writes synchronously, so the flag is stored before the activity is built.
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        StatusBarAICardManager.getInstance().setEnabled(true);
        // setup() runs create, start, resume and visible, so the fragment and its list exist for
        // the lookups below.
        MoreSettingsActivity activity = Robolectric.buildActivity(MoreSettingsActivity.class).setup().get();
        // With consent stored, the screen is expected to stay open rather than finish.
        assertFalse(activity.isFinishing());

        MoreSettingsFragment fragment = (MoreSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.sub_settings);
        fragment.privacyPreference.performClick();
        assertEquals(VivoPrivacyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The click is expected to store 2 under private_version; 0 is only the fallback returned
        // when nothing was written, so a click that stored nothing fails here.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("private_version", 0));
    }

    @Test
    public void theServicesUpgradeCheckDotsTheUpgradeRowAndPrompts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        StatusBarAICardManager.getInstance().setEnabled(true);
        MoreSettingsActivity activity = Robolectric.buildActivity(MoreSettingsActivity.class).setup().get();
        MoreSettingsFragment fragment = (MoreSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.sub_settings);
        // The row must start without a dot, so a dot seen later can only come from the check.
        assertFalse(badgeShown(fragment, "Upgrade package"));

        Properties versions = new Properties();
        // The server offers one more than the installed version code, e.g. installed 5 gives
        // vercode 6, so the check sees a newer build.
        long installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).getLongVersionCode();
        versions.setProperty(app.getPackageName() + ".vercode", Long.toString(installed + 1));
        versions.setProperty(app.getPackageName() + ".instruction", "Fixes the camera");
        UpgradeServer server = new UpgradeServer(versions, 0);
        // Overriding this system property makes the checker contact the local server's URL.
        ShadowSystemProperties.override(UpgradeChecker.SERVER_PROPERTY, server.getUrl());
        ServiceController<AssistantManagerService> controller = Robolectric.buildService(AssistantManagerService.class).create();
        try {
            // Order matters: this first idle runs what the service posted on the main thread, and
            // the idle after the business thread delivers its result to the screen; skipping
            // either leaves the dot unset when asserted.
            shadowOf(Looper.getMainLooper()).idle();
            // runs the check on the service's thread; what that thread throws comes back here
            shadowOf(SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread(
                    "com.vivo.assistant.service", "com.vivo.assistant.service").getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(badgeShown(fragment, "Upgrade package"));
            // The prompt is started from the application context, so it is read from the
            // application's shadow, not the activity's.
            Intent prompt = shadowOf(app).getNextStartedActivity();
            assertEquals(VivoSystemUpgradeDialog.class.getName(), prompt.getComponent().getClassName());
            assertEquals("Fixes the camera", prompt.getStringExtra("instruction"));
        } finally {
            // Runs even when an assertion fails: destroys the service, stops the server and clears
            // the settings callback on the upgrade manager singleton, so later tests do not
            // inherit it.
            controller.destroy();
            server.stop();
            VersionUpgradeManager.getInstance().setSettingsCallback(null);
        }
    }

    /** Whether the row of the list titled title shows its dot. */
    private static boolean badgeShown(MoreSettingsFragment fragment, String title) {
        // Only the list's direct children are walked, so only rows attached to the list view at
        // this moment are found.
        ViewGroup list = fragment.getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof VListContent) {
                TextView titleView = ((VListContent) list.getChildAt(i)).getTitleView();
                // contentEquals is used because getText returns a CharSequence that need not be a
                // String.
                if (title.contentEquals(titleView.getText())) {
                    // The dot is taken to be the second child of the title's parent; VISIBLE
                    // counts as shown, and GONE or INVISIBLE as not.
                    return ((ViewGroup) titleView.getParent()).getChildAt(1).getVisibility() == View.VISIBLE;
                }
            }
        }
        // Failing when no row matches keeps a missing or renamed row from passing as a row without
        // a dot.
        throw new AssertionError("no row " + title);
    }
}
