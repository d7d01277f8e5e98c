/*
 * Deep links that open the all-express page from the suggestion widget, the watch or the clock.
 */
package com.vivo.assistant.component.utils.jump;

public interface ExpressJumpUtils {
    public final static String SUGGESTWIDGET2ALLEXPRESS = "assistant://jump.example/guide?&to=allexpress&from=suggestwidget&parm=EXPRESS";
    /**
     * The same link with parm left empty; the caller appends its own value, and appending
     * "EXPRESS" gives the constant above.
     */
    public final static String SUGGESTWIDGET2ALLEXPRESS_2 = "assistant://jump.example/guide?&to=allexpress&from=suggestwidget&parm=";
    /**
     * Unlike the widget links, these put from before to and carry no parm.
     */
    public final static String WATCH2ALLEXPRESS = "assistant://jump.example/guide?from=watch&to=allexpress";
    public final static String CLOCK2ALLEXPRESS = "assistant://jump.example/guide?from=clock&to=allexpress";
}
