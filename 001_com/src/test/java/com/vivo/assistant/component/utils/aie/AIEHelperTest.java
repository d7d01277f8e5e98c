/*
 * Registers a callback that removes itself when it is called, then fires the helper's settings
 * observer by hand. The callback should be heard once, and the callback list should be empty
 * afterwards.
 */
package com.vivo.assistant.component.utils.aie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A switch change reaches the registered callbacks; one may unregister itself when told. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AIEHelperTest {

    @Test
    public void aCallbackMayRemoveItselfWhenTheSwitchChanges() {
        AIEHelper helper = new AIEHelper(RuntimeEnvironment.getApplication());
        List<Boolean> heard = new ArrayList<>();
        helper.addCallback(new AIEHelper.AIESwitchCallback() {
            @Override
            public void onSwitchChanged(boolean enabled) {
                heard.add(enabled);
                // The test passes only if the helper's notification loop allows this removal in
                // the middle of the walk.
                helper.removeCallback(this);
            }
        });

        helper.settingObserver.onChange(false, (Uri) null, 0);

        assertEquals(1, heard.size());
        assertTrue(helper.callbacks.isEmpty());
    }
}
