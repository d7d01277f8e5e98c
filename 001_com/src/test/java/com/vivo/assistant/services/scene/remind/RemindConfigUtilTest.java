/*
 * Puts a remind config bundle holding both a Hindi and an Indonesian table into
 * ConfigUpdateManager under "VARemind", reloads it through RemindConfigUtil, and checks that the
 * locale in_ID gets the Indonesian title.
 */
package com.vivo.assistant.services.scene.remind;

import static org.junit.Assert.assertEquals;

import com.vivo.base.config.ConfigUpdateManager;
import com.vivo.common.config.bean.RemindConfigBundle;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The delivered reminder texts: each locale reads its own table. */
@RunWith(RobolectricTestRunner.class)
public class RemindConfigUtilTest {

    @Test
    public void indonesianLocaleReadsItsOwnTable() {
        RemindConfigBundle bundle = new RemindConfigBundle();
        // Both tables hold the same key with different values, so a lookup that picked the wrong
        // table would return "hi" instead.
        HashMap<String, RemindInfo> hindi = new HashMap<>();
        hindi.put("overtime", new RemindInfo("hi", "hi"));
        HashMap<String, RemindInfo> indonesian = new HashMap<>();
        indonesian.put("overtime", new RemindInfo("in", "in"));
        bundle.setHiRemind(hindi);
        bundle.setInRemind(indonesian);
        ConfigUpdateManager.getInstance().putConfig("VARemind", bundle);
        // Reads the bundle just stored; getRemindInfo below depends on this reload having run.
        RemindConfigUtil.updateRemindConfig();

        // The locale string carries a country part; the lookup must still reach the Indonesian
        // table.
        assertEquals("in", RemindConfigUtil.getRemindInfo("overtime", "in_ID").remindTitle);
    }
}
