/*
 * No-op fallback for ChannelService, which ChannelManager uses when no service is routed at
 * HUAWEI_PATH. Lifecycle, reporting, tracking and result hooks do nothing, and the identity
 * getters return an empty string or null. The token always reports failure, and runIfAllowed runs
 * the work without any check.
 */
package app.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.solnero.videoedit.common.data.setting.NetDataUser;

import java.util.Map;

import app.net.callback.ApiObserver;

public class ChannelServiceImpl implements ChannelService {
    @Override
    public void initChannel(Context context) {

    }



    @Override
    public String getChannelName() {
        return "";
    }

    @Override
    public String getChannelId(Context context) {
        // Unlike getChannelName, this returns null rather than an empty string, so callers must
        // check for null before using it.
        return null;
    }

    @Override
    public void preload(Context context) {

    }

    @Override
    public void init(Context context) {
        // Apart from runIfAllowed, this is the only method with an effect: it logs the class name
        // at error level under ChannelService.TAG. ChannelManager's fallback builds this class
        // with new and does not call this method.
        Log.e(TAG, "init: " + ChannelServiceImpl.class.getName());
    }

    @Override
    public HuaweiToken getToken(){
        // A null map makes the HuaweiToken constructor return early, so isSuccess() is false.
        return new HuaweiToken(null);
    }

    @Override
    public void reportEvent(Activity activity, String eventName, String eventType){

    }

    @Override
    public void reportEventWithExtra(Activity activity,String eventName, String eventType, String extra) {

    }

    @Override
    public void setDebugMode(Activity activity, boolean b) {

    }

    @Override
    public void onAttributes(Map<String, Object> map) {

    }

    @Override
    public void onEvent(String s, Bundle bundle) {

    }

    @Override
    public void onUserId(String userId) {

    }



    @Override
    public void setPrivacyAgreed(Activity activity, boolean b) {

    }

    @Override
    public void initSdk(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onActivityResultWithKey(Activity activity, int requestCode, int resultCode, Intent data, String sceneName) {

    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data, ApiObserver<NetDataUser> observer) {

    }

    @Override
    public void runIfAllowed(Activity activity, Runnable runnable) {
        // The runnable executes at once on the caller's thread; a null runnable throws
        // NullPointerException.
        runnable.run();
    }

    @Override
    public void onResume(Activity activity){

    }

    @Override
    public void attachActivity(Activity activity) {

    }

    @Override
    public void detachActivity(Context context) {

    }

    @Override
    public void huaweiLogin(Activity activity) {

    }

    @Override
    public String getDeviceInfo(Context context) {
        return "";
    }

    @Override
    public void checkChannel(Activity activity) {

    }

    @Override
    public void onPause(Activity mActivity) {

    }

}
