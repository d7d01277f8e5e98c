/*
 * Stores consent and clears the AI card manager's static instance, then sets up the main settings
 * activity and finds its fragment in the sub_settings container. A click on the fragment's spinner
 * preference opens a list pop-up, taken as the latest ListPopupWindow from the shadow application.
 * Its adapter must hold more than one item, and the row built for position 1 must show that item's
 * text in its list_popup_item view.
 */
package com.vivo.assistant.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Main settings (job B01): the display-mode selector opens the library's popup menu, one row per mode. */
@RunWith(RobolectricTestRunner.class)
public class MainSettingFragmentTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void displayModeSelectorOpensItsMenu() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        // the assistant switch's single, which an earlier test may have left off (services and selector hidden)
        ReflectionHelpers.setStaticField(StatusBarAICardManager.class, "instance", null);
        MainSettingActivity activity = Robolectric.buildActivity(MainSettingActivity.class).setup().get();
        MainSettingFragment fragment = (MainSettingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.sub_settings);

        fragment.spinnerPreference.spinner.performClick();
        ListView list = shadowOf(app).getLatestListPopupWindow().getListView();
        ListAdapter menu = list.getAdapter();
        // Checking the count first keeps getView(1, ...) in range: with a single mode the test
        // fails here, not on an index error.
        assertTrue(menu.getCount() > 1);
        // With a null convertView the adapter builds a fresh row against the list, as it would for
        // the pop-up.
        View row = menu.getView(1, null, list);
        assertEquals(menu.getItem(1), ((TextView) row.findViewById(R.id.list_popup_item)).getText().toString());
    }
}
