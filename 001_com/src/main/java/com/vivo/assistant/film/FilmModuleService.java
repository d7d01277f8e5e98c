/*
 * Runs the film card feature. startFilmService fetches the FilmSceneManager singleton, registers a
 * broadcast receiver and a package listener, enables the film function and registers switch
 * listeners; stopFilmService removes the receiver and the listener and turns the function off.
 * mServiceEnable guards both, so repeated starts or stops do nothing, and process forwards switch
 * JSON only while it is set. Broadcasts carry a notification id that getFilmCardData resolves to a
 * FilmCardInfo among the current scene cards, and the manager then removes or re-adds that card.
 * Installing, removing or clearing the data of one specific app package refreshes or clears the
 * film cards.
 */
package com.vivo.assistant.film;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.busapi.film.IFilmModuleService;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.film.business.FilmSceneManager;
import com.vivo.assistant.film.suggestion.FilmRecvService;
import com.vivo.assistant.vbs.beans.scene.film.FilmCardInfo;
import com.vivo.ui.ICardBean;
import com.vivo.ui.SceneCardBean;

import app.service2.SdkServiceRegistry;

import app.calendar2.ComponentUtils;

import telvavia.CardManagerImpl;

import java.util.List;

import app.log3.JoviLog;

public class FilmModuleService implements IFilmModuleService {
    private static final String TAG = "FilmModuleService";
    public static final String FILM_PACKAGE_NAME = "com.vivo.assistant.film";
    /**
     * After unRegisterBroadCast sets this back to null, the next registerBroadcast creates a fresh
     * receiver.
     */
    private MainBroadcastReceiver mReceiver;
    /**
     * Set only in startFilmService and never cleared, so after a stop it still points to the
     * manager.
     */
    private FilmSceneManager mFilmService;
    /**
     * True between a completed startFilmService and the next stopFilmService; it guards both
     * against repeated calls and gates process.
     */
    private boolean mServiceEnable = false;

    @Override
    public boolean startModuleWork(Context context) {
        return false;
    }

    @Override
    public boolean stopModuleWork(Context context) {
        return false;
    }

    /**
     * The context argument is not kept.
     */
    public FilmModuleService(Context context) {

    }

    @Override
    public String packageName() {
        return FILM_PACKAGE_NAME;
    }

    @Override
    public void startFilmService(Context context) {
        if (mServiceEnable) {
            return;
        }
        // The manager must be assigned before tryDisableFilmFunction, which does nothing while
        // mFilmService is null.
        mFilmService = FilmSceneManager.getInstance(context);
        registerBroadcast(context);
        tryDisableFilmFunction(context, true);
        // A start that throws before this line leaves the flag false, so a later call tries again.
        mServiceEnable = true;
        mFilmService.registerSwitchListener();
        mFilmService.registerSyncSwitchListener();
        FilmRecvService.getInstance();
    }

    @Override
    public void stopFilmService(Context context) {
        JoviLog.debug(TAG, "stopFilmService");
        if (!mServiceEnable) {
            return;
        }
        unRegisterBroadCast(context);
        tryDisableFilmFunction(context, false);
        if (mFilmService != null) {
            mFilmService.unregisterSwitchListener();
        }
        mServiceEnable = false;
    }


    @Override
    public void process(String jsonString) {
        // Switch changes are dropped, with a warning, until the service has been started.
        if (!mServiceEnable || mFilmService == null) {
            JoviLog.warn(TAG, "mServiceEnable:" + mServiceEnable + ",mFilmService:" + mFilmService);
            return;
        }
        JoviLog.debug(TAG, "process jsonString=" + jsonString);
        mFilmService.handleSwitchChange(jsonString);
    }

    private void registerBroadcast(Context context) {
        JoviLog.debug(TAG, "registerBroadCast");
        IntentFilter intentFilter = new IntentFilter();
        if (mReceiver == null) {
            mReceiver = new MainBroadcastReceiver();
        }
        intentFilter.addAction("com.vivo.intelliengine.film_notification");
        intentFilter.addAction("com.vivo.intelliengine.film_notification_rm");
        intentFilter.addAction("com.vivo.intelliengine.film_notification_island");
        // Timezone changes are handled alongside the three film notification actions; see
        // MainBroadcastReceiver.
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        //13适配
        if (ComponentUtils.isAboveAndroid13()) {
            // Both branches register on the SDK's app context, the same context that
            // unregisterReceiver uses, so the receiver can be removed later; the overload that
            // marks it not exported is used only when ComponentUtils reports Android 13 or above.
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(mReceiver, intentFilter);
        }

        // The listener is keyed by TAG, so unRegisterBroadCast removes it with the same key; it
        // reacts only to the single package name it compares against and ignores an empty action.
        PackageRecord.addPackageListener(TAG, new PackageRecord.PackageListener() {
            @Override
            public void onPackageBroadcastReceived(String action, String packageName) {
                JoviLog.debug(TAG, "onPackageBroadcastReceived: action = " + action + ",packageName = " + packageName);
                if (TextUtils.equals("com.taobao.movie.android", packageName)) {
                    if (TextUtils.isEmpty(action)) {
                        return;
                    }
                    // Removal or cleared data clears the film cards, installation refreshes them,
                    // and any other action is ignored.
                    if (action.equals(Intent.ACTION_PACKAGE_REMOVED) || action.equals(Intent.ACTION_PACKAGE_DATA_CLEARED)) {
                        if (mFilmService != null) {
                            mFilmService.clearFilmCards();
                        }
                    } else if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
                        if (mFilmService != null) {
                            mFilmService.refreshFilmCards();
                        }
                    }
                }
            }
        });
    }

    private void unRegisterBroadCast(Context context) {
        JoviLog.debug(TAG, "unRegisterBroadCast");
        if (mReceiver != null) {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        PackageRecord.removePackageListener(TAG);
    }

    @Override
    public void tryDisableFilmFunction(Context context, boolean z) {
        // z is passed to the manager unchanged; startFilmService passes true and stopFilmService
        // passes false.
        JoviLog.debug(TAG, "tryDisableFilmFunction isUse=" + z);
        if (mFilmService != null) {
            mFilmService.tryDisableFilmFunction(z);
        }
    }

    @Override
    public void debugMockCard(String cardType, String s) {
        // Relies on mFilmService having been set by startFilmService.
        mFilmService.updateFilmCardByScene(cardType, s);
    }

    @Override
    public void deleteCard(int filmCardId) {
        if (mFilmService != null) {
            // The card id is handed to the manager as it is; nothing happens before the first
            // start.
            mFilmService.handleFilmCardAction(filmCardId);
        }
    }

    public FilmCardInfo getFilmCardData(int id) {
        // Scans the scene cards returned for argument 1 and returns the first card whose type key
        // is FILM, whose payload is a FilmCardInfo and whose id equals id; for example, id 7 skips
        // every non-film card and every film card with another id. Returns null when the list is
        // empty or nothing matches.
        List<SceneCardBean> sceneCardBeans = CardManagerImpl.getInstance().getSceneCardBeans(1);
        if (sceneCardBeans.size() <= 0) {
            JoviLog.debug(TAG, "getFilmCardData,sceneCardBeanList size is 0,return");
            return null;
        }
        for (SceneCardBean sceneCardBean : sceneCardBeans) {
            // Null entries in the list are skipped.
            if (sceneCardBean == null) continue;
            for (ICardBean iCardBean : sceneCardBean.getSortICardBeans()) {
                if (TextUtils.equals(iCardBean.getTypeKey(), "FILM")
                        && (iCardBean.getCardInfoSerializable() instanceof FilmCardInfo)
                        && (iCardBean.getCardId() == id)
                ) {
                    FilmCardInfo filmCardInfo = (FilmCardInfo) iCardBean.getCardInfoSerializable();
                    JoviLog.debug(TAG, "getFilmCardData,iCardBean.getCardId()"+iCardBean.getCardId() + " filmCardId:" + id);
                    return filmCardInfo;
                }
            }
        }
        return null;
    }

    public class MainBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                JoviLog.debug(TAG, "MainBroadcastReceiver onReceive : " + action);
                if (action == null) {
                    return;
                }

                switch (action) {
                    // Both actions carry the id in the "bundle_receive" bundle and lead to the
                    // matching card being removed.
                    case "com.vivo.intelliengine.film_notification":
                    case "com.vivo.intelliengine.film_notification_island":
                        JoviLog.debug(TAG, "receive action:" + action);
                        Bundle bundle = null;
                        try {
                            bundle = intent.getBundleExtra("bundle_receive");
                        } catch (Exception e) {
                            JoviLog.errorWithThrowable(TAG, "[setEnterFrom] e : ", e);
                        }
                        // A bundle without key_film_nt_id, or an id with no matching card, leaves
                        // the cards unchanged.
                        if (bundle != null && bundle.containsKey("key_film_nt_id")) {
                            FilmCardInfo filmCardInfo = null;
                            try {
                                int id = bundle.getInt("key_film_nt_id");
                                filmCardInfo = getFilmCardData(id);
                            } catch (ClassCastException e) {
                                JoviLog.warn(TAG, "NOTI_ClassCastException:" + e.getMessage());
                            }
                            if (filmCardInfo != null) {
                                if (mFilmService != null) {
                                    mFilmService.removeFilmCard(filmCardInfo);
                                }
                            }
                        }
                        break;
                    // The remove action reads "bundle_remove" instead and does the opposite: the
                    // matching card is added back and then updated with 3.
                    case "com.vivo.intelliengine.film_notification_rm":
                        JoviLog.debug(TAG, "receive FILM_NOTIFICATION_RM");
                        Bundle bundle1 = null;
                        try {
                            bundle1 = intent.getBundleExtra("bundle_remove");
                        } catch (Exception e) {
                            JoviLog.errorWithThrowable(TAG, "[setEnterFrom] e : ", e);
                        }
                        if (bundle1 != null && bundle1.containsKey("key_film_nt_id")) {
                            FilmCardInfo filmCardInfo = null;
                            try {
                                int id = bundle1.getInt("key_film_nt_id");
                                filmCardInfo = getFilmCardData(id);
                            } catch (ClassCastException e) {
                                JoviLog.warn(TAG, "RM,ClassCastException:" + e.getMessage());
                            }
                            if (filmCardInfo != null) {
                                if (mFilmService != null) {
                                    mFilmService.addFilmCard(filmCardInfo);
                                    mFilmService.updateFilmCard(filmCardInfo, 3);
                                }
                            }
                        }
                        break;
                    // This calls the manager's own stopFilmService, not this class's, so
                    // mServiceEnable, the receiver and the package listener all stay in place.
                    case Intent.ACTION_TIMEZONE_CHANGED:
                        if (mFilmService != null) {
                            mFilmService.stopFilmService();
                        }
                        break;
                }
            }
        }
    }


}
