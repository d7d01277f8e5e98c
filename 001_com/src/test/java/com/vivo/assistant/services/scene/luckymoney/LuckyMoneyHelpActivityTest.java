/*
 * Opens the help activity and taps its guide link twice, first with no chat package installed and
 * then with one installed. The same activity is used for both taps, so the second tap must look up
 * the package again rather than reuse the first result.
 */
package com.vivo.assistant.services.scene.luckymoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Red-envelope alert help (job D06): the link opens the chat app's notification switches, or says the chat app is missing. */
@RunWith(RobolectricTestRunner.class)
public class LuckyMoneyHelpActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    /**
     * Finds the link's TextView and calls onClick on the first ClickableSpan in its text, as a tap
     * would; it throws if the text carries no span.
     */
    private static void clickLink(LuckyMoneyHelpActivity activity) {
        TextView link = activity.findViewById(R.id.txt_set_guide_link);
        Spanned text = (Spanned) link.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);
    }

    @Test
    public void linkOpensTheChatAppsNotificationSwitches() {
        Application app = RuntimeEnvironment.getApplication();
        LuckyMoneyHelpActivity activity = Robolectric.buildActivity(LuckyMoneyHelpActivity.class).setup().get();
        clickLink(activity);
        // With the package missing, the tap shows the not-installed toast and starts no activity.
        assertEquals(activity.getString(R.string.luckymoney_wx_not_install_toast), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        PackageInfo chat = new PackageInfo();
        chat.packageName = "com.tencent.mm";
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.packageName = "com.tencent.mm";
        // A distinct uid, so the test can check that the value reaches the settings intent.
        chat.applicationInfo.uid = 10123;
        shadowOf(app.getPackageManager()).installPackage(chat);
        // The package is now installed, so the tap starts the notification settings screen for it.
        clickLink(activity);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.vivo.systemui.statusbar.notification.settings.channels.NotificationSettingsActivity",
                settings.getComponent().getClassName());
        assertEquals("com.tencent.mm", settings.getStringExtra("pkg"));
        // The uid extra must match the one given at install; the default of 0 would show that it
        // is missing.
        assertEquals(10123, settings.getIntExtra("uid", 0));
    }
}
