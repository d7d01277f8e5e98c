/*
 * Registers the step provider directly and queries its today path for the step column alone,
 * expecting at least one row back.
 */
package com.vivo.assistant.services.scene.sport;

import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;

import com.vivo.assistant.AppProcessRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Step data for other apps (job B12): the step provider answers a query that asks for one column. */
@RunWith(RobolectricTestRunner.class)
public class SportStepContentProviderTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void answersAQueryForOneColumn() {
        SportStepContentProvider provider = Robolectric.setupContentProvider(SportStepContentProvider.class,
                "com.vivo.assistant.step.provider");

        // The selection is a JSON object naming the caller and a query type, not an SQL clause;
        // try-with-resources closes the cursor.
        try (Cursor cursor = provider.query(Uri.parse("content://com.vivo.assistant.step.provider/today"),
                new String[]{SportStepContentProvider.COL_STEP}, "{\"appId\":\"com.vivo.assistant\",\"queryType\":0}",
                null, null)) {
            // moveToFirst returns false on an empty cursor, so this fails when the provider
            // returns no rows.
            assertTrue(cursor.moveToFirst());
        }
    }
}
