/*
 * Gives every caller one shared Retrofit instance from getClient. The instance is built lazily and
 * kept until Constant.base_url changes, and synchronized stops two threads from building it at
 * once.
 */
package com.dt.dhoom11.API;

import android.os.Handler;
import android.os.Looper;

import com.dt.dhoom11.Utils.Constant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shared Retrofit instance on Constant.base_url with a Gson converter. Constant.base_url is not
 * final, so the instance is rebuilt whenever base_url differs from the one it was built on.
 * Callbacks run on the main thread, as screens update views from them.
 */
public class ApiClient {

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    public static synchronized Retrofit getClient() {
        String baseUrl = Constant.base_url;
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            // Retrofit rejects a base URL whose path does not end in "/", so base_url needs one
            // for ApiInterface's relative paths to resolve.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
