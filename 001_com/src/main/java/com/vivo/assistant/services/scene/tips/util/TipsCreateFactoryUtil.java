/*
 * Builds TipsInfo records for each kind of tip card, shows them through TipsCard or
 * OnlineTipsCard, and then removes them again. Fixed card ids 0 to 4 mark the local kinds, and
 * online tips use their own tips id. Every creator first records the tip in the TipsSceneService
 * singleton. Most creators give way to any other tip card already on screen, but the sport tip
 * replaces it. After showing a card they register receivers, set an alarm at the tip's end time,
 * and report to CardReporter. State is shared through the service's handler, action list and
 * online-tips map, and through PreferenceHelper keys. Removal goes through deleteTipsId, which
 * clears the stored data, cancels the card, and then starts a new check of what to show.
 */
package com.vivo.assistant.services.scene.tips.util;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.vivo.VivoAssistantApplication;
import com.vivo.analytics.util.LogUtil;
import com.vivo.assistant.data.report.CardReporter;
import com.vivo.assistant.base.SportConfig;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.controller.notification.NotificationHelper;
import com.vivo.assistant.controller.notification.NotificationBuilder;
import com.vivo.assistant.controller.notification.NotifyTimeUtils;
import com.vivo.assistant.services.net.push.TipsInfo;
import com.vivo.assistant.services.net.push.PreferenceHelper;
import com.vivo.assistant.services.scene.offlineentertainment.OfflineEntertainmentMessageManager;
import com.vivo.assistant.services.scene.tips.TipsConstants;
import com.vivo.assistant.services.scene.tips.TipsSceneService;
import com.vivo.assistant.services.scene.tips.network.OnlineTipsResponse;
import com.vivo.assistant.services.scene.tips.tipsmodel.OnlineTipsInfo;
import com.vivo.assistant.services.scene.tips.tipsmodel.OnlineTipsNotifInfo;
import com.vivo.assistant.services.scene.tips.ui.OnlineTipsCard;
import com.vivo.assistant.services.scene.tips.ui.TipsCard;
import com.vivo.assistant.ui.AdHelper;
import com.vivo.assistant.ui.priberix.BaseHbCardInfo;
import com.vivo.assistant.utils.AssistantUtils;
import com.vivo.assistant.util.SceneDateUtils;
import com.vivo.assistant.util.HybridSupportUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class TipsCreateFactoryUtil {
    private static final String TAG = "TipsCreateFactoryUtil";

    /**
     * Returns null when the sport config is disabled or the tip was already deleted today.
     * Otherwise it creates tip id 0, saves it as JSON under "key_sport", and replaces whatever tip
     * card is on screen.
     */
    public static TipsInfo createSportTips(String primaryContent, String content) {
        boolean isEnable = SportConfig.getConfig(VivoAssistantApplication.getInstance().getApplicationContext()).isEnable();
        if (!isEnable) {
            LogUtil.d(TAG, "sport is close... ");
            return null;
        }
        String deleteDate = PreferenceHelper.getInstance().getString("sport_delete_date", null);
        // The delete date is compared as a yyyy-MM-dd string with today, so a deletion blocks the
        // tip only until midnight.
        if (!TextUtils.isEmpty(deleteDate) && deleteDate.equals(SceneDateUtils.format(SceneDateUtils.toDate(System.currentTimeMillis()), "yyyy-MM-dd"))) {
            LogUtil.d(TAG, "sport tips is delete... " + deleteDate);
            return null;
        }
        int type = 1;
        Calendar instance = Calendar.getInstance();
        // Without primary content the tip lasts until the end of today, otherwise until noon tomorrow.
        if (TextUtils.isEmpty(primaryContent)) {
            // Type 2 marks a tip without primary content. Type 1 tips show primaryContent instead
            // of content.
            type = 2;
            instance.set(11, 23);
            instance.set(12, 59);
            instance.set(13, 59);
            instance.set(14, 0);
        } else {
            // Calendar is lenient by default, so adding one to DAY_OF_MONTH rolls over. For
            // example, the 31st becomes the 1st of the next month, and the time is then set to
            // 12:00:00.000.
            instance.set(5, instance.get(5) + 1);
            instance.set(11, 12);
            instance.set(12, 0);
            instance.set(13, 0);
            instance.set(14, 0);
            content = primaryContent;
        }
        TipsInfo tipsInfo = new TipsInfo();
        tipsInfo.setContent(content);
        tipsInfo.setType(type);
        tipsInfo.setId(0);
        tipsInfo.setStartTime(System.currentTimeMillis());
        tipsInfo.setEndTime(instance.getTimeInMillis());
        TipsSceneService.getInstance().setmTipsInfo(tipsInfo);
        String json;
        try {
            json = new Gson().toJson(tipsInfo);
        } catch (Exception e) {
            // If serialization fails, the tip is returned before it is saved, before any card is
            // shown, and before any alarm is set.
            return tipsInfo;
        }
        PreferenceHelper.getInstance().putString("key_sport", json);
        // Clearing the delete date stops the check above from blocking later calls on the same
        // day.
        PreferenceHelper.getInstance().putString("sport_delete_date", "");
        NotificationCard currentShowTips = OnlineTipsUtils.getCurrentShowTips();
        if (currentShowTips != null) {
            // The card on screen is cancelled whatever its id. Unlike the other creators, the
            // sport tip does not give way to an existing tip.
            cancelTipsCard(currentShowTips.getId());
        }
        new TipsCard().createTipsCard(VivoAssistantApplication.getInstance(), 0, tipsInfo, true);
        TipsSceneService.getInstance().initReceiver();
        LogUtil.d(TAG, "tipsInfo.getEndTime() = " + tipsInfo.getEndTime());
        TipsSceneService.getInstance().initCardAlarm(tipsInfo.getId(), 0, tipsInfo.getEndTime());
        CardReporter.report(type, 0);
        return tipsInfo;
    }

    /**
     * Creates tip id 1 with type 4, ending at 23:59:59 today. It returns quietly when the sport
     * config is disabled.
     */
    public static void createSportUpTips(String content) {
        String logTag;
        if (!SportConfig.getConfig(VivoAssistantApplication.getInstance()).isEnable()) {
            logTag = TAG;
            LogUtil.d(logTag, "createSportUpTips sport is close... ");
            return;
        }
        Calendar instance = Calendar.getInstance();
        instance.set(11, 23);
        instance.set(12, 59);
        instance.set(13, 59);
        instance.set(14, 0);
        TipsInfo tipsInfo = new TipsInfo();
        tipsInfo.setContent(content);
        tipsInfo.setType(4);
        tipsInfo.setId(1);
        tipsInfo.setStartTime(System.currentTimeMillis());
        tipsInfo.setEndTime(instance.getTimeInMillis());
        TipsSceneService.getInstance().setmTipsInfo(tipsInfo);
        String json;
        try {
            json = new Gson().toJson(tipsInfo);
        } catch (Exception e) {
            return;
        }
        NotificationCard currentShowTips = OnlineTipsUtils.getCurrentShowTips();
        if (currentShowTips != null) {
            int id = currentShowTips.getId();
            // Gives way to any other tip card on screen. Only an existing id 1 card is replaced.
            if (id != 1) {
                LogUtil.d(TAG, "has notification,so return, id = " + id);
                return;
            }
        }
        PreferenceHelper.getInstance().putString("key_sport_up", json);
        // While handler message 2 (logged as WHAT_SHOW_CHECK) is pending, the JSON is still saved
        // but no card, alarm or report is made.
        boolean hasMessages = TipsSceneService.getInstance().getmHandler().hasMessages(2);
        LogUtil.d(TAG, "createSportUpTips hasMessage = " + hasMessages);
        if (!hasMessages) {
            new TipsCard().createTipsCard(VivoAssistantApplication.getInstance(), 1, tipsInfo, false);
            PreferenceHelper.getInstance().putBoolean("sport_up_flag", false);
            TipsSceneService.getInstance().initReceiver();
            LogUtil.d(TAG, "tipsInfo.getEndTime() = " + tipsInfo.getEndTime());
            TipsSceneService.getInstance().initCardAlarm(tipsInfo.getId(), 0, tipsInfo.getEndTime());
            logTag = TAG;
            LogUtil.d(logTag, "reportCreateCard");
            CardReporter.report(4, 1);
            PreferenceHelper.getInstance().putBoolean("sport_up_new", false);
        }
    }

    /**
     * Creates tip id 2 with type 5, ending at 23:59:59 today. Unlike the sport creators, it does
     * not check any enable setting before building the tip.
     */
    public static void createOfflineEntertainmentTips(String content) {
        Calendar instance = Calendar.getInstance();
        instance.set(11, 23);
        instance.set(12, 59);
        instance.set(13, 59);
        instance.set(14, 0);
        TipsInfo tipsInfo = new TipsInfo();
        tipsInfo.setContent(content);
        tipsInfo.setType(5);
        tipsInfo.setId(2);
        tipsInfo.setStartTime(System.currentTimeMillis());
        tipsInfo.setEndTime(instance.getTimeInMillis());
        TipsSceneService.getInstance().setmTipsInfo(tipsInfo);
        NotificationCard currentShowTips = OnlineTipsUtils.getCurrentShowTips();
        if (currentShowTips != null) {
            int id = currentShowTips.getId();
            // Gives way to any other tip card on screen, so only an existing id 2 card is
            // replaced.
            if (id != 2) {
                LogUtil.d(TAG, "has notification,so return, id = " + id);
                return;
            }
        }
        new TipsCard().createTipsCard(VivoAssistantApplication.getInstance(), 2, tipsInfo, false);
        TipsSceneService.getInstance().initReceiver();
        LogUtil.d(TAG, "tipsInfo.getEndTime() = " + tipsInfo.getEndTime());
        TipsSceneService.getInstance().initCardAlarm(tipsInfo.getId(), 0, tipsInfo.getEndTime());
        // The creation report is sent only when ads are enabled.
        if (AdHelper.isAdEnabled(VivoAssistantApplication.getInstance())) {
            CardReporter.report(5, 0);
        }
    }

    /**
     * Shows one online tip as a card. It skips tips whose delete flag is set, and it skips all
     * tips while show-check message 2 is pending. A tip counts as new until its "tips_created_"
     * flag has been set.
     */
    public static synchronized void createOnlineTips(OnlineTipsInfo onlineTipsInfo) {
        synchronized (TipsCreateFactoryUtil.class) {
            LogUtil.d(TAG, "createCard...");
            int tipsId = onlineTipsInfo.getTipsId();
            boolean isDeleted = PreferenceHelper.getInstance().getFlag("tips_delete_" + tipsId);
            if (isDeleted) {
                LogUtil.d(TAG, "card is deleted...");
            } else if (TipsSceneService.getInstance().getmHandler().hasMessages(2)) {
                LogUtil.d(TAG, "initCreateOnlineTips hasMessages WHAT_SHOW_CHECK ...");
            } else {
                boolean isNew = !PreferenceHelper.getInstance().getFlag("tips_created_" + tipsId);
                NotificationCard currentShowTips = OnlineTipsUtils.getCurrentShowTips();
                if (currentShowTips != null) {
                    // The online-tips map is keyed by tips id. A shown card that maps to a
                    // different online tip is cancelled by that tip's id. A shown card that maps
                    // to no online tip, such as sport id 0, is cancelled by its card id. A card
                    // with the same tips id is left in place.
                    OnlineTipsInfo currentTipsInfo = TipsSceneService.getInstance().getmOnlineTipsMap().get(currentShowTips.getId());
                    if (currentTipsInfo != null && currentTipsInfo.getTipsId() != onlineTipsInfo.getTipsId()) {
                        cancelTipsCard(currentTipsInfo.getTipsId());
                    }
                    if (currentTipsInfo == null) {
                        cancelTipsCard(currentShowTips.getId());
                    }
                }
                TipsInfo tipsInfo = new TipsInfo();
                tipsInfo.setContent(onlineTipsInfo.getDisplayText());
                tipsInfo.setType(3);
                tipsInfo.setId(onlineTipsInfo.getTipsId());
                TipsSceneService.getInstance().setmTipsInfo(tipsInfo);
                new OnlineTipsCard().createTipsCard(VivoAssistantApplication.getInstance(), onlineTipsInfo, isNew);
                LogUtil.d(TAG, "isNew = " + isNew + ", id = " + onlineTipsInfo.getTipsId());
                // Runs only on the first creation of a tip, because the flag set below makes later
                // calls treat it as not new. A status-bar notice is sent only when the notify
                // block has a title. When getDispearTime is positive, handler message 1 carrying
                // the tips id in arg1 is sent after that many milliseconds.
                if (isNew) {
                    OnlineTipsNotifInfo notify = onlineTipsInfo.getNotify();
                    if (notify != null && !TextUtils.isEmpty(notify.getTitle())) {
                        // An allow-notice value of 1 lets the notice bypass the valid notify-time
                        // check in sendStatusBarNotification.
                        sendStatusBarNotification(VivoAssistantApplication.getInstance(), "TIPS", tipsId, "other_op", notify.getTitle(), notify.getContent(), notify.getIsAllowNotice() == 1);
                        if (notify.getDispearTime() > 0) {
                            Message obtainMessage = TipsSceneService.getInstance().getmHandler().obtainMessage(1);
                            obtainMessage.arg1 = onlineTipsInfo.getTipsId();
                            TipsSceneService.getInstance().getmHandler().sendMessageDelayed(obtainMessage, notify.getDispearTime());
                        }
                    }
                    PreferenceHelper.getInstance().putBoolean("tips_created_" + tipsId, true);
                    CardReporter.report(3, tipsId);
                }
            }
        }
    }

    /**
     * Rebuilds the online tip state from the latest parsed response. The action list and map are
     * cleared first so that they hold only that response's tips. Tips with op 1 are registered and
     * get actions, and tips with op 2 have their cards cancelled.
     */
    public static synchronized void initCreateOnlineTips() {
        synchronized (TipsCreateFactoryUtil.class) {
            TipsSceneService.getInstance().getmActionList().clear();
            TipsSceneService.getInstance().getmOnlineTipsMap().clear();
            ArrayList<OnlineTipsInfo> arrayList = null;
            OnlineTipsResponse onlineResponse = OnlineTipsParse.getInstance().getOnlineTipsResponse();
            if (onlineResponse != null) {
                arrayList = onlineResponse.getData().getTips();
                if (arrayList != null && arrayList.size() > 0) {
                    LogUtil.d(TAG, "createOnlineCard list.size() = " + arrayList.size());
                    for (int i = 0; i < arrayList.size(); i++) {
                        OnlineTipsInfo onlineTipsInfo = arrayList.get(i);
                        if (onlineTipsInfo.getOp() == 1) {
                            String logTag = TAG;
                            LogUtil.d(logTag, "onlineEventInfo.getId() = " + onlineTipsInfo.getTipsId());
                            TipsSceneService.getInstance().getmOnlineTipsMap().put(onlineTipsInfo.getTipsId(), onlineTipsInfo);
                            createAndInitAction(onlineTipsInfo);
                        } else if (onlineTipsInfo.getOp() == 2) {
                            cancelTipsCard(onlineTipsInfo.getTipsId());
                        }
                    }
                }
            }
            // Receivers and the JSON update alarm are set up even when there is no response or the
            // list is empty. Priority tips are created only when no id 0 card is on screen.
            TipsSceneService.getInstance().initReceiver();
            TipsSceneService.getInstance().initUpdateJsonAlarm();
            if (!OnlineTipsUtils.isHasSportTips()) {
                TipsSceneService.getInstance().createTipsForPriority();
            }
            // A second pass, run after priority creation, schedules the alarm times of every op 1
            // tip.
            if (arrayList != null && arrayList.size() > 0) {
                LogUtil.d(TAG, "list.size() = " + arrayList.size());
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    OnlineTipsInfo onlineTipsInfo2 = arrayList.get(i2);
                    if (onlineTipsInfo2.getOp() == 1) {
                        String logTag = TAG;
                        LogUtil.d(logTag, "onlineTipsInfo.getTipsId() = " + onlineTipsInfo2.getTipsId());
                        TipsSceneService.getInstance().parseTipsAlarmTime(onlineTipsInfo2);
                    }
                }
            }
        }
    }

    /**
     * Expired tips get no actions. Every live tip gets a dismiss action, and a tip that has not
     * started yet also gets a create action before it. For example, with id 7, start 10:00, end
     * 11:00 and now 9:00, the list gains "create_tips_7" then "dismiss_tips_7".
     */
    private static void createAndInitAction(OnlineTipsInfo onlineTipsInfo) {
        long pendingStartTime;
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis >= onlineTipsInfo.getEndTime()) {
            return;
        }
        long startTime = onlineTipsInfo.getStartTime();
        int tipsId = onlineTipsInfo.getTipsId();
        // Only tips that start in the future need a create action.
        if (currentTimeMillis < startTime) {
            pendingStartTime = startTime;
        } else {
            pendingStartTime = 0;
        }
        if (pendingStartTime != 0) {
            TipsSceneService.getInstance().getmActionList().add("create_tips_" + tipsId);
        }
        TipsSceneService.getInstance().getmActionList().add("dismiss_tips_" + tipsId);
    }

    /**
     * Removes the card from the controller, cancels its system notification, and drops handler
     * messages whose what equals the id. Because matching is by what, ids 1 and 2 also remove
     * messages 1 and 2.
     */
    public static void cancelTipsCard(int id) {
        SceneCardController.getInstance().removeNotification("TIPS", id);
        NotificationHelper.cancel("TIPS", id);
        if (TipsSceneService.getInstance().getmHandler().hasMessages(id)) {
            TipsSceneService.getInstance().getmHandler().removeMessages(id);
        }
    }

    /**
     * Id 0 clears the saved sport JSON and id 1 clears the sport-up JSON. Other ids are removed
     * from the online map and parse cache only when removeOnlineTips is true.
     */
    public static void deleteTipsId(int id, boolean removeOnlineTips, boolean postShowCheck) {
        if (id == 0) {
            PreferenceHelper.getInstance().putString("key_sport", "");
        } else if (1 == id) {
            PreferenceHelper.getInstance().putString("key_sport_up", "");
        } else if (removeOnlineTips) {
            TipsSceneService.getInstance().getmOnlineTipsMap().remove(Integer.valueOf(id));
            OnlineTipsParse.getInstance().removeId(id);
        }
        cancelTipsCard(id);
        // Deleting id 1 stops after the cancel, with no new show check.
        if (1 == id) {
            return;
        }
        // With postShowCheck, message 2 is posted now, or, when one is already pending, another is
        // sent after the FIVE_MINUTES delay. Without it, the check runs at once.
        if (postShowCheck) {
            boolean hasMessages = TipsSceneService.getInstance().getmHandler().hasMessages(2);
            LogUtil.d(TAG, "hasMessage = " + hasMessages);
            if (!hasMessages) {
                Message obtainMessage = TipsSceneService.getInstance().getmHandler().obtainMessage(2);
                TipsSceneService.getInstance().getmHandler().sendMessage(obtainMessage);
            } else {
                Message obtainMessage2 = TipsSceneService.getInstance().getmHandler().obtainMessage(2);
                TipsSceneService.getInstance().getmHandler().sendMessageDelayed(obtainMessage2, TipsConstants.FIVE_MINUTES);
            }
        } else {
            checkHasTipsShow(false);
        }
        checkUpgradeTipsShow();
    }

    /**
     * When parseLocalSport is true, the saved sport JSON is parsed first so that a restored id 0
     * card counts in the check below. Priority tips and the sport-up card are set up only when no
     * id 0 card exists.
     */
    public static void checkHasTipsShow(boolean parseLocalSport) {
        if (parseLocalSport) {
            TipsSceneService.getInstance().parseLocalSportJson(false);
        }
        boolean isHasSportTips = OnlineTipsUtils.isHasSportTips();
        String logTag = TAG;
        LogUtil.d(logTag, "isHasSportTips = " + isHasSportTips);
        if (!isHasSportTips) {
            TipsSceneService.getInstance().createTipsForPriority();
            TipsSceneService.getInstance().initSportUpTipsCard();
        }
    }

    private static void checkUpgradeTipsShow() {
        // The tip is updated only when all four conditions hold: the assistant is enabled, the
        // manager wants a notification, there is no id 0 card, and hybrid is supported.
        if (!AssistantUtils.isAssistantDisabled(VivoAssistantApplication.getInstance()) && OfflineEntertainmentMessageManager.getInstance(VivoAssistantApplication.getInstance()).isShowNotification() && !OnlineTipsUtils.isHasSportTips() && HybridSupportUtils.isHybridSupport()) {
            OfflineEntertainmentMessageManager.getInstance(VivoAssistantApplication.getInstance()).updateTips();
        }
    }

    private static void sendStatusBarNotification(Context context, String notificationTag, int id, String type, String title, String content, boolean isFlag) {
        String logTag = TAG;
        LogUtil.d(logTag, "TimeUtils.isValidNotifyTime() = " + NotifyTimeUtils.isValidNotifyTime() + ", isFlag = " + isFlag);
        // A notice outside the valid notify time is dropped unless isFlag is true.
        if (!NotifyTimeUtils.isValidNotifyTime() && !isFlag) {
            return;
        }
        NotificationHelper.sendNotification(notificationTag, id, NotificationBuilder.build(context, title, content), type, "op");
    }

    /**
     * Deletes tip id 4 with removeOnlineTips true, so id 4 is also removed from the online map and
     * parse cache. The show check runs at once.
     */
    public static synchronized void deleteRestCard() {
        synchronized (TipsCreateFactoryUtil.class) {
            deleteTipsId(4, true, false);
        }
    }

    /**
     * Creates tip id 4 with type 7, joining the title and content with a newline. It ends
     * 3,600,000 ms (one hour) after creation and gives way to any other shown card.
     */
    public static synchronized void createRestCard(Context context, int cardType, String title, String content, boolean isNew, BaseHbCardInfo baseHbCardInfo) {
        synchronized (TipsCreateFactoryUtil.class) {
            TipsInfo tipsInfo = new TipsInfo();
            tipsInfo.setContent(title + "\n" + content);
            tipsInfo.setType(7);
            tipsInfo.setId(4);
            tipsInfo.setStartTime(System.currentTimeMillis());
            tipsInfo.setEndTime(System.currentTimeMillis() + 3600000);
            TipsSceneService.getInstance().setmTipsInfo(tipsInfo);
            NotificationCard currentShowTips = OnlineTipsUtils.getCurrentShowTips();
            if (currentShowTips != null) {
                int id = currentShowTips.getId();
                if (id != 4) {
                    LogUtil.d(TAG, "has notification,so return, id = " + id);
                    return;
                }
            }
            new TipsCard().createRestCard(context, tipsInfo, isNew, baseHbCardInfo);
            TipsSceneService.getInstance().initReceiver();
            LogUtil.d(TAG, "tipsInfo.getEndTime() = " + tipsInfo.getEndTime());
            TipsSceneService.getInstance().initCardAlarm(tipsInfo.getId(), 0, tipsInfo.getEndTime());
            // Only a new rest card is reported.
            if (isNew) {
                CardReporter.report(7, 4);
            }
        }
    }

    /**
     * Creates tip id 3 with type 6. Its end time comes from a fixed calendar point rather than
     * from the current time, and it gives way to any other shown card.
     */
    public static void createCacheOperationTips(Context context, String content) {
        LogUtil.d(TAG, " checkUpgradeOpsTipsShow createCacheOperationTips");
        Calendar instance = Calendar.getInstance();
        instance.set(2019, 4, 12, 0, 0, 0);
        TipsInfo tipsInfo = new TipsInfo();
        tipsInfo.setContent(content);
        tipsInfo.setType(6);
        tipsInfo.setId(3);
        tipsInfo.setStartTime(System.currentTimeMillis());
        tipsInfo.setEndTime(instance.getTimeInMillis());
        NotificationCard currentShowTips = OnlineTipsUtils.getCurrentShowTips();
        if (currentShowTips != null) {
            int id = currentShowTips.getId();
            if (id != 3) {
                LogUtil.d(TAG, " checkUpgradeOpsTipsShow has notification,so return, id = " + id);
                return;
            }
        }
        new TipsCard().createOpsTipsCard(context, 3, tipsInfo, false);
        TipsSceneService.getInstance().initReceiver();
        LogUtil.d(TAG, "tipsInfo.getEndTime() = " + tipsInfo.getEndTime());
        TipsSceneService.getInstance().initCardAlarm(tipsInfo.getId(), 0, tipsInfo.getEndTime());
        CardReporter.report(6, 3);
    }
}
