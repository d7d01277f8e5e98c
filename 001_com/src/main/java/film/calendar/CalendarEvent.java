/*
 * Holds one calendar entry request: the film id and type key that identify its row, the title,
 * description, and start and end times in epoch milliseconds, plus a mode that EventTask reads as
 * 0 insert, 1 delete or 2 update.
 */
package film.calendar;

import app.util3.Logger;

public class CalendarEvent {
    /**
     * Starts at 0 and the constructor never changes it, so it stays 0 unless a caller writes the
     * public field.
     */
    public int allDay = 0;
    public String description;
    public long endMillis;
    public int filmId;
    public int mode;
    public long startMillis;
    public String title;
    public String typeKey;

    public CalendarEvent(String typeKey, int mode, int filmId, String title, String description, long startMillis, long endMillis) {
        this.typeKey = typeKey;
        this.mode = mode;
        this.filmId = filmId;
        this.title = title;
        this.description = description;
        Logger.info("Event", "mTitle = " + this.title);
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    public String getTypeKey() {
        return this.typeKey;
    }

    public int getMode() {
        return this.mode;
    }

    public int getFilmId() {
        return this.filmId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return this.description;
    }

    public long getStartMillis() {
        return this.startMillis;
    }

    public long getEndMillis() {
        return this.endMillis;
    }

    public int getAllDay() {
        return this.allDay;
    }
}
