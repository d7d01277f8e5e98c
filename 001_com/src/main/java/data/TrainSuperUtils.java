/*
 * Picks out the ids containing "TRAIN" and, when there are any, sends them together in one local
 * broadcast inside this process under the key train_super_delete_key.
 */
package data;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import com.vivo.assistant.baseapp.sdk.ISdkContext;

import java.util.ArrayList;

public class TrainSuperUtils {

    public static void sendDeleteTrainBroadcast(String ... ids) {
        ArrayList<String> trainDeletedIds = new ArrayList<>();
        for (String id : ids) {
            // Case-sensitive substring match, so "TRAIN_1" passes and "train_1" does not; a null
            // id throws NullPointerException. Example: ("TRAIN_1", "FLIGHT_2") leaves ["TRAIN_1"].
            if (id.contains("TRAIN")) {
                trainDeletedIds.add(id);
            }
        }
        JoviLog.debug("TrainModule--TrainSuperUtils", "trainDeletedIds: " + trainDeletedIds);
        // Nothing is sent when no id matched or no ids were passed.
        if (trainDeletedIds.size() > 0) {
            Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
            Intent intent = new Intent("com.vivo.intelliengine.delete_train_obrivik_notification");
            intent.setPackage("com.vivo.assistant");
            intent.putStringArrayListExtra("train_super_delete_key", trainDeletedIds);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            JoviLog.debug("TrainModule--TrainSuperUtils", "send delete train super local broadcast");
        }
    }

}
