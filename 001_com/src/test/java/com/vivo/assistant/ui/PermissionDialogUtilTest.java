/*
 * Shows, closes and shows again the permission list dialog on a plain activity. It then checks
 * that the recycler configuration points at the list view inside the current dialog, not at one
 * left over from the first showing.
 */
package com.vivo.assistant.ui;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;

import com.vivo.assistant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The permission list dialog: opened again after a close, its scroll bar follows the new list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionDialogUtilTest {

    @Test
    public void reopenedListGetsItsOwnScrollBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionDialogUtil util = new PermissionDialogUtil(activity);
        util.showListDialog();
        util.dismissListDialog();

        util.showListDialog();
        // assertSame compares identity, so a view kept from the first dialog fails even if it has
        // the same id.
        assertSame(util.listDialog.findViewById(R.id.sheet_list_view), util.recyclerConfig.recyclerView);
        util.dismissListDialog();
    }
}
