/*
 * Deep-link prefixes to the all-schedules page; each ends at id= so the caller appends the id.
 */
package com.vivo.assistant.component.utils.jump;

public interface FilmJumpUtils {
    public final static String OBRIVIK2SCHEDULEALL = "assistant://jump.example/guide?to=scheduleall&from=core_nt&id=";

    public final static String SUGGESTWIDGET2SCHEDULEALL = "assistant://jump.example/guide?to=scheduleall&from=suggestwidget&id=";
}
