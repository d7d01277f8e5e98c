/*
 * Holds a movie ticket card's text fields and start time, built from a parsed CardMovie_EN card.
 * The constructor copies the card's fields and turns a -1 timestamp into 0. It records whether the
 * card's time text carried a year, a date and a time. A year-less start that already lies in the
 * past is pushed into next year before the display time is formatted.
 */
package com.vivo.assistant.controller.notification.model;

import com.calrorix.android.smscard.CardBase;
import com.calrorix.android.smscard.CardMovie_EN;
import com.vivo.assistant.entity.MovieRecentInfo;
import com.vivo.assistant.utils.AssistantUtils;
import app.log3.DateFormatUtils;
import com.vivo.assistant.utils.TimeStampFormatter;

import java.util.Calendar;
import java.util.List;

public class MovieCardInfo implements ExpandedCardInfo {
    private static final String TAG = "MovieCardInfo";
    public int mHasDate = 0;
    public boolean mHasStarted = false;
    public int mHasTime = 0;
    public int mHasYear = 0;
    public String mLocation = null;
    /**
     * mMovieCardID, mLocation, mMovieCardType and movies are set only by update, not by the
     * constructor.
     */
    public int mMovieCardID = -1;
    public int mMovieCardType = 2;
    public String mMovieName = "";
    public int mShowedNotification = 0;
    public long mStartTimeStamp = 0;
    public List<MovieRecentInfo> movies;
    public String loading = "";
    public String mCinemaAddress = "";
    public String mCouponNumber = "";
    public int mMovieDetailType = -1;
    public String mMovieHall = "";
    public String mMovieSeatType = "";
    public boolean mNeedSetAlarmNotification = true;
    public String mSeatNumber = "";
    public String mMovieStartTime = "";

    public MovieCardInfo() {
    }

    public MovieCardInfo(CardBase realCard) {
        // realCard must be a CardMovie_EN; any other CardBase makes this cast throw
        // ClassCastException.
        CardMovie_EN movieCard_EN = (CardMovie_EN) realCard;
        this.mMovieName = AssistantUtils.safeString(movieCard_EN.getMovieName());
        this.mCouponNumber = AssistantUtils.safeString(movieCard_EN.getCouponNumber());
        this.mSeatNumber = AssistantUtils.safeString(movieCard_EN.getSeatNumber());
        this.mMovieSeatType = AssistantUtils.safeString(movieCard_EN.getMovieClass());
        this.mCinemaAddress = AssistantUtils.safeString(movieCard_EN.getCinemaAddrss());
        this.mMovieHall = AssistantUtils.safeString(movieCard_EN.getHall());
        // A -1 timestamp becomes 0, which the year correction below skips.
        if (movieCard_EN.getTimeStamp() == -1) {
            this.mStartTimeStamp = 0;
        } else {
            this.mStartTimeStamp = DateFormatUtils.parse(DateFormatUtils.formatTime(movieCard_EN.getTimeStamp(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
        }
        this.mMovieDetailType = movieCard_EN.getDetailType();
        this.mHasYear = movieCard_EN.hasYear(AssistantUtils.normalizeTime(movieCard_EN.getTime())) ? 1 : 0;
        this.mHasDate = movieCard_EN.hasDate(AssistantUtils.normalizeTime(movieCard_EN.getTime())) ? 1 : 0;
        this.mHasTime = movieCard_EN.hasTime(AssistantUtils.normalizeTime(movieCard_EN.getTime())) ? 1 : 0;
        long msNow = System.currentTimeMillis();
        // Shifts only when the text had no year, the stamp is non-zero and it lies more than
        // 1800000 ms (30 minutes) in the past. A start 20 minutes ago stays put, while one from an
        // earlier month of this year moves to next year.
        if (this.mHasYear == 0 && msNow - this.mStartTimeStamp > 1800000 && this.mStartTimeStamp != 0) {
            this.mStartTimeStamp = getModifyTimeStamp(this.mStartTimeStamp, msNow);
        }
        this.mMovieStartTime = TimeStampFormatter.format(this.mStartTimeStamp, this.mHasYear);
    }

    public String toString() {
        return this.mMovieName + "###" + this.mMovieStartTime + "###" + this.mCouponNumber + "###" + this.mSeatNumber + "###" + this.mMovieSeatType + "###" + this.mCinemaAddress;
    }

    // Moves a year-less start time into the year after the current one
    private long getModifyTimeStamp(long tmpTimeStamp, long msNow) {
        // Calendar field 1 is YEAR. The current year is read from msNow in the formatter's time
        // zone, then only the stamp's year is replaced. A 29 February stamp rolls to 1 March in a
        // non-leap target year, because Calendar is lenient by default.
        Calendar calendar = Calendar.getInstance(TimeStampFormatter.TIME_ZONE);
        calendar.setTimeInMillis(msNow);
        int curYear = calendar.get(1);
        calendar.clear();
        calendar.setTimeInMillis(tmpTimeStamp);
        calendar.set(1, curYear + 1);
        return calendar.getTimeInMillis();
    }

    public void update(ExpandedCardInfo info) {
        if (info != null && (info instanceof MovieCardInfo)) {
            MovieCardInfo cardInfo = (MovieCardInfo) info;
            this.mMovieCardID = cardInfo.mMovieCardID;
            this.mLocation = cardInfo.mLocation;
            this.mMovieCardType = cardInfo.mMovieCardType;
            this.movies = cardInfo.movies;
        }
    }
}
