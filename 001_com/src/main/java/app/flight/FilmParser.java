/*
 * Turns a recognized film-ticket SMS, given either as a CardMovie card or as an AiNlpFilmBean,
 * into the JSON of a FilmInfo whose FilmParserData carries cinema, coupon, hall, seat, ticket
 * pickup, viewing time and message sign. buildResult passes the parser's source to toFilmJson,
 * which picks a builder by the runtime type of that source. Only card detail type 17 and bean
 * sub-scene 1 are built; null and every other input give an empty string. Both builders serialize
 * through GsonTool and write times as "yyyy-MM-dd HH:mm" in the Shanghai time zone. isEnabled
 * reads the "film_select" preference.
 */
package app.flight;

import android.content.Context;

import com.calrorix.android.smscard.CardBase;
import com.calrorix.android.smscard.CardMovie;
import com.calrorix.android.utils.SignUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.services.info.daltetra.bean.AiNlpBaseBean;
import com.vivo.assistant.services.info.daltetra.bean.AiNlpFilmBean;
import com.vivo.assistant.vbs.beans.scene.film.FilmInfo;
import com.vivo.assistant.vbs.beans.scene.film.FilmParserData;

import app.transit.DateParser;
import app.sms2.AiSmsUtil;
import app.log3.DateFormatUtils;
import app.log3.JoviLog;
import app.log3.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class FilmParser extends SmsParserBase {

    public FilmParser(Context context, Object source) {
        super(context, source);
    }

    @Override
    public boolean isEnabled() {
        // Without a preferences object the parser counts as disabled; when the key is absent it
        // counts as enabled.
        if (getPreferences() == null) return false;
        return getPreferences().getBoolean("film_select", true);
    }

    /**
     * Returns "" for null, for any object that is neither a CardMovie nor an AiNlpFilmBean, and
     * for unhandled types. In a handled case it first sets detail type 0 and then hands the
     * builder whatever getDetailType reports.
     */
    public final String toFilmJson(Object object) {
        String filmJson = "";
        if (object == null) {
            return "";
        }

        if (object instanceof CardBase) {
            CardBase cardBase = (CardBase) object;
            int detailType = cardBase.getDetailType();
            if (cardBase instanceof CardMovie) {
                CardMovie cardMovie = (CardMovie) cardBase;
                // The card's own detail type picks the case. Only 17 builds JSON; any other value
                // leaves the result as "".
                switch (detailType) {
                    case 17:
                        setDetailType(0);
                        filmJson = buildFilmInfoFromCard(cardMovie, getDetailType());
                        break;
                    default:
                        break;
                }
            }
        } else if (object instanceof AiNlpBaseBean) {
            AiNlpBaseBean aiNlpBaseBean = (AiNlpBaseBean) object;
            int smsType = aiNlpBaseBean.getSubScene();
            if (aiNlpBaseBean instanceof AiNlpFilmBean) {
                AiNlpFilmBean aiNlpFilmBean = (AiNlpFilmBean) aiNlpBaseBean;
                // The bean's sub-scene plays the role that the detail type plays for cards. Only
                // sub-scene 1 builds JSON.
                switch (smsType) {
                    case 1:
                        setDetailType(0);
                        filmJson = buildFilmInfoFromBean(aiNlpFilmBean, getDetailType());
                        break;
                    default:
                        break;
                }

            }
        }

        return filmJson;
    }

    @Override
    public String buildResult() {
        return toFilmJson(getSource());
    }

    /**
     * A null card still yields JSON: a FilmInfo with only the detail type set and no
     * FilmParserData. Each card field is a DataEntry, and only non-null entries are copied, so
     * missing fields stay unset in the output.
     */
    public final String buildFilmInfoFromCard(CardMovie cardMovie, int detailType) {
        FilmInfo filmInfo = new FilmInfo();
        filmInfo.setmDetailType(detailType);
        if (cardMovie != null) {
            long timeStamp = cardMovie.getTimeStamp();
            FilmParserData filmParserData = new FilmParserData();
            if (cardMovie.getCinema() != null) {
                filmParserData.setmCinemaName(cardMovie.getCinema().getValue());
            }
            if (cardMovie.getCinemaAddrss() != null) {
                filmParserData.setmCinemanAddress(cardMovie.getCinemaAddrss().getValue());
            }
            ArrayList<CardBase.DataEntry> couponArray = cardMovie.getCouponArrayNumber();
            // With two or more coupon entries, entry 0 is taken as the order and entry 1 as the
            // number, and any further entries are ignored. A list of zero or one entry falls
            // through to the separate coupon getters. For example, entries ["A1","B2"] give order
            // "A1" and number "B2".
            if (cardMovie.getCouponArrayNumber() != null && couponArray.size() > 1) {
                JoviLog.debug("FilmJsonString", "cardMovie.getValue()=" + couponArray.get(0).getValue() + "  key=>" + couponArray.get(0).getKey() + couponArray.get(1).getValue() + "  key=>" + couponArray.get(1).getKey());
                filmParserData.setmCouponOrder(couponArray.get(0).getValue());
                filmParserData.setmCouponNumber(couponArray.get(1).getValue());
            } else {
                if (cardMovie.getCouponNumber() != null) {
                    JoviLog.debug("FilmJsonString", "cardMovie.getCouponNumber()=" + cardMovie.getCouponNumber().getValue());
                    filmParserData.setmCouponNumber(cardMovie.getCouponNumber().getValue());
                }
                if (cardMovie.getCouponOrder() != null) {
                    JoviLog.debug("FilmJsonString", "cardMovie.getCouponOrder()=" + cardMovie.getCouponOrder().getValue());
                    filmParserData.setmCouponOrder(cardMovie.getCouponOrder().getValue());
                }

            }
            if (cardMovie.getHall() != null) {
                filmParserData.setmHall(cardMovie.getHall().getValue());
            }

            // Scene type 6 and the key (the movie name) are set only together, so a card without a
            // movie name leaves both at their FilmInfo defaults.
            if (cardMovie.getMovieName() != null) {
                filmInfo.setmSceneType(6);
                filmInfo.setKey(cardMovie.getMovieName().getValue());
            }
            if (cardMovie.getSeatNumber() != null) {
                filmParserData.setmSeatNumber(cardMovie.getSeatNumber().getValue());
            }
            if (cardMovie.getTakeTicket_Time() != null) {
                filmParserData.setmTakeTicketTime(cardMovie.getTakeTicket_Time().getValue());
            }
            if (cardMovie.getTakeTicketADDRESS() != null) {
                filmParserData.setmTakeTicketAddress(cardMovie.getTakeTicketADDRESS().getValue());
            }
            if (cardMovie.getTime() != null) {
                String time = cardMovie.getTime().getValue();
                String date = "";
                // Without a usable timestamp the time text is resolved relative to now
                if (timeStamp < 10000L) {
                    date = DateParser.formatDateTime(time, System.currentTimeMillis(), "yyyy-MM-dd HH:mm", 6, true);
                } else {
                    // When the card carries a real timestamp, the time text read above is not
                    // parsed. The timestamp itself is formatted as the viewing time, in the
                    // Shanghai zone.
                    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                    sf.setTimeZone(TimeUtils.getShanghaiTimeZone());
                    date = sf.format(timeStamp);
                }
                filmParserData.setmViewMovieTime(date);
            }
            // The sign is derived from the body of the card's parent message, and it is set only
            // when that parent exists.
            if (cardMovie.getParent() != null) {
                filmParserData.setmSign(SignUtils.getMessageSign(cardMovie.getParent().getBody()));
            }
            filmInfo.setmFilmParserData(filmParserData);
        }
        return GsonTool.toJson(filmInfo);
    }

    /**
     * Unlike the card builder, bean values are copied without null checks, so null bean fields
     * pass straight into FilmParserData. The formatted pickup and viewing times are also written
     * back into the caller's bean, so the bean changes as a side effect. A null bean yields a
     * FilmInfo carrying only the detail type.
     */
    public final String buildFilmInfoFromBean(AiNlpFilmBean aiNlpFilmBean, int detailType) {
        FilmInfo filmInfo = new FilmInfo();
        filmInfo.setmDetailType(detailType);
        if (aiNlpFilmBean != null) {
            long timeStamp = aiNlpFilmBean.getmViewMovieTimeStamp();
            FilmParserData filmParserData = new FilmParserData();
            filmParserData.setmCinemaName(aiNlpFilmBean.getmCinemaName());
            filmParserData.setmCinemanAddress(aiNlpFilmBean.getmCinemanAddress());
            JoviLog.debug("FilmJsonString", "aiNlpFilmBean.getmCouponNumber()=" + aiNlpFilmBean.getmCouponNumber());
            filmParserData.setmCouponNumber(aiNlpFilmBean.getmCouponNumber());
            if (aiNlpFilmBean.getmOrder() != null) {
                JoviLog.debug("FilmJsonString", "aiNlpFilmBean.getmOrder()=" + aiNlpFilmBean.getmOrder());
                filmParserData.setmCouponOrder(aiNlpFilmBean.getmOrder());
            }
            filmParserData.setmHall(aiNlpFilmBean.getmHall());
            if (aiNlpFilmBean.getmMovieName() != null) {
                filmInfo.setmSceneType(6);
                filmInfo.setKey(aiNlpFilmBean.getmMovieName());
            }
            filmParserData.setmSeatNumber(aiNlpFilmBean.getmSeatNumber());
            JoviLog.debug("FilmJsonString", "getmTakeTicketTimeStamp : " + aiNlpFilmBean.getmTakeTicketTimeStamp());
            // Only a positive pickup timestamp is formatted. Otherwise the pickup time is left
            // unset both in the output and in the bean.
            if (aiNlpFilmBean.getmTakeTicketTimeStamp() > 0) {
                String takeTicketTime = DateFormatUtils.formatWithPatternZone(aiNlpFilmBean.getmTakeTicketTimeStamp(), "yyyy-MM-dd HH:mm", TimeUtils.getShanghaiTimeZone());
                filmParserData.setmTakeTicketTime(takeTicketTime);
                aiNlpFilmBean.setmTakeTicketTime(takeTicketTime);
            }
            filmParserData.setmTakeTicketAddress(aiNlpFilmBean.getmTakeTicketAddress());
            JoviLog.debug("FilmJsonString", "getmViewMovieTimeStamp : " + aiNlpFilmBean.getmViewMovieTimeStamp());
            if (aiNlpFilmBean.getmViewMovieTimeStamp() > 0) {
                String viewMovieTime = DateFormatUtils.formatWithPatternZone(aiNlpFilmBean.getmViewMovieTimeStamp(), "yyyy-MM-dd HH:mm", TimeUtils.getShanghaiTimeZone());
                if (viewMovieTime != null) {

                    // timeStamp holds the same viewing timestamp, and it is already known to be
                    // positive here. A small value such as 5000 ms formats to a moment in early
                    // 1970. In that case the formatted text is resolved again against the current
                    // time instead of being used as is.
                    if (timeStamp < 10000L) {
                        viewMovieTime = DateParser.formatDateTime(viewMovieTime, System.currentTimeMillis(), "yyyy-MM-dd HH:mm", 6, true);
                    }
                    filmParserData.setmViewMovieTime(viewMovieTime);
                }
                // The bean receives the viewing time even when formatting returned null, whereas
                // the output data is only set with a non-null value.
                aiNlpFilmBean.setmViewMovieTime(viewMovieTime);
            }
            // The sign comes from the raw SMS body through AiSmsUtil with its flag set to false,
            // not from SignUtils as in the card path.
            String sign = AiSmsUtil.getSmsSign(aiNlpFilmBean.getSmsBody(), false);
            JoviLog.debug("FilmJsonString", "bjAiConverToSmsEntity sign is : " + sign);
            filmParserData.setmSign(sign);
            filmInfo.setmFilmParserData(filmParserData);
        }
        return GsonTool.toJson(filmInfo);
    }

}
