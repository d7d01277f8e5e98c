/*
 * Turns a film card into a CalendarEvent and hands it to FilmCalendarManager, which queues the
 * calendar write. insertEvent sends mode 0 and updateEvent sends mode 2, both keyed by the card's
 * id and type key, with the movie title as title and the cinema name as description.
 */
package film.calendar;

import com.vivo.assistant.vbs.beans.scene.film.FilmCardInfo;

import film.FilmUtils;
import app.util3.Logger;

public class FilmCalendarHelper {
    public static void insertEvent(FilmCardInfo filmCardInfo) {
        Logger.debug("FilmCalendarHelper", "insertEvent!");
        long startTimeMillis = filmCardInfo.getStartTimeMillis();
        // A start of 0 means no time is known, so no event is sent.
        if (startTimeMillis == 0) {
            return;
        }
        // Only cards whose parser data has card source 3 get an end time from FilmUtils; any other
        // source, or a 0 result, takes the fixed duration below.
        long endTimeMillis = filmCardInfo.getInfo().getmFilmParserData().getCardSource() == 3 ? FilmUtils.getEndTimeMillis(filmCardInfo) : 0L;
        if (endTimeMillis == 0) {
            // no known end time: assume a two hour screening
            endTimeMillis = startTimeMillis + 7200000;
        }
        CalendarEvent calendarEvent = new CalendarEvent(filmCardInfo.getTypeKey(), 0, filmCardInfo.getId(), filmCardInfo.getInfo().getmFilmParserData().getMovieTitle(), filmCardInfo.getInfo().getmFilmParserData().getmCinemaName(), startTimeMillis, endTimeMillis);
        FilmCalendarManager.getInstance().handleEventData(calendarEvent);
    }

    public static void updateEvent(FilmCardInfo filmCardInfo) {
        Logger.debug("FilmCalendarHelper", "updateEvent!");
        long startTimeMillis = filmCardInfo.getStartTimeMillis();
        if (startTimeMillis == 0) {
            return;
        }
        long endTimeMillis = filmCardInfo.getInfo().getmFilmParserData().getCardSource() == 3 ? FilmUtils.getEndTimeMillis(filmCardInfo) : 0L;
        if (endTimeMillis == 0) {
            // This fallback is one millisecond short of two hours: a start of 1,000,000 gives an
            // end of 8,199,999, where insertEvent gives 8,200,000.
            endTimeMillis = startTimeMillis + 7200000 + (-1);
        }
        CalendarEvent calendarEvent = new CalendarEvent(filmCardInfo.getTypeKey(), 2, filmCardInfo.getId(), filmCardInfo.getInfo().getmFilmParserData().getMovieTitle(), filmCardInfo.getInfo().getmFilmParserData().getmCinemaName(), startTimeMillis, endTimeMillis);
        FilmCalendarManager.getInstance().handleEventData(calendarEvent);
    }
}
