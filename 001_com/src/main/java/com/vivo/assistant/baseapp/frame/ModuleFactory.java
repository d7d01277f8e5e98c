/*
 * Holds the fixed class names of the module applications and module services and turns them into
 * objects at startup. createApplication builds the applications with the host Application as their
 * Context, orders them by weight, then calls init(app) on each in that order. createModuleService
 * wraps each service name in a ShellService without checking it, so a name that fails to load
 * becomes a holder with a null class, which ServiceManager later skips. Unloadable application
 * names are instead simply left out.
 */
package com.vivo.assistant.baseapp.frame;

import android.app.Application;
import android.content.Context;

import com.vivo.assistant.baseapp.frame.model.BaseModelApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class ModuleFactory {
    /**
     * List order does not decide lookup, since ServiceManager keys each service by its interface;
     * if two services share a key, the one later in this list replaces the earlier one.
     */
    private static List<String> sModuleService = new ArrayList<>(Arrays.asList(
            "com.vivo.assistant.provide.AppService",
            "com.vivo.carmode.mservice.CarModeService", //车模式相关
            "com.vivo.assistant.express.service.ExpressService",
            "com.vivo.assistant.film.FilmModuleService",
            "com.vivo.assistant.operation.protoal.FunctionConfigModuleService",
            "com.vivo.assistant.datachannel.push.PushModelService",
            "com.vivo.assistant.operation.protoal.TipsModuleService",
            "com.vivo.assistant.tongcheng.service.TongChengModuleService",
            "com.vivo.assistant.superxtaxi.service.GalraDexService",
            "com.vivo.assistant.travelpolymer.TravelPolymerModuleService",
            "com.vivo.assistant.train.service.TrainModuleService",
            "com.vivo.assistant.flight.FlightModuleService",
            "com.vivo.assistant.heightservice.service.HeightModuleService",
            "com.vivo.assistant.vcorentbus.focusmode.FocusmodeService",
            "com.vivo.assistant.park.ParkModuleService",
            "com.vivo.assistant.recservice.suggestion.service.SuggestRecvServiceImpl",
            "com.vivo.assistant.performance.PerformanceModuleService"
    ));
    /**
     * Because the sort below is stable, this order only matters among applications of equal
     * weight.
     */
    private static List<String> sModuleApplication = new ArrayList<>(Arrays.asList(
            "com.vivo.VivoAssistantApplication",
            "com.vivo.assistant.datachannel.DataChannelApplication",
            "com.vivo.carmode.CarModeApplication",//车模式
            "com.vivo.assistant.defaultcard.DefaultCardApplication",
            "com.vivo.assistant.express.ExpressApplication",
            "com.vivo.assistant.film.FilmApplication",
            "com.vivo.assistant.location.AssistantLocationApplication",
            "com.vivo.assistant.operation.OperationApplication",
            "com.vivo.assistant.sdkimp.SDKImpApplication",
            "com.vivo.assistant.tongcheng.TongChengApplication",
            "com.vivo.ui.AssistantUIApplication",
            "com.vivo.assistant.webviewsdk.AssistantWebViewApplication",
            "com.vivo.assistant.superxtaxi.GalraDexApplication",
            "com.vivo.assistant.devdatasync.init.DdsApplication",
            "com.vivo.assistant.travelpolymer.TravelPolymerApplication",
            "com.vivo.assistant.train.service.TrainApplication",
            "com.vivo.assistant.flight.FlightApplication",
            "com.vivo.assistant.heightservice.HeightApplication",
            "com.vivo.assistant.vcorentbus.SyletiaBusApplication",
            "com.vivo.assistant.park.ParkModuleApplication",
            "com.vivo.assistant.performance.PerformanceApplication"

    ));

    public ModuleFactory() {
    }

    public static List<BaseModelApplication> createApplication(Application app) {
        LoadClassHelp<BaseModelApplication> loadAppClassHelp = new LoadClassHelp<>();
        List<BaseModelApplication> list = loadAppClassHelp.loadClass(app, sModuleApplication);
        // Sorting happens before init, so modules are initialised from highest to lowest weight.
        sortModelByWeight(list);
        if (list != null) {
            for (BaseModelApplication baseModelApplication : list) {
                baseModelApplication.init(app);
            }
        }
        return list;
    }

    /**
     * One holder per name, in list order; each holder posts its own construction to the main
     * thread.
     */
    public static List<ShellService> createModuleService(Context context) {
        List<ShellService> result = new ArrayList<>();
        for (String clazz : sModuleService) {
            result.add(new ShellService(context, clazz));
        }
        return result;
    }

    /**
     * Orders by descending weight: weights 10 and 3 give 3 - 10 = -7, so the weight-10 module
     * comes first; equal weights give 0 and keep their list order.
     */
    private static Comparator<BaseModelApplication> sModelApplicationComparator = new Comparator<BaseModelApplication>() {
        public int compare(BaseModelApplication application1, BaseModelApplication application2) {
            if (application1 == null || application2 == null) {
                return 0;
            }
            return application2.getWeight() - application1.getWeight();
        }
    };

    private static void sortModelByWeight(List<BaseModelApplication> modelApplications) {
        if (modelApplications == null) {
            return;
        }

        Collections.sort(modelApplications, sModelApplicationComparator);
    }
}
