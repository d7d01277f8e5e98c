/*
 * Card data for a film ticket; extending the schedule base adds timeLineText, and each ticket's
 * details go in itemList, which starts empty.
 */
package com.vivo.assistant.ui.priberix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

public class FilmHbInfo extends BaseScheduleHbCardInfo{
    public ArrayList<FilmBean> itemList = new ArrayList<>();
    public String filmName;    //电影名
    public String cinema;    //电影院名称
    public Calendar startTime;     //放映时间

    /**
     * The fields come in pairs, a field ending in String and its plain counterpart, for seats,
     * verify code and order number.
     */
    public static class FilmBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public String seatsString;
        public String seats;
        public String verifyCodeString;
        public String verifyCode;
        public String orderNumberString;
        public String orderNumber;
    }

}
