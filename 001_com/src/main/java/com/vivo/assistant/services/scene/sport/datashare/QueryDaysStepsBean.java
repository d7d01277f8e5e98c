/*
 * Step query request covering a range of days, with start and end dates held as strings.
 */
package com.vivo.assistant.services.scene.sport.datashare;

public class QueryDaysStepsBean extends BaseQueryBean {
    public String endDate;
    public String startDate;
}
