/*
 * Sets up the widget controllers and a group of receiver services when this SDK service is built.
 * The constructor picks the core and suggestion controllers only where VersionSupportUtils reports
 * support, then runs init on whichever were picked. It then calls each receiver service's
 * getInstance or init entry point for its start-up side effects and discards the returned
 * instances.
 */
package com.vivo.assistant.sdkimp.impl.corewidget;

import android.content.Context;

import androidx.annotation.NonNull;

import core.widget.AppSuggestionWdController;
import core.widget.NorlaTiaController;
import core.widget.UiStyleManager;

import com.vivo.assistant.annotations.SDKServiceInit;
import com.vivo.assistant.baseapp.corewidget.ICoreWidget;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.recservice.car.CarRecvService;
import com.vivo.assistant.recservice.drag.DragRecvService;
import com.vivo.assistant.recservice.headset.HeadSetServer;
import com.vivo.assistant.recservice.island.IslandRecvService;
import com.vivo.assistant.recservice.multiterminal.TerminalServiceManager;
import com.vivo.assistant.recservice.suggestion.CombWdService;

import util.SystemUtil;
import app.log3.JoviLog;

@SDKServiceInit
public class CoreWidgetImpl implements ICoreWidget {
    public static final String TAG = "CoreWidgetImpl";
    /**
     * Each of the two controller fields stays null when its feature is unsupported, and init then
     * skips it.
     */
    private ICoreWidget mCoreWidget;
    private ICoreWidget mSugWidget;

    public CoreWidgetImpl(Context context) {
        if (VersionSupportUtils.isCoreWidgetSupported()) {
            this.mCoreWidget = NorlaTiaController.Companion.getInstance();
        }
        if (VersionSupportUtils.isSuggestionWidgetSupported()) {
            this.mSugWidget = AppSuggestionWdController.Companion.getInstance();
        }
        // Must follow the two assignments above, since init reads both fields to decide which
        // controllers to initialise.
        init(context);
        TerminalServiceManager.Companion.getInstance(context);
        IslandRecvService.getInstance(context);
        DragRecvService.getInstance(context);
        CarRecvService.getInstance(context);
        HeadSetServer.INSTANCE.init();
        // CombWdService is not started on phones that SystemUtil reports as low-memory.
        if (!SystemUtil.isLowMemPhone(context)) {
            CombWdService.getInstance(context);
        }
        JoviLog.debug(TAG, "RecvService init end");
    }

    @Override // com.vivo.assistant.baseapp.corewidget.ICoreWidget
    public void init(@NonNull Context context) {
        ICoreWidget iCoreWidget = this.mCoreWidget;
        if (iCoreWidget != null) {
            iCoreWidget.init(context);
        }
        ICoreWidget iCoreWidget2 = this.mSugWidget;
        if (iCoreWidget2 != null) {
            iCoreWidget2.init(context);
        }
        // Runs whether or not either controller exists, so UiStyleManager listeners are registered
        // even when both features are unsupported.
        UiStyleManager.INSTANCE.registerListeners();
    }
}
