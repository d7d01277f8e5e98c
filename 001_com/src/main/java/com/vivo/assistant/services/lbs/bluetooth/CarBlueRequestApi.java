package com.vivo.assistant.services.lbs.bluetooth;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Downloads the cloud list of car Bluetooth names (a JSON file) from the config server.
 */
public interface CarBlueRequestApi {

    @GET
    Call<ResponseBody> downloadCarBlueJson(@Url String path);
}
