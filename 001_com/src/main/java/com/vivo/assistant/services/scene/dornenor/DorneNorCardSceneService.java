/*
 * Singleton scene service that shows and cancels a suggestion notification tied to the
 * "charge_pal_select" preference. notifyNotification checks three things in order: the AI card
 * switch, guide agreement, and the preference. Each failed check reports a suggestion failure with
 * its own code ("3", "1" or "5"). When all pass and DorneNorSuggestion allows it, a suggestion
 * bean built from string resources is wrapped in a type 5 LockScreenContentInfo and sent. The
 * SceneService overrides do nothing.
 */
package com.vivo.assistant.services.scene.dornenor;

import android.content.Context;
import android.preference.PreferenceManager;

import app.agreement.DataReporter;
import app.auth.UiAuthUtils;
import app.dornenor.DorneNorSuggestion;
import app.log3.JoviLog;
import app.notification4.SuggestNotificationManager;
import app.resource.ResourceUtils;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.controller.notification.LockScreenContentInfo;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.smartnotification.data.bean.SuggestionNotificationBean;
import suggest.notification.JoviSuggestNotificationView;

public class DorneNorCardSceneService extends SceneService {
    private static final String TAG = "DorneNorCardSceneService";
    private Context mContext;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile DorneNorCardSceneService mInstance;

    public void dispatchToScene(int i, String str) { }
    public void register() { }
    public void unregister() { }
    @Override
    public void onTrimMemory(int i) {
    }
    @Override
    public boolean process(Object obj, int type) {
        return false;
    }
    @Override
    public boolean process(Object obj) {
        return false;
    }

    private DorneNorCardSceneService(Context mContext) {
        JoviLog.debug(TAG, "HybridCardSceneService");
        this.mContext = mContext;
    }

    /**
     * Only the first call's context is kept, and contexts passed later are ignored.
     */
    public static DorneNorCardSceneService getInstance(Context mContext) {
        if (mInstance == null) {
            synchronized (DorneNorCardSceneService.class) {
                if (mInstance == null) {
                    mInstance = new DorneNorCardSceneService(mContext);
                }
            }
        }
        return mInstance;
    }

    public void notifyNotification() {
        JoviLog.debug(TAG, "notifyNotification");
        if (!StatusBarAICardManager.getInstance().isEnabled()) {
            JoviLog.debug(TAG, "ai scene is close");
            DataReporter.reportSuggestFail(ResourceUtils.getString(2131233845), "3");
        } else if (!UiAuthUtils.isGuideAgreed(this.mContext)) {
            JoviLog.debug(TAG, "ai scene is not allowed");
            DataReporter.reportSuggestFail(ResourceUtils.getString(2131233845), "1");
        } else if (isDorneNorEnabled()) {
            // This gate returns without reporting a failure, unlike the three checks around it.
            if (!DorneNorSuggestion.getInstance().shouldShowNotification()) {
                JoviLog.debug(TAG, "canShowNotification false");
                return;
            }
            SuggestionNotificationBean suggestionBean = new SuggestionNotificationBean();
            suggestionBean.setTitleBigView(this.mContext.getResources().getString(2131231463));
            suggestionBean.setMessageBigView(this.mContext.getResources().getString(2131231469));
            suggestionBean.setTitleSmallView(this.mContext.getResources().getString(2131231466));
            suggestionBean.setImageView(2130838698);
            LockScreenContentInfo info = new LockScreenContentInfo();
            info.setType(5);
            info.setSuggestionBean(suggestionBean);
            JoviSuggestNotificationView.getInstance().sendNotification(this.mContext, info);
        } else {
            JoviLog.debug(TAG, "isDorneNorEnabled false");
            DataReporter.reportSuggestFail(ResourceUtils.getString(2131233845), "5");
        }
    }

    /**
     * Cancels every suggestion notification of type 150.
     */
    public void notifyMessageDisappear() {
        JoviLog.debug(TAG, "notifyMessageDisappear");
        SuggestNotificationManager.getInstance().cancelSuggestionType(150);
    }

    /**
     * Treated as enabled when the preference has never been written.
     */
    private boolean isDorneNorEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(this.mContext).getBoolean("charge_pal_select", true);
    }
}
