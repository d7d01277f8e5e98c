/*
 * Checks that writing the same device category twice through DbUtils leaves a single row for its
 * class id. The test points the shared Constants.CONTEXT at this test's application and clears the
 * database helper's single instance, so both are built for this app. Afterwards the helper is
 * closed and cleared again, and the previous context is restored.
 */
package com.vivo.iot.sdk.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.DatabaseUtils;

import com.vivo.iot.sdk.utils.Constants;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The smart-home category store: categories from the server come without a vendor id and are updated in place. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbUtilsTest {

    private Context earlierContext;

    @After
    public void closeTheStore() {
        // Closed before the instance is dropped, so its open database is not left behind for later
        // tests.
        IotScanDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        ReflectionHelpers.setStaticField(IotScanDatabaseHelper.class, "sInstance", null);
        Constants.CONTEXT = earlierContext;
    }

    @Test
    public void updatingACategoryWithoutVendorIdKeepsOneRow() {
        Application app = RuntimeEnvironment.getApplication();
        earlierContext = Constants.CONTEXT;
        Constants.CONTEXT = app;
        // the single one may hold an earlier app's context
        ReflectionHelpers.setStaticField(IotScanDatabaseHelper.class, "sInstance", null);
        DeviceCategoryInfo category = new DeviceCategoryInfo();
        category.setClassId(7);
        category.setClassName("lamp");
        category.setVendorIds("12,34");
        ArrayList<DeviceCategoryInfo> items = new ArrayList<>();
        items.add(category);

        // The same list is written twice. The category with class id 7 and vendor ids "12,34" must
        // then sit in exactly one row, not two.
        DbUtils.updateDeviceCategorys(items);
        DbUtils.updateDeviceCategorys(items);

        // Counts the device_category rows with class_id 7 directly in the database, without going
        // through DbUtils.
        assertEquals(1, DatabaseUtils.queryNumEntries(
                IotScanDatabaseHelper.getInstance(app).getReadableDatabase(), "device_category",
                "class_id=?", new String[]{"7"}));
    }
}
