/*
 * Stores one sync record under an account's open id through the cache's database helper, asks the
 * cache to delete by that id, drains the cache's handler looper, and then checks that no record
 * for the id is left.
 */
package com.vivo.assistant.datasync.cache;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import app.push.data.BusData;
import app.push.data.BusDataWrapper;
import app.push.data.SyncAccount;
import com.vivo.assistant.datasync.storage.DatasyncDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The device-sync cache (job G14): deleting an account's data removes its stored records too. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataCacheTest {

    @Test
    public void deletingAnAccountRemovesItsStoredRecords() {
        // Clearing the shared helper makes getInstance build a fresh one for this test's
        // application.
        DatasyncDbHelper.instance = null;
        DataCache cache = new DataCache();
        cache.dbHelper = DatasyncDbHelper.getInstance(RuntimeEnvironment.getApplication());
        BusData data = new BusData.BusDataBuilder("TRAIN").setDataName("{}").setDataId("t1").setDataState(1)
                .setMaxAliveTime(System.currentTimeMillis() + 86400000L).build();
        data.setSyncAccount(new SyncAccount("open-1", "account", 1, "pad"));
        assertTrue(cache.dbHelper.insert(new BusDataWrapper(data)) > 0);

        cache.deleteByKey("open-1");
        // Idling the handler's looper runs whatever deleteByKey queued there before the database
        // is read; quitSafely then stops that looper once its queue is done.
        shadowOf(cache.handler.getLooper()).idle();
        cache.handler.getLooper().quitSafely();
        assertTrue(cache.dbHelper.queryAll("open-1").isEmpty());
    }
}
