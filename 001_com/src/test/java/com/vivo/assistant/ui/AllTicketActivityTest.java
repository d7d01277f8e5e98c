/*
 * Feeds one ticket-grab task to BookTicketSceneService as JSON and checks that AllTicketActivity,
 * started from the service's own jump intent, lists it. The setup must come first and in order:
 * consent and the AI card switch, then the database key state, then clearing the process-wide
 * singletons so that the service and DAO are rebuilt for this test. The task's times are set three
 * days ahead, the main looper is drained so the posted work finishes, and the single row is read
 * through the list's adapter.
 */
package com.vivo.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.compat.R;
import android.widget.ListView;
import android.widget.TextView;

import app.brilaro.CipherUtils;
import app.calendar2.ComponentUtils;
import app.database.AssistantDatabaseSdk;
import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.db.dao.OrderTaskDao;
import com.vivo.assistant.services.scene.ticketbook.BookTicketSceneService;
import com.vivo.assistant.vbs.beans.sms.SceneInfoEntity;

import misc.db.Misc2DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** All booked tickets (job C07): a pushed ticket-grab task is listed when the card's "all tasks" is tapped. */
@RunWith(RobolectricTestRunner.class)
public class AllTicketActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void pushedTaskIsListed() {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the consent flag is already visible to everything the
        // test reads later.
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        StatusBarAICardManager.getInstance().setEnabled(true);
        // the tasks' database, keyed on an earlier start (the app's start here finds no key store
        // and takes the data for cleared); its helpers are process-wide
        ComponentUtils.USER_DATA_CLEARED.set(false);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("sqlcipher_key", "stored").commit();
        // The key is set before the helper and DAO singletons are cleared, so whatever rebuilds
        // them afterwards finds this key.
        CipherUtils.setSqlcipherKey("test-key");
        AssistantDatabaseSdk.appContext = app;
        // Clearing these static instances forces new ones on next use; otherwise an instance left
        // by an earlier test in the same process could be reused.
        Misc2DatabaseHelper.instance = null;
        ReflectionHelpers.setStaticField(OrderTaskDao.class, "sInstance", null);
        ReflectionHelpers.setStaticField(BookTicketSceneService.class, "mInstance", null);
        // Three days ahead is 3 * 86400000L, or 259,200,000 ms. The same formatted string is used
        // for both trainStartTime and updatedTs.
        String departs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() + 3 * 86400000L));
        // The payload is a JSON array with one object whose data holds order T1 for train G101
        // from Beijing to Shanghai, with status code 2.
        String task = "[{\"data\":{\"orderId\":\"T1\",\"trainNum\":\"G101\",\"departStation\":\"Beijing\","
                + "\"destStation\":\"Shanghai\",\"orderStatusCode\":2,\"orderStatusDesc\":\"grabbing\","
                + "\"trainStartTime\":\"" + departs + "\",\"updatedTs\":\"" + departs + "\"}}]";
        // The static field was cleared above, so this call returns a new service for this test.
        // Its second argument is null.
        BookTicketSceneService service = BookTicketSceneService.getInstance(app, null);
        // a pushed task, as the scene manager hands it on
        service.process(new SceneInfoEntity(0, 0, null, task));
        // idle runs everything queued on the main looper, so the service's posted handling of the
        // task finishes before the jump.
        shadowOf(Looper.getMainLooper()).idle();

        // The intent is read from the application's shadow, because that is where the start
        // triggered by this call is recorded.
        service.jumpToAllTicketActivity(false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ListView list = Robolectric.buildActivity(AllTicketActivity.class, intent).setup().get().findViewById(R.id.ticket_list_view);
        assertEquals(1, list.getAdapter().getCount());
        TextView title = list.getAdapter().getView(0, null, list).findViewById(android.R.id.text1);
        // The row title joins the train number and the two stations exactly as they appear in the
        // pushed fields.
        assertEquals("G101 Beijing - Shanghai", title.getText().toString());
    }
}
