/*
 * Receives change notifications from the calendar app through a live-data consumer and removes the
 * matching local card or notification. The constructor creates the consumer, registerListener
 * subscribes the shared changeListener, and each accepted change flows through handleLiveData,
 * which parses a card id and type from JSON, into removeCard, which dispatches by type to the
 * film, flight or train module service or to the notification manager. Replacement of the calendar
 * package rebuilds the subscription, and release disposes it. handleLiveData reports each of its
 * outcomes, including a completed removal attempt, through ErrorBuryingPoint.
 */
package calendar.vipc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.busapi.film.IFilmModuleService;
import com.vivo.assistant.busapi.flight.IFlightModuleService;
import com.vivo.assistant.busapi.train.ITrainModuleService;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.AINotificationManager;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.ui.ICardBean;
import com.vivo.vipc.livedata.LiveData;
import com.vivo.vipc.livedata.LiveDataConsumer;

import telvavia.CardManagerImpl;

import log.AppLog;

import java.io.Serializable;

import org.json.JSONObject;

import app.agreement.CardTypeMapper;
import app.agreement.ErrorBuryingPoint;
import app.agreement.SceneEventReporter;
import app.resource.ResourceUtils;

public class CalendarVipcManager {
    /**
     * Null after release until onPackageReplaced replaces it with a fresh consumer.
     */
    public LiveDataConsumer vipcConsumer = null;
    public Context context;
    /**
     * One listener instance is attached to every consumer this class creates. Only command 106000
     * carries removal data; any other command is just reported with its value.
     */
    public LiveData.ChangedListener changeListener = new LiveData.ChangedListener() {
        @Override
        public void onChanged(int cmd, LiveData liveData) {
            AppLog.info("CalendarVipcManager", "onChanged: cmd = " + cmd);
            if (cmd == 106000) {
                handleLiveData(liveData);
            } else {
                ErrorBuryingPoint.reportError(
                    "sche", ResourceUtils.getString(2131234209), "client",
                    "cmd= " + cmd);
            }
        }
    };

    public CalendarVipcManager(Context context) {
        AppLog.info("CalendarVipcManager", "CalendarVipcManager init");
        this.context = context;
        // Binds to the calendar package; nothing is received until registerListener attaches the
        // listener.
        vipcConsumer = LiveDataConsumer.create(context, "com.evmerel.calendar");
    }

    /**
     * @Description: registerCalendarVipcListener 注册日历卡片VIPC信息监听
     */
    public void registerListener() {
        AppLog.debug("CalendarVipcManager", "registerCalendarVipcListener");
        // Requires vipcConsumer to be non-null, so call it after construction and not after
        // release unless onPackageReplaced has recreated the consumer.
        vipcConsumer.addChangeListener("biz_calendar", changeListener);
    }

    /**
     * @Description: unregisterCalendarVipcListener 解注册日历卡片VIPC信息监听
     */
    public void release() {
        // Nulling after dispose makes repeated calls harmless and lets onPackageReplaced call this
        // before recreating.
        if (vipcConsumer != null) {
            vipcConsumer.dispose();
            vipcConsumer = null;
        }
    }

    public final String getSchemeSpecificPart(Intent intent) {
        if (intent == null) {
            return null;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return null;
        }
        // For an intent with data "package:com.evmerel.calendar" this returns "com.evmerel.calendar".
        return intent.getData().getSchemeSpecificPart();
    }

    public final boolean isCalendarAppIntent(Intent intent) {
        // Comparing from the constant's side means a null intent, null data or null part gives
        // false instead of throwing.
        return "com.evmerel.calendar".equals(getSchemeSpecificPart(intent));
    }

    public void onPackageReplaced(Intent intent) {
        // Other packages' replacement intents are ignored. The old consumer is disposed first so
        // only one subscription stays live, and the new one is subscribed right away, so
        // registerListener need not be called again.
        if (isCalendarAppIntent(intent)) {
            release();
            AppLog.debug("CalendarVipcManager", "handleCalendarAppReplaced");
            vipcConsumer = LiveDataConsumer.create(context, "com.evmerel.calendar");
            vipcConsumer.addChangeListener("biz_calendar", changeListener);
        }
    }

    /**
     * @Description: dispatch 分发VIPC信息给对应的卡片
     */
    public final void handleLiveData(LiveData liveData) {
        if (liveData == null) {
            AppLog.debug("CalendarVipcManager", "handleLiveData: liveData is null");
            ErrorBuryingPoint
                .reportError("sche", ResourceUtils.getString(2131234209), "client",
                    "liveData is null");
            return;
        }
        // The string form is only logged; parsing below uses getDataAsJSONObject.
        String liveDataStr = liveData.getDataAsString();
        AppLog.debug("CalendarVipcManager", "handleLiveData: liveData = " + liveDataStr);
        try {
            JSONObject jsonObject = liveData.getDataAsJSONObject();
            // The payload must have a top-level "data" key, for example
            // {"data":{"card_id":12,"card_type":"FILM"}}.
            if (jsonObject == null || !jsonObject.has("data")) {
                AppLog.debug("CalendarVipcManager", "handleLiveData: liveData'format is not json");
                ErrorBuryingPoint.reportError("sche",
                    ResourceUtils.getString(2131234209), "client",
                    "handleLiveData: liveData'format is not json");
                return;
            }

            // 获取json数据
            JSONObject data = jsonObject.getJSONObject("data");
            // A "data" value that is not a JSON object already threw a JSONException on the line
            // above, which the catch below reports.
            if (data == null) {
                AppLog.debug("CalendarVipcManager", "handleLiveData: liveData'data is null");
                ErrorBuryingPoint
                    .reportError("sche", ResourceUtils.getString(2131234209), "client",
                        "liveData'data is null");
                return;
            }

            // 解析出数据
            int cardId = data.optInt("card_id");
            // 解析该消息属于哪个卡片
            String cardType = data.optString("card_type");
            // optInt and optString give 0 and an empty string for missing keys, which removeCard
            // rejects. The outcome is reported here whether or not anything was removed, tagged
            // like "FILM_12".
            removeCard(cardId, cardType);
            ErrorBuryingPoint.reportError("sche", ResourceUtils.getString(2131234209),
                "client", cardType + "_" + cardId);
        } catch (Exception e) {
            AppLog.errorWithException("CalendarVipcManager", "handleLiveData: error", e);
            ErrorBuryingPoint
                .reportError("sche", ResourceUtils.getString(2131234209), "client",
                    e.getMessage());
        }
    }

    /**
     * 删除卡片
     */
    public final void removeCard(int cardId,String cardType) {
        // 0 counts as no id, matching optInt's default for a missing card_id.
        if (cardId == 0 || TextUtils.isEmpty(cardType)) {
            AppLog.debug("CalendarVipcManager", "removeCard: invalid cardId or cardType");
            return;
        }
        AppLog.info("CalendarVipcManager", "removeCard,cardId = " + cardId + ",cardType = " + cardType);
        // FILM, FLIGHT and TRAIN go to module services; any other type is treated as a
        // notification type key.
        if ("FILM".equals(cardType)) {
            // Cards are keyed as type, underscore, id, e.g. "FILM_12"; the lookup only decides
            // whether the film service is asked to delete by id.
            String cardKey = cardType + "_" + cardId;
            ICardBean iCardBean = CardManagerImpl.getInstance()
                .getCard(1,
                    2, cardKey);
            if (iCardBean == null || iCardBean.getCardInfoSerializable() == null) {
                AppLog.debug("CalendarVipcManager", "removeCard,film iCardBean is null,return");
                ErrorBuryingPoint
                    .reportError("sche", ResourceUtils.getString(2131233806), "client",
                        cardKey);
                return;
            }
            AppFrameApplication.getInstance().getServiceManager()
                .findService(IFilmModuleService.class).deleteCard(cardId);
        } else if ("FLIGHT".equals(cardType)) {
            // Flight cards skip the existence check and are deleted by id directly.
            AppFrameApplication.getInstance().getServiceManager()
                .findService(IFlightModuleService.class)
                .deleteCard(cardId, ResourceUtils.getString(2131233808));
        } else if ("TRAIN".equals(cardType)) {
            String cardKey = cardType + "_" + cardId;
            ICardBean localICardBean = CardManagerImpl.getInstance()
                .getCard(1,
                    2, cardKey);
            if (localICardBean == null || localICardBean.getCardInfoSerializable() == null) {
                AppLog.debug("CalendarVipcManager", "removeCard,train iCardBean is null,return");
                ErrorBuryingPoint
                    .reportError("sche", ResourceUtils.getString(2131233806), "client",
                        cardKey);
                return;
            }
            // The stored payload must be a TrainTicket; any other Serializable throws
            // ClassCastException, which handleLiveData's catch reports.
            Serializable serializable = localICardBean.getCardInfoSerializable();
            TrainTicket trainTicket = (TrainTicket)serializable;
            AppFrameApplication.getInstance().getServiceManager()
                .findService(ITrainModuleService.class)
                .handleDeleteBrasaVik(trainTicket, false);
            // The page event takes its report code and id from the card bean fetched before the
            // deletion.
            SceneEventReporter.reportPageEvent("tofu/tr", localICardBean.getReportCardCode(),
                localICardBean.getCardId(), ResourceUtils.getString(2131233808));
        } else {
            // The notification is looked up by type and id; when found it is cancelled and a page
            // event is reported under a scene string that joins the mapped scene type and the
            // mapped source with a slash.
            AINotification remoteNotificationInfo = AINotificationManager.getInstance()
                .getNotification(cardType, cardId);
            if (remoteNotificationInfo != null) {
                AppLog.debug("CalendarVipcManager", "removeCard: success " + cardType);
                AINotificationManager.getInstance().cancelNotification(remoteNotificationInfo);
                SceneEventReporter.reportPageEvent(
                    CardTypeMapper.toCardSceneType(cardType) + "/" + CardTypeMapper
                        .toSceneSource(remoteNotificationInfo.getTypeKey()),
                    remoteNotificationInfo.getCardCode(), cardId,
                    ResourceUtils.getString(2131233808));
            } else {
                AppLog.debug("CalendarVipcManager", "removeCard: notification is null");
                String cardKey = cardType + "_" + cardId;
                ErrorBuryingPoint
                    .reportError("sche", ResourceUtils.getString(2131233806), "client", cardKey);
            }
        }
    }
}
