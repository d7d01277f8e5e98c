/*
 * Suggestion widget deep links to weather city location, weather detail and the system location
 * page.
 */
package com.vivo.assistant.component.utils.jump;

public interface WeatherJumpUtils {

    public final static String WEATHERCITYLOCATE = "assistant://jump.example/guide?&to=weathercitylocate&from=suggestwidget";
    /**
     * Ends at parm=, so the caller appends the detail parameter.
     */
    public final static String WEATHERDETAIL = "assistant://jump.example/guide?&to=weatherdetail&from=suggestwidget&parm=";
    public final static String OPENSYSLOCATE = "assistant://jump.example/guide?&to=opensyslocate&from=suggestwidget";
}
