/*
 * Runs blocking Retrofit calls to the train open-platform API and turns their outcomes into plain
 * values. BASE_URL is chosen once, when the class loads, from two system-property test levels.
 * Each public call checks connectivity, builds its service through a new RetrofitManager for that
 * URL, runs executeCall and unwraps the response. executeCall turns HTTP errors and thrown
 * exceptions into NetworkCallFailedException, which each caller logs and maps to null or
 * Boolean.FALSE.
 */
package train.remote;

import androidx.annotation.WorkerThread;

import com.vivo.assistant.vbs.beans.scene.train.UserBindStateDto;
import com.vivo.assistant.network.exception.NetworkCallFailedException;
import com.vivo.assistant.train.data.request_body.DevicePlayload;
import com.vivo.assistant.train.data.request_body.EncryptOpenIdBody;
import com.vivo.assistant.train.data.request_body.NotifyServer12306StateBody;
import com.vivo.assistant.train.data.request_body.UserBindStateBody;
import com.vivo.assistant.train.data.source.TrainApiService;
import com.vivo.assistant.vbs.beans.scene.train.TrainSceneInfo;
import com.vivo.railwaysdk.network.response.TrainDataWrapper;
import com.vivo.railwaysdk.network.utils.RetrofitManager;

import app.util.RailwayLogTool;
import util.systemprops.SystemPropertyUtil;
import com.vivo.assistant.util.NetworkUtil;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;
import java.util.List;

public class TrainRemoteSource {
    /**
     * Public and not final; set once in the static block, so changes to the test-level properties
     * after the class loads have no effect.
     */
    public static String BASE_URL;
    private static final String TAG = "TrainRemoteSource";

    static {
        // Level 1 wins when both test checks are true; when neither is true, the production host
        // is used.
        if (SystemPropertyUtil.isRailwayTestLevel1()) {
            BASE_URL = "https://open-platform-api-test.example";
        } else if (SystemPropertyUtil.isRailwayTestLevel2()) {
            BASE_URL = "https://open-platform-api-pre.example";
        } else {
            BASE_URL = "https://open-platform-api-prd.example";
        }
    }

    /**
     * Runs the call synchronously on the calling thread. A successful reply returns its body,
     * which may be null. Any other reply throws code 1000 carrying the error body text, or code
     * 1002 when there is no error body.
     */
    public static <T> T executeCall(Call<T> call) throws NetworkCallFailedException {
        try {
            Response<T> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
            if (response.errorBody() != null) {
                throw new NetworkCallFailedException(new NullPointerException(response.errorBody().string()), 1000);
            }
            throw new NetworkCallFailedException(new NullPointerException("Empty error response body"), 1002);
        } catch (Exception e) {
            RailwayLogTool.errorWithThrowable("TrainRemoteSource", "AsyncCall error", e.getCause());
            throw NetworkCallFailedException.handleException(e);
        }
    }

    private static <T> T dataOf(TrainDataWrapper<T> wrapper) {
        // Null-safe unwrap: a missing wrapper gives null instead of throwing.
        return wrapper == null ? null : wrapper.getData();
    }

    private static boolean isCodeZero(TrainDataWrapper<?> wrapper) {
        // Only a wrapper that exists and has code 0 counts as success; a null wrapper gives false.
        return wrapper != null && wrapper.getCode() == 0;
    }

    public static boolean isNetworkAvailable(String functionName) {
        // Logs the calling function's name when offline, so the skipped call can be traced.
        if (!NetworkUtil.isNetworkConnected()) {
            RailwayLogTool.debug(TAG, functionName + ",network disconnect,return");
            return false;
        }
        return true;
    }

    @WorkerThread
    public static String encryptOpenId(EncryptOpenIdBody body) {
        // When offline, returns null at once without making a request.
        if (!isNetworkAvailable("encryptOpenId")) {
            return null;
        }
        try {
            // A failed call and a reply with null data look the same to the caller, since both
            // give null.
            return dataOf(executeCall(new RetrofitManager().getRetrofit(BASE_URL).create(TrainApi.class).encryptOpenId(body)));
        } catch (NetworkCallFailedException e) {
            RailwayLogTool.error(TAG, "encryptOpenId,getCode = " + e.getCode() + "," + e.getMessage());
            return null;
        }
    }

    @WorkerThread
    public static UserBindStateDto queryUserBindState(UserBindStateBody userBindStateBody) {
        if (!isNetworkAvailable("queryUserBindState")) {
            return null;
        }
        try {
            TrainDataWrapper<UserBindStateDto> dataWrapper = executeCall(new RetrofitManager().getRetrofit(BASE_URL).create(TrainApi.class).queryUserBindState(userBindStateBody));
            // A successful reply with an empty body gives null here; otherwise the server message
            // is logged before the data is returned.
            if (dataWrapper == null) {
                return null;
            }
            RailwayLogTool.info(TAG, "queryUserBindState = " + dataWrapper.getMessage());
            return dataWrapper.getData();
        } catch (NetworkCallFailedException e) {
            RailwayLogTool.error(TAG, "queryUserBindState,getCode = " + e.getCode() + "," + e.getMessage());
            return null;
        }
    }

    @WorkerThread
    public static Boolean notifyServer12306State(NotifyServer12306StateBody body) {
        if (!isNetworkAvailable("notifyVivoServer12306State")) {
            // Boolean.FALSE covers being offline, a failed call and any non-zero code alike, so
            // the caller cannot tell these cases apart.
            return Boolean.FALSE;
        }
        try {
            // Success is judged by the wrapper's code, not its Boolean data, so a code of 0 yields
            // TRUE even when the data is false.
            return Boolean.valueOf(isCodeZero(executeCall(new RetrofitManager().getRetrofit(BASE_URL).create(TrainApi.class).notifyServer12306State(body))));
        } catch (NetworkCallFailedException e) {
            RailwayLogTool.error(TAG, "notifyVivoServer12306State,getCode = " + e.getCode() + "," + e.getMessage());
            return Boolean.FALSE;
        }
    }

    /**
     * Asks the server to check the device payload; returns the signed answer, or null when offline
     * or on a failed call.
     */
    @WorkerThread
    public static String checkDeviceAuthenticity2(DevicePlayload devicePlayload) {
        if (!isNetworkAvailable("checkDeviceAuthenticity")) {
            return null;
        }
        try {
            // Uses TrainApiService, not TrainApi, against the same BASE_URL.
            return dataOf(executeCall(new RetrofitManager().getRetrofit(BASE_URL).create(TrainApiService.class).checkDeviceAuthenticity(devicePlayload)));
        } catch (NetworkCallFailedException e) {
            RailwayLogTool.error(TAG, "checkDeviceAuthenticity,getCode = " + e.getCode() + "," + e.getMessage());
            return null;
        }
    }

    /**
     * Searches the trains described by the request data (a JSON array); returns the first result,
     * or null when offline, on a failed call or when nothing is found.
     */
    @WorkerThread
    public static TrainSceneInfo getTrainData(String requestData) {
        if (!isNetworkAvailable("getTrainData")) {
            return null;
        }
        try {
            // The request data is passed as is, with an empty map as the second argument.
            List<TrainSceneInfo> infos = executeCall(new RetrofitManager().getRetrofit(BASE_URL).create(TrainApiService.class).getTrainInfo(requestData, new HashMap<>()));
            // Only the first result is kept; a null or empty list gives null.
            return infos == null || infos.isEmpty() ? null : infos.get(0);
        } catch (NetworkCallFailedException e) {
            RailwayLogTool.error(TAG, "getTrainData,getCode = " + e.getCode() + "," + e.getMessage());
            return null;
        }
    }
}
