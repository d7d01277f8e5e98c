/*
 * Static forwarders to TrainRemoteSource: one turns a device payload into a string, the other
 * turns a response string into train scene info.
 */
package train2;

import com.vivo.assistant.train.data.request_body.DevicePlayload;
import com.vivo.assistant.vbs.beans.scene.train.TrainSceneInfo;

import train.remote.TrainRemoteSource;

public class TrainPayloadFacade {
    public static String encodeDevicePayload(DevicePlayload devicePlayload) {
        return TrainRemoteSource.checkDeviceAuthenticity2(devicePlayload);
    }


    public static TrainSceneInfo decodeTrainScene(String response){
        return TrainRemoteSource.getTrainData(response);
    }
}
