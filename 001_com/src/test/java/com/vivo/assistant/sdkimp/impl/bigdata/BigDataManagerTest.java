/*
 * Registers one callback that unregisters itself while it handles an event and one that stays
 * registered, then checks that a single notifyChange still reaches both.
 */
package com.vivo.assistant.sdkimp.impl.bigdata;

import static org.junit.Assert.assertEquals;

import com.vivo.assistant.baseapp.sdk.ISdkBigData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Big-data events reach every callback, also when one unregisters itself on the event. */
@RunWith(RobolectricTestRunner.class)
public class BigDataManagerTest {

    @Test
    public void callbackUnregisteringItselfDoesNotStopDelivery() {
        // null is passed to the constructor; registering and notifying need nothing from it in
        // this test.
        BigDataManager manager = new BigDataManager(null);
        List<String> received = new ArrayList<>();
        manager.register(new ISdkBigData.OnBigDataEventCallBack() {
            @Override
            public void onChange(String key, String value) {
                received.add("once:" + key);
                manager.unRegister(this);
            }
        });
        manager.register((key, value) -> received.add("always:" + key));

        manager.notifyChange("sleep", "1");

        // Expects two entries, once:sleep and always:sleep; the count drops to one if removal
        // during delivery makes the manager skip the second callback.
        assertEquals(2, received.size());
    }
}
