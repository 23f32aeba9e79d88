/*
 * Creates a new Retrofit instance on each call. Its OkHttp client runs ParamsInterceptor on every
 * request, Gson parses response bodies, and RxJava2 call adapters let service methods return
 * reactive types.
 */
package com.dordavia.hundun.retrofit;

import app.net.ApiClient;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the material api: Gson, RxJava2 and the signing ParamsInterceptor.
 */
public class RetrofitBuilder {
    public static Retrofit newInstance() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ParamsInterceptor())
                .build();
        return new Retrofit.Builder()
                .baseUrl(ApiClient.baseUrl + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
