/*
 * Checks that the sport record helper reads a session's track points from the sport provider. A
 * stub registered under the sport authority answers only the report-list path for session 3 with
 * one row. The test expects that row back as one track entry carrying its latitude.
 */
package com.vivo.assistant.services.scene.sport.info;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.vivo.assistant.QueryProvider;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A run's route (job E03): the report of a session gets every track point stored for it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SportDbHelperTest {

    /** The sport provider's track table, holding one point of session 3. */
    public static class TrackProvider extends QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Values are put by column name, so any column the caller did not ask for is dropped;
            // any other path or session gets an empty cursor.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The stub expects the session id as the first selection argument.
            if ("/sport_report_list".equals(uri.getPath()) && "3".equals(args[0])) {
                cursor.newRow().add("_id", 1L).add("longitude", 116.4).add("latitude", 39.9).add("time", 1000L)
                        .add("sport_id", 3L);
            }
            return cursor;
        }
    }

    @Test
    public void aSessionWithOnePointKeepsThatPoint() {
        Robolectric.setupContentProvider(TrackProvider.class, "com.vivo.assistant.sport");

        List<SportReportBean.TrackInfosBean> track =
                SportDbHelper.querySportRecordInfoSportId(RuntimeEnvironment.getApplication(), "3");

        assertEquals(1, track.size());
        // A delta of 0 demands exactly the double the stub stored.
        assertEquals(39.9, track.get(0).getLatitude(), 0);
    }
}
