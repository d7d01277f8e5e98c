/*
 * Registers this module's service implementations with SdkServiceRegistry in two phases. init,
 * called from attachBaseContext, registers six services with a null context. onCreate registers
 * four more, each given the application context.
 */
package com.vivo.assistant.sdkimp.impl;

import android.content.Context;

import com.vivo.assistant.sdkimp.impl.bigdata.SdkBigDataService;
import com.vivo.assistant.sdkimp.impl.corewidget.CoreWidgetImpl;
import com.vivo.assistant.sdkimp.impl.heartbeat.HeartBeat;
import com.vivo.assistant.sdkimp.impl.time.SdkTimeService;

import app.service2.SdkServiceRegistry;

public class SDKInitHelp {

    public static void init() {
        // ImageLoader, ModuleHandlerThreadImpl, SdkLocateImpl, SdkShareImpl and ThreadTask all
        // have no-argument constructors.
        SdkServiceRegistry.registerWithContext(null, ImageLoader.class);
        SdkServiceRegistry.registerWithContext(null, ModuleHandlerThreadImpl.class);
        SdkServiceRegistry.registerWithContext(null, com.vivo.assistant.sdkimp.impl.SdkLocateImpl.class);
        SdkServiceRegistry.registerWithContext(null, com.vivo.assistant.sdkimp.impl.SdkShareImpl.class);
        SdkServiceRegistry.registerWithContext(null, com.vivo.assistant.sdkimp.impl.ThreadTask.class);
        SdkServiceRegistry.registerWithContext(null, HeartBeat.class);

    }

    public static void onCreate(Context context) {
        // BuryingPoint's constructor takes a Context to build its DataReporter, so it is
        // registered here rather than in init.
        SdkServiceRegistry.registerWithContext(context, BuryingPoint.class);
        SdkServiceRegistry.registerWithContext(context, SdkBigDataService.class);
        SdkServiceRegistry.registerWithContext(context, CoreWidgetImpl.class);
        SdkServiceRegistry.registerWithContext(context, SdkTimeService.class);
    }

}
