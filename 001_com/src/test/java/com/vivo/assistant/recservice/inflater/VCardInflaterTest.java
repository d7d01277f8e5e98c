/*
 * Checks that applying setPadding twice to the same view leaves the values of the last call, 3 and
 * 4, in argument order in the first functionProtocol entry.
 */
package com.vivo.assistant.recservice.inflater;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.vivo.assistant.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Card layouts sent to the widget host (job G04): a repeated call keeps each argument in its slot. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VCardInflaterTest {

    @Test
    public void repeatedCallStoresEachArgument() throws Exception {
        JSONObject layout = new JSONObject();
        VCardInflater.applyClassMethod(layout, "setPadding", R.id.function_btn, 1, 2);
        VCardInflater.applyClassMethod(layout, "setPadding", R.id.function_btn, 3, 4);

        // Only entry 0 of functionProtocol is read, so the second call on R.id.function_btn must
        // end up in that first entry with each value in its own argument position.
        JSONArray args = layout.getJSONArray("functionProtocol").getJSONObject(0).getJSONArray("args");
        assertEquals(3, args.getJSONObject(0).getInt("value"));
        assertEquals(4, args.getJSONObject(1).getInt("value"));
    }
}
