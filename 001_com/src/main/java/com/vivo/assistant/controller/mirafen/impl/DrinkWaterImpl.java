/*
 * Handles clicks and move events for the drink-water card. Flags 110, 111 and 113 open the
 * drink-water screens or target settings directly, while flags 128 to 132 each post a task to the
 * main thread that records a drink from one of five cups. Before recording, isValid checks the
 * helper's level and confirmation; if neither passes it shows a dialog, keeps it in mDialog and
 * retries the same click when the dialog is clicked. Move-in notifies the scene service and
 * move-out dismisses the dialog, both gated on the DRINK_WATER model and its setting.
 */
package com.vivo.assistant.controller.mirafen.impl;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.vivo.assistant.controller.mirafen.inter.IRemoteResponseInterface;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.module.ModuleController;
import com.vivo.assistant.module.inter.IModel;
import com.vivo.assistant.services.scene.drinkwater.DrinkWaterSceneService;
import com.vivo.assistant.utils.DialogUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.vipc.appconfig.bean.ConfigInfo;
import com.vivo.assistant.vipc.carduidata.bean.ViewClick;
import com.vivo.drinkwater.common.DrinkCup;
import com.vivo.drinkwater.util.DrinkWaterHelper;

public class DrinkWaterImpl implements IRemoteResponseInterface {
    /**
     * Bound to the main looper so cup clicks, and any dialog they show, run on the UI thread
     * whichever thread executeResponse is called on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private static final String TAG = "DrinkWaterImpl";
    /**
     * The last dialog shown by isValid; each new one overwrites it, and moveOut dismisses it.
     */
    private Dialog mDialog;

    @Override
    public void executeResponse(Context context, ViewClick viewClick) throws Exception {
        if (viewClick == null) {
            return;
        }
        LogUtils.debug(TAG,
                "executeResponse viewClick:" + viewClick.toString());
        int viewClickId = viewClick.getFlag();
        // Created on every call; only the cup branches write to it, inside their posted tasks.
        final JsonObject jsonObject = new JsonObject();
        if (viewClickId == 110) {
            DrinkWaterHelper.open(context, "hb", 1);
        } else if (viewClickId == 111) {
            DrinkWaterHelper.open(context, "hb", -1);
        } else if (viewClickId == 113) {
            // A target of zero or less, including the default -1 when none is stored, sends the
            // user to set one first; otherwise the screen opens as for flag 111.
            int todayDrinks = DrinkWaterHelper.getInt(context, "drink_daily_water_target", -1);
            if (todayDrinks <= 0) {
                DrinkWaterHelper.openTargetSetting(context, "hb");
            } else {
                DrinkWaterHelper.open(context, "hb", -1);
            }
        } else if (viewClickId == 128) {
            // Flags 128 to 132 map in order to drink_cup_1 through drink_cup_5; the five tasks
            // differ only in that cup key.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // isValid runs inside the task, so a dialog it shows is created on the main
                    // thread.
                    if (isValid(context, viewClick)) {
                        DrinkCup cup = DrinkWaterHelper.getCup("drink_cup_1");
                        if (cup != null) {
                            // A missing cup puts 1 under drink instead of its amount; the drink is
                            // still recorded with the same key.
                            jsonObject.addProperty("drink", cup.amount);
                        } else {
                            jsonObject.addProperty("drink", 1);
                        }
                        DrinkWaterHelper.recordDrink("drink_cup_1", 2);
                    }
                }
            });

        } else if (viewClickId == 129) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isValid(context, viewClick)) {
                        DrinkCup cup = DrinkWaterHelper.getCup("drink_cup_2");
                        if (cup != null) {
                            jsonObject.addProperty("drink", cup.amount);
                        } else {
                            jsonObject.addProperty("drink", 1);
                        }
                        DrinkWaterHelper.recordDrink("drink_cup_2", 2);
                    }
                }
            });
        } else if (viewClickId == 130) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isValid(context, viewClick)) {
                        DrinkCup cup = DrinkWaterHelper.getCup("drink_cup_3");
                        if (cup != null) {
                            jsonObject.addProperty("drink", cup.amount);
                        } else {
                            jsonObject.addProperty("drink", 1);
                        }
                        DrinkWaterHelper.recordDrink("drink_cup_3", 2);
                    }
                }
            });
        } else if (viewClickId == 131) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isValid(context, viewClick)) {
                        DrinkCup cup = DrinkWaterHelper.getCup("drink_cup_4");
                        if (cup != null) {
                            jsonObject.addProperty("drink", cup.amount);
                        } else {
                            jsonObject.addProperty("drink", 1);
                        }
                        DrinkWaterHelper.recordDrink("drink_cup_4", 2);
                    }
                }
            });
        } else if (viewClickId == 132) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isValid(context, viewClick)) {
                        DrinkCup cup = DrinkWaterHelper.getCup("drink_cup_5");
                        if (cup != null) {
                            jsonObject.addProperty("drink", cup.amount);
                        } else {
                            jsonObject.addProperty("drink", 1);
                        }
                        DrinkWaterHelper.recordDrink("drink_cup_5", 2);
                    }
                }
            });
        }
    }

    private boolean isValid(final Context context, final ViewClick viewClick) {
        // Level 18 or higher, or a prior confirmation, lets the drink through without asking.
        if (DrinkWaterHelper.getLevel() >= 18 || DrinkWaterHelper.isConfirmed()) {
            return true;
        }
        // The dialog's click handler runs the same click again
        mDialog = DrinkWaterHelper.showDialog(context, null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // onClick cannot throw checked exceptions, so a failure of the retried click is
                // logged at debug level. The retry rechecks isValid, so if neither condition holds
                // yet, another dialog is shown and replaces mDialog.
                try {
                    executeResponse(context, viewClick);
                } catch (Exception e) {
                    LogUtils.debug(TAG, "isValid " + e.getMessage());
                }
            }
        });
        // False means nothing is recorded now; the drink is recorded only if the retry passes.
        return false;
    }

    @Override
    public void moveIn(int position, NotificationCard card) throws Exception {
        IModel model = ModuleController.getModel("DRINK_WATER");
        if (model != null && model.isModelValid()) {
            ConfigInfo configInfo = model.getConfigInfo();
            if (configInfo != null && configInfo.isSettingOpen()) {
                DrinkWaterSceneService.getInstance().onMoveIn();
            }
        }
    }

    @Override
    public void moveOut(int position, NotificationCard card) throws Exception {
        IModel model = ModuleController.getModel("DRINK_WATER");
        if (model != null && model.isModelValid()) {
            ConfigInfo configInfo = model.getConfigInfo();
            if (configInfo != null && configInfo.isSettingOpen()) {
                // Skipped when the model is invalid or the setting closed, so the dialog can then
                // stay open after move-out.
                DialogUtils.dismiss(mDialog);
            }
        }
    }
}
