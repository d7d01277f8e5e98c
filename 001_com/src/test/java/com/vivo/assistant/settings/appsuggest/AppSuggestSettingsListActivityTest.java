/*
 * Checks that the per-app suggestion list shows a row for an app that the package manager reports
 * as launchable, with the app's label and an off switch. The test first stores the
 * permission-agreed flag in shared preferences. It then installs a fake package whose activity
 * carries a main launcher filter, and clears the launcher-apps singleton so that it loads again.
 * Next it starts the activity and polls the main looper until the activity's data is loaded.
 * Finally it finds the package's index in that data and checks the matching row's title and
 * subtitle.
 */
package com.vivo.assistant.settings.appsuggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.torviria.widget.listitem.VListContent;
import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.R;
import com.vivo.assistant.datachannel.suggestion.LauncherAppsManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** Per-app suggestion switches (job B06): each app on the launcher has its row, with its name and switch state. */
@RunWith(RobolectricTestRunner.class)
public class AppSuggestSettingsListActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void listsEachLauncherAppInItsRow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the flag is already stored when the activity below is
        // built.
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.notes";
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        // The row title is later compared against this label, "Notes".
        notes.applicationInfo.nonLocalizedLabel = "Notes";
        packages.installPackage(notes);
        ComponentName main = new ComponentName(notes.packageName, "com.example.notes.MainActivity");
        packages.addActivityIfNotPresent(main);
        // Launcher queries match only activities whose filter has ACTION_MAIN with
        // CATEGORY_LAUNCHER, so this filter is what makes the fake package count as a launcher
        // app.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        // the launcher apps single, which an earlier start may have loaded without this app
        LauncherAppsManager.getInstance().allAppsInLauncher = null;
        LauncherAppsManager.getInstance().initialized = false;

        AppSuggestSettingsListActivity activity = Robolectric.buildActivity(AppSuggestSettingsListActivity.class).setup().get();
        // Loading finishes off the main thread. Each pass sleeps 100 ms and then idles the main
        // looper so that posted results are delivered, giving at most 50 passes, about 5 seconds.
        // If loading never completes, the loop simply ends and the lookup below fails.
        for (int i = 0; i < 50 && !activity.dataLoaded; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int index = 0;
        // If the package is not in the data, get throws once the index runs past the end.
        while (!notes.packageName.equals(activity.data.get(index).getPackageName())) {
            index++;
        }
        // The adapter is one position ahead of the data list, so data index 0 is adapter position
        // 1. Scrolling there first binds the holder, because findViewHolderForAdapterPosition
        // returns null for a position with no bound view.
        activity.recyclerView.scrollToPosition(index + 1);
        shadowOf(Looper.getMainLooper()).idle();
        VListContent row = activity.recyclerView.findViewHolderForAdapterPosition(index + 1).itemView.findViewById(R.id.list_item);
        assertTrue(row.isShown());
        assertEquals("Notes", row.getTitleView().getText().toString());
        // The app was just installed and never switched on, so its subtitle is expected to read as
        // the off string.
        assertEquals(activity.getString(R.string.appsuggestion_appssuggestions_switch_off), row.getSubtitleView().getText().toString());
    }
}
