package com.vivo.assistant.datachannel.datashare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Another app asks for the user's orders: a caller off the list, or one not signed as the listed app, is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderDataShareProviderTest {

    private static void assertDenied(Bundle result) {
        assertEquals(2000, result.getInt("code"));
        assertEquals(2000, result.getInt("subCode"));
        assertEquals("access permission deny", result.getString("errorMsg"));
    }

    @Test
    public void refusesCallersItDoesNotKnow() {
        OrderDataShareProvider provider = Robolectric.setupContentProvider(OrderDataShareProvider.class);
        shadowOf(provider).setCallingPackage("com.example.reader");
        assertDenied(provider.call("queryFlight", null, new Bundle()));
        // a listed name whose signature is not the listed app's
        shadowOf(provider).setCallingPackage("com.vivo.aiengine");
        assertDenied(provider.call("queryTrain", null, new Bundle()));
    }
}
