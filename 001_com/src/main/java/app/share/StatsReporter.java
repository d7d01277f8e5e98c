/*
 * Records one event with the app version name, action type and result, eventId as subtype, the
 * reason, and extra in data slot 1.
 */
package app.share;

import vivo.app.ffpm.FFPMBuilder;

import zenleria.FfpmReporter;

public class StatsReporter
{
    public static void reportEvent(String eventId, int actionType, int result, String reason, String extra)
    {
        new FFPMBuilder(10004, FfpmReporter.getVersionName(), actionType, result).setSubType(eventId).setReason(reason).setExData(1, extra).buildAndRecord();
    }
}
