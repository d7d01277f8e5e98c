/*
 * Serialises service data whose UI params hold JSON text and reads it back with the same tool,
 * expecting that text unchanged.
 */
package com.vivo.assistant.component.utils.sdk.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.vivo.assistant.recservice.multiterminal.bean.RecvServiceData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Service data turned into JSON, as it is sent to other terminals, keeps its JSON-valued params. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GsonToolTest {

    @Test
    public void jsonParamsSurviveARoundTrip() {
        RecvServiceData data = new RecvServiceData();
        data.setUiParams("{\"title\":\"CA1234\"}");

        RecvServiceData back = GsonTool.fromJson(GsonTool.toJson(data), RecvServiceData.class);

        // An exact string match, so any re-escaping or reformatting of the inner JSON would fail
        // it.
        assertEquals("{\"title\":\"CA1234\"}", back.getUiParams());
    }
}
