/*
 * Checks that removing the suggestion package clears the suggestion ids stored for the launcher
 * host when only the other host has the widget. The test reads the helper's static handler and the
 * context held by the launcher's dispatcher. It then seeds a secure setting and a preference,
 * initializes the helper, fires the package listener keyed "IntentRegisterHelper", and advances
 * the handler's looper.
 */
package com.vivo.assistant.recservice.suggestion.register;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.provider.Settings;

import app.prefs.GenericPrefs;
import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.corewidget.strategy.DispatcherFactory;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** What the suggestion widgets keep when the suggestion app goes away. */
@RunWith(RobolectricTestRunner.class)
public class IntentRegisterHelperTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void uninstallClearsTheLauncherSuggestionsWhenItHasNoWidget() {
        Application app = RuntimeEnvironment.getApplication();
        // the helper and the launcher's dispatcher keep the handler and context they were made with
        Handler handler = ReflectionHelpers.getStaticField(IntentRegisterHelper.class, "handler");
        // The preference below is written and read through this dispatcher context.
        Context context = ReflectionHelpers.getField(DispatcherFactory.Companion.getDispatcher("com.evmerel.launcher2"), "context");
        // only the other host has the widget
        Settings.Secure.putInt(app.getContentResolver(), "vivo_suggestion_widget_added_key_mirafen", 1);
        // The stored list holds one id, 100115; the assertion expects it to become empty.
        GenericPrefs.putPref(context, "suggestionos5", "com.evmerel.launcher2_suggestion_key", "[100115]");
        IntentRegisterHelper.INSTANCE.init(app);

        // Depends on an entry keyed "IntentRegisterHelper" being present in
        // PackageRecord.packageListeners once init has run.
        PackageRecord.packageListeners.get("IntentRegisterHelper")
                .onPackageBroadcastReceived("android.intent.action.PACKAGE_REMOVED", "com.vivo.suggestion");
        // Advances the handler's looper clock by three seconds, running any work the removal
        // posted with a delay up to that.
        shadowOf(handler.getLooper()).idleFor(Duration.ofSeconds(3));

        // An empty string means the list was cleared; the default passed is also empty, so a
        // removed key passes too.
        assertEquals("", GenericPrefs.getPref(context, "suggestionos5", "com.evmerel.launcher2_suggestion_key", ""));
    }
}
