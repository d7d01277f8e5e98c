/*
 * Calls shouldShowEBusinessCard with a new message and two stored records and checks its answer
 * for two messages. A message with no status at time 2000, between the stored 1000 and 3000, gets
 * false; one with the same status and time as the stored shipped record gets true.
 */
package com.vivo.assistant.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vivo.assistant.entity.EBusinessData;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Shopping order messages: a message that repeats a stored record makes no new card, others do. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EBusinessUtilTest {

    /**
     * Only status and update time are set; every other field keeps its default.
     */
    private static EBusinessData record(String status, long updateTime) {
        EBusinessData data = new EBusinessData();
        data.setStatus(status);
        data.setUpdateTime(updateTime);
        return data;
    }

    @Test
    public void anOlderMessageWithoutStatusIsCheckedAgainstTheStoredOnes() {
        ArrayList<EBusinessData> stored = new ArrayList<>();
        stored.add(record("shipped", 1000L));
        stored.add(record("delivered", 3000L));

        // Null status at 2000: expected false.
        assertFalse(EBusinessUtil.shouldShowEBusinessCard(record(null, 2000L), stored));
        // Status shipped at 1000, the same as the first stored record: expected true.
        assertTrue(EBusinessUtil.shouldShowEBusinessCard(record("shipped", 1000L), stored));
    }
}
