/*
 * Retrofit declarations of the account server's user calls, each returning an RxJava Observable
 * that issues the request when subscribed; paths resolve against the Retrofit base URL.
 */
package rectification.lib.app.service;

import com.hd.rectificationlib.model.ApiEntity;
import com.hd.rectificationlib.model.PersonalInfo;
import com.hd.rectificationlib.model.UploadImage;
import com.hd.rectificationlib.model.UserInfoApi;
import com.hd.rectificationlib.model.UtcTimeEntity;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Multipart;

/**
 * The personal-information calls of the account server; bodies are signed JSON.
 */
public interface UserService {

    /**
     * Each POST sends the caller-built RequestBody as is; its encoding is up to the caller.
     */
    @POST("api/user/personal-info")
    Observable<PersonalInfo> getPersonalInfo(@Body RequestBody body);

    @POST("api/user/profile")
    Observable<UserInfoApi> getUserInfo(@Body RequestBody body);

    /**
     * The only call with no body or parameters.
     */
    @GET("api/time")
    Observable<UtcTimeEntity> getUtcTime();

    @POST("api/user/update-info")
    Observable<ApiEntity> updateInfo(@Body RequestBody body);

    @POST("api/user/update-nickname")
    Observable<ApiEntity> updateNickname(@Body RequestBody body);

    /**
     * Sends params as URL query parameters and the image as a multipart part named image.
     */
    @Multipart
    @POST("api/user/upload-image")
    Observable<UploadImage> uploadImage(@QueryMap Map<String, Object> params, @Part("image") RequestBody image);
}
