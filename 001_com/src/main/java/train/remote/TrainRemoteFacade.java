/*
 * Static pass-through to TrainRemoteSource for the open-id encryption, bind-state query and unbind
 * notification calls. Results come back unchanged, including null or FALSE on failure. These calls
 * block on the network, so callers must stay off the main thread.
 */
package train.remote;

import com.vivo.assistant.vbs.beans.scene.train.UserBindStateDto;
import com.vivo.assistant.train.data.request_body.EncryptOpenIdBody;
import com.vivo.assistant.train.data.request_body.NotifyServer12306StateBody;
import com.vivo.assistant.train.data.request_body.UserBindStateBody;

public class TrainRemoteFacade {
    public static String encryptOpenId(EncryptOpenIdBody body) {
        return TrainRemoteSource.encryptOpenId(body);
    }

    public static UserBindStateDto queryUserBindState(UserBindStateBody body) {
        return TrainRemoteSource.queryUserBindState(body);
    }

    public static Boolean notifyServer12306State(NotifyServer12306StateBody codeSetUrl) {
        return TrainRemoteSource.notifyServer12306State(codeSetUrl);
    }
}
