/*
 * Maps a click's flag to a sport or drink-water screen and opens it, and forwards card move-in and
 * move-out events to SportSceneService. For run and walk entries, the guide screen opens first
 * until SportFormatter reports that guide as shown, and sport_guide_key tells the guide which one
 * to display. Move events are passed on only while the SPORT model is valid and its setting is
 * open.
 */
package com.vivo.assistant.controller.mirafen.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.controller.mirafen.inter.IRemoteResponseInterface;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.module.ModuleController;
import com.vivo.assistant.module.inter.IModel;
import com.vivo.assistant.services.scene.sport.SportSceneService;
import com.vivo.assistant.sport.manager.SportManager;
import com.vivo.assistant.sport.guide.activity.SportGuideActivity;
import com.vivo.assistant.sport.main.activity.SportMainActivity;
import com.vivo.assistant.sport.run.ui.RunDailyActivity;
import com.vivo.assistant.sport.run.ui.RunHomeActivity;
import com.vivo.assistant.sport.run.ui.RunWeeklyActivity;
import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.assistant.ui.BaseApplication;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.vipc.appconfig.bean.ConfigInfo;
import com.vivo.assistant.vipc.carduidata.bean.ViewClick;
import com.vivo.drinkwater.activity.DrinkWaterPlanActivity;

public class SportResponseImpl implements IRemoteResponseInterface {
    private static final String TAG = "SportResponseImpl";

    @Override
    public void executeResponse(Context context, ViewClick viewClick) throws Exception {
        if (viewClick == null) {
            return;
        }
        LogUtils.d(TAG, "executeResponse viewClick:" + viewClick.toString());
        // Flags outside 1 to 6 match no branch and open nothing.
        int flag = viewClick.getFlag();
        if (flag == 1) {
            Bundle bundle = new Bundle();
            // The return keeps RunHomeActivity from also opening; once isRunGuideShown is true,
            // the same flag opens RunHomeActivity instead.
            if (!SportFormatter.isRunGuideShown(context)) {
                bundle.putString("src", "hb");
                bundle.putString("sport_guide_key", "sport_guide_run");
                startActivity(SportGuideActivity.class, bundle);
                return;
            }
            bundle.putString("src", "hb");
            startActivity(RunHomeActivity.class, bundle);
        } else if (flag == 2) {
            Bundle bundle2 = new Bundle();
            if (!SportFormatter.isWalkGuideShown(context)) {
                bundle2.putString("src", "hb");
                bundle2.putString("sport_guide_key", "sport_guide_walk");
                startActivity(SportGuideActivity.class, bundle2);
                return;
            }
            bundle2.putString("src", "hb");
            // Type 1 is passed to SportMainActivity here, while flag 6 passes type 0.
            bundle2.putInt("type", 1);
            startActivity(SportMainActivity.class, bundle2);
        } else if (flag == 3) {
            Bundle bundle3 = new Bundle();
            bundle3.putString("key_src", "hb_sp_tips");
            startActivity(DrinkWaterPlanActivity.class, bundle3);
        } else if (flag == 4) {
            startActivity(RunDailyActivity.class, null);
        } else if (flag == 5) {
            startActivity(RunWeeklyActivity.class, null);
        } else if (flag == 6) {
            Bundle bundle4 = new Bundle();
            // Flag 6 picks one of three screens: the walk guide if it has not been shown,
            // SportMainActivity with type 0 when the current sport type is 2, otherwise
            // RunHomeActivity with no extras.
            if (!SportFormatter.isWalkGuideShown(context)) {
                bundle4.putString("src", "hb");
                bundle4.putString("sport_guide_key", "sport_guide_walk");
                startActivity(SportGuideActivity.class, bundle4);
            } else if (SportManager.getInstance(context).getCurrentSportType() == 2) {
                bundle4.putString("src", "hb");
                bundle4.putInt("type", 0);
                startActivity(SportMainActivity.class, bundle4);
            } else {
                startActivity(RunHomeActivity.class, null);
            }
        }
    }

    @Override
    public void moveIn(int i, NotificationCard notificationCard) throws Exception {
        // Both checks must pass; a missing or invalid model, missing config or a closed setting
        // each return silently. The NotificationCard argument is not used.
        IModel model = ModuleController.getModel("SPORT");
        if (model == null || !model.isModelValid()) {
            return;
        }
        ConfigInfo configInfo = model.getConfigInfo();
        if (configInfo == null || !configInfo.isSettingOpen()) {
            return;
        }
        SportSceneService.getInstance(VivoAssistantApplication.getAppContext()).onMoveIn(i);
    }

    /**
     * Same gating as moveIn, ending in SportSceneService.onMoveOut with the same int argument.
     */
    @Override
    public void moveOut(int i, NotificationCard notificationCard) throws Exception {
        IModel model = ModuleController.getModel("SPORT");
        if (model == null || !model.isModelValid()) {
            return;
        }
        ConfigInfo configInfo = model.getConfigInfo();
        if (configInfo == null || !configInfo.isSettingOpen()) {
            return;
        }
        SportSceneService.getInstance(VivoAssistantApplication.getAppContext()).onMoveOut(i);
    }

    /**
     * Starts from the application context rather than the caller's, so 268435456
     * (FLAG_ACTIVITY_NEW_TASK) is required. Any failure to start is logged and swallowed, so
     * callers never see it.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        try {
            Intent intent = new Intent(BaseApplication.getAppContext(), cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            intent.addFlags(268435456);
            BaseApplication.getAppContext().startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(TAG, "startActivity error:" + e.getMessage());
        }
    }
}
