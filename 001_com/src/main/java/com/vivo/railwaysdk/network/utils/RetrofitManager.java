/*
 * Each getRetrofit call builds a new Retrofit with its own Gson for the given base url, and all of
 * them share one OkHttpClient, including its connection pool and timeouts. The nested factory
 * turns response bodies into the declared return types and turns request bodies into UTF-8 JSON.
 */
package com.vivo.railwaysdk.network.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit clients of the railway server calls: JSON bodies both ways (Gson), 10-second
 * timeouts.
 */
public class RetrofitManager {
    private static final int TIMEOUT_SECONDS = 10;
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
    /**
     * Built once when the class loads, and reused by every Retrofit made here.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build();

    /**
     * Retrofit's builder rejects a base url whose path does not end in a slash: a path of /api
     * fails where /api/ works.
     */
    public Retrofit getRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addConverterFactory(new GsonFactory(new Gson()))
                .build();
    }

    /** Reads and writes bodies as JSON with Gson. */
    private static final class GsonFactory extends Converter.Factory {
        private final Gson gson;

        GsonFactory(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // The adapter is looked up once, when Retrofit asks for this type's converter, and is
            // then reused for every response of that type.
            final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    try {
                        return adapter.fromJson(value.charStream());
                    } finally {
                        // Closing in finally frees the response even when parsing throws.
                        value.close();
                    }
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            final Type bodyType = type;
            return new Converter<Object, RequestBody>() {
                @Override
                public RequestBody convert(Object value) {
                    // Serializing with the declared type rather than the value's runtime class
                    // keeps generic and declared field types; the bytes are UTF-8 to match the
                    // media type's charset.
                    byte[] json = gson.toJson(value, bodyType).getBytes(StandardCharsets.UTF_8);
                    return RequestBody.create(JSON, json);
                }
            };
        }
    }
}
