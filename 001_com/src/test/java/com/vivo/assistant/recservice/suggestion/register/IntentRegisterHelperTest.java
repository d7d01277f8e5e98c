package com.vivo.assistant.recservice.suggestion.register;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;

import app.prefs.GenericPrefs;
import app.service2.SdkServiceRegistry;
import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.component.utils.PackageRecord;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the suggestion widgets keep when the suggestion app goes away. */
@RunWith(RobolectricTestRunner.class)
public class IntentRegisterHelperTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void uninstallClearsTheLauncherSuggestionsWhenItHasNoWidget() {
        Application app = RuntimeEnvironment.getApplication();
        // only the other host has the widget
        Settings.Secure.putInt(app.getContentResolver(), "vivo_suggestion_widget_added_key_mirafen", 1);
        GenericPrefs.putPref(app, "suggestionos5", "com.evmerel.launcher2_suggestion_key", "[100115]");
        IntentRegisterHelper.INSTANCE.init(app);

        PackageRecord.packageListeners.get("IntentRegisterHelper")
                .onPackageBroadcastReceived("android.intent.action.PACKAGE_REMOVED", "com.vivo.suggestion");
        shadowOf(SdkServiceRegistry.getService(IHandlerThread.class).getGlobalHandlerThread().getLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals("", GenericPrefs.getPref(app, "suggestionos5", "com.evmerel.launcher2_suggestion_key", ""));
    }
}
