/*
 * Contract for a channel-specific service that ARouter looks up at HUAWEI_PATH. It combines the
 * IProvider lifecycle and TrackingCallback event hooks with methods for channel identity, event
 * reporting, SDK and privacy setup, activity lifecycle and result handling, login, and token
 * retrieval.
 */
package app.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.solnero.videoedit.common.data.setting.NetDataUser;

import com.alibaba.android.arouter.facade.template.IProvider;

import app.databinding.TrackingCallback;
import app.net.callback.ApiObserver;

public interface ChannelService extends TrackingCallback, IProvider {

    /**
     * ChannelManager routes to this path, and uses ChannelServiceImpl when nothing is registered
     * there.
     */
    String HUAWEI_PATH = "/app/huawei";

    String TAG = "ChanelService";

    void initChannel(Context context);



    String getChannelName();

    String getChannelId(Context context);

    void preload(Context context);



    HuaweiToken getToken();

    void reportEvent(Activity activity, String eventName, String eventType);

    void reportEventWithExtra(Activity activity, String eventName, String eventType, String extra);

    void setDebugMode(Activity activity, boolean b);




    void setPrivacyAgreed(Activity activity, boolean b);

    void initSdk(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onActivityResultWithKey(Activity activity, int requestCode, int resultCode, Intent data, String key);

    void handleResult(int requestCode, int resultCode, Intent data, ApiObserver<NetDataUser> observer);

   /**
    * Callers pass in the work to run; ChannelServiceImpl runs it at once, with no check.
    */
   void runIfAllowed(Activity activity, Runnable runnable);

    void onResume(Activity activity);

    void attachActivity(Activity activity);

    void detachActivity(Context context);

    void huaweiLogin(Activity activity);

    String getDeviceInfo(Context context);

    void checkChannel(Activity activity);

    void onPause(Activity mActivity);
}
