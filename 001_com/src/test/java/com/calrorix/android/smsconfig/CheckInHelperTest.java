package com.calrorix.android.smsconfig;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SMS engine's check-in list is read from the app's assets, without its timestamp line. */
@RunWith(RobolectricTestRunner.class)
public class CheckInHelperTest {

    @Test
    public void readsTheShippedCheckInList() {
        CheckInHelper.instance = null;
        CheckInHelper helper = CheckInHelper.getInstance();

        helper.init(RuntimeEnvironment.getApplication());

        assertTrue(helper.getCheckInLists().startsWith("[{\"code\":\"CA\""));
    }
}
