/*
 * Answers the editing SDK's IRdIntercept callbacks using the app's user session, API clients,
 * cached timestamps, router screens and analytics tracker. Network calls run on io schedulers and
 * report back on the main thread, through the Runnables or callback objects the SDK passes in.
 * exportAe and freeToShare share state through the CacheStore key "freeTime". freeToShare, share,
 * the static isShare flag and the instance field from decide whether the share popup appears and
 * which share type it carries. likeAe and getLikeById post forms to the material server and read
 * the reply as Result.
 */
package com.solnero.videoedit.platform.rdsdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Data;
import com.solnero.videoedit.common.data.NetDataArticleShare;
import com.solnero.videoedit.common.data.setting.NetDataUser;
import com.solnero.videoedit.common.data.setting.User;
import com.solnero.videoedit.sameenter.VipParam;
import com.solnero.videoedit.utils.RdHttpUtils;
import com.rd.IRdIntercept;
import com.sydalor.MusicClassificationResponse;
import com.sydalor.MusicListResponse;
import com.sydalor.MusicUrlResponse;
import com.telrolin.frame.base.PermissionsUtil;
import com.telrolin.frame.exception.AppException;
import com.dordavia.ae.model.AETemplateInfo;

import lib.music.callback.RequestCallback;
import lib.music.callback.ResponseCallback;
import app.fennotix.ProducingAEManager;
import app.export.popup.ShareUrlPop;
import app.export.popup.TemplateSharePop;
import app.util3.UserManager;
import app.util3.AppContext;
import app.util3.DeviceUtils;
import app.util3.SensorsTracker;
import app.net.callback.ApiObserver;
import app.net.callback.DataCallback;
import app.net.StationListRequest;
import app.net.ItemListRequest;
import app.net.MusicUrlRequest;
import app.net.ApiClient;
import app.net.ServerTime;
import app.permission.model.AppRouter;
import app.rxbus.RxSchedulers;
import app.util4.GsonUtil;
import app.ui.kit.CacheStore;
import app.ui.kit.ToastUtils;
import e.y.editor.DialogUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * The only per-instance state is the field from, which a share started from the template popup
 * sets before calling share; share clears it again.
 */
public class RdIntercept implements IRdIntercept {

    /**
     * Read only by freeToShare: while true, the share popup is suppressed whatever freeShareTime
     * holds. No code in this class writes it.
     */
    public static Boolean isShare = false;


    @SuppressLint("CheckResult")
    @Override
    public void bindUser(Runnable success, Runnable fail) {
        // The Android id UUID identifies the device, so the server binds or creates a user for it.
        // Either Runnable may be null.
        ApiClient.getMainApi().bindUser(1, DeviceUtils.getAndroidIdUuid(), "andriod").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<NetDataUser>() {
            @Override
            public void onSuccess(NetDataUser netDataUser) throws Exception {
                super.onSuccess(netDataUser);
                // The user is stored only when the reply reports success, but the success Runnable
                // runs whenever a reply arrives. Callers therefore cannot treat it as proof that a
                // user was stored.
                if (netDataUser.isSuccess()){
                    UserManager.getInstance().setUser(netDataUser.getUserinfo());
                }
                if (success!=null)
                    success.run();
            }

            @Override
            public void onFail(AppException e) {
                super.onFail(e);
                if (fail!=null)
                    fail.run();
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void deleteUserTask(String taskId) {
        // Task deletion is handed to ProducingAEManager; nothing is reported back to the SDK.
        ProducingAEManager.getInstance().deleteUserTask(taskId);
    }

    @Override
    public void exportAe(String resId) {
        // Records an AE export statistic for the resource, then stamps "freeTime" with the current
        // time, which opens the 24-hour window that freeToShare checks.
        RdHttpUtils.recordExport(RdHttpUtils.StatisticType.AE.value(),resId);
        CacheStore.put("freeTime",System.currentTimeMillis());
    }

    @Override
    public boolean freeToShare(final Activity activity, final AETemplateInfo aeTemplateInfo) {
        // VIP users never get the share prompt; returning false lets the SDK carry on normally.
        boolean b = isUserVip();
        if (b) return false; //vip不需要分享

        boolean hasFreeChance = false;
        final long curTime = System.currentTimeMillis();
        final long freeTime = CacheStore.getLong("freeTime");
        // The window is 24*60*60*1000 = 86,400,000 ms. Example: an export 10 hours ago gives a
        // difference of 36,000,000 ms, which is under the limit, so a free chance exists. An
        // export 30 hours ago gives 108,000,000 ms, and the method returns false.
        if ((curTime - freeTime) < (24 * 60 * 60 * 1000)) {
            hasFreeChance = true; //有免费使用的机会
        }
        if (!hasFreeChance) return false;
        final long freeShareTime = CacheStore.getLong("freeShareTime");
        // The popup needs isShare to be false and the last free share to be at least a full day
        // old. Example: freeShareTime 20 hours ago gives 72,000,000 ms, which is below 86,400,000,
        // so no popup. freeShareTime is only read here, never written.
        if (!isShare&&(curTime - freeShareTime) >= (24 * 60 * 60 * 1000)) {
            final TemplateSharePop templateSharePop = new TemplateSharePop(activity);
            templateSharePop.show();
            // The listener is attached after show(). A right click marks the share as
            // "share_template" before calling share, so ShareUrlPop receives that type.
            templateSharePop.setEndListener(new TemplateSharePop.RightClickListener() {
                @Override
                public void onClickRight() {
                    from = "share_template";
                    share(activity, aeTemplateInfo);
                }
            });
            // True tells the SDK that the share popup has taken over this flow.
            return true;
        }
        return false;
    }

    @Override
    public String getBaseUrl() {
        return ApiClient.baseUrl;
    }

    @Override
    public String getDeviceIDIntercept() {
        return DeviceUtils.getDeviceId();
    }

    @SuppressLint("CheckResult")
    @Override
    public void getLikeById(final AETemplateInfo aeTemplateInfo, final OnGetLike onGetLike) {
        User user = UserManager.getInstance().getUser();
        // A logged-out user gets the template back at once with its favourite state untouched, and
        // no request is made.
        if (!user.isLogin()){
            onGetLike.onResult(aeTemplateInfo);
            return;
        }

        final String uri = ApiClient.materialUrl+"/api/v4/material/is-favourite";
        final Map<String, String> params = new HashMap<>();
        params.put("id", aeTemplateInfo.getId());
        params.put("type", "videoae");
        params.put("account", user.getUsername());
        params.put("usertoken", user.getUsertoken());

        // The uri emitted by just() is ignored; the map uses the captured uri and params. The
        // blocking postForm runs inside the stream, so it waits for subscription and the composed
        // scheduler transformer.
        Flowable.just(uri).map(new Function<String, String>() {
            @Override
            public String apply(String data) throws Exception {
                return RdHttpUtils.postForm(uri, params);
            }
        }).map(new Function<String, Data<AETemplateInfo>>() {
            @Override
            public Data<AETemplateInfo> apply(String json) throws Exception {
                // The reply's code is not checked here, unlike in likeAe. is_favourite is copied
                // as-is onto the same AETemplateInfo instance that the caller passed in.
                Result result = GsonUtil.fromJson(json, Result.class);
                aeTemplateInfo.setFavorite(result.is_favourite);
                return Data.successData(aeTemplateInfo);
            }
        }).compose(RxSchedulers.ioToMainScheduler()).subscribe(new DataCallback<AETemplateInfo>(){
            @Override
            public void onSuccess(AETemplateInfo aeTemplateInfo) throws Exception {
                super.onSuccess(aeTemplateInfo);
                // onGetLike is called only from onSuccess. If the request or the parsing fails,
                // this method never calls it.
                onGetLike.onResult(aeTemplateInfo);
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getMusicList(int page, int pageSize, String stationId,final RequestCallback<MusicListResponse> callBack) {
        // Each music request carries the device id, the server time as a decimal string and the
        // product info string. This one adds the station id and paging values. Only successes
        // reach the caller's callback, and a null callback is skipped.
        ApiClient.getMainApi().request(ItemListRequest.createItemListParams(DeviceUtils.getDeviceId(), String.valueOf(ServerTime.currentTime()), getProductInfoIntercept(), stationId, page, pageSize)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback<MusicListResponse>() {
                    @Override
                    public void onSuccess(MusicListResponse musicListResponse) throws Exception {
                        if (callBack != null) {
                            callBack.onSuccess(musicListResponse);
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getMusicType(final RequestCallback<MusicClassificationResponse> callBack) {
        // Fetches the music categories (stations) with the same device/time/product parameters as
        // getMusicList.
        ApiClient.getMainApi().request(StationListRequest
                .create(DeviceUtils.getDeviceId(), String.valueOf(ServerTime.currentTime()), getProductInfoIntercept())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback<MusicClassificationResponse>() {
                    @Override
                    public void onSuccess(MusicClassificationResponse classificationResponse) throws Exception {
                        if (callBack != null) {
                            callBack.onSuccess(classificationResponse);
                        }
                    }
                });

    }

    @SuppressLint("CheckResult")
    @Override
    public void getMusicUrl(String itemId, final RequestCallback<MusicUrlResponse> callBack) {
        // Asks for a playable URL for one item id; only a success is forwarded.
        ApiClient.getMainApi().request(MusicUrlRequest.createMusicUrlParams(DeviceUtils.getDeviceId(), String.valueOf(ServerTime.currentTime()), getProductInfoIntercept(), itemId)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback<MusicUrlResponse>() {
                    @Override
                    public void onSuccess(MusicUrlResponse musicUrlResponse) throws Exception {
                        if (callBack != null) {
                            callBack.onSuccess(musicUrlResponse);
                        }
                    }
                });
    }

    @Override
    public long getSererTime() {
        // Uses the same server clock that stamps the music requests above.
        return ServerTime.currentTime();
    }

    @Override
    public String getUserName() {
        return UserManager.getInstance().getUser().getUsername();
    }

    @Override
    public String getUserToken() {
        return UserManager.getInstance().getUser().getUsertoken();
    }

    @Override
    public String getVersionAppData() {
        return ConfigData.getVersionAppData();
    }

    @Override
    public String getVersionTypeUrl() {
        return ConfigData.getVersionTypeUrl();
    }

    @Override
    public void insertMp4(Context context, String path) {
        SDKUtils.insertMp4(context, path);
    }

    @Override
    public boolean intercept(Activity activity, AETemplateInfo aeTemplateInfo) {
        // A VIP user passes straight through (false). Anyone else is sent to the VIP screen with
        // the template one-key parameters, delayed tracking tasks are flushed, and true tells the
        // SDK to stop its own flow.
        boolean vip = UserManager.getInstance().getUser().isVip();
        if (vip) {
            return false;
        }
        AppRouter.openVipWithData(activity, VipParam.vipTemplateOneKey());
        aeTemplateInfo.getName();
        SensorsTracker.flushDelayedTasks();
        return true;
    }

    @Override
    public boolean isNetWorkAvailable(Context context) {
        return DeviceUtils.isNetworkAvailable(context);
    }

    @Override
    public boolean isSplitConfig() {
        // Whether the split mode applies is decided by ConfigDataManager from the current config
        // data.
        ConfigData configData = ConfigDataManager.getConfigData();
        return ConfigDataManager.isSplit(configData);
    }

    @Override
    public boolean isUserLogin() {
        return UserManager.getInstance().getUser().isLogin();
    }

    @Override
    public boolean isUserVip() {
        return UserManager.getInstance().getUser().isVip();
    }

    @SuppressLint("CheckResult")
    @Override
    public void likeAe(final Context context, final AETemplateInfo aeTemplateInfo, final OnLikeAeResult onLikeAeResult) {
        User user = UserManager.getInstance().getUser();
        final String uri = ApiClient.materialUrl+"/api/v4/material/favourite";
        final Map<String, String> params = new HashMap<>();
        params.put("id", aeTemplateInfo.getId());
        params.put("type", "videoae");
        // The flag sent is the opposite of the current state: a template already marked favourite
        // sends "0" to remove it, otherwise "1" to add it.
        params.put("favourite", aeTemplateInfo.isFavorite() ? "0" : "1");
        params.put("account", user.getUsername());
        params.put("usertoken", user.getUsertoken());

        // The intended new state is captured before the request, because aeTemplateInfo is not
        // updated here and the toast must reflect the attempted action.
        final boolean like = !aeTemplateInfo.isFavorite();
        Flowable.just(uri).map(new Function<String, String>() {
            @Override
            public String apply(String data) throws Exception {
                return RdHttpUtils.postForm(uri, params);
            }
        }).map(new Function<String, Result>() {
            @Override
            public Result apply(String json) throws Exception {
                return GsonUtil.fromJson(json, Result.class);
            }
        }).map(new Function<Result, Data<String>>() {
            @Override
            public Data<String> apply(Result result) throws Exception {
                // Any code other than 10000 becomes an AppException carrying the server's message
                // and code, so it reaches onEnd as a failure instead of as success data.
                if (result.code != 10000) {
                    throw new AppException(result.message, result.code);
                }
                return Data.successData("");
            }
        }).compose(RxSchedulers.ioToMainScheduler()).subscribe(new DataCallback<String>(){
            @Override
            public void onBegin() {
                super.onBegin();
                // The loading dialog shown at the start is dismissed in onEnd, before the result
                // is reported.
                DialogUtils.showLoading(context, null);
            }

            @Override
            public void onEnd(int errorCode, String errorMsg) {
                super.onEnd(errorCode, errorMsg);
                DialogUtils.dismissLoading();
                // Success is judged by errorCode 10000, the same value the map step treats as
                // success. Four toasts follow from success or failure crossed with like or unlike;
                // for example, a failed unlike shows the unfavorite_fail warning.
                onLikeAeResult.onResult(errorCode==10000);
                if (errorCode==10000){
                    if (like)
                        ToastUtils.showToast(AppContext.getContext().getString(R.string.favorited));
                    else
                        ToastUtils.showToast(AppContext.getContext().getString(R.string.unfavorited));
                }else {
                    if (like)
                        ToastUtils.showWarningToast(AppContext.getContext().getString(R.string.favorite_fail));
                    else
                        ToastUtils.showWarningToast(AppContext.getContext().getString(R.string.unfavorite_fail));
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void memProfile(String id, String name, final Runnable success, final Runnable fail) {
        // As in bindUser, success runs on any reply without checking the NetDataUser success flag,
        // and null Runnables are skipped.
        ApiClient.getMainApi().memProfile(id, name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<NetDataUser>() {
            @Override
            public void onSuccess(NetDataUser netDataUser) throws Exception {
                super.onSuccess(netDataUser);
                if (success!=null)
                    success.run();
            }

            @Override
            public void onFail(AppException e) {
                super.onFail(e);
                if (fail!=null)
                    fail.run();
            }
        });
    }

    @Override
    public void playVideo(Context context, String url, String title, Parcelable parcelable) {
        // Only the Parcelable is passed to the article detail screen; url and title do not take
        // part.
        AppRouter.openArticleDetailNoEdit(context,parcelable);
    }

    @Override
    public String postV4(String url, Map<String, String> params) throws Exception {
        // url is a path appended to materialUrl, like the "/api/v4/material/..." paths used above.
        // Any exception from the blocking post reaches the caller.
        return RdHttpUtils.postForm(ApiClient.materialUrl+url, params);
    }

    @Override
    public String postV41(String url, Map<String, Object> params) throws Exception {
        // Same prefixing as postV4, but sends the Object-valued params through the signed post
        // helper instead of a plain form.
        return RdHttpUtils.postSigned(ApiClient.materialUrl+url, params);
    }

    @Override
    public void scTaskSuccessPermission(Context activity, String[] permissions, int[] result) {
        // Permissions are tracked only when every result is granted and the permissions are still
        // held when checked.
        if (PermissionsUtil.isAllGranted(result)&&PermissionsUtil.hasPermissions(activity,permissions)) {
            SensorsTracker.trackPermissions(permissions);
        }
    }

    @Override
    public void serverAEExportStatistic(String resId) {
        // 更新上云服务端模板的统计
        RdHttpUtils.recordAeExport(resId);
    }



    /**
     * Gson fills these fields by their JSON key names, so renaming them would stop parsing.
     * is_favourite is kept as a string and set on templates unchanged.
     */
    public static class Result{
        public int code;
        public String message;
        public String is_favourite;
    }

    /**
     * Share type handed to ShareUrlPop. It is empty unless a caller such as the freeToShare popup
     * sets it just before share.
     */
    public String from = "";
    @SuppressLint("CheckResult")
    @Override
    public void share(Context context, AETemplateInfo aeTemplateInfo) {
        // Flow: track the click, post the template id to the h5-share endpoint, parse the reply as
        // NetDataArticleShare, and show a ShareUrlPop with its link, title and image.
        SensorsTracker.trackTask("点击分享模板");
        String url = ApiClient.testUrl + "share/get_data/?product_id=" + 339 + "&version=" + "4.7.0.1" + "&share_type=" + "template" + "&share_id=" +aeTemplateInfo.getId();

        String uri = ApiClient.materialUrl + "/api/v4/material/h5-share";

        Flowable.just(uri).map(s -> {
            final Map<String, String> params = new HashMap<>();
            params.put("id", aeTemplateInfo.getId());
            return RdHttpUtils.postForm(uri, params);
        }).map(json -> GsonUtil.fromJson(json, NetDataArticleShare.class))
                .compose(RxSchedulers.ioToMainScheduler())
                .subscribe(new ApiObserver<NetDataArticleShare>() {
                    @Override
                    public void onBegin() {
                        // This override shows the labelled loading dialog without calling
                        // super.onBegin().
                        DialogUtils.showLoading(context, "正在分享");
                    }

                    @Override
                    public void onEnd(int errorCode, String errorMsg) {
                        super.onEnd(errorCode, errorMsg);
                        DialogUtils.dismissLoading();
                    }

                    @Override
                    public void onSuccess(NetDataArticleShare netDataArticleShare) throws Exception {
                        super.onSuccess(netDataArticleShare);
                        NetDataArticleShare.Share shareBean = netDataArticleShare.getShare();
                        // Link, title and image come from the server reply; the description text
                        // is fixed.
                        ShareUrlPop shareUrlPop = new ShareUrlPop(context, shareBean.getLink(), shareBean.getTitle(), "全网最火视频制作尽在清爽视频编辑，赶快下载吧", shareBean.getImage());
                        shareUrlPop.setShareType(from);
                        shareUrlPop.show();
                        // Clearing from after showing keeps a later share from another entry point
                        // from inheriting "share_template".
                        from = "";
                    }
                });
        // This runs right after subscribing, before the request completes, so the share statistic
        // is recorded whether or not the request succeeds.
        RdHttpUtils.recordAeShare(aeTemplateInfo.getId());
    }


    @Override
    public void toHome(Context context) {
        AppRouter.openHome(context);
    }

    @Override
    public void toSharePlay(Context context, String path, String difffinish) {
        AppRouter.openPlayerShare(context,path,difffinish);
    }

    /**
     * 跳转到会员界面
     *
     * @param context
     */
    @Override
    public void toVip(Context context) {
        AppRouter.openVip(context);
    }

    @Override
    public String getProductInfoIntercept() {
        // This fixed string is the product info sent with every music request built in this class.
        return "PRODUCT_INFO_PLACEHOLDER";
    }

    @Override
    public boolean isDebug() {
        // Both flags are constant: this build always reports non-debug.
        return false;
    }

    @Override
    public boolean isGoogle() {
        // isGoogle always answers true.
        return true;
    }
}
