/*
 * Uploads hourly step, distance and calorie records to the health server for the logged-in
 * account. upload() reads hourly entities from the step SDK between the saved last-upload time and
 * the end of today. It packs the non-empty hours into a HealthActivityReportBean and posts it
 * through IStepApi. On HTTP 200 the start of the current hour is written to preferences and
 * becomes the lower bound of the next upload window. The singleton owns one Retrofit instance,
 * whose client adds account headers to every request.
 */
package com.vivo.assistant.services.scene.sport.net;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import account.AccountManager2;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import app.log3.JoviLog;
import app.util3.TimeUtil;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.networkmanager.http.OkHttpDns;
import com.vivo.assistant.networkmanager.interceptors.HttpLogInterceptor;
import com.vivo.assistant.networkmanager.interceptors.RetryConnectInterceptor;
import com.vivo.assistant.services.scene.sport.step.StepSDKDelegate;
import com.vivo.lib.step.db.entity.StepHourEntity;

import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class StepUpload {

    /**
     * Preference file that holds only the last-upload timestamp, in epoch milliseconds.
     */
    private static final String FILE_STEP = "sp_step";
    private static final String KEY_LAST_UPLOAD_TIME = "KEY_LAST_UPLOAD_TIME";
    private static final String BASE_URL_HEALTH = "https://health.example/";
    private static final String TAG = "StepUpload";
    private final Retrofit mRetrofit;
    private SharedPreferences mSharedPreferences = VivoAssistantApplication
            .getAppFrameApplication().getSharedPreferences(FILE_STEP, Context.MODE_PRIVATE);
    private static volatile StepUpload mInstance;


    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads once it is published.
     */
    public static StepUpload getInstance() {
        if (mInstance == null) {
            synchronized (StepUpload.class) {
                if (mInstance == null) {
                    mInstance = new StepUpload();
                }
            }
        }
        return mInstance;
    }


    private StepUpload() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .dns(OkHttpDns.getInstance());
        OkHttpClient client = builder.addInterceptor(new HttpLogInterceptor())
                .addInterceptor(new Interceptor() {
                    @NonNull
                    @Override
                    public Response intercept(@NonNull Chain chain) throws IOException {
                        // Token and open id are read again for each request, so a later login or
                        // account switch takes effect without rebuilding the client. "Connection:
                        // close" asks the server not to keep the connection open for reuse.
                        Request request = chain.request().newBuilder()
                                .addHeader("Connection", "close")
                                .addHeader("token", AccountManager2.getInstance().getVivoToken())
                                .addHeader("openId", AccountManager2.getInstance().getOpenId())
                                .build();
                        return chain.proceed(request);
                    }
                })
                .addInterceptor(new RetryConnectInterceptor())
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
               .build();
        // The RxJava adapter is registered, but IStepApi returns a plain Call, which Retrofit
        // serves with its built-in adapter.
        mRetrofit = new Retrofit.Builder().baseUrl(BASE_URL_HEALTH).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create()).client(client).build();
        JoviLog.debug(TAG, "StepUpload: ");
    }

    /**
     * Returns 0 when nothing has been saved yet, which upload() treats as the start of today.
     */
    public long getLastUploadTimestamp() {
        return mSharedPreferences.getLong(KEY_LAST_UPLOAD_TIME, 0);
    }

    public void saveUploadTimestamp(long timestamp) {
        mSharedPreferences.edit().putLong(KEY_LAST_UPLOAD_TIME, timestamp).apply();
    }

    /**
     * Does nothing when no account is logged in or no hourly entities exist in the window; in both
     * cases the saved timestamp stays unchanged.
     */
    public void upload() {
        if (!AccountManager2.getInstance().isLoggedIn()) {
            JoviLog.debug(TAG, "upload: not login");
            return;
        }
        long endTime = TimeUtil.endOfDay();
        long startTime = getLastUploadTimestamp();
        // A missing timestamp, or one later than the end of today, falls back to today's start.
        // Example: a save at 14:00 today gives a window from 14:00 to the end of the day.
        if (startTime <= 0 || startTime > endTime) {
            startTime = TimeUtil.getTodayStart();
        }
        List<StepHourEntity> entityList = StepSDKDelegate
                .getStepHourEntityByTime(startTime, endTime);
        JoviLog.debug(TAG, "startTime=" + startTime + ",endTime=" + endTime + ",origin: "
                + entityList);
        HealthActivityReportBean bean = new HealthActivityReportBean();
        if (entityList != null && entityList.size() > 0) {
            bean.openId = AccountManager2.getInstance().getOpenId();
            for (StepHourEntity entity : entityList) {
                // Hours where steps, distance and calories are all zero are not sent. If every
                // hour is zero, the request still goes out with three empty lists.
                if (entity.getStep() == 0 && entity.getDistance() == 0
                        && entity.getCalorie() == 0) {
                    continue;
                }

                bean.step.indexTimeValues.add(
                        new HealthActivityReportBean.IndexTimeValues(entity.getTimestamp(),
                                entity.getStep()));
                bean.distance.indexTimeValues.add(
                        new HealthActivityReportBean.IndexTimeValues(entity.getTimestamp(),
                                entity.getDistance()));
                bean.calorie.indexTimeValues.add(
                        new HealthActivityReportBean.IndexTimeValues(entity.getTimestamp(),
                                entity.getCalorie()));
            }
            JoviLog.debug(TAG, "upload: " + entityList);
            mRetrofit.create(IStepApi.class).batchAdd(bean)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call,
                                retrofit2.Response<ResponseBody> response) {
                            JoviLog.debug(TAG,
                                    "onResponse: success response=" + response);
                            // Only status 200 advances the window; other codes and failures keep
                            // the old start, so the same hours are sent again next time. The saved
                            // value is the start of the current hour, so that hour is resent on
                            // the next call: a success at 16:25 saves 16:00.
                            if (response.code() == 200) {
                                saveUploadTimestamp(
                                        TimeUtil.startOfHour(System.currentTimeMillis()));
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            JoviLog.errorWithThrowable(TAG, "onFailure: ", t);
                        }
                    });


        }

    }
}
