/*
 * Builds a snapshot of a FilmCardInfo: the cinema name with the hall appended, movie title, start
 * and end times, a one-element ticket list, artwork fields, and the card source with its name. The
 * constructor reads everything from the card's parser data and nests the hall, order, seat and
 * code values in a Ticket. The class has no accessors.
 */
package com.vivo.assistant.film.data.mirafen;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.vbs.beans.scene.film.FilmCardInfo;
import com.vivo.assistant.vbs.beans.scene.film.FilmParserData;

import java.util.ArrayList;
import java.util.List;

import film.FilmUtils;

@Keep
public class FilmHbBean {
    private String cinema_name;
    private String movie_name;
    private long start_time;
    private List<Ticket> ticket;
    private String poster;
    private int ticketNumber;
    private long endTime;
    private String logo;
    private String movieUrl;
    private String detailUrl;
    private String defaultPoster;
    private int cardSource;
    private String cardSourceName;

    @Keep
    public static class Ticket {
        String hall;
        String order_number;
        String seats;
        String verification_code;

        /**
         * Copies four parser-data values with no null checks, so a null parser data throws
         * NullPointerException.
         */
        public Ticket(FilmParserData mFilmParserData) {
            this.hall = mFilmParserData.getmHall();
            this.order_number = mFilmParserData.getmCouponOrder();
            this.seats = mFilmParserData.getmSeatNumber();
            this.verification_code = mFilmParserData.getmCouponNumber();
        }
    }

    public FilmHbBean(FilmCardInfo card) {
        String hall = card.getInfo().getmFilmParserData().getmHall();
        // TextUtils.isEmpty treats null and "" alike, so with no hall the cinema name is used
        // alone. With cinema "A" and hall "Hall 2", the result is "A Hall 2".
        if (!TextUtils.isEmpty(hall)) {
            this.cinema_name = card.getInfo().getmFilmParserData().getmCinemaName() + " " + hall;
        } else {
            this.cinema_name = card.getInfo().getmFilmParserData().getmCinemaName();
        }
        this.movie_name = card.getInfo().getmFilmParserData().getMovieTitle();
        this.start_time = card.getStartTimeMillis();
        // The list always holds exactly one Ticket, built from the same parser data.
        List<Ticket> list = new ArrayList<>();
        list.add(new Ticket(card.getInfo().getmFilmParserData()));
        this.ticket = list;
        this.poster = card.getInfo().getmFilmParserData().getPoster();
        this.ticketNumber = card.getInfo().getmFilmParserData().getTicketNumber();
        this.endTime = FilmUtils.getEndTimeMillis(card);
        this.logo = card.getInfo().getmFilmParserData().getLogo();
        this.movieUrl = card.getInfo().getmFilmParserData().getMovieUrl();
        this.detailUrl = card.getInfo().getmFilmParserData().getDetailUrl();
        this.defaultPoster = card.getInfo().getmFilmParserData().getDefaultPoster();
        this.cardSource = card.getInfo().getmFilmParserData().getCardSource();
        // Derived from the field just set, so this line must follow the cardSource assignment.
        this.cardSourceName = FilmUtils.getSourceName(this.cardSource);
    }
}
