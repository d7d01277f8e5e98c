/*
 * Posts two extra values through DataReporter's gated immediate path, using the current time in
 * milliseconds, concatenated into a string, as the timestamp.
 */
package app.agreement;

import java.util.HashMap;

public class SimpleEventReporter {

    public static void reportSimpleEvent(String extra, String ext2) {
        HashMap params = new HashMap();
        params.put("", extra);
        params.put("", ext2);
        DataReporter.singleImmediateEvent("", System.currentTimeMillis() + "", null, params);
    }
}
