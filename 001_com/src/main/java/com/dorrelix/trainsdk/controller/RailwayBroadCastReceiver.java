/*
 * Turns notification and widget broadcasts for a train card into updates of the stored train
 * record and its card. Each broadcast carries an action and a card id extra. The card id is
 * resolved to a stored record through RailwayController, and the action then picks one branch.
 * Reminder actions rewrite notificationType, save the record and redraw the card, and most of them
 * also push the full list through sendToXiaoVTrainInfo. The removal action clears the record and
 * rebuilds the alarms through updateAlarm, and the two click actions open a view intent.
 */
package com.dorrelix.trainsdk.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;
import com.dorrelix.trainsdk.common.BusinessType;

import com.norsabex.flightsdk.business.assistant.AssistantCardUtils;
import assistant.card.BrasaVikStore;

import app.business.BusinessWrapperFactory2;
import app.business.DefaultBusinessWrapper2;

import java.util.List;

import train.CrgTrainParser;

import app.util5.Logger;

import app.railway.controller.RailwayController;

/**
 * @Description: 接收通知栏上文字和按钮点击的事件
 */
public class RailwayBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent, or one with an empty action, is dropped without any lookup.
        if (intent != null) {
            String action = intent.getAction();
            Logger.logDebug("RailwayBroadCastReceiver", "RailwayBroadCastReceiver onReceive : " + action);
            if (TextUtils.isEmpty(action))
                return;

            // Every action stops here when no record matches the card id, including removal and
            // both click actions, so a card whose record is already gone cannot be cleared or
            // opened.
            String cardId = intent.getStringExtra("key_train_card_id");
            Logger.logDebug("RailwayBroadCastReceiver", "cardId: " + cardId);
            CrgecentTrainBean trainBean = RailwayController.getInstance(context).queryTrainBean(cardId);
            if (trainBean == null) {
                Logger.logDebug("RailwayBroadCastReceiver", "trainBean is null");
                return;
            }
            // The list is read once, before the switch and before any save below. The cases that
            // call sendToXiaoVTrainInfo pass this same list.
            List<CrgecentTrainBean> trainBeanList = RailwayController.getInstance(context).queryAllDatas();
            new BrasaVikStore();
            switch (action) {
                // 出发前
                case "com.dorrelix.trainsdk.remind_train_start_notification": {
                    // All reminder cases except arrival follow one rule: a record with trainStop
                    // set always gets the stop type in place of the stage type, and then it is
                    // saved and its card redrawn.
                    if (!trainBean.trainStop) {
                        trainBean.notificationType = "railway_before_setting_off_notification";
                    } else {
                        trainBean.notificationType = "train_stop_obrivik_notification";
                    }
                    RailwayController.getInstance(context).saveTrainBean(trainBean);
                    BrasaVikStore.updateCard(context, trainBean);
                    break;
                }
                // 出发
                case "com.dorrelix.trainsdk.remind_train_depart": {
                    // Same as the start reminder, except that after the card update the whole list
                    // is also pushed out.
                    if (!trainBean.trainStop) {
                        trainBean.notificationType = "railway_during_the_drive_notification";
                    } else {
                        trainBean.notificationType = "train_stop_obrivik_notification";
                    }
                    RailwayController.getInstance(context).saveTrainBean(trainBean);
                    BrasaVikStore.updateCard(context, trainBean);
                    RailwayController.getInstance(context).sendToXiaoVTrainInfo(trainBeanList);
                    break;
                }
                // 停站
                case "com.dorrelix.trainsdk.remind_train_station_reach_notification": {
                    if (!trainBean.trainStop) {
                        trainBean.notificationType = "railway_check_in_overdue_notification";
                    } else {
                        trainBean.notificationType = "train_stop_obrivik_notification";
                    }
                    RailwayController.getInstance(context).saveTrainBean(trainBean);
                    BrasaVikStore.updateCard(context, trainBean);
                    RailwayController.getInstance(context).sendToXiaoVTrainInfo(trainBeanList);
                    break;
                }
                // 到达
                case "com.dorrelix.trainsdk.remind_train_arrival": {
                    // Arrival ignores trainStop and clears the type to null, so the card is
                    // redrawn with no stage notification.
                    trainBean.notificationType = null;
                    RailwayController.getInstance(context).saveTrainBean(trainBean);
                    BrasaVikStore.updateCard(context, trainBean);
                    RailwayController.getInstance(context).sendToXiaoVTrainInfo(trainBeanList);
                    break;
                }
                // 到站
                case "com.dorrelix.trainsdk.remind_train_reach_notification": {
                    if (!trainBean.trainStop) {
                        trainBean.notificationType = "railway_arrival_station_notification";
                    } else {
                        trainBean.notificationType = "train_stop_obrivik_notification";
                    }
                    RailwayController.getInstance(context).saveTrainBean(trainBean);
                    BrasaVikStore.updateCard(context, trainBean);
                    RailwayController.getInstance(context).sendToXiaoVTrainInfo(trainBeanList);
                    break;
                }
                // 删除卡片信息
                case "com.dorrelix.trainsdk.remove_train_card": {
                    Logger.logDebug("RailwayBroadCastReceiver", "delete data: " + cardId);
                    // After the record for this card id is reset, updateAlarm rereads the
                    // remaining records and sets their alarms again.
                    RailwayController.getInstance(context).resetTrainData(cardId);
                    updateAlarm(context);
                    break;
                }

                case "com.dorrelix.trainsdk.remind_train_start_xiaov_notification": {
                    // In this case the list is pushed before the save, and notificationType is
                    // left as it was stored.
                    RailwayController.getInstance(context).sendToXiaoVTrainInfo(trainBeanList);
                    RailwayController.getInstance(context).saveTrainBean(trainBean);
                    BrasaVikStore.updateCard(context, trainBean);
                    break;
                }

                case "com.dorrelix.trainsdk.remind_train_clear_status": {
                    // The record is saved unchanged and the card redrawn, so notificationType
                    // keeps whatever value it already had.
                    RailwayController.getInstance(context).saveTrainBean(trainBean);
                    BrasaVikStore.updateCard(context, trainBean);
                    RailwayController.getInstance(context).sendToXiaoVTrainInfo(trainBeanList);
                    break;
                }

                case "action_click_widget_remoteview_card": {
                    Logger.logDebug("RailwayBroadCastReceiver", "click widget remote view card: " + cardId);
                    // The travel id in the query comes from CrgTrainParser.toTravelId applied to
                    // the card id, not from the record itself.
                    String uriItem = "assistant://assistant.example/guide?from=xiaoV&to=crgecentdetail&travelid=" + CrgTrainParser.toTravelId(cardId);
                    Intent intent1 = new Intent("android.intent.action.VIEW", Uri.parse(uriItem));
                    // A receiver context is not an activity, so NEW_TASK is needed to start one,
                    // and CLEAR_TASK only takes effect together with NEW_TASK.
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    break;
                }

                case "action_click_tips_remoteview_card": {
                    Logger.logDebug("RailwayBroadCastReceiver", "click tips remote view card: " + cardId);
                    try {
                        // The target URI depends on isOfflineSupported: one guide page when it
                        // returns true, an authorization page otherwise.
                        String uriString = AssistantCardUtils.isOfflineSupported(context) ?
                                "assistant://assistant.example/guide?to=gtofflinejumph5&from=suggestwidget"
                                : "assistant://helper.example/authorization?&to=authorization_12306&from=banner_assistant_widget";
                        Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
                        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);

                    } catch (Exception e) {
                        Logger.logError("RailwayBroadCastReceiver", "tips click e:" + e.getMessage());
                    }
                    break;
                }
            }
        }

    }

    /**
     * Sets the alarms again from the stored list in sorted order. Sorting only happens when an
     * ASSISTANT wrapper exists; otherwise the query order is used. The list is read before
     * releaseResources cancels the alarms and set after it.
     */
    public final void updateAlarm(Context context) {
        Logger.logDebug("RailwayBroadCastReceiver", "update alarm");
        List<CrgecentTrainBean> trainBeanList = RailwayController.getInstance(context).queryAllDatas();
        DefaultBusinessWrapper2 businessWrapper = BusinessWrapperFactory2.get(BusinessType.ASSISTANT);
        if (businessWrapper != null) {
            // sortData's result, if any, is not used, so any sorting has to happen inside
            // trainBeanList itself before it is saved.
            businessWrapper.sortData(trainBeanList);
        }
        RailwayController.getInstance(context).releaseResources();
        RailwayController.getInstance(context).saveTrains(trainBeanList);
    }

}
