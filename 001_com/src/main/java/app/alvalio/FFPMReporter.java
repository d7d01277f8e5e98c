/*
 * Records a diagnostic event through FFPMBuilder under the fixed event id 10004 and the app's
 * current version name. It passes on the caller's event id, flag, sub type and reason, and the
 * second method does the same plus extra data.
 */
package app.alvalio;

import com.vivo.assistant.devdatasync.init.DdsApplication;

import app.calendar2.ComponentUtils;

import vivo.app.ffpm.FFPMBuilder;

public class FFPMReporter {
    private static final int FFPM_EVENTID = 10004;
    private static final int EVENT_FLAG = 1;

    public static void recordEvent(String type, int eventID, int flag, String reason) {
        FFPMBuilder builder = new FFPMBuilder(FFPM_EVENTID,
                ComponentUtils.getAppVersionName(DdsApplication.getDdsContext()),
                eventID, flag);
        builder.setSubType(type);
        builder.setReason(reason);
        builder.buildAndRecord();

    }

    public static void recordEventWithExData(String type, int eventID, int flag, String reason, String exData) {
        FFPMBuilder builder = new FFPMBuilder(FFPM_EVENTID,
                ComponentUtils.getAppVersionName(DdsApplication.getDdsContext()),
                eventID, flag);
        builder.setSubType(type);
        builder.setReason(reason);
        // exData always goes into slot 1 (EVENT_FLAG); recordEvent sets no extra data at all.
        builder.setExData(EVENT_FLAG, exData);
        builder.buildAndRecord();

    }

}
