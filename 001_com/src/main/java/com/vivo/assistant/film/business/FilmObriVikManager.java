/*
 * Keeps film cards' ObriVik notifications in step with a persisted id-to-expiry record held by
 * FilmObrivikManager. The constructor queues the record's load on the handler, then sets up the
 * notifier and the delete-broadcast receiver, which reports user dismissals back through
 * onObrivikDeleted. Sending posts a notification unless that id was marked removed, and in both
 * cases records the card's remind time as its expiry; checkCancelAlarm later cancels and drops
 * entries past that time. The send and cancel tasks, and the expiry sweep over a non-empty map,
 * end with save().
 */
package com.vivo.assistant.film.business;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import app.calendar2.CalendarUtil;
import app.log3.JoviLog;
import app.notification3.NotificationFactory;
import app.service2.SdkServiceRegistry;
import com.vivo.assistant.baseapp.sdk.ISdkTime;
import com.vivo.assistant.datachannel.notification.NotificationInfo;
import film.FilmNotifier;
import com.vivo.assistant.film.R;
import com.vivo.assistant.film.business.callback.INewObrivikCallback;
import com.vivo.assistant.film.business.receiver.FilmBroadcastReceiver;
import com.vivo.assistant.film.data.FilmObriVik;
import film.obrivik.FilmObrivikFactory;
import film.obrivik.FilmObrivikManager;
import notification2.NotificationBundles;
import com.vivo.assistant.vbs.beans.scene.film.FilmCardInfo;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Posts, cancels and expires film ObriVik notifications. All map and notification work runs on the
 * given handler, so it runs in order with the initial load.
 */
public class FilmObriVikManager implements INewObrivikCallback {
    private static final String TAG = "FilmObriVikManager";
    public Context context;
    /**
     * Posts and cancels under the tag "VIVO_OBRIVIK_TAG" with the card id as notification id, so
     * cancelNotification reaches what sendObriVikNotification posted.
     */
    public FilmNotifier filmObriVikHelper;
    /**
     * Posts without delay run in the order they were queued, so the load queued by the constructor
     * runs before any task posted afterwards.
     */
    public Handler handler;

    public FilmObriVikManager(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        // Loading is queued instead of run inline, so it happens on the handler's thread ahead of
        // every send, cancel or expiry task queued later.
        this.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                FilmObrivikManager.getInstance().load();
            }
        });
        this.filmObriVikHelper = new FilmNotifier(this.context);
        registerReceiver();
    }

    public final void registerReceiver() {
        // The receiver is registered before the callback is set, so a delete broadcast arriving in
        // between finds no callback and is dropped.
        FilmBroadcastReceiver.getInstance(context).register();
        FilmBroadcastReceiver.getInstance(context).setCallback(this);
    }

    @Override // com.vivo.assistant.film.business.callback.INewObrivikCallback
    public void onObrivikDeleted(int filmCardId) {
        // Called directly, not posted to the handler; the mark makes sendObriVikNotification skip
        // posting this card id again.
        FilmObrivikManager.getInstance().markNotificationRemoved(filmCardId);
    }

    /**
     * Runs on the caller's thread and only cancels the notification; the stored entry stays unless
     * the caller also removes it, as the handler tasks do.
     */
    public void cancelNotification(int filmCardId) {
        JoviLog.debug(TAG, "cancelFilmNewObrivik filmCardId = " + filmCardId);
        this.filmObriVikHelper.cancelNotification("VIVO_OBRIVIK_TAG", filmCardId);
    }

    public void cancelObriVikNotification(final FilmCardInfo info) {
        this.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // info is checked only inside the task, so a null argument is still queued and
                // then just logged.
                if (info == null) {
                    JoviLog.error(FilmObriVikManager.TAG, "cancelObriVikNotification cardInfo is null.");
                    return;
                }
                JoviLog.debug(FilmObriVikManager.TAG, "cancelObriVikNotification id = " + info.getId());
                FilmObriVikManager.this.cancelNotification(info.getId());
                // Cancel, remove and save run back to back, so the saved record no longer holds
                // this id.
                FilmObrivikManager.getInstance().removeNotificationId(info.getId());
                FilmObrivikManager.getInstance().save();
            }
        });
    }

    public void checkCancelAlarm() {
        this.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                ConcurrentHashMap<Integer, FilmObriVik> map = FilmObrivikManager.getInstance().getNotificationIdMap();
                // A null or empty map ends the task without calling save().
                if (map == null || map.size() == 0) {
                    JoviLog.error(FilmObriVikManager.TAG, "checkCancelAlarm notificationIdMap is empty.");
                    return;
                }
                // ConcurrentHashMap iterators are weakly consistent, so entries removed during
                // this loop do not raise ConcurrentModificationException.
                Iterator<Map.Entry<Integer, FilmObriVik>> it = map.entrySet().iterator();
                // One timestamp from the SDK time service serves the whole sweep.
                long currentTime = SdkServiceRegistry.getService(ISdkTime.class).getStandardTimeInMill();
                while (it.hasNext()) {
                    Map.Entry<Integer, FilmObriVik> entry = it.next();
                    int key = entry.getKey().intValue();
                    // The comparison is strict: with an expiry of 5000, a time of 5000 keeps the
                    // entry and 5001 cancels it.
                    if (currentTime > entry.getValue().getExpiredTime()) {
                        FilmObriVikManager.this.cancelNotification(key);
                        FilmObrivikManager.getInstance().removeNotificationId(key);
                    }
                }
                // Saved once after the sweep, even when nothing expired.
                FilmObrivikManager.getInstance().save();
            }
        });
    }

    public void sendObriVikNotification(final FilmCardInfo info, final boolean isIslandNotify, final long ntTimeExpired) {
        JoviLog.debug(TAG, "sendObriVikNotification start ,isIslandNotify: " + isIslandNotify);
        this.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                String itemId = FilmObrivikFactory.getFilmItemId(info);
                // This remind time becomes the stored expiry that checkCancelAlarm compares
                // against; the ntTimeExpired argument only goes into the built item.
                long requestTimeExpired = FilmObrivikFactory.getRemindTimeMillis(info);
                JoviLog.debug(FilmObriVikManager.TAG, "sendObriVikNotification use newsuperx filmId = " + info.getId() + " ntTimeExpired = " + requestTimeExpired + " key = " + itemId);
                // A dismissed id is not posted again, but the code below still records its expiry
                // so the sweep can clear the entry later.
                if (FilmObrivikManager.getInstance().isNotificationRemoved(info.getId())) {
                    JoviLog.debug(FilmObriVikManager.TAG, "sendObriVikNotification id has deleted!!!");
                } else {
                    Bundle bundle = NotificationBundles.notificationToBundle(FilmObrivikFactory.buildObrivikItem(FilmObriVikManager.this.context, 0, info, isIslandNotify, ntTimeExpired));
                    // The title's slot gets the view time parsed as "yyyy-MM-dd HH:mm" in the
                    // default zone and reformatted as "HH:mm", so a showing at 19:30 gives
                    // "19:30"; the movie title becomes the body.
                    NotificationInfo obrivikNotificationInfo = NotificationFactory.buildNotificationWithExtras("FILM",
                            FilmObriVikManager.this.context.getResources().getString(R.string.notification_film_title,
                                    CalendarUtil.formatCalendarPattern(CalendarUtil.parseDateWithPatternInZone(info.getInfo().getmFilmParserData().
                                            getmViewMovieTime(), "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone()),
                                            "HH:mm")),
                            info.getInfo().getmFilmParserData().getMovieTitle(), bundle);
                    FilmObriVikManager.this.filmObriVikHelper.postNotification(1, "VIVO_OBRIVIK_TAG", info.getId(), obrivikNotificationInfo,
                            "fm_on", "fm", true);
                }
                FilmObriVik filmObriVik = new FilmObriVik();
                filmObriVik.setExpiredTime(requestTimeExpired);
                FilmObrivikManager.getInstance().putNotificationId(info.getId(), filmObriVik);
                JoviLog.debug(FilmObriVikManager.TAG, "sendObriVikNotification end");
                FilmObrivikManager.getInstance().save();
            }
        });
    }
}
