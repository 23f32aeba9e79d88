/*
 * Builds one Retrofit instance over an OkHttp client with 30-second connect, read and write
 * timeouts, Gson body conversion and an RxJava 2 call adapter. Service interfaces made through
 * createService can therefore take and return Gson-mapped objects and Observables; UserApi extends
 * this class to issue its requests.
 */
package app.user;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public Retrofit retrofit;
    public final AppCompatActivity activity;

    public ApiClient(AppCompatActivity activity, String baseUrl) {
        this.activity = activity;
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Each call goes through retrofit.create, so UserApi obtains a service object anew for every
     * request rather than holding one.
     */
    public final <T> T createService(Class<T> cls) {
        return retrofit.create(cls);
    }

    public interface ResultCallback {
        void onSuccess();
        void onFailure();
    }
}
