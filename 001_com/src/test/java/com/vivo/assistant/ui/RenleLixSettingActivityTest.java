/*
 * Checks that reordering the shortcut grid is kept. The first activity moves the third entry to
 * the front through its adapter and is taken through pause, stop and destroy. A newly built
 * activity must then show the moved entry first and the old first entry second. The test also
 * checks the user-changed flag in the function_area preferences.
 */
package com.vivo.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.compat.R;
import android.support.v7.widget.RecyclerView;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.ui.renlelix.RenleLixAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The shortcut grid's order (job D15): an entry dragged to the front is saved on leaving and comes back first. */
@RunWith(RobolectricTestRunner.class)
public class RenleLixSettingActivityTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    private static RenleLixAdapter grid(RenleLixSettingActivity activity) {
        return (RenleLixAdapter) ((RecyclerView) activity.findViewById(R.id.service_recyclerView)).getAdapter();
    }

    @Test
    public void aDraggedEntryIsSavedAndComesBackInItsPlace() {
        ActivityController<RenleLixSettingActivity> first = Robolectric.buildActivity(RenleLixSettingActivity.class).setup();
        RenleLixAdapter entries = grid(first.get());
        // Entries are compared by type, so the check does not depend on the adapter reusing the
        // same objects across activities.
        int third = entries.getItems().get(2).getType();
        int firstType = entries.getItems().get(0).getType();
        // moveItem(2, 0) must report success; for example, types [a, b, c] become [c, a, b], which
        // is the order checked on reopening.
        assertTrue(entries.moveItem(2, 0));
        // The full teardown is the point at which the new order is expected to be written.
        first.pause().stop().destroy();

        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("function_area", Context.MODE_PRIVATE)
                .getBoolean("key_function_area_user_changed", false));
        RenleLixAdapter reopened = grid(Robolectric.buildActivity(RenleLixSettingActivity.class).setup().get());
        assertEquals(third, reopened.getItems().get(0).getType());
        assertEquals(firstType, reopened.getItems().get(1).getType());
    }
}
