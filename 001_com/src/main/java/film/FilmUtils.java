/*
 * Static helpers for film ticket cards. They check parsed film info against the current time and
 * convert a ticket-provider bean into FilmParserData. They read start, end and latest-entry times
 * from "yyyy-MM-dd HH:mm" strings in the default time zone, count seats, read the "film_select"
 * preference and decide whether a freshly parsed film matches an existing card. Time strings are
 * written with that pattern by convertToFilmParserData and formatTime and parsed back by the
 * getters, so the pattern must stay the same everywhere. The 15-minute grace period after the
 * start appears in isInvalidFilm, getLatestEntryTimeMillis and isUpcomingFilm.
 */
package film;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.film.R;
import com.vivo.assistant.film.data.cp.TppFilmBean;
import com.vivo.assistant.vbs.beans.scene.film.FilmCardInfo;
import com.vivo.assistant.vbs.beans.scene.film.FilmInfo;
import com.vivo.assistant.vbs.beans.scene.film.FilmParserData;

import app.service2.SdkServiceRegistry;

import app.calendar2.CalendarUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.log3.JoviLog;

import app.agreement.ErrorBuryingPoint;

import app.resource.ResourceUtils;

import seat.SeatNumberFormatter;

public class FilmUtils {

    /**
     * Returns true when no card should be built: both the cinema name and the key are empty, the
     * view time is empty, or the shifted current time is more than 15 minutes past the start. A
     * film with only a key or only a cinema name passes the first check. timeOffset is added to
     * "now", so a positive offset makes films expire sooner.
     */
    public static boolean isInvalidFilm(FilmInfo filmInfo, long timeOffset) {
        //影片信息不完整
        if (filmInfo.getmFilmParserData().getmCinemaName().length() == 0 && filmInfo.getKey().length() == 0) {
            JoviLog.debug("FilmUtils", "checkIsInvalidateFilm film info not enough");
            ErrorBuryingPoint.reportError("fm", ResourceUtils.getString(R.string.notranslate_cannot_create_card), "client", "error_ty=movie name&theater name lost");
            return true;
        }
        if (filmInfo.getmFilmParserData().getmViewMovieTime().length() == 0) {
            JoviLog.debug("FilmUtils", "film info not enough. film time null");
            ErrorBuryingPoint.reportError("fm", ResourceUtils.getString(R.string.notranslate_cannot_create_card), "client", "error_ty=movie startTime lost");
            return true;
        }
        Calendar cal = CalendarUtil.parseDateWithPatternInZone(
                filmInfo.getmFilmParserData().getmViewMovieTime(), "yyyy-MM-dd HH:mm",
                CalendarUtil.getDefaultTimeZone());
        JoviLog.debug("FilmUtils", "checkIsInvalidateFilm timeOffset = " + timeOffset + "; CurrentTime = " + System.currentTimeMillis());
        // The comparison is strict. For a 19:00 start with offset 0, the film is invalid at 19:16
        // because 19:16 is after 19:15, and still valid at exactly 19:15.
        if ((System.currentTimeMillis() + timeOffset) > (cal.getTimeInMillis() + TimeUnit.MINUTES.toMillis(15))) {
            JoviLog.debug("FilmUtils", "film already start. timeOffset = " + timeOffset + "; CurrentTime = " + System.currentTimeMillis() + "; FilmTime = " + cal.getTimeInMillis());
            return true;
        }
        return false;
    }

    /**
     * Start and end millis are formatted at minute precision, so any seconds are dropped and later
     * parsing returns whole minutes.
     */
    public static FilmParserData convertToFilmParserData(@NonNull TppFilmBean cpFilmInfo) {
        FilmParserData filmParserData = new FilmParserData();
        filmParserData.setMovieTitle(cpFilmInfo.getMovieTitle());
        filmParserData.setmCinemaName(cpFilmInfo.getCinemaName());
        filmParserData.setmHall(cpFilmInfo.getTheaterName());
        filmParserData.setPoster(cpFilmInfo.getPoster());
        filmParserData.setmCouponNumber(cpFilmInfo.getTicketCode());
        filmParserData.setmSeatNumber(cpFilmInfo.getSeatCode());
        filmParserData.setmViewMovieTime(CalendarUtil.formatLongInZone(cpFilmInfo.getStartTime(), "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone()));
        filmParserData.setmCouponOrder(cpFilmInfo.getOrderId());
        filmParserData.setTicketNumber(cpFilmInfo.getTicketNumber());
        filmParserData.setEndTime(CalendarUtil.formatLongInZone(cpFilmInfo.getEndTime(), "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone()));
        filmParserData.setLogo(cpFilmInfo.getLogo());
        filmParserData.setMovieUrl(cpFilmInfo.getMovieUrl());
        filmParserData.setDetailUrl(cpFilmInfo.getDetailUrl());
        filmParserData.setDefaultPoster(cpFilmInfo.getDefaultPoster());
        // Source 3 is the value getSourceName maps to the R.string.taopp label and the value
        // isSameFilm uses to take the name from the movie title.
        filmParserData.setCardSource(3);
        return filmParserData;
    }

    public static String formatTime(long timeMs) {
        // A new formatter is made on each call, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared between calls.
        DateFormat dateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        dateFormat.setTimeZone(CalendarUtil.getDefaultTimeZone());
        return dateFormat.format(new Date(timeMs));
    }

    /**
     * Any source other than 3 returns null, so callers must handle a null label.
     */
    public static String getSourceName(int source) {
        if (source == 3) {
            return SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.taopp);
        }

        return null;
    }

    public static long getEndTimeMillis(FilmCardInfo filmCardInfo) {
        // A null or empty end time returns 0 without parsing, so callers can treat 0 as "no end
        // time".
        if (TextUtils.isEmpty(filmCardInfo.getInfo().getmFilmParserData().getEndTime())) {
            return 0;
        }
        Calendar endTime = CalendarUtil.parseDateWithPatternInZone(filmCardInfo.getInfo().getmFilmParserData()
                .getEndTime(), "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone());
        return endTime.getTimeInMillis();
    }


    /**
     * Returns an empty string, never null, when the info, parser data or seat number is missing,
     * or when the seat number is the "--" placeholder.
     */
    public static String getSeatNumbers(FilmCardInfo filmCardInfo) {
        StringBuilder seats = new StringBuilder();
        FilmInfo filmInfo = filmCardInfo.getInfo();
        if (filmInfo != null) {
            FilmParserData filmParserData = filmInfo.getmFilmParserData();
            if (filmParserData != null) {
                if (!TextUtils.equals("--", filmParserData.getmSeatNumber()) &&
                        !TextUtils.isEmpty(filmParserData.getmSeatNumber())) {
                    seats.append(filmParserData.getmSeatNumber());
                }
            }
        }
        return seats.toString();
    }

    public static long getStartTimeMillis(FilmCardInfo filmCardInfo) {
        Calendar startTime = CalendarUtil.parseDateWithPatternInZone(filmCardInfo.getInfo().getmFilmParserData()
                .getmViewMovieTime(), "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone());
        return startTime.getTimeInMillis();
    }

    /**
     * Adds the same 15-minute grace that isInvalidFilm uses, so a 19:00 start gives a latest entry
     * of 19:15.
     */
    public static long getLatestEntryTimeMillis(FilmCardInfo filmCardInfo) {
        Calendar startTime = CalendarUtil.parseDateWithPatternInZone(filmCardInfo.getInfo().getmFilmParserData()
                .getmViewMovieTime(), "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone());
        return startTime.getTimeInMillis() + TimeUnit.MINUTES.toMillis(15);
    }


    public static int countSeats(String seatCodes) {
        if (!TextUtils.isEmpty(seatCodes)) {
            // Each single character in the class separates seats, so "A1,A2;A3" counts 3. A null
            // or empty string counts 0 without splitting.
            String regex = "[、，,;；|\\s+]";
            String[] splits = seatCodes.split(regex);
            JoviLog.debug("FilmUtils", "length: " + splits.length);
            return splits.length;
        }
        return 0;
    }

    public static boolean isFilmSwitchOn(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The film feature counts as on when "film_select" has never been stored.
        boolean isFilmOn = sharedPreferences.getBoolean("film_select", true);
        JoviLog.debug("FilmUtils", "isFilmOn: " + isFilmOn);
        return isFilmOn;
    }

    /**
     * Checks name, start time, end time, cinema, hall and seats in that order and returns false at
     * the first mismatch. Name and start time must match exactly. For end time, cinema, hall and
     * seats, a blank value on either side counts as a match.
     */
    public static boolean isSameFilm(FilmInfo freshFilm, FilmCardInfo oldFilm) {
        FilmParserData freshFilmParserData = freshFilm.getmFilmParserData();
        String newFilmStartTime = freshFilmParserData.getmViewMovieTime();
        String newFilmEndTime = freshFilmParserData.getEndTime();
        String newFilmHall = freshFilmParserData.getmHall();
        String newFilmSeatNumber = freshFilmParserData.getmSeatNumber();
        String newFilmName = "";
        String newFilmCinemaName = "";
        // For source 3 the movie title is the name. For other sources the key is the name, and if
        // the key is empty the cinema-name field is used as the name and the cinema is left empty,
        // so the later cinema check always passes.
        if (freshFilmParserData.getCardSource() == 3) {
            newFilmName = freshFilmParserData.getMovieTitle();
            newFilmCinemaName = freshFilmParserData.getmCinemaName();
        } else {  //其他
            if (freshFilm.getKey() == null || freshFilm.getKey().isEmpty()) {
                newFilmName = freshFilmParserData.getmCinemaName();
                newFilmCinemaName = "";
            } else {
                newFilmName = freshFilm.getKey();
                newFilmCinemaName = freshFilmParserData.getmCinemaName();
            }
        }
        String oldFilmName = "";
        FilmParserData oldFilmParserData = oldFilm.getInfo().getmFilmParserData();
        // The old card is always compared by its movie title, whatever its source.
        oldFilmName = oldFilmParserData.getMovieTitle();

        boolean isSameName = false;
        // A null old title never matches.
        if (oldFilmName != null && TextUtils.equals(newFilmName, oldFilmName)) {
            isSameName = true;
        } else {
            JoviLog.debug("FilmUtils", "isSameFilm mismatch filmName! oldFilmName=" + oldFilmName + ", newFilmName=" + newFilmName);
        }
        JoviLog.debug("FilmUtils", "isSameFilm isSameName = " + isSameName);
        if (!isSameName) {
            return false;
        }

        // The new start string is parsed to millis and compared with the card's stored start
        // millis.
        Calendar cal = CalendarUtil.parseDateWithPatternInZone(
                newFilmStartTime, "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone());
        boolean isSameStartTime = false;
        if (oldFilm.getStartTimeMillis() == cal.getTimeInMillis()) {
            isSameStartTime = true;
        } else {
            JoviLog.debug("FilmUtils", "isSameFilm mismatch startTime! oldStartTime=" + oldFilm.getStartTimeMillis() + ", newStartTime=" + cal.getTimeInMillis());
        }
        JoviLog.debug("FilmUtils", "isSameFilm isSameStartTime = " + isSameStartTime);
        if (!isSameStartTime) {
            return false;
        }

        boolean isSameEndTime = false;
        String oldFilmEndTime = oldFilm.getInfo().getmFilmParserData().getEndTime();
        // End times are compared only when both are present.
        if (!TextUtils.isEmpty(newFilmEndTime) && !TextUtils.isEmpty(oldFilmEndTime)) {
            Calendar newEndTime = CalendarUtil.parseDateWithPatternInZone(
                    newFilmEndTime, "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone());
            Calendar oldEndTime = CalendarUtil.parseDateWithPatternInZone(
                    oldFilmEndTime, "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone());
            if (oldEndTime.getTimeInMillis() != newEndTime.getTimeInMillis()) {
                JoviLog.debug("FilmUtils", "isSameFilm mismatch endTime! oldEndTime=" + oldFilmEndTime + ", newEndTime=" + newFilmEndTime);
            } else {
                isSameEndTime = true;
            }
        } else {
            isSameEndTime = true;
        }
        JoviLog.debug("FilmUtils", "isSameFilm isSameEndTime = " + isSameEndTime);
        if (!isSameEndTime) {
            return false;
        }

        boolean isSameCinemaName = false;
        String oldFilmCiname = oldFilm.getInfo().getmFilmParserData().getmCinemaName();
        if (TextUtils.isEmpty(newFilmCinemaName) || TextUtils.isEmpty(oldFilmCiname)) {
            isSameCinemaName = true;
        } else if (TextUtils.equals(newFilmCinemaName, oldFilmCiname)) {
            isSameCinemaName = true;
        } else {
            isSameCinemaName = false;
            JoviLog.debug("FilmUtils", "isSameFilm mismatch cinemaName! oldFilmCinemaName=" + oldFilmCiname + ", newFilmCinemaName=" + newFilmCinemaName);
        }
        JoviLog.debug("FilmUtils", "isSameFilm isSameCinemaName = " + isSameCinemaName);
        if (!isSameCinemaName) {
            return false;
        }

        boolean isSameHall = false;
        String oldFilmHall = oldFilm.getInfo().getmFilmParserData().getmHall();
        // Hall and seat blanks are tested with SeatNumberFormatter.isBlank rather than the
        // TextUtils.isEmpty check used for cinema names.
        if (SeatNumberFormatter.isBlank(newFilmHall) || SeatNumberFormatter.isBlank(oldFilmHall)) {
            isSameHall = true;
        } else if (TextUtils.equals(newFilmHall, oldFilmHall)) {
            isSameHall = true;
        } else {
            JoviLog.debug("FilmUtils", "isSameFilm mismatch hall! oldHall=" + oldFilmHall + ", newFilmHall=" + newFilmHall);
            isSameHall = false;
        }
        JoviLog.debug("FilmUtils", "isSameFilm isSameHall = " + isSameHall);
        if (!isSameHall) {
            return false;
        }

        boolean isSameSeatNumber = false;
        String oldFilmSeatNumber = oldFilm.getInfo().getmFilmParserData().getmSeatNumber();
        if (SeatNumberFormatter.isBlank(newFilmSeatNumber) || SeatNumberFormatter.isBlank(oldFilmSeatNumber)) {
            isSameSeatNumber = true;
        } else if (TextUtils.equals(SeatNumberFormatter.normalize(newFilmSeatNumber), SeatNumberFormatter.normalize(oldFilmSeatNumber))) {
            isSameSeatNumber = true;
        } else {
            JoviLog.debug("FilmUtils", "isSameFilm mismatch seatNumber! oldSeatNumber=" + oldFilmSeatNumber + ", newFilmSeatNumber=" + newFilmSeatNumber);
        }
        JoviLog.debug("FilmUtils", "isSameFilm isSameSeatNumber = " + isSameSeatNumber);
        return isSameSeatNumber;
    }

    /**
     * Works on raw millis rather than parsed strings. A null bean, a start time of 0 or less, a
     * start more than 15 minutes ago, or an empty title each give false. With a 19:00 start, now
     * minus 15 minutes at 19:16 is 19:01, which is after the start, so the film is rejected.
     */
    public static boolean isUpcomingFilm(TppFilmBean tppFilm) {
        if (tppFilm == null) {
            return false;
        }

        if (tppFilm.getStartTime() <= 0) {
            return false;
        }

        if (System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(15) > tppFilm.getStartTime()) { //当前时间在开始时间15分钟之后，不构建卡片
            JoviLog.debug("FilmUtils", "film already start. " + " CurrentTime = " + System.currentTimeMillis() + "; FilmTime = " + tppFilm.getStartTime());
            return false;
        }

        if (TextUtils.isEmpty(tppFilm.getMovieTitle())) {
            return false;
        }

        return true;
    }
}
