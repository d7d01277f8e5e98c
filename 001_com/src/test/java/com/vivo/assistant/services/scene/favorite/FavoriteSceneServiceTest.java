/*
 * Starts the whole assistant service with a favourites package installed and a test content
 * provider serving its data, then changes that data and checks that the COLLECT card shows the new
 * title. Static singletons are cleared first so that service creation builds fresh ones in this
 * process. The provider's static newest field is the state the test flips between two settle()
 * rounds, and settle() drives each looper the change crosses so the card exists by the time it is
 * read.
 */
package com.vivo.assistant.services.scene.favorite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.broadcast.BroadcastManager;
import app.service2.SdkServiceRegistry;
import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.QueryProvider;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.controller.notification.AINotificationManager;
import com.vivo.assistant.controller.notification.NotificationCardManager;
import com.vivo.assistant.services.AssistantManagerService;
import com.vivo.assistant.services.scene.SceneManagerService;
import com.vivo.assistant.thread.HandlerThreadFactory;
import com.vivo.assistant.ui.priberix.CollectHbInfo;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

/** The favourites card: a favourite saved in the favourites app shows on the "COLLECT" card. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteSceneServiceTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    /** The favourites app's data: its newest favourite, once one is saved. */
    public static class FavoriteProvider extends QueryProvider {
        /**
         * Null means no favourite has been saved yet; it is static so the test can set it for the
         * provider instance Robolectric creates.
         */
        static String newest;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor uses the caller's projection, and RowBuilder.add by column name skips
            // columns that are not in it, so the row fills only the columns the caller asked for.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Any other path, or no favourite set yet, gives an empty cursor with the same
            // columns.
            if (newest != null && "/favorite".equals(uri.getPath())) {
                cursor.newRow().add("_id", 7L).add("title", newest).add("package_label", "Browser")
                        .add("create_time_des", System.currentTimeMillis());
            }
            return cursor;
        }
    }

    // the change passes from the scenes' thread to the main thread, then to the favourites' worker
    private static void settle() {
        IHandlerThread threads = SdkServiceRegistry.getService(IHandlerThread.class);
        // One pass can leave work that a later looper posted back to an earlier one, so three
        // rounds are run; idleFor also moves the main clock on by a second, so posts delayed by up
        // to that long run too.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shadowOf(threads.getGlobalHandlerThread().getLooper()).idle();
            shadowOf(threads.generateBusinessHandlerThread("com.vivo.assistant.scene", "com.vivo.assistant.scene").getLooper()).idle();
            shadowOf(HandlerThreadFactory.getHandlerThread("FavoriteSceneService").getLooper()).idle();
            shadowOf(AINotificationManager.getInstance().handler.getLooper()).idle();
        }
    }

    @Test
    public void aSavedFavouriteShowsOnTheCollectCard() {
        Application app = RuntimeEnvironment.getApplication();
        // These static instances would otherwise carry over from earlier tests; clearing them
        // makes the service below build new ones against this test's application.
        ReflectionHelpers.setStaticField(SceneManagerService.class, "mInstance", null);
        ReflectionHelpers.setStaticField(FavoriteSceneService.class, "mInstance", null);
        ReflectionHelpers.setStaticField(FavoriteUtils.class, "sInstance", null);
        ReflectionHelpers.setStaticField(BroadcastManager.class, "instance", null);
        // Records the user's consent and turns the status-bar cards on; both are set before the
        // service starts, which reads them as it comes up.
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        StatusBarAICardManager.getInstance().setEnabled(true);
        PackageInfo favorites = new PackageInfo();
        favorites.packageName = FavoriteUtils.FAVORITE_PKG_NAME;
        favorites.applicationInfo = new ApplicationInfo();
        favorites.applicationInfo.packageName = favorites.packageName;
        favorites.applicationInfo.metaData = new Bundle();
        // The installed package carries this meta-data flag, which the app looks for in the
        // favourites package.
        favorites.applicationInfo.metaData.putBoolean("support.VivoAssistant", true);
        shadowOf(app.getPackageManager()).installPackage(favorites);
        // Reset before registration because the static field outlives a single test; the service's
        // first query must find no favourite.
        FavoriteProvider.newest = null;
        Robolectric.setupContentProvider(FavoriteProvider.class, "vivo.favorite.data");
        ServiceController<AssistantManagerService> controller = Robolectric.buildService(AssistantManagerService.class).create();
        try {
            // Lets the service finish starting on its loopers before the data changes, so the
            // change below arrives at a running service.
            settle();
            FavoriteProvider.newest = "Mountain trail guide";
            // The URI's path is /favorite, the one path for which the provider returns a row.
            app.getContentResolver().notifyChange(Uri.parse("content://vivo.favorite.data/favorite"), null);
            settle();
            // the board's card names the newest favourite
            CollectHbInfo shown = (CollectHbInfo) NotificationCardManager.getInstance().getCard("COLLECT", 1).getHbCardInfo();
            assertEquals("Mountain trail guide", shown.smallTitleRight);
        } finally {
            // Stops the service and clears LocalBroadcastManager's static instance, which would
            // otherwise keep this test's application for the next test.
            controller.destroy();
            ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        }
    }
}
