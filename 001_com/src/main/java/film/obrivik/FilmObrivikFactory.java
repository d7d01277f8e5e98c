/*
 * Builds a NotificationInfo2 for a film ticket card, filling its base payload, expanded item,
 * short capsule-style info and, when the show is still ahead, an island and capsule entry.
 * buildObrivikItem takes everything from the card's FilmParserData. Card source 3 switches the
 * click target to the card's detail URL and the icons to a poster loaded synchronously through the
 * registered image loader, with a default poster as fallback. The description prefers hall and
 * seat text, then a verification code, the cinema name or a fixed prompt. getFilmItemId supplies
 * the id used in the click URI, and getRemindTimeMillis derives a time 15 minutes after the
 * showing.
 */
package film.obrivik;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.vivo.assistant.baseapp.sdk.IImageLoader;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.notification.newsuperx.island.core.LandingInfo;
import com.vivo.assistant.film.R;
import com.vivo.assistant.recservice.island.utils.IslandUtils;
import com.vivo.assistant.vbs.beans.scene.film.FilmCardInfo;
import com.vivo.assistant.vbs.beans.scene.film.FilmParserData;

import app.service2.SdkServiceRegistry;
import app.calendar2.CalendarUtil;
import app.log3.DensityUtils;
import app.log3.JoviLog;
import app.log3.TextMeasure;
import film.FilmUtils;
import seat.SeatNumberFormatter;
import notify.model.NotifyInfo;
import notification3.NotificationItem;
import app.notification2.IslandTextInfo;
import notification2.CapsuleInfo;
import notification2.NotificationInfo2;
import app.notification.NotificationPayload;
import notification.NotificationContent;
import notification.NotificationData;

import java.util.Calendar;

public final class FilmObrivikFactory {
    /**
     * The card, its info and its FilmParserData are dereferenced directly throughout. timeOffset
     * shifts the current time used for the countdown: a positive value leaves less time until the
     * show.
     */
    public static NotificationInfo2 buildObrivikItem(Context context, int operation, FilmCardInfo card, boolean showIsland, long timeOffset){
        // The default click target opens the schedule screen for this card, keyed by
        // getFilmItemId.
        String openAppUri = "assistant://assistant.example/guide?to=scheduleall&from=core_nt&id=" + getFilmItemId(card) + "&parm=FILM";
        Icon theIcon = Icon.createWithResource(context, R.drawable.card_notification_icon_film);
        Icon theLargeIcon = Icon.createWithResource(context, R.drawable.ic_notification_bigicon_film);
        Icon theSmallIcon = Icon.createWithResource(context, R.drawable.ic_notification_smallicon_film);
        if (card.getInfo().getmFilmParserData().getCardSource() == 3) {
            String detailUrl = card.getInfo().getmFilmParserData().getDetailUrl();
            if (!TextUtils.isEmpty(detailUrl)) {
                openAppUri = detailUrl;
            }
            theIcon = Icon.createWithResource(context, R.drawable.app_icon_tpp);
            // A poster starting with "http" is loaded synchronously at 63x84 dp. If no loader is
            // registered, the large icon stays the film default. A result that is not a bitmap
            // falls back to the default poster.
            if (card.getInfo().getmFilmParserData().getPoster().startsWith("http")) {
                IImageLoader imageLoader = SdkServiceRegistry.getService(IImageLoader.class);
                if (imageLoader != null) {
                    int w = DensityUtils.dpToPx(context, 63.0f);
                    int h = DensityUtils.dpToPx(context, 84.0f);
                    Drawable iconDrawable = imageLoader.syncLoadDrawable(context, card.getInfo().getmFilmParserData().getPoster(), 8, w, h);
                    if (iconDrawable instanceof BitmapDrawable) {
                        theLargeIcon = Icon.createWithBitmap(((BitmapDrawable) iconDrawable).getBitmap());
                    } else {
                        theLargeIcon = Icon.createWithResource(context, R.drawable.icon_tpp_default_poster);
                    }
                }
            } else {
                theLargeIcon = Icon.createWithResource(context, R.drawable.icon_tpp_default_poster);
            }
            // For this source, the small icon reuses the large poster icon.
            theSmallIcon = theLargeIcon;
        }
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(openAppUri));
        intent.addFlags(268435456);
        PendingIntent clicked = PendingIntent.getActivity(context, 0, intent, 218103808);
        String title = card.getInfo().getmFilmParserData().getMovieTitle();
        String hallName = card.getInfo().getmFilmParserData().getmHall();
        CharSequence baseDesc = hallName;
        // A hall of "--" is treated as having no hall.
        if ("--".equals(baseDesc)) {
            hallName = "";
            baseDesc = hallName;
        }
        String cinemaName = card.getInfo().getmFilmParserData().getmCinemaName();
        StringBuilder verificationCodeBuilder = new StringBuilder();
        StringBuilder seatInfoBuilder = new StringBuilder();
        FilmParserData dataFilmParserData = card.getInfo().getmFilmParserData();
        if (dataFilmParserData != null && !TextUtils.isEmpty(dataFilmParserData.getmCouponNumber())) {
            verificationCodeBuilder.append(dataFilmParserData.getmCouponNumber());
        }
        // The formatted seats are computed even when the seat text is skipped below. They still
        // serve as the capsule subtitle fallback when the cinema name is empty.
        String devideSeatNumber = FilmUtils.getSeatNumbers(card);
        // The hall name is ellipsized to width 132 for source 3 and 114 otherwise, at size 12.
        // These values go to TextMeasure as given.
        if (!TextUtils.isEmpty(baseDesc)) {
            float maxWidth;
            if (card.getInfo().getmFilmParserData().getCardSource() == 3) {
                maxWidth = 132.0f;
            } else {
                maxWidth = 114.0f;
            }
            hallName = TextMeasure.INSTANCE.ellipsize(hallName, maxWidth, 12.0f);
            baseDesc = hallName;
            seatInfoBuilder.append(hallName);
        }
        // Seat text follows " | " only when the raw seat number is present and not "--". For
        // example, "Hall 5" with seats becomes "Hall 5 | " plus the formatted seats.
        if (!(dataFilmParserData == null || TextUtils.isEmpty(dataFilmParserData.getmSeatNumber()) || TextUtils.equals("--", dataFilmParserData.getmSeatNumber()))) {
            devideSeatNumber = SeatNumberFormatter.format(devideSeatNumber);
            seatInfoBuilder.append(" | ").append(devideSeatNumber);
        }
        // Digits before the separator are highlighted
        SpannableString spannableString = new SpannableString(seatInfoBuilder.toString());
        int seatInfoLength = seatInfoBuilder.length();
        // Each digit gets its own one-character span. For "Hall 12 | ...", indexes 5 and 6 are
        // colored and the loop stops at index 8, so seat digits stay plain.
        for (int i = 0; i < seatInfoLength; i++) {
            char charAt = seatInfoBuilder.charAt(i);
            if (charAt == '|') {
                break;
            } else if (Character.isDigit(charAt)) {
                 JoviLog.debug("FilmObrivikHelper", "createNewObrivikItem trigger=" + i);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3083f0")), i, i + 1, 17);
            }
        }
        String verificationCode = verificationCodeBuilder.toString();
        String seatAndHallInfo = spannableString.toString();
        JoviLog.debug("FilmObrivikHelper", "createNewObrivikItem verificationCode=" + verificationCode + ", seatAndHallInfo=" + seatAndHallInfo);
        // The condition reduces to seatAndHallInfo being non-empty, in which case the highlighted
        // text becomes the description. Otherwise an empty description falls back to the
        // verification code, then the cinema name, then a fixed prompt.
        if (!TextUtils.isEmpty(baseDesc) && !TextUtils.isEmpty(seatAndHallInfo) || !TextUtils.isEmpty(seatAndHallInfo)) {
            baseDesc = spannableString;
        } else if (TextUtils.isEmpty(baseDesc)) {
            if (!TextUtils.isEmpty(verificationCode)) {
                baseDesc = context.getString(R.string.film_card_verification_code) + "：" + verificationCode;
            } else {
                if (!TextUtils.isEmpty(cinemaName)) {
                    baseDesc = cinemaName;
                } else {
                    baseDesc = context.getString(R.string.please_watch_movie_on_time);
                }
            }
        }
        // The show time is parsed as "yyyy-MM-dd HH:mm" in the default zone and shown as HH:mm.
        // playCalendar is dereferenced further down, so the view time is expected to parse.
        Calendar playCalendar = CalendarUtil.parseDateWithPatternInZone(card.getInfo().getmFilmParserData().getmViewMovieTime(), "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone());
        String startPlayTime = CalendarUtil.formatCalendarPattern(playCalendar, "HH:mm");
        String endPlayTime = "";
        // The end time is optional. Without it, only the start time appears in the content line.
        if (!TextUtils.isEmpty(card.getInfo().getmFilmParserData().getEndTime())) {
            Calendar startTime = CalendarUtil.parseDateWithPatternInZone(card.getInfo().getmFilmParserData().getEndTime(), "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone());
            endPlayTime = CalendarUtil.formatCalendarPattern(startTime, "HH:mm");
        }
         JoviLog.debug("FilmObrivikHelper", "createNewObrivikItem desc=" + baseDesc + ", startTime=" + startPlayTime + ", movieName=" + title);

        // showTime stays 0 unless the show is still ahead, and 0 suppresses the island and
        // capsule.
        long showTime = 0;
        NotificationInfo2 newNt = new NotificationInfo2();
        newNt.setOperation(operation);
        newNt.setShowNotify(false);
        newNt.setTemplate(1);
        // The payload title is the cinema name, or a prompt when it is empty.
        String payloadTitle = TextUtils.isEmpty(cinemaName) ? context.getString(R.string.please_watch_movie) : cinemaName;
        String title2 = seatAndHallInfo;
        if (TextUtils.isEmpty(seatAndHallInfo)){
            title2 = context.getString(R.string.film_start_time);
        }
        NotificationPayload payload = new NotificationPayload();
        payload.setIcon(theIcon);
        payload.setSummary(title);
        payload.setTitle(payloadTitle);
        newNt.setBaseInfos(payload);
        NotificationData item = new NotificationData();
        item.setTitle(title2);
        // title2 is reused after setTitle has already taken its value. It now holds the time
        // range, for example "19:30-21:45", or only "19:30" when there is no end time.
        if (!TextUtils.isEmpty(endPlayTime)) {
            title2 = startPlayTime + "-" + endPlayTime;
        } else {
            title2 = startPlayTime;
        }
        item.setContent(title2);
        item.setIcon(theLargeIcon);
        newNt.setInfos(item);
        newNt.setEventInfo(IslandUtils.getIslandEventInfo(context.getString(R.string.notranslate_film), null, null, null, null));
        NotificationContent capsuleNoti = new NotificationContent();
        // The capsule subtitle falls back from the cinema name to the formatted seats, then to the
        // start-time label.
        if (TextUtils.isEmpty(cinemaName)) {
            if (!TextUtils.isEmpty(devideSeatNumber)) {
                cinemaName = devideSeatNumber;
            } else {
                cinemaName = context.getString(R.string.film_start_time);
            }
        }
        capsuleNoti.setLargeIcon(theIcon);
        capsuleNoti.setSubtitle(cinemaName);
        capsuleNoti.setHeadline(startPlayTime);
        capsuleNoti.setSmallIcon(theSmallIcon);
        capsuleNoti.setClickIntent(clicked);
        capsuleNoti.setActionIcon(theIcon);
        newNt.setShortInfos(capsuleNoti);

        // Seconds until the show starts, capped at 180
        if (playCalendar.getTimeInMillis() > System.currentTimeMillis() + timeOffset) {
            long startPlayTimeMillis = playCalendar.getTimeInMillis() - System.currentTimeMillis() - timeOffset;
            // For example, a show 2 minutes away with offset 0 gives 120000 ms, so showTime is
            // 120. A show 10 minutes away exceeds 180000 and gives 180. Less than one second left
            // truncates to 0, which also skips the island.
            if (startPlayTimeMillis > 180000) {
                showTime = 180;
            } else {
                showTime = startPlayTimeMillis / 1000;
            }
        }

         JoviLog.debug("FilmObrivikHelper", "showTime:" + showTime + " mTimeOffset:" + timeOffset);

        // The island and capsule are attached only when requested and the countdown is positive.
        // showTime is passed both as the NotifyInfo color and as the capsule's show time.
        if (showIsland && showTime != 0) {
            NotifyInfo notifyInfo = new NotifyInfo();
            notifyInfo.setKind(1);
            NotificationItem notificationItem = new NotificationItem();
            notificationItem.setIcon(theIcon);
            notifyInfo.setCategory(notificationItem);
            notifyInfo.setBadgeCount(4);
            app.notification2.NotificationData action = new app.notification2.NotificationData();
            action.setTitle(startPlayTime);
            notifyInfo.setAction(action);
            LandingInfo landingInfo = new LandingInfo();
            // The landing package is chosen by card source and stored as JSON in the NotifyInfo
            // title.
            if (card.getInfo().getmFilmParserData().getCardSource() == 3) {
                landingInfo.mPkgName = "com.taobao.movie.android";
            } else {
                landingInfo.mPkgName = "com.vivo.assistant";
            }
            notifyInfo.setTitle(GsonTool.toJson(landingInfo));
            notifyInfo.setColor((int) showTime);
            newNt.setIsland(notifyInfo);
            CapsuleInfo capsuleInfo = new CapsuleInfo();
            capsuleInfo.setState(1);
            capsuleInfo.setIcon(theIcon);
            capsuleInfo.setContent(startPlayTime);
            capsuleInfo.setShowTime((int) showTime);
            newNt.setCapsule(capsuleInfo);
        }
        // The notification click and the capsule click share the same PendingIntent.
        newNt.setClickResp(clicked);
        newNt.setScene("MOVIE");
        return newNt;
    }

    public static String getFilmItemId(FilmCardInfo card) {
        // For example, card id 42 gives "FILM_42".
        return "FILM_" + card.getId();
    }

    public static long getRemindTimeMillis(FilmCardInfo card) {
        // Adds 900000 ms (15 minutes) to the parsed view time, so a 19:30 showing yields 19:45
        // that day in epoch millis.
        long timeInMillis = 900000 + CalendarUtil.parseDateWithPatternInZone(card.getInfo().getmFilmParserData().getmViewMovieTime(), "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone()).getTimeInMillis();
        return timeInMillis;
    }
}
