package com.calrorix.android.smsconfig;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SMS engine's sms.cfg sets the service type of each sender id. */
@RunWith(RobolectricTestRunner.class)
public class SmsConfigTest {

    @Test
    public void aConfigWithOneServiceRuleUsesIt() {
        SmsConfig.instance = null;
        SmsConfig config = SmsConfig.getInstance();

        config.loadConfig("{\"service\":[{\"50001\":3}]}");

        assertEquals(3, config.getType("50001", -1));
    }
}
