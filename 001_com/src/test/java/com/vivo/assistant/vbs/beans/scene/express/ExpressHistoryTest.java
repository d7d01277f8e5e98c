package com.vivo.assistant.vbs.beans.scene.express;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Parcel trace entries: an entry stored without a city or date still goes into a set, and duplicates meet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpressHistoryTest {

    private static ExpressHistory entry() {
        // as read back from the store: the courier gave no city and no date
        ExpressHistory h = new ExpressHistory();
        h.mailno = "YT8800123";
        h.status = "TRANSPORT";
        h.desc = "Left the sorting centre";
        h.time = "2024-05-01 10:00:00";
        return h;
    }

    @Test
    public void anEntryWithoutCityGoesIntoASet() {
        Set<ExpressHistory> trace = new HashSet<>();
        trace.add(entry());
        trace.add(entry());

        assertEquals(1, trace.size());
    }
}
