package com.torviria.widget.datepicker;

import java.util.Calendar;

/** A month of the Gregorian calendar: year and month (0-based, as Calendar counts it). */
public class Month {
    public final int year;
    public final int month;

    public Month(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public static Month of(long timeInMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeInMillis);
        return new Month(c.get(Calendar.YEAR), c.get(Calendar.MONTH));
    }

    public int getDaysInMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Day of week of the 1st (Calendar.SUNDAY .. Calendar.SATURDAY). */
    public int getFirstDayOfWeek() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        return c.get(Calendar.DAY_OF_WEEK);
    }

    /** Day of month of the given time when it lies in this month, else the 1st. */
    public int getDayOfMonth(Long timeInMillis) {
        if (timeInMillis == null) {
            return 1;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeInMillis);
        if (c.get(Calendar.YEAR) != year || c.get(Calendar.MONTH) != month) {
            return 1;
        }
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /** Start (local midnight) of the given day of this month. */
    public long getDay(int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, dayOfMonth);
        return c.getTimeInMillis();
    }

    public Month plusMonths(int months) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        c.add(Calendar.MONTH, months);
        return new Month(c.get(Calendar.YEAR), c.get(Calendar.MONTH));
    }
}
