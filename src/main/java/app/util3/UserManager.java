/*
 * Keeps the current user and the video export settings in a lazily created singleton. Each is
 * loaded from CacheStore JSON on first read and written back as JSON on every set, and reads fall
 * back to a new default object when nothing is stored. fetchNetUser asks the server for the user,
 * stores a successful answer, and fetchUser turns a failed answer into an AppException.
 */
package app.util3;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.solnero.sensors.bean.HdLoginType;
import com.solnero.videoedit.common.data.setting.NetDataUser;
import com.solnero.videoedit.common.data.setting.User;
import com.solnero.videoedit.platform.rdsdk.VideoSetting;
import com.telrolin.frame.exception.AppException;

import app.net.ApiClient;
import app.ui.kit.CacheStore;
import io.reactivex.Flowable;

/**
 * The signed-in user and the export settings, kept in CacheStore as JSON.
 */
public class UserManager {
    private static final String KEY_USER = "user";
    private static final String KEY_VIDEO_SETTING = "video_setting";
    private static UserManager instance;

    private User user;
    private VideoSetting videoSetting;

    /**
     * synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * CacheStore is read only on the first call. Later calls return the in-memory object, which
     * setUser keeps current.
     */
    public User getUser() {
        if (user == null) {
            String json = CacheStore.getString(KEY_USER, "");
            user = TextUtils.isEmpty(json) ? new User() : new Gson().fromJson(json, User.class);
        }
        return user;
    }

    public void setUser(User user) {
        // null becomes an empty User, so getUser never returns null after a set, and logout stores
        // an empty user the same way.
        this.user = user == null ? new User() : user;
        CacheStore.putString(KEY_USER, new Gson().toJson(this.user));
    }

    /**
     * loginType is not read; this behaves exactly like setUser.
     */
    public void setUserWithLoginType(User user, HdLoginType loginType) {
        setUser(user);
    }

    public void logout() {
        setUser(new User());
    }

    public boolean isGuest() {
        return !getUser().isLogin();
    }

    public boolean isAccountLogin() {
        return getUser().isLogin() && !getUser().isYouke();
    }

    public VideoSetting getVideoSetting() {
        if (videoSetting == null) {
            String json = CacheStore.getString(KEY_VIDEO_SETTING, "");
            videoSetting = TextUtils.isEmpty(json) ? new VideoSetting() : new Gson().fromJson(json, VideoSetting.class);
        }
        return videoSetting;
    }

    public void setVideoSetting(VideoSetting videoSetting) {
        // Stores the given object as is, without the null substitution that setUser makes.
        this.videoSetting = videoSetting;
        CacheStore.putString(KEY_VIDEO_SETTING, new Gson().toJson(videoSetting));
    }

    /**
     * The user from the server: the stored account's info, or a device (guest) login when none.
     * A successful answer is stored.
     */
    public static Flowable<NetDataUser> fetchNetUser() {
        User current = getInstance().getUser();
        // A logged-in user refreshes with username and token; a guest logs in with the
        // Android-ID-based device id instead.
        Flowable<NetDataUser> request = current.isLogin()
                ? ApiClient.getMainApi().getNetUser(current.getUsername(), current.getUsertoken())
                : ApiClient.getMainApi().loginByDevice(1, DeviceUtils.getAndroidIdUuid(), "andriod");
        // Runs only on a delivered result. An answer whose isSuccess is false is passed on without
        // being saved.
        return request.map(netUser -> {
            if (netUser.isSuccess()) {
                getInstance().setUser(netUser.getUserinfo());
            }
            return netUser;
        });
    }

    public static Flowable<User> fetchUser() {
        return fetchNetUser().map(netUser -> {
            // A server-side failure becomes an AppException carrying the server's message and
            // code, so subscribers receive it through onError.
            if (!netUser.isSuccess()) {
                throw new AppException(netUser.getMessage(), netUser.getCode());
            }
            return netUser.getUserinfo();
        });
    }
}
