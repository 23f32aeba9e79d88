/*
 * Declares the Retrofit endpoints of the app's server. Each call returns a Flowable that sends its
 * request when subscribed. Most methods send form fields; the pay pack, pay order and music calls
 * send a body instead. Several methods share one path and differ only in the fields they send, so
 * a change to a path or field name must be checked against every method that uses it.
 */
package app.net;

import com.solnero.videoedit.common.data.NetData;
import com.solnero.videoedit.common.data.NetDataTime;
import com.solnero.videoedit.common.data.OneKeyBindResult;
import com.solnero.videoedit.common.data.RemakeTask;
import com.solnero.videoedit.common.data.UserTask;
import com.solnero.videoedit.common.data.pay.PayPack;
import com.solnero.videoedit.common.data.pay.PayPackBean;
import com.solnero.videoedit.common.data.pay.PayResultBean;
import com.solnero.videoedit.common.data.pay.PostPayBean;
import com.solnero.videoedit.common.data.setting.NetDataUser;
import com.sydalor.MusicClassificationResponse;
import com.sydalor.MusicListResponse;
import com.sydalor.MusicUrlResponse;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Account, pay, task and music calls of the app's server.
 */
public interface AppApiService {

    /**
     * Shares api/user/sms-verify with verifySms; this method sends only mobile and type.
     */
    @FormUrlEncoded
    @POST("api/user/sms-verify")
    Flowable<NetData> sendSmsVerify(@Field("mobile") String mobile, @Field("type") String type);

    /**
     * Uses the same path as sendSmsVerify, with an added imagecode field.
     */
    @FormUrlEncoded
    @POST("api/user/sms-verify")
    Flowable<NetData> verifySms(@Field("mobile") String mobile, @Field("imagecode") String imageCode, @Field("type") String type);

    /**
     * The image arrives in the message as "data:image/png;base64,...".
     */
    @FormUrlEncoded
    @POST("api/user/image-verify")
    Flowable<NetData> getImageVerify(@Field("width") String width, @Field("height") String height,
                                     @Field("length") String length, @Field("fontsize") String fontSize);

    /**
     * loginByDevice and bindUser post the same three fields to the same path, so their requests
     * are identical.
     */
    @FormUrlEncoded
    @POST("api/user/login-device")
    Flowable<NetDataUser> loginByDevice(@Field("type") int type, @Field("deviceid") String deviceId, @Field("os") String os);

    @FormUrlEncoded
    @POST("api/user/login-device")
    Flowable<NetDataUser> bindUser(@Field("type") int type, @Field("deviceid") String deviceId, @Field("os") String os);

    /**
     * quickLogin and loginByQuickCode share api/user/login-sms; the second one adds imagecode.
     */
    @FormUrlEncoded
    @POST("api/user/login-sms")
    Flowable<NetDataUser> quickLogin(@Field("mobile") String mobile, @Field("code") String code, @Field("type") int type);

    @FormUrlEncoded
    @POST("api/user/login-sms")
    Flowable<NetDataUser> loginByQuickCode(@Field("mobile") String mobile, @Field("imagecode") String imageCode,
                                           @Field("code") String code, @Field("type") int type);

    /**
     * Sends code, state and type. Like the other login calls, it answers with NetDataUser.
     */
    @FormUrlEncoded
    @POST("api/user/login-wechat")
    Flowable<NetDataUser> loginByWechat(@Field("code") String code, @Field("state") String state, @Field("type") int type);

    /**
     * Sends usertoken without username, unlike the bind-mobile calls below.
     */
    @FormUrlEncoded
    @POST("api/user/bind-virtual")
    Flowable<NetData> bindVirtualAccount(@Field("usertoken") String usertoken, @Field("mobile") String mobile,
                                         @Field("code") String code, @Field("imagecode") String imageCode,
                                         @Field("type") int type);

    /**
     * bindAccount and bindAccountWithCode share api/user/bind-mobile; the second one adds
     * imagecode.
     */
    @FormUrlEncoded
    @POST("api/user/bind-mobile")
    Flowable<NetData> bindAccount(@Field("username") String username, @Field("usertoken") String usertoken,
                                  @Field("mobile") String mobile, @Field("code") String code);

    @FormUrlEncoded
    @POST("api/user/bind-mobile")
    Flowable<NetData> bindAccountWithCode(@Field("username") String username, @Field("usertoken") String usertoken,
                                          @Field("mobile") String mobile, @Field("imagecode") String imageCode,
                                          @Field("code") String code);

    /**
     * Returns NetDataUser, while bind-virtual and bind-mobile return NetData.
     */
    @FormUrlEncoded
    @POST("api/user/bind-third")
    Flowable<NetDataUser> bindThirdAccount(@Field("usertoken") String usertoken, @Field("username") String username,
                                           @Field("accounttype") int accountType, @Field("nickname") String nickname,
                                           @Field("head_portrait") String headPortrait);

    /**
     * Answers with its own OneKeyBindResult type rather than NetData or NetDataUser.
     */
    @FormUrlEncoded
    @POST("api/user/onekey-bind")
    Flowable<OneKeyBindResult> oneKeyBind(@Field("usertoken") String usertoken, @Field("token") String token);

    /**
     * getNetUser and fetchUserInfo send identical requests to api/user/info.
     */
    @FormUrlEncoded
    @POST("api/user/info")
    Flowable<NetDataUser> getNetUser(@Field("username") String username, @Field("usertoken") String usertoken);

    @FormUrlEncoded
    @POST("api/user/info")
    Flowable<NetDataUser> fetchUserInfo(@Field("username") String username, @Field("usertoken") String usertoken);

    /**
     * Sends the same two fields as api/user/info, but to a different path.
     */
    @FormUrlEncoded
    @POST("api/user/profile")
    Flowable<NetDataUser> memProfile(@Field("username") String username, @Field("usertoken") String usertoken);

    /**
     * This is the only GET. ServerTime turns its utctime into a clock offset.
     */
    @GET("api/time")
    Flowable<NetDataTime> getServerTime();

    @POST("api/pay/pack")
    Flowable<PayPack> getPayPack(@Body PayPackBean bean);

    @POST("api/pay/order")
    Flowable<PayResultBean> postPay(@Body PostPayBean bean);

    /**
     * Typed as NetData<String>, this is the only call here whose NetData has a payload type.
     */
    @FormUrlEncoded
    @POST("api/pay/check")
    Flowable<NetData<String>> checkOrder(@Field("orderno") String orderNo, @Field("username") String username);

    /**
     * Sends status as a String field. getDownloadTask posts the same credentials with task_id to
     * its own path.
     */
    @FormUrlEncoded
    @POST("api/task/list")
    Flowable<UserTask> getUserTask(@Field("username") String username, @Field("usertoken") String usertoken,
                                   @Field("status") String status);

    @FormUrlEncoded
    @POST("api/task/download")
    Flowable<UserTask> getDownloadTask(@Field("username") String username, @Field("usertoken") String usertoken,
                                       @Field("task_id") String taskId);

    /**
     * deleteUserTask and deleteTask send identical requests to api/task/delete.
     */
    @FormUrlEncoded
    @POST("api/task/delete")
    Flowable<NetData> deleteUserTask(@Field("username") String username, @Field("usertoken") String usertoken,
                                     @Field("task_id") String taskId);

    @FormUrlEncoded
    @POST("api/task/delete")
    Flowable<NetData> deleteTask(@Field("username") String username, @Field("usertoken") String usertoken,
                                 @Field("task_id") String taskId);

    /**
     * Like the task download and delete calls, this one identifies the task by the task_id field.
     */
    @FormUrlEncoded
    @POST("api/task/remake")
    Flowable<RemakeTask> getRemakeTask(@Field("username") String username, @Field("usertoken") String usertoken,
                                       @Field("task_id") String taskId);

    /**
     * The three music calls overload request and are told apart by body type: ItemListRequest,
     * StationListRequest or MusicUrlRequest.
     */
    @POST("api/music/items")
    Flowable<MusicListResponse> request(@Body ItemListRequest request);

    @POST("api/music/stations")
    Flowable<MusicClassificationResponse> request(@Body StationListRequest request);

    @POST("api/music/url")
    Flowable<MusicUrlResponse> request(@Body MusicUrlRequest request);
}
