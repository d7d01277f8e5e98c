package com.vivo.drinkwater.data;

/**
 * A request to the drink-water store: the day ("yyyy-MM-dd") or range of days it concerns, the
 * daily target to save, and the ids of the records to delete.
 */
public class DrinkRecord {
    public String date;
    public String startDate;
    public String endDate;
    public int target;
    public String[] ids;
}
