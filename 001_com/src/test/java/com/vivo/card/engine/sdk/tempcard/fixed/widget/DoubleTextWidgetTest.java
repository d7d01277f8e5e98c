/*
 * Inflates a real card layout to get the widget together with its child views. It fills the widget
 * with a bundle that turns colour mode off and carries a checkbox description, then checks that
 * the checkbox ends up checked.
 */
package com.vivo.card.engine.sdk.tempcard.fixed.widget;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.vivo.card.engine.sdk.dynamiccard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The text row of a multi-text card: with colour mode disabled the check box still shows its status. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DoubleTextWidgetTest {

    @Test
    public void checkBoxFollowsStatusWithColorModeDisabled() {
        Application app = RuntimeEnvironment.getApplication();
        // A null parent is enough because only the view tree is needed, not layout params from a
        // root.
        View card = LayoutInflater.from(app).inflate(R.layout.lv_service_card_multi_text_layout_22, null);
        DoubleTextWidget widget = card.findViewById(R.id.first_text_double_list_widget);
        Bundle checkBox = new Bundle();
        // The checkbox description is a JSON string in its own bundle, nested under the
        // operationControls key. The assertion below ties status 2 to a checked box.
        checkBox.putString("lv.service.card.textWidget.data.checkBox.content",
                "{\"tag\":\"t1\",\"status\":2,\"priority\":0,\"type\":0}");
        Bundle data = new Bundle();
        // With colour mode disabled, the checkbox must still follow the status given in its JSON.
        data.putBoolean("lv.service.card.textWidget.data.disableColorMode", true);
        data.putBundle("lv.service.card.operationControls", checkBox);

        widget.fillData(data);

        assertTrue(widget.getVCheckBoxView().isChecked());
    }
}
