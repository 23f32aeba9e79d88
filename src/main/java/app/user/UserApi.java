/*
 * Issues the user-related requests: personal info, extended user info, server time sync, info and
 * nickname updates, and image upload. Most requests build a parameter map from RectificationState
 * values and pass it through RequestSigner.signParams, which adds device fields, a timestamp and a
 * datasign, before sending it through a UserService made from the inherited Retrofit. Network work
 * runs on the io scheduler and results arrive on the Android main thread, where only a response
 * code of 10000 counts as success. syncUtcTime stores the server-to-device clock offset that
 * signParams adds to every timestamp, so signed requests made before it completes use whatever
 * offset was stored earlier.
 */
package app.user;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.hd.rectificationlib.model.ApiEntity;
import com.hd.rectificationlib.model.PersonalInfo;
import com.hd.rectificationlib.model.UploadImage;
import com.hd.rectificationlib.model.UserInfoApi;
import com.hd.rectificationlib.model.UtcTimeEntity;

import app.util.LoadingObserver;

import rectification.lib.app.service.UserService;
import rectification.lib.app.util.RequestSigner;

import rectification.config.RectificationState;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserApi extends ApiClient {

    /**
     * Receives the results of fetchPersonalInfo and fetchUserInfo; updateInfo and updateNickname
     * take their own ResultCallback parameter named callback, which shadows this field inside
     * those methods.
     */
    public final UserInfoCallback callback;

    public UserApi(AppCompatActivity activity, String baseUrl, UserInfoCallback callback) {
        super(activity, baseUrl);
        this.callback = callback;
    }

    public final UserInfoCallback getCallback() {
        return callback;
    }

    public interface UserInfoCallback {
        void onBasicInfo(PersonalInfo.BasicInfo basicInfo);
        void onUserInfo(UserInfoApi.UserInfo userInfo);
    }

    // 获取用户基本信息
    public final void fetchPersonalInfo() {
        Map<String, Object> params = new HashMap<>();
        // usertoken comes from RectificationState.getPrivacyUrl(), so that value must be stored
        // before this call.
        params.put("usertoken", RectificationState.getPrivacyUrl());

        // signParams returns a new sorted map with deviceid, timestamp, productinfo, deviceos and
        // datasign added, so the JSON body carries those fields beside usertoken.
        String jsonParams = new Gson().toJson(RequestSigner.signParams(params));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);

        UserService apiService = createService(UserService.class);
        // subscribeOn moves the HTTP call to the io scheduler and observeOn brings onNext back to
        // the main thread, so the callback may touch views.
        apiService.getPersonalInfo(body).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<PersonalInfo>() {
                    @Override
                    public void onNext(PersonalInfo basicInfo) {
                        // super.onNext runs LoadingObserver's own handling before the code check.
                        super.onNext(basicInfo);
                        // Any other code ends here without a callback, and this observer has no
                        // onError override, so failures never reach the UserInfoCallback.
                        if (basicInfo.getCode() == 10000) {
                            callback.onBasicInfo(basicInfo.getBasicinfo());
                        }
                    }
                });
    }

    // 获取用户扩展信息
    public final void fetchUserInfo() {
        Map<String, Object> params = new HashMap<>();
        // Unlike fetchPersonalInfo, this request also sends account from
        // RectificationState.getToken(), and both keys enter the signature.
        params.put("account", RectificationState.getToken());
        params.put("usertoken", RectificationState.getPrivacyUrl());

        String jsonParams = new Gson().toJson(RequestSigner.signParams(params));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);

        UserService apiService = createService(UserService.class);
        apiService.getUserInfo(body).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<UserInfoApi>() {
                    @Override
                    public void onNext(UserInfoApi userInfoApi) {
                        super.onNext(userInfoApi);
                        if (userInfoApi.getCode() == 10000) {
                            callback.onUserInfo(userInfoApi.getUserinfo());
                        }
                    }
                });
    }

    // 同步UTC时间
    public final void syncUtcTime() {
        // The time request carries no body and is not signed.
        UserService apiService = createService(UserService.class);
        apiService.getUtcTime().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UtcTimeEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UtcTimeEntity utcTimeEntity) {
                        Log.e("", "onNext: " + utcTimeEntity.getUtctime());
                        // Stores server seconds minus device seconds, which signParams adds back
                        // to local time; for example, utctime 1000 while the device reads 990
                        // stores 10, and a later local 1200 is signed as timestamp 1210.
                        RectificationState.setLastShownTime(utcTimeEntity.getUtctime() - System.currentTimeMillis() / 1000);
                    }

                    // A failed sync leaves the previously stored offset in place.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * title and value travel as infotitle and infovalue; unlike updateNickname, no account key is
     * sent.
     */
    public final void updateInfo(String title, String value, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("usertoken", RectificationState.getPrivacyUrl());
        params.put("infotitle", title);
        params.put("infovalue", value);

        String jsonParams = new Gson().toJson(RequestSigner.signParams(params));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);

        UserService apiService = createService(UserService.class);
        apiService.updateInfo(body).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<ApiEntity>() {
                    @Override
                    public void onNext(ApiEntity entity) {
                        super.onNext(entity);
                        // Any non-10000 code calls onFailure; without an onError override, a
                        // transport error calls neither method of this ResultCallback.
                        if (entity.getCode() == 10000) {
                            callback.onSuccess();
                        } else {
                            callback.onFailure();
                        }
                    }
                });
    }

    public final void updateNickname(String nickname, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("account", RectificationState.getToken());
        params.put("usertoken", RectificationState.getPrivacyUrl());
        params.put("nickname", nickname);

        String jsonParams = new Gson().toJson(RequestSigner.signParams(params));

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);

        UserService apiService = createService(UserService.class);
        apiService.updateNickname(body).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<ApiEntity>() {
                    @Override
                    public void onNext(ApiEntity entity) {
                        super.onNext(entity);
                        if (entity.getCode() == 10000) {
                            callback.onSuccess();
                        } else {
                            callback.onFailure();
                        }
                    }
                });
    }

    /**
     * signedParams is computed once here, before compression starts, so its timestamp is the time
     * of this call rather than of the upload.
     */
    public final void uploadImage(final Context context, String imagePath, ImageUploadCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("account", RectificationState.getToken());
        params.put("usertoken", RectificationState.getPrivacyUrl());

        Map<String, Object> signedParams = RequestSigner.signParams(params);

        // The maps run only on subscription, on the io scheduler set below, which keeps
        // compression off the main thread.
        Observable.just(new File(imagePath))
                .map(new Function<File, File>() {
                    @Override
                    public File apply(File file) throws Exception {
                        // Luban's get() compresses synchronously; ignoreBy(100) leaves files under
                        // 100 KB uncompressed, and the filter skips empty paths.
                        List<File> compressedFiles = Luban.with(context)
                                .load(file)
                                .ignoreBy(100)
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        return !TextUtils.isEmpty(path);
                                    }
                                })
                                .get();

                        // Only the first result is used; an empty list throws here, which reaches
                        // onError below and calls onFailure.
                        return compressedFiles.get(0);
                    }
                })
                .map(new Function<File, RequestBody>() {
                    @Override
                    public RequestBody apply(File file) throws Exception {
                        // The compressed file is sent as raw bytes with the generic octet-stream
                        // media type.
                        return RequestBody.create(MediaType.parse("application/octet-stream"), file);
                    }
                })
                .flatMap(new Function<RequestBody, ObservableSource<UploadImage>>() {
                    @Override
                    public ObservableSource<UploadImage> apply(RequestBody imageBody) throws Exception {
                        UserService apiService = createService(UserService.class);
                        // flatMap replaces the body with the upload Observable, so the UploadImage
                        // response flows on to the observer.
                        return apiService.uploadImage(signedParams, imageBody);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<UploadImage>() {
                    @Override
                    public void onNext(UploadImage uploadImage) {
                        super.onNext(uploadImage);
                        // On success the caller gets getDownurl(); any other code calls onFailure.
                        if (uploadImage.getCode() == 10000) {
                            callback.onSuccess(uploadImage.getDownurl());
                        } else {
                            callback.onFailure();
                        }
                    }
                    // Errors from compression, an empty result or the network are logged and
                    // reported through onFailure; super.onError is not called, so
                    // LoadingObserver's own error handling is skipped.
                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: ", e);
                        callback.onFailure();
                    }
                });
    }

    public interface ImageUploadCallback {
        void onSuccess(String imageUrl);

        void onFailure();
    }
}
