/*
 * Copies a FilmCardInfo once, in the constructor, into a serializable ticket snapshot with no
 * accessors or setters. It holds names, hall, seat text, coupon fields, artwork and link fields,
 * ticket count, the card source with its name, and the start time in both milliseconds and
 * seconds. End time, seat text and source name come from FilmUtils, and both time-zone fields are
 * evaluated at the start instant.
 */
package com.vivo.assistant.film.data.WatchBean;

import com.vivo.assistant.film.business.FilmTimeZone;
import com.vivo.assistant.vbs.beans.scene.film.FilmCardInfo;

import java.io.Serializable;

import app.time.zone.TimeZoneUtils;

import film.FilmUtils;

public class FilmWatchBean implements Serializable {
    public static final int ONE_THOUSAND_MILLISECOND = 1000;
    private String cinema_name;
    private String movie_name;
    private long start_time_ms;
    private long start_time_s;
    private String seat_num;
    private String hall;
    private String mCouponNumber;
    private String mCouponOrder;
    private String poster;
    private int ticketNumber;
    private long endTime;
    private String logo;
    private String movieUrl;
    private String detailUrl;
    private String defaultPoster;
    private int cardSource;
    private String cardSourceName;
    private int timeZone = 16;
    /**
     * Both time-zone initial values are always replaced in the constructor, because field
     * initializers run before the constructor body.
     */
    private int timeZoneOffset = 28800000;

    /**
     * getInfo() and its parser data must not be null, or this throws NullPointerException.
     */
    public FilmWatchBean(FilmCardInfo mCardInfo) {
        cinema_name = mCardInfo.getInfo().getmFilmParserData().getmCinemaName();
        movie_name = mCardInfo.getInfo().getmFilmParserData().getMovieTitle();
        start_time_ms = mCardInfo.getStartTimeMillis();
        // Integer division truncates, so 90500 ms becomes 90 s.
        start_time_s = mCardInfo.getStartTimeMillis() / ONE_THOUSAND_MILLISECOND;
        seat_num = FilmUtils.getSeatNumbers(mCardInfo);
        // Reads start_time_ms, so this line must stay after that field's assignment; moved
        // earlier, it would evaluate the zone at 0.
        timeZone = TimeZoneUtils.getHalfHourOffset(FilmTimeZone.getShanghaiTimeZone(),start_time_ms);
        timeZoneOffset = TimeZoneUtils.getOffsetMillis(FilmTimeZone.getShanghaiTimeZone(),start_time_ms);
        hall = mCardInfo.getInfo().getmFilmParserData().getmHall();
        mCouponNumber = mCardInfo.getInfo().getmFilmParserData().getmCouponNumber();
        mCouponOrder = mCardInfo.getInfo().getmFilmParserData().getmCouponOrder();
        poster = mCardInfo.getInfo().getmFilmParserData().getPoster();
        ticketNumber = mCardInfo.getInfo().getmFilmParserData().getTicketNumber();
        endTime = FilmUtils.getEndTimeMillis(mCardInfo);
        logo = mCardInfo.getInfo().getmFilmParserData().getLogo();
        movieUrl = mCardInfo.getInfo().getmFilmParserData().getMovieUrl();
        detailUrl = mCardInfo.getInfo().getmFilmParserData().getDetailUrl();
        defaultPoster = mCardInfo.getInfo().getmFilmParserData().getDefaultPoster();
        cardSource = mCardInfo.getInfo().getmFilmParserData().getCardSource();
        cardSourceName = FilmUtils.getSourceName(cardSource);
    }
}
