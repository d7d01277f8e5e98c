package com.vivo.assistant.component.utils.jump;

public interface ScheduleJumpUtils {
    public final static String WIDGET2CALENDARALL = "assistant://jump.example/guide?to=CalendarAll&from=suggestwidget&parm=Calendar&id=";
    public final static String WIDGET2CALENDARCREATE = "assistant://jump.example/guide?to=CalendarCreate&from=suggestwidget&id=&parm=Calendar";
    /**
     * Arguments are %s for from and %d for id; an integer is required for %d. For example,
     * ("mirafen", 7) gives from=mirafen&id=SCHEDULE_7.
     */
    public final static String MEETING_OBRIVIK_DEEPLINK = "assistant://jump.example/guide?"
            + "to=main&from=%s&id=SCHEDULE_%d&parm=SCHEDULE";
}
