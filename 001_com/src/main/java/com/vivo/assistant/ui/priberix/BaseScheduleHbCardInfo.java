package com.vivo.assistant.ui.priberix;

/**
 * The base schedule mirafen card info.
 */
public class BaseScheduleHbCardInfo extends BaseHbCardInfo{
    /**
     * Extended here by the film, flight, hotel, meeting and schedule cards.
     */
    public String timeLineText;    //时间轴描述文字
}
