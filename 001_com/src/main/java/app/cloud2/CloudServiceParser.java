/*
 * Turns cloud service JSON into CloudService objects and applies a batch of them to the shared
 * CloudServiceManager. parseService decodes one JSON string with a Gson set up to build abstract
 * service, area and state types through custom deserializers. dispatchServices then either adds
 * each usable service to the manager or removes it.
 */
package app.cloud2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.CloudService;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.service.AbsService;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.func.AbsFuncAreaTemp;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.help.AbsHelpAreaTemp;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.main.AbsMainAreaTemp;

import java.util.List;

import app.log3.JoviLog;

import app.cloud.CloudServiceManager;

import app.widget.state.StateTemp;

import app.cardtemp2.FuncAreaTempDeserializer;
import app.cardtemp2.HelpAreaTempDeserializer;
import app.cardtemp2.MainAreaTempDeserializer;
import app.cardtemp2.StateTempDeserializer;
import app.cardtemp2.ServiceDeserializer;

public class CloudServiceParser {

    public static void dispatchServices(List<CloudService> cloudServices) {
        // A null or empty list is a no-op and leaves the manager unchanged.
        if (cloudServices == null || cloudServices.isEmpty()) {
            JoviLog.debug("CloudServiceParser", "parse: cloudServices is null or empty");
            return;
        }
        for (CloudService cloudService : cloudServices) {
            // Null or invalid entries are skipped without touching the manager, so a bad entry
            // cannot remove a stored service.
            if (cloudService == null || !cloudService.isValid()) {
                JoviLog.info("CloudServiceParser", "parse invalid service: " + cloudService);
                continue;
            }

            // A service is kept only if it is both online and unexpired; failing either check
            // removes it, so an expired service that is still online is removed.
            if (cloudService.isOnline() && !cloudService.isExpire()) {
                CloudServiceManager.getInstance().addCloudService(cloudService);
            } else {
                CloudServiceManager.getInstance().removeCloudService(cloudService);
            }
        }
    }

    public static CloudService parseService(String cloudServiceData) {
        if (TextUtils.isEmpty(cloudServiceData)) {
            JoviLog.debug("CloudServiceParser", "parseTemp cloudServiceData is empty");
            return null;
        }

        CloudService cloudService = null;
        try {
            // A fresh builder is made on each call; without these adapters Gson cannot build
            // fields declared as the abstract types.
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(AbsService.class, new ServiceDeserializer<>());
            builder.registerTypeAdapter(AbsMainAreaTemp.class, new MainAreaTempDeserializer<>());
            builder.registerTypeAdapter(StateTemp.class, new StateTempDeserializer<>());
            builder.registerTypeAdapter(AbsHelpAreaTemp.class, new HelpAreaTempDeserializer<>());
            builder.registerTypeAdapter(AbsFuncAreaTemp.class, new FuncAreaTempDeserializer<>());
            Gson gson = builder.create();
            cloudService = gson.fromJson(cloudServiceData, CloudService.class);
            // The result is assigned before this debug dump, so an exception thrown here still
            // returns the parsed service.
            JoviLog.debug("CloudServiceParser", "parseTemp cloudService: " + GsonTool.toJson(cloudService));
        } catch (Exception e) {
            // Any exception, not only a syntax error, ends up here; the result stays null unless
            // fromJson had already returned.
            JoviLog.error("CloudServiceParser", "parseTemp JsonSyntaxException: " + e.getMessage());
        }

        return cloudService;
    }
}
