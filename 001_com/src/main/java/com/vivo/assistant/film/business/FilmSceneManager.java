/*
 * Routes film data between the ObriVik channel, the push sync channel, the ObriVik switch and a
 * FilmPresenter, which does all card and notification work. Incoming ObriVik bundles from
 * registered packages are checked for scene, source app, installation and an upcoming showing,
 * then parsed into a TppFilmBean and inserted or deleted through the presenter, with several
 * outcomes reported to ErrorBuryingPoint. Callback registration follows tryDisableFilmFunction
 * when the system supports it, a sync command resends all film data, and the switch turning off
 * cancels all ObriVik notifications. The remaining public methods forward card requests to the
 * presenter unchanged.
 */
package com.vivo.assistant.film.business;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.agreement.ErrorBuryingPoint;
import app.log3.JoviLog;
import app.pkg.PackageUtils2;
import app.push.data.BusData;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.notification.newsuperx.receiver.INewObriVikCallback;
import com.vivo.assistant.datachannel.notification.newsuperx.receiver.NewObriVikReceiver;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchControl;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchStatusChanged;
import com.vivo.assistant.devdatasync.receive.PushMsgDispatch;
import film.FilmUtils;
import com.vivo.assistant.film.R;
import com.vivo.assistant.film.data.cp.TppFilmBean;
import film.vipc.FilmVipcManager;
import com.vivo.assistant.vbs.beans.scene.film.FilmCardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds film ObriVik data from allowed apps into the presenter, and turns callback registration on
 * or off with the film switch. There is one shared instance.
 */
public class FilmSceneManager implements INewObriVikCallback {
    /**
     * volatile together with the class lock lets the double-checked getInstance publish a fully
     * built object.
     */
    public static volatile FilmSceneManager instance;
    public FilmPresenter presenter;
    /**
     * Packages whose ObriVik callbacks get registered; construction leaves exactly one entry.
     */
    public List<String> allowedPackages = new ArrayList<>();
    public IObriVikSwitchStatusChanged switchListener;

    public FilmSceneManager(Context context) {
        presenter = new FilmPresenter(context);
        // Called only so the VIPC manager singleton exists; the returned instance is not kept.
        FilmVipcManager.getInstance();
        initAllowedPackages();
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static FilmSceneManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FilmSceneManager.class) {
                if (instance == null) {
                    instance = new FilmSceneManager(context);
                }
            }
        }
        return instance;
    }

    public final void registerPackage(String callPkg) {
        // One instance serves every package, so onNewObriVik checks the package it is handed
        // before using the data.
        NewObriVikReceiver.getInstance().registerCallback(callPkg, this);
    }

    public static void unregisterPackage(String callPkg) {
        NewObriVikReceiver.getInstance().unregisterCallback(callPkg);
    }

    public void registerSyncSwitchListener() {
        JoviLog.debug("FilmSceneService", "registerFilmSyncSwitchStatusListen");
        PushMsgDispatch.getInstance().registerListener("com.vivo.assistant", "FILM", new PushMsgDispatch.PushListener() {
            @Override
            public void onMessage(String str, String str2, BusData busData) {
            }

            @Override
            public void onReceiveCmd(String str, String str2, int i, ContentValues contentValues) {
                // Only command code 8 acts, resending all film data; other codes and plain
                // messages are ignored.
                if (i == 8) {
                    presenter.sendAllFilmData();
                }
            }
        });
    }

    public final void initAllowedPackages() {
        allowedPackages.add("com.taobao.movie.android");
    }

    /**
     * Only switching off does any work: it cancels all ObriVik notifications. The listener is kept
     * in a field so unregisterSwitchListener passes the same instance back.
     */
    public void registerSwitchListener() {
        switchListener = enable -> {
            if (!enable) {
                JoviLog.debug("FilmSceneService", "showObriVikNotification switch: " + enable);
                presenter.cancelAllObriVikNotification();
            }
        };
        SdkServiceRegistry.getService(IObriVikSwitchControl.class)
                .ObrivikSwitchChangedListener("obrivik_film_notification", switchListener);
    }

    public void unregisterSwitchListener() {
        SdkServiceRegistry.getService(IObriVikSwitchControl.class).ObrivikSwitchChangedUnListen(switchListener);
    }

    public void registerAllCallbacks() {
        // Registers this object for each allowed package, which with the single entry means one
        // callback.
        allowedPackages.forEach(this::registerPackage);
    }

    public void unregisterAllCallbacks() {
        allowedPackages.forEach(FilmSceneManager::unregisterPackage);
    }

    public void handleSwitchChange(Object status) {
        presenter.postProcessData(status);
    }

    @Override
    public void onNewObriVik(@NonNull String str, @NonNull Bundle bundle, int obrivikId, @NonNull String str2) {
        JoviLog.debug("FilmSceneService", "onNewObriVik scene = " + str2 + ",callPkg = " + str + ",id = " + obrivikId + ",obriVik = " + bundle.getString("notification.obrivik.customObrivik"));
        String stringExtra = bundle.getString("notification.obrivik.customObrivik");
        // The scene is upper-cased before comparing, so "movie" and "Movie" pass this check too.
        boolean equals = TextUtils.equals(str2.toUpperCase(), "MOVIE");
        // A missing or empty payload, or a scene other than movie, is reported with the payload
        // text and dropped.
        if (TextUtils.isEmpty(stringExtra) || !equals) {
            String str3 = "isTest = false,customObriVik=" + stringExtra;
            ErrorBuryingPoint.reportError(str2, ResourceUtils.getString(R.string.notranslate_cannot_create_card),
                    "client", str3);
            JoviLog.debug("FilmSceneService", "customObriVik empty or scene error,scene=" + str2);
            return;
        }
        boolean z = false;
        // This log reads the key without a default, so it shows 0 when the key is missing even
        // though the check below treats that case as 2.
        JoviLog.debug("FilmSceneService", "onNewObriVik,extras.getInt(NewObrivikBaseKeys.OPERATION) is " + bundle.getInt("notification.obrivik.operation"));
        // A missing operation key reads as 2, which means delete, so a bundle without it removes
        // the card; any other value inserts.
        if (bundle.getInt("notification.obrivik.operation", 2) == 2) {
            z = true;
        }
        boolean deleteFlag = z;
        TppFilmBean tppFilmBean;
        switch (str2) {
            case "MOVIE":
                // Only this one app may send movie data; a mismatch is logged but not reported.
                if (!TextUtils.equals(str, "com.taobao.movie.android")) {
                    JoviLog.debug("FilmSceneService", "onNewObriVik app error for " + str);
                    return;
                }
                // Checked with the SDK's application context; if the source app is not installed,
                // that is reported and the data ignored.
                if (!PackageUtils2.isAppInstalled(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "com.taobao.movie.android")) {
                    ErrorBuryingPoint.reportError(str2, ResourceUtils.getString(R.string.tpp_app_uninstall), "client", "com.taobao.movie.android");
                    return;
                }

                tppFilmBean = GsonTool.fromJson(stringExtra, TppFilmBean.class);
                // Data that FilmUtils does not judge an upcoming showing is reported in full and
                // dropped, for deletes and inserts alike.
                if (!FilmUtils.isUpcomingFilm(tppFilmBean)) {
                    JoviLog.debug("FilmSceneService", "onNewObriVik, data invalid tppFilmBean=" + tppFilmBean);
                    ErrorBuryingPoint.reportError(str2, ResourceUtils.getString(R.string.tpp_data_error), "client",
                            GsonTool.toJson(tppFilmBean));
                    return;
                }

                if (deleteFlag) {
                    presenter.deleteFilmTicketsBean(tppFilmBean);
                } else {
                    presenter.insertFilmTicketsBean(tppFilmBean);
                }

                // The error reporter also records success, tagged as a card deletion or addition
                // together with the parsed bean.
                ErrorBuryingPoint.reportError(str2, deleteFlag ? ResourceUtils.getString(R.string.delete_film_card) : ResourceUtils.getString(R.string.add_film_card), "client", GsonTool.toJson(tppFilmBean));

                return;
            default:
                JoviLog.debug("FilmSceneService", "onNewObriVik business no exist,scene=" + str2);
        }
    }

    @Override
    public void onNewObriVikRemove(@NonNull String str, @Nullable Bundle bundle, int obrivikId, @Nullable String str2) {
        // Removal notices are only logged; cards change only through the operation field handled
        // in onNewObriVik.
        JoviLog.debug("FilmSceneService", "onNewObriVikRemove callPkg=" + str + ", scene=" + str2);
    }

    public void updateFilmCardByScene(String str, String str2) {
        presenter.updateCardFromJson(str, str2);
    }

    public static FilmPresenter getPresenter(FilmSceneManager filmSceneManager) {
        return filmSceneManager.presenter;
    }

    public void handleFilmCardAction(int filmCardId) {
        presenter.deleteCardByMessage(filmCardId);
    }

    public void updateFilmCard(FilmCardInfo filmCardInfo, int actionType) {
        // Forwards to the presenter's postDeleteCard with the action type unchanged.
        presenter.postDeleteCard(filmCardInfo, actionType);
    }


    public void refreshFilmCards() {
        presenter.queryFilmData();
    }



    public void addFilmCard(FilmCardInfo filmCardInfo) {
        presenter.refreshCardAndSchedule(filmCardInfo);
    }

    public void removeFilmCard(FilmCardInfo filmCardInfo) {
        // Forwards to the presenter's postUpdateCard; nothing is removed here.
        presenter.postUpdateCard(filmCardInfo);
    }



    public void clearFilmCards() {
        presenter.deleteAllTppCards();
    }

    public void tryDisableFilmFunction(boolean enable) {
        JoviLog.debug("FilmSceneService", "tryDisableFilmFunction isSysSupportTpp=" + VersionSupportUtils.isSysSupportTpp());
        if (VersionSupportUtils.isSysSupportTpp()) {
            // true registers the callbacks for every allowed package and false unregisters them;
            // without system support neither happens.
            if (enable) {
                registerAllCallbacks();
            } else {
                unregisterAllCallbacks();
            }
        }
        // The presenter is told in every case, whether or not the system supports it.
        presenter.tryDisableFilmFunction(enable);
    }

    public void stopFilmService() {
        presenter.stopFilmService();
    }
}
