/*
 * Keeps film-ticket cards in step across a content-provider table, an in-memory list, the card UI,
 * reminders and notifications. Incoming data arrives as JSON through postProcessData or as ticket
 * beans. It is normalised and saved, or matched against a cached card with FilmUtils.isSameFilm,
 * and then either updates that card or becomes a new FilmCardInfo that is shown, cached in
 * filmCardList and given alarms. Much of the work runs serially on a dedicated film handler thread
 * through MessageHandler, while the ObriVik and island helpers use the global thread. The time
 * offset received from the time service is added to the system clock for window checks and
 * subtracted from show times sent out.
 */
package com.vivo.assistant.film.business;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import film.calendar.FilmCalendarHelper;
import telvavia.CardManagerImpl;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ISdkTime;
import com.vivo.assistant.busapi.film.IFilmContextInterface;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.jump.ButtonLinkBean;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.notification.NotificationInfo;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchControl;
import com.vivo.assistant.film.R;
import com.vivo.assistant.film.data.SceneInfoEntity;
import com.vivo.assistant.film.data.WatchBean.FilmWatchBean;
import com.vivo.assistant.film.data.cp.TppFilmBean;
import com.vivo.assistant.film.data.mirafen.FilmHbBean;
import com.vivo.assistant.vbs.beans.scene.film.FilmCardInfo;
import com.vivo.assistant.vbs.beans.scene.film.FilmInfo;
import com.vivo.assistant.vbs.beans.scene.film.FilmParserData;
import com.vivo.ui.ICardBean;
import com.vivo.ui.manager.AbsCard;
import com.vivo.ui.manager.CardWrapper;
import app.log3.JoviLog;
import app.log3.TimeUtils;
import app.log3.TriggerTimeCache;
import app.brilaro.CursorUtils;
import alvevik.FilmReporter;
import film.FilmNotifier;
import film.FilmUtils;
import app.link.ButtonLinkFactory;
import app.notification3.NotificationFactory;
import db.tables.FilmTable;
import app.agreement.ErrorBuryingPoint;
import app.agreement.PageClickReporter;
import app.agreement.SceneEventReporter;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import app.flight.sender.DataTransferHelper;
import app.calendar2.CalendarUtil;
import app.calendar2.ComponentUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Some public methods post to the film handler and others, such as insertFilmTicketsBean,
 * deleteFilmTicketsBean, deleteAllTppCards and cancelAllObriVikNotification, run on the caller's
 * thread. The shared card list is a CopyOnWriteArrayList, so each iteration works on a snapshot
 * while other code adds or removes entries.
 */
public class FilmPresenter {
    public Context context;
    public Handler handler;
    /**
     * Created lazily on the first plain notification in showFilmNotification. Until then it is
     * null, and dismissCard skips cancelling through it.
     */
    public FilmNotifier notificationSender;
    public FilmObriVikManager obriVikNotifier;
    /**
     * Null when the device does not support the island, so each use below sits behind a null
     * check.
     */
    public FilmCopilotHelper islandManager;
    /**
     * Cache of the cards currently known, matched by card id against the movie id stored in
     * FilmInfo. Cards are appended when shown, removed by removeCard, and swapped to the end by
     * updateExistingFilm.
     */
    public CopyOnWriteArrayList<FilmCardInfo> filmCardList;
    /**
     * Last value received from the local time change callback, zero until the first call. Window
     * checks add it to System.currentTimeMillis, while expiry times sent through
     * DataTransferHelper subtract it from the show time.
     */
    public long timeOffset = 0;
    public CardWrapper cardWrapper;
    public SharedPreferences preferences;
    /**
     * Next card_id to hand out for a new table row. It is loaded from the default preferences, 1
     * when absent, and written back after every insert so ids keep rising across restarts.
     */
    public int movieCardId;
    /**
     * Schedules the alarm that later removes each shown card; dismissCard cancels the alarm for a
     * card id through it.
     */
    public FilmAlarmScheduler reminderScheduler;

    public FilmPresenter(Context context2) {
        this.context = context2;
        this.reminderScheduler = new FilmAlarmScheduler(context2);
        // Film messages and runnables posted here run one at a time on a business thread created
        // for this module, so message-driven initCards, processData, updateCard and removeCard
        // never overlap one another.
        this.handler = new MessageHandler(((IHandlerThread) SdkServiceRegistry.getService(IHandlerThread.class)).generateBusinessHandlerThread("com.vivo.assistant.film", "film_handler_thread").getLooper());
        // The ObriVik manager and the island helper share the global handler thread rather than the
        // film thread.
        Handler handler2 = new Handler(((IHandlerThread) SdkServiceRegistry.getService(IHandlerThread.class)).getGlobalHandlerThread().getLooper());
        this.obriVikNotifier = new FilmObriVikManager(context2, handler2);
        // The island helper is built only when supported, and it is asked at once to cancel
        // expired notifications, before any card is shown.
        if (VersionSupportUtils.isIslandSupported(this.context)) {
            this.islandManager = new FilmCopilotHelper(handler2);
            this.islandManager.cancelExpiredNotifications();
        }
        this.obriVikNotifier.checkCancelAlarm();
        ((ISdkTime) SdkServiceRegistry.getService(ISdkTime.class)).registerLocalTimeChange(new ISdkTime.OnLocalTimeMisMatchCallBack() {
            @Override
            public void onChange(long currentTime) {
                JoviLog.debug("FilmPresenter", "onTimeChange:" + currentTime);
                FilmPresenter.this.timeOffset = currentTime;
            }
        });
        this.filmCardList = new CopyOnWriteArrayList<>();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.movieCardId = this.preferences.getInt("movie_card_id", 1);
        // Card hooks for the UI layer. Every card type uses FilmCardAdapter, the lifecycle
        // callbacks only log, and clicks either delete a card or are reported.
        this.cardWrapper = new CardWrapper(new AbsCard() {
            @Override
            public String getCardAdapterClassName(int cardType) {
                return FilmCardAdapter.class.getName();
            }

            @Override
            public int getMaxViewType() {
                return 3;
            }

            @Override
            public String getModuleName() {
                return "com.vivo.assistant.film";
            }

            @Override
            public void onCardCreate(int cardType) {
                JoviLog.debug("FilmPresenter", "onCardCreate");
            }

            @Override
            public void onCardResume(int cardType) {
                JoviLog.debug("FilmPresenter", "onCardResume");
            }

            @Override
            public void onCardPause(int cardType) {
                JoviLog.debug("FilmPresenter", "onCardPause");
            }

            @Override
            public void onCardDestroy(int cardType) {
                JoviLog.debug("FilmPresenter", "onCardDestroy");
            }

            @Override
            public boolean onClick(int cardType, int actionType, Serializable extraData, Bundle params) {
                JoviLog.debug("FilmPresenter", "onClick,cardType = " + cardType + ",clickId = " + actionType);
                // Action -3000 is the delete click. The card bean in the params carries the
                // FilmCardInfo, which is removed with delete type 2, so its row is deleted and a
                // tab event is reported with its last flag true.
                if (actionType == -3000) {
                    Parcelable parcelable = params.getParcelable("key_card_info");
                    if (parcelable instanceof ICardBean) {
                        FilmPresenter.this.removeCard((FilmCardInfo) ((ICardBean) parcelable).getCardInfoSerializable(), 2);
                    }
                }
                // Returns true for every action, including those not handled here.
                return true;
            }

            @Override
            public void onClickDataReport(int cardType, int clickId, Serializable extraData, Bundle params) {
                String cardName;
                String cardCode;
                try {
                    // A missing bean or a bean of another type throws here or below and lands in
                    // the Throwable catch, so reporting never breaks the click.
                    ICardBean parcelable = (ICardBean) params.getParcelable("key_card_info");
                    int cardSubtype = params.getInt("key_card_subtype");
                    // Subtype 1 reports under the main-page code, with a future or today name
                    // taken from the sort time. Subtype 2 with type key FILM reports under the
                    // film code with an empty name, and anything else leaves both empty. Example:
                    // subtype 1 with a sort time tomorrow gives the future string.
                    if (cardSubtype != 1) {
                        cardCode = "";
                        if (cardSubtype != 2 || !TextUtils.equals(parcelable.getTypeKey(), "FILM")) {
                            cardName = "";
                        } else {
                            cardCode = ResourceUtils.getString(R.string.notranslate_film);
                            cardName = "";
                        }
                    } else {
                        cardCode = ResourceUtils.getString(R.string.notranslate_jovi_main_page);
                        cardName = ResourceUtils.getString(TimeUtils.isAfterToday(parcelable.getSortTime()) ? R.string.notranslate_future : R.string.notranslate_today);
                    }
                    // -3001 sends a scene event. -3000 sends a delete button click, preceded by a
                    // page event only for subtype 2. -5000 sends a share click.
                    if (clickId == -3001) {
                        SceneEventReporter.reportSceneEvent("tofu/fm", parcelable.getReportCardCode(), cardCode, cardName, String.valueOf(parcelable.getmCardId()), "");
                    }
                    if (clickId == -3000) {
                        if (cardSubtype == 2) {
                            SceneEventReporter.reportPageEvent("tofu/fm", parcelable.getReportCardCode(), parcelable.getmCardId(), ResourceUtils.getString(R.string.notranslate_film));
                        }
                        PageClickReporter.reportButtonClick("tofu/fm", parcelable.getReportCardCode(), String.valueOf(parcelable.getCardId()), cardCode, "delete");
                    }
                    if (clickId == -5000) {
                        PageClickReporter.reportButtonClick("tofu/fm", parcelable.getReportCardCode(), String.valueOf(parcelable.getCardId()), cardCode, "share");
                    }
                } catch (Throwable th) {
                    JoviLog.errorWithThrowable("FilmPresenter", th.getMessage(), th);
                }
            }

            @Override
            public void onRefresh(int refVal) {
            }
        });
        // Posted last, after every field is set, so initCards on the film thread finds the list,
        // preferences and card wrapper ready. The 2000 ms delay defers the table load.
        this.handler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * Rebuilds the cache and the cards from every table row at start-up. Rows of card source 3 are
     * shown as stored; the others get their title and cinema rewritten and their source set to 1.
     * Passing false to showNotificationCard keeps restored rows from being reported as new
     * details.
     */
    public final void initCards() {
        Cursor cursor = null;
        try {
            cursor = this.context.getContentResolver().query(FilmTable.contentUri, (String[]) null, (String) null, (String[]) null, (String) null);
            JoviLog.debug("FilmPresenter", "initNotificationAndCard cursor:" + cursor);
            // Holds the parser data already accepted in this pass and serves only the duplicate
            // check, so duplicate rows yield one card.
            CopyOnWriteArrayList temp = new CopyOnWriteArrayList();
            if (cursor != null && cursor.getCount() > 0) {
                JoviLog.debug("FilmPresenter", "cursor.count:" + cursor.getCount());
                while (cursor.moveToNext()) {
                    boolean isEntityExit = false;
                    String localJson = cursor.getString(cursor.getColumnIndex("content"));
                    int cardId = cursor.getInt(cursor.getColumnIndex("card_id"));
                    JoviLog.debug("FilmPresenter", "cardId: " + cardId);
                    FilmInfo filmInfo = (FilmInfo) GsonTool.fromJson(localJson, FilmInfo.class);
                    if (filmInfo != null) {
                        FilmParserData parserData = filmInfo.getmFilmParserData();
                        String parserDataJson = GsonTool.toJson(parserData);
                        Iterator it = temp.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            } else if (TextUtils.equals(parserDataJson, GsonTool.toJson((FilmParserData) it.next()))) {
                                isEntityExit = true;
                                break;
                            }
                        }
                        if (!isEntityExit) {
                            temp.add(parserData);
                            // The card_id column becomes the movie id, which showNotificationCard
                            // turns into the card id and the FILM_ key.
                            filmInfo.setMovieId(cardId);
                            if (parserData.getCardSource() != 3) {
                                String title;
                                String cinemaName;
                                // Example: key "Movie A" with cinema "Hall X" gives title "Movie
                                // A" and cinema "Hall X". An empty key gives title "Hall X" and an
                                // empty cinema name.
                                if (filmInfo.getKey() != null && filmInfo.getKey().length() != 0) {
                                    title = filmInfo.getKey();
                                    cinemaName = parserData.getmCinemaName();
                                } else {
                                    title = parserData.getmCinemaName();
                                    cinemaName = "";
                                }
                                JoviLog.debug("FilmPresenter", "initNotificationAndCard title = " + title + ", key=" + filmInfo.getKey());
                                parserData.setmCinemaName(cinemaName);
                                parserData.setMovieTitle(title);
                                parserData.setCardSource(1);
                                filmInfo.setmFilmParserData(parserData);
                            }
                            showNotificationCard(filmInfo, false);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            JoviLog.errorWithThrowable("FilmPresenter", "initNotificationAndCard Exception:", ex);
        } finally {
            CursorUtils.closeQuietly(cursor);
        }
    }

    /**
     * Shows or refreshes one card in the UI, sends a type 1 request through DataTransferHelper and
     * inserts a calendar event. Nothing happens while the film switch is off, though
     * showNotificationCard still caches the card.
     */
    public final void createCard(FilmCardInfo cardInfo, boolean isNeedNotify) {
        JoviLog.debug("FilmPresenter", "createCard cardInfo = " + cardInfo + ",isNeedNotify = " + isNeedNotify);
        if (!FilmUtils.isFilmSwitchOn(this.context)) {
            JoviLog.debug("FilmPresenter", "film switch is off,createCard return");
            return;
        }
        String notifyKey = "FILM_" + cardInfo.getId();
        // The trigger time is read from the cache under the same FILM_ key that dismissCard
        // clears.
        ICardBean iCardBean = createCardBean(cardInfo, TriggerTimeCache.getInstance(this.context).getTriggerTime(notifyKey));
        // The sort time is the show time parsed as yyyy-MM-dd HH:mm in the default zone, while the
        // zone id stored on the bean is the fixed zone from TimeUtils.
        iCardBean.setSortTime(CalendarUtil.parseDateWithPatternInZone(cardInfo.getInfo().getmFilmParserData().getmViewMovieTime(), "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone()).getTimeInMillis());
        iCardBean.setTimeZoneId(TimeUtils.getShanghaiTimeZone().getID());
        // After the card is pushed, the request carries show time plus 900000 ms minus timeOffset.
        // Example: a 20:00 show with offset 0 is sent with 20:15, and with an offset of 60000 ms
        // it is sent with 20:14.
        this.cardWrapper.notifyDataChanged(3, iCardBean);
        // The time passed on lies 15 minutes after the show starts.
        DataTransferHelper.dispatchTravelData(FilmProtocolUtils.buildNotificationRequest(cardInfo, 1, CalendarUtil.parseDateWithPatternInZone(cardInfo.getInfo().getmFilmParserData().getmViewMovieTime(), "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone()).getTimeInMillis() - this.timeOffset + 900000L));
        FilmCalendarHelper.insertEvent(cardInfo);
    }

    /**
     * Entry point for a ticket bean. It converts the bean to parser data under scene and detail
     * type 6, saves it, and shows a card only when saveOrUpdateFilmData returns true. Runs on the
     * caller's thread, not the film handler.
     */
    public void insertFilmTicketsBean(@NonNull TppFilmBean tppFilmBean) {
        JoviLog.debug("FilmPresenter", "insertFilmTicketsBean tppFilmBean=" + tppFilmBean);
        FilmInfo filmInfo = new FilmInfo();
        filmInfo.setmSceneType(6);
        filmInfo.setmDetailType(6);
        filmInfo.setmFilmParserData(FilmUtils.convertToFilmParserData(tppFilmBean));
        boolean saveResult = saveOrUpdateFilmData(filmInfo);
        JoviLog.debug("FilmPresenter", "insertFilmTicketsBean saveResult:" + saveResult);
        if (saveResult) {
            showNotificationCard(filmInfo, true);
        }
    }

    // The island reminder starts 10 minutes before the show.
    public final boolean isIslandTimeReached(@NonNull FilmCardInfo cardInfo) {
        JoviLog.debug("FilmPresenter", "cardSource=" + cardInfo.getInfo().getmFilmParserData().getCardSource());
        Calendar showTime = CalendarUtil.parseDateWithPatternInZone(cardInfo.getInfo().getmFilmParserData().getmViewMovieTime(), "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone());
        // Example: a 20:00 show returns true from 19:50 of adjusted time onward, and it keeps
        // returning true after the show, since there is no upper bound.
        if (System.currentTimeMillis() + this.timeOffset >= showTime.getTimeInMillis() - 600000L) {
            return true;
        }
        JoviLog.debug("FilmPresenter", "current time not reach island remind time");
        return false;
    }

    // Reminders are shown from one hour before until 15 minutes after the show starts.
    public final boolean isWithinRemindWindow(@NonNull FilmCardInfo cardInfo) {
        Calendar showTime = CalendarUtil.parseDateWithPatternInZone(cardInfo.getInfo().getmFilmParserData().getmViewMovieTime(), "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone());
        // The later bound is checked first. Example: for a 20:00 show, adjusted times from 19:00
        // through 20:15 inclusive return true, while 18:59 and any time past 20:15 return false.
        if (System.currentTimeMillis() + this.timeOffset > showTime.getTimeInMillis() + 900000L) {
            JoviLog.debug("FilmPresenter", "current time over remind time");
            return false;
        } else if (System.currentTimeMillis() + this.timeOffset >= showTime.getTimeInMillis() - 3600000) {
            return true;
        } else {
            JoviLog.debug("FilmPresenter", "current time not reach remind time");
            return false;
        }
    }

    /**
     * Removes the card only when its parser data has card source 3, using delete type 5. That
     * dismisses the card and drops it from the cache but keeps the table row. A null card, info or
     * parser data is ignored.
     */
    public final void deleteTppCard(FilmCardInfo localCacheFilmCard) {
        JoviLog.debug("FilmPresenter", "deleteTppAllCard : localCacheFilmCard = " + localCacheFilmCard);
        if (localCacheFilmCard != null && localCacheFilmCard.getInfo() != null && localCacheFilmCard.getInfo().getmFilmParserData() != null && 3 == localCacheFilmCard.getInfo().getmFilmParserData().getCardSource()) {
            removeCard(localCacheFilmCard, 5);
        }
    }

    /**
     * Queues message 2 so processData parses the JSON on the film thread; the handler drops a null
     * object.
     */
    public void postProcessData(Object obj) {
        Message message = Message.obtain();
        message.what = 2;
        message.obj = obj;
        this.handler.sendMessage(message);
    }

    /**
     * Parses a SceneInfoEntity JSON string whose info field holds FilmInfo JSON. If the object is
     * not a String, the cast throws and the error is logged. Data that FilmUtils finds invalid for
     * the current offset, or that arrives while the film switch is off, is dropped without being
     * saved.
     */
    public final void processData(@NonNull Object object) {
        try {
            SceneInfoEntity sceneInfoEntity = (SceneInfoEntity) GsonTool.fromJson((String) object, SceneInfoEntity.class);
            if (sceneInfoEntity != null) {
                JoviLog.debug("FilmPresenter", "film entity=>" + sceneInfoEntity.getInfo());
                if (!TextUtils.isEmpty(sceneInfoEntity.getInfo())) {
                    FilmInfo filmInfo = (FilmInfo) GsonTool.fromJson(sceneInfoEntity.getInfo(), FilmInfo.class);
                    if (filmInfo != null) {
                        FilmParserData filmData = filmInfo.getmFilmParserData();
                        JoviLog.debug("FilmPresenter", "processData origin parserData=" + filmData);
                        if (filmData != null) {
                            // Blank seat and hall values are replaced with "--" before the film is
                            // validated or saved.
                            if (TextUtils.isEmpty(filmData.getmSeatNumber())) {
                                filmData.setmSeatNumber("--");
                            }
                            if (TextUtils.isEmpty(filmData.getmHall())) {
                                filmData.setmHall("--");
                            }
                            filmInfo.setmFilmParserData(filmData);
                        }
                        if (!FilmUtils.isInvalidFilm(filmInfo, this.timeOffset) && FilmUtils.isFilmSwitchOn(this.context)) {
                            String title;
                            String address;
                            // Same title rule as initCards. A non-empty key becomes the title and
                            // the cinema name stays; otherwise the cinema name becomes the title
                            // and is then blanked.
                            if (filmInfo.getKey() != null && filmInfo.getKey().length() != 0) {
                                title = filmInfo.getKey();
                                address = filmData.getmCinemaName();
                            } else {
                                title = filmData.getmCinemaName();
                                address = "";
                            }
                            filmData.setmCinemaName(address);
                            filmData.setMovieTitle(title);
                            // Card source is 1 when the entity has no package name and 2
                            // otherwise.
                            filmData.setCardSource(sceneInfoEntity.getmPackageName() == null ? 1 : 2);
                            filmInfo.setmFilmParserData(filmData);
                            JoviLog.debug("FilmPresenter", "processData title=" + title + ", address=" + address + ", key=" + filmInfo.getKey());
                            // A card is shown only after a new row is inserted or a card-source-3
                            // duplicate is updated; other duplicates stop here.
                            if (saveOrUpdateFilmData(filmInfo)) {
                                showNotificationCard(filmInfo, true);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            JoviLog.errorWithThrowable("FilmPresenter", "process Exception:", ex);
        }
    }

    /**
     * Loads only card-source-3 rows from the table and shows those whose movie id matches no
     * cached card id, passing true so they are reported as new. Unlike initCards, it does no
     * duplicate check between rows and no title rewrite.
     */
    public void queryFilmData() {
        Cursor cursor = null;
        try {
            cursor = this.context.getContentResolver().query(FilmTable.contentUri, (String[]) null, (String) null, (String[]) null, (String) null);
            JoviLog.debug("FilmPresenter", "queryFilmData : cursor = " + cursor + ",count = " + cursor.getCount());
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String content = CursorUtils.getStringColumn(cursor, "content");
                    int cardId = CursorUtils.getIntColumn(cursor, "card_id");
                    FilmInfo info = (FilmInfo) GsonTool.fromJson(content, FilmInfo.class);
                    JoviLog.debug("FilmPresenter", "queryFilmData : info = " + info + "content = " + content + ",cardId = " + cardId);
                    if (info != null && info.getmFilmParserData() != null && info.getmFilmParserData().getCardSource() == 3) {
                        if (this.filmCardList.isEmpty()) {
                            showNotificationCard(info, true);
                        } else {
                            boolean haveSameItem = false;
                            for (int i = 0; i < this.filmCardList.size(); i++) {
                                if (this.filmCardList.get(i).getId() == info.movieId) {
                                    haveSameItem = true;
                                    break;
                                }
                            }
                            if (!haveSameItem) {
                                showNotificationCard(info, true);
                            }
                        }
                    }
                }
            }
            // The cursor is closed on the normal path, after any Exception, and before any other
            // Throwable is rethrown.
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            JoviLog.error("FilmPresenter", "data error e: " + e.getMessage());
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    /**
     * Returns true when the caller should show the card. A film that matches a cached card through
     * FilmUtils.isSameFilm is rewritten in its existing row only for card source 3; otherwise it
     * is refused with false. A new film gets movieCardId as both movie id and card_id. Example:
     * with movieCardId 7 the row gets card_id 7, and the counter becomes 8 and is committed to
     * preferences.
     */
    public final boolean saveOrUpdateFilmData(FilmInfo filmInfo) {
        try {
            String newFilmDataString = GsonTool.toJson(filmInfo.getmFilmParserData());
            for (int i = 0; i < this.filmCardList.size(); i++) {
                FilmCardInfo localCacheFilmCard = this.filmCardList.get(i);
                JoviLog.debug("FilmPresenter", "saveOrUpdateFilmData localCacheFilmCard=" + localCacheFilmCard + ",newFilmDataString=" + newFilmDataString);
                if (FilmUtils.isSameFilm(filmInfo, localCacheFilmCard)) {
                    JoviLog.debug("FilmPresenter", "saveOrUpdateFilmData same Film data");
                    if (filmInfo.getmFilmParserData().getCardSource() == 3) {
                        JoviLog.debug("FilmPresenter", "saveOrUpdateFilmData same Film data, update tpp");
                        ContentValues values = new ContentValues();
                        // Keeps the cached card's id as the movie id, so the updated row and later
                        // matches still point at the same card.
                        filmInfo.setMovieId(localCacheFilmCard.getId());
                        values.put("content", GsonTool.toJson(filmInfo));
                        // Rows are matched on card_id, written as a quoted literal in the
                        // selection.
                        this.context.getContentResolver().update(FilmTable.contentUri, values, "card_id='" + localCacheFilmCard.getId() + "'", (String[]) null);
                        ErrorBuryingPoint.reportError("" + filmInfo.getmSceneType(), ResourceUtils.getString(R.string.update_data), "client", GsonTool.toJson(filmInfo));
                        return true;
                    }
                    JoviLog.debug("FilmPresenter", "saveOrUpdateFilmData already exist in db");
                    return false;
                }
            }
            filmInfo.setMovieId(this.movieCardId);
            ContentValues values2 = new ContentValues();
            values2.put("card_id", Integer.valueOf(this.movieCardId));
            values2.put("content", GsonTool.toJson(filmInfo));
            this.context.getContentResolver().insert(FilmTable.contentUri, values2);
            // The counter advances only after the insert call, and commit writes it synchronously
            // before the method returns.
            this.movieCardId++;
            this.preferences.edit().putInt("movie_card_id", this.movieCardId).commit();
            ErrorBuryingPoint.reportError("" + filmInfo.getmSceneType(), ResourceUtils.getString(R.string.insert_data), "client", GsonTool.toJson(filmInfo));
            JoviLog.debug("FilmPresenter", "saveOrUpdateFilmData success");
        } catch (Exception exception) {
            JoviLog.error("FilmPresenter", "saveOrUpdateFilmData exception: " + exception);
        }
        return true;
    }

    /**
     * Posts to the film thread. It saves the card to history through FilmHistoryRecorder, then
     * asks the film context interface to refresh its schedule histories. The card itself is not
     * changed.
     */
    public void refreshCardAndSchedule(final FilmCardInfo localCacheFilmCard) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                FilmHistoryRecorder.saveHistoryFilm(localCacheFilmCard);
                ((IFilmContextInterface) ContextInterfaceManager.getInstance().getContextInterface(IFilmContextInterface.class)).refreshScheduleHistories();
            }
        });
    }

    /**
     * On the film thread, resends a type 1 request for every cached card. Each uses the same show
     * time plus 15 minutes minus offset as createCard.
     */
    public void sendAllFilmData() {
        JoviLog.debug("FilmPresenter", "sendAllFilmData");
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                Iterator it = FilmPresenter.this.filmCardList.iterator();
                while (it.hasNext()) {
                    FilmCardInfo cardInfo = (FilmCardInfo) it.next();
                    DataTransferHelper.dispatchTravelData(FilmProtocolUtils.buildNotificationRequest(cardInfo, 1, CalendarUtil.parseDateWithPatternInZone(cardInfo.getInfo().getmFilmParserData().getmViewMovieTime(), "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone()).getTimeInMillis() - FilmPresenter.this.timeOffset + 900000L));
                    JoviLog.debug("FilmPresenter", "send to server: " + cardInfo.getId());
                }
            }
        });
    }

    /**
     * Marks a film as notified in memory and in the table. Cached entries whose parser-data JSON
     * equals the captured text are flagged as well.
     */
    public final void setNotificationAlreadyShown(FilmInfo filmInfo) {
        try {
            ContentValues values = new ContentValues();
            // The JSON is captured before the flag is set, so the content=? clause matches the row
            // as it was stored; that row is then replaced with the flagged JSON. If the stored
            // text differs in any field, no row changes.
            String content = GsonTool.toJson(filmInfo);
            for (int i = 0; i < this.filmCardList.size(); i++) {
                FilmInfo info2 = this.filmCardList.get(i).getInfo();
                if (GsonTool.toJson(info2.getmFilmParserData()).equals(content)) {
                    info2.setIsAlreadyNotify(1);
                }
            }
            filmInfo.setIsAlreadyNotify(1);
            values.put("content", GsonTool.toJson(filmInfo));
            this.context.getContentResolver().update(FilmTable.contentUri, values, "content=?", new String[]{content});
        } catch (Exception e) {
            JoviLog.errorWithThrowable("FilmPresenter", "setNotificationAlreadyShowFlag Exception:", e);
        }
    }

    /**
     * Posts the reminder for one card; message 4 routes here. It stops when the card manager holds
     * no FILM_ card for this movie id, when the time is outside the remind window, or when the
     * film switch is off. The island helper, when present, is sent the card in both branches.
     */
    public final void showFilmNotification(FilmCardInfo localCacheFilmCard) {
        int id = localCacheFilmCard.getInfo().getMovieId();
        Calendar movieCal = CalendarUtil.parseDateWithPatternInZone(localCacheFilmCard.getInfo().getmFilmParserData().getmViewMovieTime(), "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone());
        JoviLog.debug("FilmPresenter", "showFilmNotification movieId = " + id);
        if (!isFilmExist(id)) {
            JoviLog.debug("FilmPresenter", "film not exist");
            return;
        }
        if (!isWithinRemindWindow(localCacheFilmCard)) {
            return;
        }
        if (FilmUtils.isFilmSwitchOn(this.context)) {
            boolean isObriVikSwitchOn = ((IObriVikSwitchControl) SdkServiceRegistry.getService(IObriVikSwitchControl.class)).isSwitchOn("obrivik_notification_selector");
            boolean isObriVikSwitchOn2 = ((IObriVikSwitchControl) SdkServiceRegistry.getService(IObriVikSwitchControl.class)).isSwitchOn("obrivik_film_notification");
            JoviLog.debug("FilmPresenter", "showObriVikNotification alarm isSwitchOn = " + isObriVikSwitchOn + " isFilmSwitchOn = " + isObriVikSwitchOn2);
            // The ObriVik path needs both switches and does not consult isAlreadyNotify. The plain
            // notification path posts at most once per film and then records that it was shown.
            if (isObriVikSwitchOn && isObriVikSwitchOn2) {
                JoviLog.debug("FilmPresenter", "showObriVikNotification from alarm");
                // The island flag passed on comes from isIslandTimeReached, so the ObriVik
                // notification knows whether the 10-minute point has been reached.
                this.obriVikNotifier.sendObriVikNotification(localCacheFilmCard, isIslandTimeReached(localCacheFilmCard), this.timeOffset);
            } else {
                if (1 == localCacheFilmCard.getInfo().getIsAlreadyNotify()) {
                    JoviLog.debug("FilmPresenter", "showFilmNotification isAlreadyNotify return!!!");
                    return;
                }
                // The title puts the show time, formatted as HH:mm, into notification_film_title,
                // and the text is the movie title.
                NotificationInfo info = NotificationFactory.buildNotification("FILM", this.context.getResources().getString(R.string.notification_film_title, new Object[]{CalendarUtil.formatCalendarPattern(movieCal, "HH:mm")}), localCacheFilmCard.getInfo().getmFilmParserData().getMovieTitle());
                if (this.notificationSender == null) {
                    this.notificationSender = new FilmNotifier(this.context);
                }
                this.notificationSender.postNotification(1, "FILM", localCacheFilmCard.getId(), info, "fm_on", "fm", false);
                // Marks the film as notified, so a later alarm for the same card returns at the
                // isAlreadyNotify check above.
                setNotificationAlreadyShown(localCacheFilmCard.getInfo());
            }
            if (this.islandManager != null) {
                this.islandManager.sendObriVikNotification(localCacheFilmCard);
            }
        }
    }

    /**
     * Queues message 4, which the handler routes to showFilmNotification for this card, not to
     * updateCard.
     */
    public void postUpdateCard(FilmCardInfo localCacheFilmCard) {
        Message message = Message.obtain();
        message.what = 4;
        message.obj = localCacheFilmCard;
        this.handler.sendMessage(message);
    }

    /**
     * Either folds the film into an existing cached card through updateExistingFilm, or builds a
     * new card whose id, key and start time come from the movie id and show time. Passing
     * isNewData as true also reports the detail as new.
     */
    public final void showNotificationCard(FilmInfo filmInfo, boolean isNewData) {
        Calendar movieCal = CalendarUtil.parseDateWithPatternInZone(filmInfo.getmFilmParserData().getmViewMovieTime(), "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone());
        FilmParserData data = filmInfo.getmFilmParserData();
        JoviLog.debug("FilmPresenter", "showNotificationCard parserData = " + data);
        if (updateExistingFilm(filmInfo, isNewData)) {
            JoviLog.debug("FilmPresenter", "checkSameFilm true ");
            return;
        }
        FilmCardInfo localCacheFilmCard = new FilmCardInfo();
        localCacheFilmCard.setInfo(filmInfo);
        localCacheFilmCard.setTypeKey("FILM");
        localCacheFilmCard.setType(ComponentUtils.getString(this.context, R.string.notification_film_label));
        localCacheFilmCard.setStartTimeMillis(movieCal.getTimeInMillis());
        localCacheFilmCard.setId(filmInfo.getMovieId());
        localCacheFilmCard.setKey("FILM_" + filmInfo.getMovieId());
        // The all-films link is always present and carries the card key and FILM as parameters.
        ButtonLinkBean mLink = ButtonLinkFactory.createAppLink("android.intent.action.VIEW", 0, "com.vivo.assistant", "assistant://assistant.example/guide?to=scheduleall&from=&id=" + localCacheFilmCard.getKey() + "&parm=" + "FILM");
        List<ButtonLinkBean> mLinkList = new ArrayList<>();
        mLinkList.add(mLink);
        List<ButtonLinkBean> detailLinkList;
        // A detail link is added only when the parser data has a detail URL, and the JSON then
        // gets a detail entry beside allfilm.
        if (!TextUtils.isEmpty(data.getDetailUrl())) {
            ButtonLinkBean detailLink = ButtonLinkFactory.createAppLink("android.intent.action.VIEW", 0, "com.taobao.movie.android", data.getDetailUrl());
            detailLinkList = new ArrayList<>();
            detailLinkList.add(detailLink);
        } else {
            detailLinkList = null;
        }
        JSONObject cardJson = new JSONObject();
        try {
            cardJson.put("allfilm", GsonTool.toJson(mLinkList));
            if (detailLinkList != null) {
                cardJson.put("detail", GsonTool.toJson(detailLinkList));
            }
        } catch (Exception e) {
            // A JSON failure is logged, and the card keeps whatever entries were put before it.
            JoviLog.error("FilmPresenter", "showNotificationCard allfilm exception:" + e.getMessage());
        }
        localCacheFilmCard.setJumpLinks(cardJson.toString());
        // createCard shows the card, and only then is it cached, registered with FilmRemindHelper
        // and given a remove alarm. Caching and alarms happen even when createCard returns early
        // with the switch off, so tryDisableFilmFunction(true) can show the card later.
        createCard(localCacheFilmCard, isNewData);
        this.filmCardList.add(localCacheFilmCard);
        FilmRemindHelper.getInstance(this.context).addFilmInfo(localCacheFilmCard, this.timeOffset);
        this.reminderScheduler.setRemoveAlarm(localCacheFilmCard, this.timeOffset);
        if (isNewData) {
            FilmReporter.reportFilmDetail(this.context, filmInfo, true);
        }
        JoviLog.debug("FilmPresenter", "showNotificationCard end");
    }

    /**
     * After 200 ms on the film thread, re-creates every cached card when isUse is true, or
     * dismisses each one when it is false. The cache and the table stay as they are, so turning it
     * back on restores the same cards.
     */
    public void tryDisableFilmFunction(final boolean isUse) {
        JoviLog.debug("FilmPresenter", "tryDisableFilmFunction isUse=" + isUse);
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Iterator it = FilmPresenter.this.filmCardList.iterator();
                while (it.hasNext()) {
                    FilmCardInfo cardInfo = (FilmCardInfo) it.next();
                    if (isUse) {
                        FilmPresenter.this.createCard(cardInfo, false);
                    } else {
                        FilmPresenter.this.dismissCard(cardInfo);
                    }
                }
            }
        }, 200);
    }

    /**
     * Queues message 5, which rebuilds every cached card with trigger time -1 while the film
     * switch is on.
     */
    public void updateAllCards() {
        this.handler.sendEmptyMessage(5);
    }

    /**
     * Pushes a refreshed bean for each cached card whose id equals the given card's movie id,
     * using the current time as trigger time, and updates its calendar event. The sort time is
     * taken from the cached entry, while the payload comes from the given card. When no card
     * matches, nothing changes.
     */
    public final void updateCard(FilmCardInfo localCacheFilmCard) {
        for (FilmCardInfo info : this.filmCardList) {
            if (info.getId() == localCacheFilmCard.getInfo().getMovieId()) {
                ICardBean iCardBean = createCardBean(localCacheFilmCard, System.currentTimeMillis());
                iCardBean.setSortTime(CalendarUtil.parseDateWithPatternInZone(info.getInfo().getmFilmParserData().getmViewMovieTime(), "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone()).getTimeInMillis());
                iCardBean.setTimeZoneId(TimeUtils.getShanghaiTimeZone().getID());
                this.cardWrapper.notifyDataChanged(3, iCardBean);
                FilmCalendarHelper.updateEvent(localCacheFilmCard);
            }
        }
    }

    /**
     * Takes one card out of view and cancels everything tied to it: its alarm, the UI card, the
     * cached trigger time under FILM_ plus id, any plain notification, the ObriVik notification
     * and, when present, the island. filmCardList and the table are left alone; removeCard handles
     * those.
     */
    public final void dismissCard(FilmCardInfo localCacheFilmCard) {
        JoviLog.debug("FilmPresenter", "disMissCard cardInfo=" + localCacheFilmCard);
        this.reminderScheduler.cancelNotificationAlarm(localCacheFilmCard.getId());
        this.cardWrapper.notifyDataDelete(2, 0, localCacheFilmCard.getId());
        String key = "FILM_" + localCacheFilmCard.getId();
        TriggerTimeCache.getInstance(this.context).clearTriggerTime(key);
        if (this.notificationSender != null) {
            this.notificationSender.cancelNotification("FILM", localCacheFilmCard.getId());
        }
        this.obriVikNotifier.cancelObriVikNotification(localCacheFilmCard);
        if (this.islandManager != null) {
            this.islandManager.cancelObriVikNotification(localCacheFilmCard);
        }
    }

    /**
     * Takes every cached card off screen with its alarm, notifications and island. The cached list
     * and the database stay, so a later start shows the cards again.
     */
    public void stopFilmService() {
        JoviLog.debug("FilmPresenter", "stopFilmService");
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                for (FilmCardInfo cardInfo : FilmPresenter.this.filmCardList) {
                    FilmPresenter.this.dismissCard(cardInfo);
                }
            }
        });
    }

    /**
     * Runs on the caller's thread and cancels only the ObriVik notification of each cached card;
     * cards, alarms and islands stay.
     */
    public void cancelAllObriVikNotification() {
        JoviLog.debug("FilmPresenter", "cancelAllObriVikNotification");
        Iterator it = this.filmCardList.iterator();
        while (it.hasNext()) {
            this.obriVikNotifier.cancelObriVikNotification((FilmCardInfo) it.next());
        }
    }

    /**
     * Looks up the FILM_ key for this id in CardManagerImpl. A missing card makes
     * showFilmNotification stop before any notification.
     */
    public final boolean isFilmExist(int id) {
        String key = "FILM_" + id;
        if (CardManagerImpl.getInstance().getCard(1, 2, key) != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns true after updating in place when a cached card matches through
     * FilmUtils.isSameFilm. It returns false when none does, so the caller builds a new card. Only
     * the first match is used.
     */
    public final boolean updateExistingFilm(FilmInfo filmInfo, boolean isNewData) {
        for (int i = 0; i < this.filmCardList.size(); i++) {
            FilmCardInfo localCacheFilmCard = this.filmCardList.get(i);
            if (FilmUtils.isSameFilm(filmInfo, localCacheFilmCard)) {
                JoviLog.debug("FilmPresenter", "addExpandCardItem");
                if (isNewData) {
                    FilmReporter.reportFilmDetail(this.context, filmInfo, false);
                }
                // The cached card now carries the incoming info, including its movie id and parser
                // data, while its own card id stays the same.
                localCacheFilmCard.setInfo(filmInfo);
                // ObriVik and island updates are sent only when a seat number is present and the
                // time is within the remind window.
                if (!TextUtils.isEmpty(filmInfo.getmFilmParserData().getmSeatNumber())) {
                    boolean isObriVikSwitchOn = ((IObriVikSwitchControl) SdkServiceRegistry.getService(IObriVikSwitchControl.class)).isSwitchOn("obrivik_notification_selector");
                    boolean isObriVikSwitchOn2 = ((IObriVikSwitchControl) SdkServiceRegistry.getService(IObriVikSwitchControl.class)).isSwitchOn("obrivik_film_notification");
                    JoviLog.debug("FilmPresenter", "showObriVikNotification change isSwitchOn = " + isObriVikSwitchOn + " isFilmSwitchOn = " + isObriVikSwitchOn2);
                    if (isObriVikSwitchOn && isObriVikSwitchOn2 && isWithinRemindWindow(localCacheFilmCard)) {
                        this.obriVikNotifier.sendObriVikNotification(localCacheFilmCard, isIslandTimeReached(localCacheFilmCard), this.timeOffset);
                    }
                    if (isWithinRemindWindow(localCacheFilmCard) && this.islandManager != null) {
                        this.islandManager.sendObriVikNotification(localCacheFilmCard);
                    }
                }
                updateCard(localCacheFilmCard);
                // Sends request type 2 for the changed card, with the same show time plus 15
                // minutes minus offset.
                DataTransferHelper.dispatchTravelData(FilmProtocolUtils.buildNotificationRequest(localCacheFilmCard, 2, CalendarUtil.parseDateWithPatternInZone(localCacheFilmCard.getInfo().getmFilmParserData().getmViewMovieTime(), "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone()).getTimeInMillis() - this.timeOffset + 900000L));
                // Removes the first cached entry whose id equals the new movie id and appends this
                // card. The copy-on-write iterator reads a snapshot, so changing the list inside
                // the loop is allowed, and the break stops after one swap.
                Iterator it = this.filmCardList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    FilmCardInfo info = (FilmCardInfo) it.next();
                    if (info.getId() == localCacheFilmCard.getInfo().getMovieId()) {
                        this.filmCardList.remove(info);
                        this.filmCardList.add(localCacheFilmCard);
                        break;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the card bean for the UI. Weight is the negative start time, so an earlier show gets
     * the larger weight: starts at 1000 and 2000 give -1000 and -2000. The watch payload, UI
     * payload and start time all come from the same card, and the watch end time is always 0.
     */
    public final ICardBean createCardBean(FilmCardInfo localCacheFilmCard, long triggerTime) {
        return new ICardBean.CardBeanBuilder().setSceneType(2).setTypeKey("FILM").setCardId(localCacheFilmCard.getId()).setWeight(-localCacheFilmCard.getStartTimeMillis()).setViewType(0).setTriggeredTime(triggerTime).putString("watch_json", toWatchJson(localCacheFilmCard)).putString("key_string_module_ui_data", toHbJson(localCacheFilmCard)).putBoolean("key_boolean_module_data_need_md5", true).putString("key_string_schema", "FILM").putLong("watch_startTime", localCacheFilmCard.getStartTimeMillis()).putLong("watch_endTime", 0).setCardInfoSerializable(localCacheFilmCard).setReportCardCode("fm").setReportSceneCode("fm").setReportCardMainInfo("start_time:" + localCacheFilmCard.getInfo().getmFilmParserData().getmViewMovieTime()).getCard();
    }

    /**
     * Null fields are written out in the UI payload, unlike in toWatchJson.
     */
    public final String toHbJson(FilmCardInfo localCacheFilmCard) {
        return GsonTool.toJsonSerializeNulls(new FilmHbBean(localCacheFilmCard));
    }

    public final String toWatchJson(FilmCardInfo localCacheFilmCard) {
        return GsonTool.toJson(new FilmWatchBean(localCacheFilmCard));
    }

    /**
     * Acts only when the app is debuggable and both strings are non-empty. The card info takes the
     * bean's notify key as its key, and the bean is then pushed with action 1 rather than the 3
     * used elsewhere.
     */
    public void updateCardFromJson(String cardBean, String filmCardInfo) {
        if (ComponentUtils.isDebuggable(this.context) && !TextUtils.isEmpty(cardBean) && !TextUtils.isEmpty(filmCardInfo)) {
            ICardBean iCardBean = (ICardBean) GsonTool.fromJson(cardBean, ICardBean.class);
            FilmCardInfo info = (FilmCardInfo) GsonTool.fromJson(filmCardInfo, FilmCardInfo.class);
            info.setKey(iCardBean.getNotifyKey());
            iCardBean.setCardInfoSerializable(info);
            iCardBean.setSortTime(CalendarUtil.parseDateWithPatternInZone(info.getInfo().getmFilmParserData().getmViewMovieTime(), "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone()).getTimeInMillis());
            iCardBean.setTimeZoneId(TimeUtils.getShanghaiTimeZone().getID());
            this.cardWrapper.notifyDataChanged(1, iCardBean);
        }
    }

    /**
     * Delete type 1 comes from deleteCardByMessage, 2 from the delete click, 4 from
     * deleteFilmTicketsBean and 5 from deleteTppCard; postDeleteCard passes any type through
     * message 6. Every type dismisses the card first.
     */
    public final void removeCard(FilmCardInfo localCacheFilmCard, int deleteCardType) {
        try {
            JoviLog.debug("FilmPresenter", "deleteCard delete=" + deleteCardType + "id = " + localCacheFilmCard.getId());
            dismissCard(localCacheFilmCard);
            // Types 4 and 5 remove this exact object. Other types remove every cached entry whose
            // id equals the card's movie id, which the snapshot iterator allows during the loop.
            if (deleteCardType == 4 || deleteCardType == 5) {
                this.filmCardList.remove(localCacheFilmCard);
                JoviLog.debug("FilmPresenter", "remove: " + localCacheFilmCard.getId());
            } else {
                Iterator it = this.filmCardList.iterator();
                while (it.hasNext()) {
                    FilmCardInfo info = (FilmCardInfo) it.next();
                    if (info.getId() == localCacheFilmCard.getInfo().getMovieId()) {
                        this.filmCardList.remove(info);
                        JoviLog.debug("FilmPresenter", "remove: " + info.getId());
                    }
                }
            }
            // Type 5 keeps the table row, so a later initCards or queryFilmData can read it again;
            // every other type deletes the row by card_id.
            if (5 != deleteCardType) {
                this.context.getContentResolver().delete(FilmTable.contentUri, "card_id=" + localCacheFilmCard.getId(), (String[]) null);
            }
            // Type 3 sends no removal request; every other type sends request type 3.
            if (deleteCardType != 3) {
                DataTransferHelper.dispatchTravelData(FilmProtocolUtils.buildNotificationRequest(localCacheFilmCard, 3, CalendarUtil.parseDateWithPatternInZone(localCacheFilmCard.getInfo().getmFilmParserData().getmViewMovieTime(), "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone()).getTimeInMillis() - this.timeOffset + 900000L));
            }
            // Type 1 reports a page event under the calendar-schedule string. Other types report a
            // tab event under future or today by start time, with the last flag true only for type
            // 2.
            if (deleteCardType == 1) {
                SceneEventReporter.reportPageEvent("tofu/fm", "fm", localCacheFilmCard.getId(), ResourceUtils.getString(R.string.notranslate_calendar_schedule));
            } else {
                SceneEventReporter.reportTabEvent("tofu/fm", "fm", localCacheFilmCard.getId(), ResourceUtils.getString(TimeUtils.isAfterToday(localCacheFilmCard.getStartTimeMillis()) ? R.string.notranslate_future : R.string.notranslate_today), System.currentTimeMillis(), deleteCardType == 2);
            }
        } catch (Exception ex) {
            // Any failure is logged, and the steps after it are skipped.
            JoviLog.error("FilmPresenter", "delete card exception: " + ex);
        }
    }

    /**
     * On the film thread, removes with delete type 1 the first cached card whose info movie id
     * equals movieId, then stops. When nothing matches, nothing happens.
     */
    public void deleteCardByMessage(final int movieId) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JoviLog.debug("FilmPresenter", "deleteCardByMessage:" + movieId);
                    for (int i = 0; i < FilmPresenter.this.filmCardList.size(); i++) {
                        if (((FilmCardInfo) FilmPresenter.this.filmCardList.get(i)).getInfo().movieId == movieId) {
                            FilmPresenter.this.removeCard((FilmCardInfo) FilmPresenter.this.filmCardList.get(i), 1);
                            return;
                        }
                    }
                } catch (Exception ex) {
                    JoviLog.errorWithThrowable("FilmPresenter", "deleteCardByMessage failed", ex);
                }
            }
        });
    }

    /**
     * Queues message 6 so removeCard runs on the film thread, with deleteCardType carried in arg1.
     */
    public void postDeleteCard(FilmCardInfo localCacheFilmCard, int deleteCardType) {
        Message message = Message.obtain();
        message.what = 6;
        message.obj = localCacheFilmCard;
        message.arg1 = deleteCardType;
        this.handler.sendMessage(message);
    }

    /**
     * Runs on the caller's thread and removes, with delete type 4, the first cached card whose
     * coupon order equals the bean's order id, so its row is deleted too. TextUtils.equals also
     * treats two null values as equal.
     */
    public void deleteFilmTicketsBean(@NonNull TppFilmBean tppFilmBean) {
        JoviLog.debug("FilmPresenter", "deleteFilmTicketsBean tppFilmBean=" + tppFilmBean);
        try {
            for (int i = 0; i < this.filmCardList.size(); i++) {
                FilmCardInfo localCacheFilmCard = this.filmCardList.get(i);
                if (localCacheFilmCard != null && localCacheFilmCard.getInfo() != null && localCacheFilmCard.getInfo().getmFilmParserData() != null
                        && TextUtils.equals(localCacheFilmCard.getInfo().getmFilmParserData().getmCouponOrder(), tppFilmBean.getOrderId())) {
                    JoviLog.debug("FilmPresenter", "deleteCard couponOrder = " + localCacheFilmCard.getInfo().getmFilmParserData().getmCouponOrder());
                    removeCard(localCacheFilmCard, 4);
                    return;
                }
            }
        } catch (Exception e) {
            JoviLog.error("FilmPresenter", "mFilmCardList is error" + e.getMessage());
        }
    }

    /**
     * Applies deleteTppCard to every cached card. forEach on the copy-on-write list walks a
     * snapshot, so the removals inside do not disturb it. Rows stay in the table because type 5 is
     * used.
     */
    public void deleteAllTppCards() {
        try {
            JoviLog.debug("FilmPresenter", "deleteTppAllCard : mFilmCardList = " + this.filmCardList);
            this.filmCardList.forEach(info -> deleteTppCard(info));
        } catch (Exception e) {
            JoviLog.error("FilmPresenter", "mFilmCardList is error" + e.getMessage());
        }
    }

    /**
     * Dispatches by what: 1 runs initCards, 2 runs processData for a non-null obj, 3 runs
     * updateCard, 4 runs showFilmNotification, 5 rebuilds all cards, and 6 runs removeCard with
     * arg1 as the type. Other codes are ignored.
     */
    public class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1:
                    FilmPresenter.this.initCards();
                    return;
                case 2:
                    Object obj = message.obj;
                    if (obj == null) {
                        return;
                    }
                    FilmPresenter.this.processData(obj);
                    return;
                case 3:
                    FilmPresenter.this.updateCard((FilmCardInfo) message.obj);
                    return;
                case 4:
                    FilmPresenter.this.showFilmNotification((FilmCardInfo) message.obj);
                    return;
                case 5:
                    if (!FilmUtils.isFilmSwitchOn(FilmPresenter.this.context)) {
                        JoviLog.debug("FilmPresenter", "switch is off,updateCard return");
                        return;
                    }
                    JoviLog.debug("FilmPresenter", "update all film cards");
                    Iterator it = FilmPresenter.this.filmCardList.iterator();
                    while (it.hasNext()) {
                        FilmCardInfo cardInfo = (FilmCardInfo) it.next();
                        // The bulk refresh passes trigger time -1, unlike the cached time used in
                        // createCard and the current time used in updateCard.
                        ICardBean iCardBean = FilmPresenter.this.createCardBean(cardInfo, -1);
                        iCardBean.setSortTime(CalendarUtil.parseDateWithPatternInZone(cardInfo.getInfo().getmFilmParserData().getmViewMovieTime(), "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone()).getTimeInMillis());
                        iCardBean.setTimeZoneId(TimeUtils.getShanghaiTimeZone().getID());
                        FilmPresenter.this.cardWrapper.notifyDataChanged(3, iCardBean);
                    }
                    return;
                case 6:
                    FilmPresenter.this.removeCard((FilmCardInfo) message.obj, message.arg1);
                    return;
                default:
                    return;
            }
        }
    }
}
