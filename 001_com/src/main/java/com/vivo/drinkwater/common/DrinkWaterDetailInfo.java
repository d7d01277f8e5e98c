package com.vivo.drinkwater.common;

import java.io.Serializable;

/**
 * One drink of a day's record: its row id, date, amount (ml), cup type and the times it was taken
 * (time) and entered (inTime).
 */
public class DrinkWaterDetailInfo implements Serializable {
    public int id;
    public String date;
    public int num;
    public String time;
    public String inTime;
    public int type;
    /** Marked in the record list's edit mode. */
    public boolean selected;
}
