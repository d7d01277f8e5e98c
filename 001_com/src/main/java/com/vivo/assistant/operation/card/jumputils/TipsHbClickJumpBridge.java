/*
 * Turns a click on a permission tips card into a call on the registered IViewClick service.
 * flagAction selects the handler: 0 for close, 1 for content and 2 for the detail button, and any
 * other value does nothing. Each handler forwards its own flag code with the fixed tips key, but
 * only when the model's type is MainPermission, TrainPermission or FlightPermission. Every other
 * type is ignored.
 */
package com.vivo.assistant.operation.card.jumputils;

import android.content.Context;

import com.vivo.assistant.busapi.operation.viewmodel.TipsViewModel;
import com.vivo.ui.api.IViewClick;

import app.service2.SdkServiceRegistry;

public class TipsHbClickJumpBridge {
    public static void jumpTipsFromHb(Context context, TipsViewModel tipsViewModel , int flagAction){
        // The checks are separate ifs, but the values exclude each other, so at most one handler
        // runs.
        if (flagAction ==0){
            onClickClose(tipsViewModel);
        }
        if (flagAction ==1){
            onClickContent(tipsViewModel);
        }
        if (flagAction ==2){
            onClickBtnDetail(tipsViewModel);
        }
    }

    private static void onClickBtnDetail(TipsViewModel tipsViewModel){
        // The service is looked up on each click; types outside the three permission cases fall
        // out of the switch with no call.
        switch (tipsViewModel.getType()) {
            case MainPermission:
            case TrainPermission:
            case FlightPermission:
                SdkServiceRegistry.getService(IViewClick.class).onClick("com.vivo.assistant.operation.tips", 2, tipsViewModel);
                break;
        }
    }

    private static void onClickContent(TipsViewModel tipsViewModel){
        switch (tipsViewModel.getType()) {
            case MainPermission:
            case TrainPermission:
            case FlightPermission:
                SdkServiceRegistry.getService(IViewClick.class).onClick("com.vivo.assistant.operation.tips", 1, tipsViewModel);
                break;
        }
    }

    private static void onClickClose(TipsViewModel tipsViewModel){
        switch (tipsViewModel.getType()) {
            case MainPermission:
            case TrainPermission:
            case FlightPermission:
                SdkServiceRegistry.getService(IViewClick.class).onClick("com.vivo.assistant.operation.tips", 0, tipsViewModel);
                break;
        }
    }
}
