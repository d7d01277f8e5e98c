/*
 * Agenda card texts: last week's title and content, and the next item's title and two content
 * lines.
 */
package com.vivo.assistant.ui.priberix;

public class AgendaHbInfo extends BaseHbCardInfo{
    public String mLastWeekTitle;
    public String mLastWeekContent;
    public String mNextThingTitle;
    public String mNextThingContent;
    public String mNextThingContent2;
}
