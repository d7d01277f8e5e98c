/*
 * Retrofit declarations of three POST endpoints. Each sends its body as the request payload and
 * returns a Call whose TrainDataWrapper holds a Boolean, a String or a UserBindStateDto.
 */
package train.remote;

import com.vivo.assistant.vbs.beans.scene.train.UserBindStateDto;
import com.vivo.assistant.train.data.request_body.EncryptOpenIdBody;
import com.vivo.assistant.train.data.request_body.NotifyServer12306StateBody;
import com.vivo.assistant.train.data.request_body.UserBindStateBody;
import com.vivo.railwaysdk.network.response.TrainDataWrapper;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TrainApi {
    /**
     * The path starts with a slash, so Retrofit resolves it against the host root and drops any
     * path in the base URL; the other two paths are relative.
     */
    @POST("/openapi/unbind/notify")
    Call<TrainDataWrapper<Boolean>> notifyServer12306State(@Body NotifyServer12306StateBody msg1605NotifyCallBody);

    @POST("openapi/encrypt/new/openId")
    Call<TrainDataWrapper<String>> encryptOpenId(@Body EncryptOpenIdBody body);

    @POST("openapi/account/new/query")
    Call<TrainDataWrapper<UserBindStateDto>> queryUserBindState(@Body UserBindStateBody userBindStateBody);
}
