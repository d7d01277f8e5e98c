/*
 * Converts a FilmCardInfo into a protocol model carrying the card id and key, movie and cinema
 * details, a parsed start time, one FilmDetailBean, artwork fields, and the card source with its
 * name. The constructor copies the card-level values first, then reads the parser data, guarding
 * each block against a null parser data. A card without parser data therefore still yields a model
 * with the id, the key, an empty detail entry and a source name. The constructor never sets sign;
 * only setSign fills it. The remaining accessors read and replace fields without checks.
 */
package com.vivo.assistant.film.data.protocol;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.protocol.BaseProtocolModel;
import com.vivo.assistant.vbs.beans.scene.film.FilmCardInfo;
import com.vivo.assistant.vbs.beans.scene.film.FilmParserData;

import app.calendar2.CalendarUtil;

import java.util.ArrayList;
import java.util.List;

import film.FilmUtils;

@Keep
public class PadFilmProtocolBean extends BaseProtocolModel {
    private int cardId;
    private String businessKey;
    private String movieName;
    private String cinemaName;
    private String hall;
    private long movieStartTime;
    private List<FilmDetailBean> filmDetails;
    private String poster;
    private int ticketNumber;
    private long endTime;
    private String logo;
    private String movieUrl;
    private String detailUrl;
    private String defaultPoster;
    private int cardSource;
    private String cardSourceName;
    private String sign;

    /**
     * card.getInfo() itself is not checked, so a card without info throws NullPointerException
     * here.
     */
    public PadFilmProtocolBean(@NonNull FilmCardInfo card) {
        this.cardId = card.getId();
        this.businessKey = card.getKey();
        FilmParserData parserData = card.getInfo().getmFilmParserData();
        if (parserData != null) {
            this.movieName = parserData.getMovieTitle();
            this.cinemaName = parserData.getmCinemaName();
            this.hall = parserData.getmHall();
            // Unlike the other film beans, the start time is parsed from the view-time text in the
            // form yyyy-MM-dd HH:mm, in CalendarUtil's default zone, rather than taken from
            // card.getStartTimeMillis().
            this.movieStartTime = CalendarUtil.parseDateWithPatternInZone(parserData.getmViewMovieTime(), "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone()).getTimeInMillis();
        }
        // A detail entry is always added, even without parser data, so filmDetails always has
        // exactly one element.
        List<FilmDetailBean> filmDetails = new ArrayList<>();
        FilmDetailBean detail = new FilmDetailBean();
        if (parserData != null) {
            detail.setOrderNumber(parserData.getmCouponOrder());
            detail.setVerificationCode(parserData.getmCouponNumber());
            // "--" is treated as no seat and leaves seats null. A null seat number fails equals
            // and is passed through as null too.
            if (!"--".equals(parserData.getmSeatNumber())) {
                detail.setSeats(parserData.getmSeatNumber());
            }
        }
        filmDetails.add(detail);
        this.filmDetails = filmDetails;
        if (parserData != null) {
            this.poster = parserData.getPoster();
            this.ticketNumber = parserData.getTicketNumber();
            // Reads the card rather than parserData, but is still skipped when there is no parser
            // data, so endTime then stays 0.
            this.endTime = FilmUtils.getEndTimeMillis(card);
            this.logo = parserData.getLogo();
            this.movieUrl = parserData.getMovieUrl();
            this.detailUrl = parserData.getDetailUrl();
            this.defaultPoster = parserData.getDefaultPoster();
            this.cardSource = parserData.getCardSource();
        }
        // Runs even without parser data, in which case the name is computed from cardSource 0.
        this.cardSourceName = FilmUtils.getSourceName(this.cardSource);
    }

    public String getBusinessKey() {
        return this.businessKey;
    }

    public int getCardId() {
        return this.cardId;
    }

    public int getCardSource() {
        return this.cardSource;
    }

    public String getCardSourceName() {
        return this.cardSourceName;
    }

    public String getCinemaName() {
        return this.cinemaName;
    }

    public String getDefaultPoster() {
        return this.defaultPoster;
    }

    public String getDetailUrl() {
        return this.detailUrl;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public List<FilmDetailBean> getFilmDetails() {
        return this.filmDetails;
    }

    public String getHall() {
        return this.hall;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getMovieName() {
        return this.movieName;
    }

    public long getMovieStartTime() {
        return this.movieStartTime;
    }

    public String getMovieUrl() {
        return this.movieUrl;
    }

    public String getPoster() {
        return this.poster;
    }

    /**
     * Returns null until setSign is called, because the constructor never assigns it.
     */
    public String getSign() {
        return this.sign;
    }

    public int getTicketNumber() {
        return this.ticketNumber;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public void setCardSource(int cardSource) {
        this.cardSource = cardSource;
    }

    public void setCardSourceName(String cardSourceName) {
        this.cardSourceName = cardSourceName;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public void setDefaultPoster(String defaultPoster) {
        this.defaultPoster = defaultPoster;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFilmDetails(List<FilmDetailBean> filmDetails) {
        this.filmDetails = filmDetails;
    }

    public void setHall(String hall) {
        this.hall = hall;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    public void setMovieStartTime(long movieStartTime) {
        this.movieStartTime = movieStartTime;
    }

    public void setMovieUrl(String movieUrl) {
        this.movieUrl = movieUrl;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTicketNumber(int ticketNumber) {
        this.ticketNumber = ticketNumber;
    }
}
