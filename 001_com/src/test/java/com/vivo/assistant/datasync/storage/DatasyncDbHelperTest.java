/*
 * Writes one sync record with an expiry one day ahead through a fresh database helper, reads it
 * back by its account's open id, and checks that the expiry time comes back unchanged.
 */
package com.vivo.assistant.datasync.storage;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.push.data.BusData;
import app.push.data.BusDataWrapper;
import app.push.data.SyncAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The device-sync store (job G14): a record read back keeps its expiry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatasyncDbHelperTest {

    @Test
    public void aStoredRecordKeepsItsExpiry() {
        DatasyncDbHelper.instance = null;
        DatasyncDbHelper helper = DatasyncDbHelper.getInstance(RuntimeEnvironment.getApplication());
        // 86,400,000 ms is one day; the exact value is compared after the round trip, so any
        // rounding or unit change on storage would fail the check.
        long expiry = System.currentTimeMillis() + 86400000L;
        BusData data = new BusData.BusDataBuilder("TRAIN").setDataName("{}").setDataId("t1").setDataState(1).setMaxAliveTime(expiry).build();
        data.setSyncAccount(new SyncAccount("open-1", "account", 1, "pad"));
        helper.insert(new BusDataWrapper(data));

        assertEquals(expiry, helper.queryAll("open-1").get(0).getBusData().getMaxAliveTime());
    }
}
