/*
 * Drives the empty-state blank card and a one-time calendar guide card on the main scene through a
 * single card wrapper. handleJoviConfig runs on an IO thread: it forwards the config, then removes
 * the blank card unless the user is authorized and Jovi is open, in which case it shows the blank
 * card and decides on the guide. The guide is shown only while the Calendar_guide flag is false
 * and the schedule_select switch is off. A preference listener, a click or thirty days of display
 * set the flag and remove the guide. The flag, the first-show time and the listener registration
 * are state shared across these paths.
 */
package com.vivo.assistant.defaultcard;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.defaultcard.IDefaultContextInterface;
import com.vivo.ui.ICardBean;
import com.vivo.ui.manager.AbsCard;
import com.vivo.ui.manager.CardWrapper;

import telvavia.CardManagerImpl;

import app.calendar2.PrefsUtils;

import java.io.Serializable;

import app.log3.JoviLog;

import app.service2.SdkServiceRegistry;

import dalrerio.DalreRio;

public class DefaultCardService {

    /**
     * Set when the guide card is tapped; read on pause to dismiss the guide.
     */
    public boolean clicked=false;
    public SharedPreferences preferences;

    public DefaultCardService() {
        preferences = PreferenceManager.getDefaultSharedPreferences(DefaultCardApplication.getAppContext());
    }

    public final CardWrapper CARD_WRAPPER = new CardWrapper(new AbsCard() {

        @Override
        public void onRefresh(int fragment) {

        }

        @Override
        public String getModuleName() {
            return "empty";
        }

        @Override
        public String getCardAdapterClassName(int cardType) {
            return DalreRio.class.getName();
        }

        @Override
        public boolean onClick(int fragment, int adapterPosition, Serializable value1, Bundle value2) {
            JoviLog.debug("DefaultCardService", "schedule title click " + adapterPosition);
            // -3000 arrives with the card in key_card_info; for the guide type it stops listening
            // and sets the flag, but does not delete the card itself.
            if (adapterPosition == -3000) {
                ICardBean cardInfo = value2.getParcelable("key_card_info");
                if (cardInfo != null && cardInfo.getViewType() == 1003) {
                    preferences.unregisterOnSharedPreferenceChangeListener(scheduleSelectListener);
                    PrefsUtils.putValue("Calendar_guide", true);
                }
            } else if (adapterPosition == 1003) {
                jumpToSetting();
                clicked= true;
                return true;
            }
            return false;

        }

        @Override
        public int getMaxViewType() {
            return 1003;
        }

        @Override
        public void onCardPause(int fragment, int adapterPosition) {
            super.onCardPause(fragment, adapterPosition);
            ICardBean card = CardManagerImpl.getInstance().getCard(1, 1,
                    "GUIDE_1003");
            JoviLog.debug("DefaultCardService", "onCardDestroy:" +card);
            if (card != null) {
                JoviLog.debug("DefaultCardService", "isclicked:" +clicked+","+ card.getKey());
                if (clicked) {
                    dismissGuideCard();
                } else {
                    // Counts whole days since the first-show time. For example, 31 days ago gives
                    // 2678400000 / 86400000 = 31, which is at least 30, so the guide is dismissed.
                    // An unset time of 0 counts days since the epoch, so it also dismisses.
                    int showTime = (int) ((System.currentTimeMillis() - (long) PrefsUtils.getValue("Calendar_guide_time", 0L))/(24*60*60*1000L));
                    if (showTime>=30) {
                        JoviLog.debug("DefaultCardService", "has shown days:" +showTime);
                        dismissGuideCard();
                    }

                }

            }
        }

        @Override
        public void onCardDestroy(int fragment, int adapterPosition) {
            super.onCardDestroy(fragment, adapterPosition);
        }

        @Override
        public void onClickDataReport(int fragment, int adapterPosition, Serializable data1, Bundle data2) {

        }

        @Override
        public void notifyDataDelete(ICardBean data) {
            super.notifyDataDelete(data);

        }

    });
    public SharedPreferences.OnSharedPreferenceChangeListener scheduleSelectListener=new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
            // Reacts only when schedule_select becomes true (true by default if missing); turning
            // the switch on removes the guide.
            if (TextUtils.equals(key,"schedule_select") &&preferences.getBoolean("schedule_select",true)) {
                dismissGuideCard();
                return;
            }
        }
    };



    /**
     * Stops listening, sets the flag so showGuideCardIfNeeded skips the guide from now on, and
     * deletes card 1003 from scene 1.
     */
    public final void dismissGuideCard() {

        preferences.unregisterOnSharedPreferenceChangeListener(scheduleSelectListener);
        PrefsUtils.putValue("Calendar_guide", true);
        CARD_WRAPPER.notifyDataDelete(1, 1003, 1003);
    }

    public final void showGuideCardIfNeeded() {

        boolean hasShown = (boolean) PrefsUtils.getValue("Calendar_guide", false);
        JoviLog.debug("DefaultCardService", "hasShown:" + hasShown);
        if (!hasShown) {
            boolean isSwitchOn = preferences.getBoolean("schedule_select", true);
            JoviLog.debug("DefaultCardService", "isSwitchOn:" + isSwitchOn);
            // With the switch already on, the guide is never shown; the flag is set so this check
            // is not repeated.
            if (isSwitchOn) {
                PrefsUtils.putValue("Calendar_guide", true);
            } else {
                // The first-show time is written only once, so the thirty-day count in onCardPause
                // starts at the first display.
                if ((long) PrefsUtils.getValue( "Calendar_guide_time",0L)==0) {
                   JoviLog.debug("DefaultCardService", "put(CALENDAR_GUIDE_TIME:" + System.currentTimeMillis());
                   PrefsUtils.putValue( "Calendar_guide_time", System.currentTimeMillis());
                   }

                ICardBean card = new ICardBean.CardBeanBuilder().setSceneType(1).setTypeKey("GUIDE").setCardId(1003).setViewType(1003)
                        .putInt("int.key_sort_type", 2)
                        .putBoolean("key_boolean_enable_share", false)
                        .setSortTime(-2147483647L)
                        .getCard();
                // Listening starts only after the card is posted, so turning the switch on later
                // removes it.
                CARD_WRAPPER.notifyDataChanged(1, card);
                preferences.registerOnSharedPreferenceChangeListener(scheduleSelectListener);
            }

        }

    }


    public final void jumpToSetting() {

        IDefaultContextInterface iContext = ContextInterfaceManager.getInstance().getContextInterface(IDefaultContextInterface.class);
        iContext.jumpToSettingActivity();
    }

    public final void showBlankCard() {
        // Blank card 1002 uses scene 7, the same scene that removeBlankCard deletes from.
        ICardBean card =new ICardBean.CardBeanBuilder().setSceneType(7).setCardId(1002).
                setViewType(1002).setReportSceneCode("empty").setReportCardCode("sche_blank")
                .putBoolean("key_boolean_enable_share", false).getCard();
        CARD_WRAPPER.notifyDataChanged(1, card);
        // Each time the blank card is shown the guide is checked again, and the check returns at
        // once when the flag is already set.
        showGuideCardIfNeeded();
    }

    public void removeBlankCard() {
        CARD_WRAPPER.notifyDataDelete(7, 1002, 1002);
    }

    public void handleJoviConfig(JoviConfig config) {
        JoviLog.debug("DefaultCardService", config.toString());
        // The work is posted as an IO task, so card changes happen off the caller's thread and
        // after this method returns.
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                IDefaultContextInterface iContext = ContextInterfaceManager.getInstance().getContextInterface(IDefaultContextInterface.class);
                iContext.onJoviConfigChange(config);
                // Authorization is checked before the Jovi switch; if either is false, the blank
                // card is removed.
                if (!config.isAuthorized()) {
                    removeBlankCard();
                } else {
                    if (!config.isJoviOpen()) {
                        removeBlankCard();//全局开关关卡片要下掉
                    } else {
                        showBlankCard();
                    }
                }
            }
        });
    }

}
