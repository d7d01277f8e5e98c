/*
 * Builds "ALTER TABLE travel_ticket ADD" statements by plain concatenation, so the type argument
 * must begin with a space.
 */
package app.bravodex;

import log.AppLog;

public class TravelTicketSql {

    public static String buildAddColumnSql(String column, String type) {
        AppLog.debug("TravelTicketSqlCreater", "column: " + column + "column: " + type);
        return "ALTER TABLE travel_ticket"
                + " ADD " + column + type;
    }
}
