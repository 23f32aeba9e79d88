/*
 * Host app contract for the SDK screens, reached through the instance that AppSdkUtil holds. Some
 * calls answer at once, such as login and VIP state, base URL, device id and server time. Others
 * report later through Runnables, RequestCallback or the like callbacks. The two post methods
 * return a String and may throw any Exception, so callers must handle failure.
 */
package com.rd;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;

import com.dordavia.ae.model.AETemplateInfo;
import com.solnero.videoedit.platform.rdsdk.OnGetLike;
import com.solnero.videoedit.platform.rdsdk.OnLikeAeResult;
import com.sydalor.MusicClassificationResponse;
import com.sydalor.MusicListResponse;
import com.sydalor.MusicUrlResponse;

import java.util.Map;

import lib.music.callback.RequestCallback;

/**
 * What the SDK screens ask of the host app: the user and VIP state, the app server, statistics,
 * music, sharing and the app's own pages.
 */
public interface IRdIntercept {
    /**
     * Returns nothing; the outcome comes back later through one of the two Runnables.
     */
    void bindUser(Runnable success, Runnable fail);

    void deleteUserTask(String taskId);

    void exportAe(String resId);

    /** true when the click is consumed (the user must share first). */
    boolean freeToShare(Activity activity, AETemplateInfo aeTemplateInfo);

    String getBaseUrl();

    String getDeviceIDIntercept();

    void getLikeById(AETemplateInfo aeTemplateInfo, OnGetLike onGetLike);

    /**
     * page and pageSize page through the list for stationId, and the result arrives in callBack
     * rather than as a return value.
     */
    void getMusicList(int page, int pageSize, String stationId, RequestCallback<MusicListResponse> callBack);

    void getMusicType(RequestCallback<MusicClassificationResponse> callBack);

    void getMusicUrl(String itemId, RequestCallback<MusicUrlResponse> callBack);

    long getSererTime();

    String getUserName();

    String getUserToken();

    String getVersionAppData();

    String getVersionTypeUrl();

    void insertMp4(Context context, String path);

    boolean intercept(Activity activity, AETemplateInfo aeTemplateInfo);

    boolean isNetWorkAvailable(Context context);

    boolean isSplitConfig();

    boolean isUserLogin();

    boolean isUserVip();

    void likeAe(Context context, AETemplateInfo aeTemplateInfo, OnLikeAeResult onLikeAeResult);

    void memProfile(String id, String name, Runnable success, Runnable fail);

    void playVideo(Context context, String url, String title, Parcelable parcelable);

    /**
     * Both post variants return a String and may throw. postV41 takes Object-valued params, where
     * postV4 takes only String values.
     */
    String postV4(String url, Map<String, String> params) throws Exception;

    String postV41(String url, Map<String, Object> params) throws Exception;

    void scTaskSuccessPermission(Context activity, String[] permissions, int[] result);

    void serverAEExportStatistic(String resId);

    void share(Context context, AETemplateInfo aeTemplateInfo);

    void toHome(Context context);

    void toSharePlay(Context context, String path, String difffinish);

    void toVip(Context context);

    String getProductInfoIntercept();

    boolean isDebug();

    boolean isGoogle();
}
