/*
 * Holds two form posts with the same imei, androidid and type fields, sent through the Retrofit
 * behind ApiClient.getKuaishouApi. The posts differ only in path, event versus once, and neither
 * sends anything until its Flowable is subscribed.
 */
package app.net;

import com.solnero.videoedit.common.data.NetData;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Kuaishou ad-attribution reports (device ids are MD5-hashed by the caller).
 */
public interface KuaishouApi {

    @FormUrlEncoded
    @POST("api/kuaishou/event")
    Flowable<NetData> reportEvent(@Field("imei") String imei, @Field("androidid") String androidId, @Field("type") String type);

    @FormUrlEncoded
    @POST("api/kuaishou/once")
    Flowable<NetData> reportOnce(@Field("imei") String imei, @Field("androidid") String androidId, @Field("type") String type);
}
