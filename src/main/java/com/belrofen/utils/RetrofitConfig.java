/*
 * Builds Retrofit clients for the backend, with Gson parsing the replies and callbacks run on the
 * main thread.
 */
package com.belrofen.utils;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitConfig {
    /** The backend's address; the stand-in in stubs/backend listens here. */
    public static String BASE_URL = "http://localhost:8080/";

    /**
     * A new client is built on every call, so a changed BASE_URL applies to the next request.
     */
    public static Retrofit getInstance() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
