/*
 * Connects the Unicorn customer-service SDK to the app's DialogController interface. getService
 * lazily creates one UnicornService. Its dismissIn(context) initializes the SDK with fresh options
 * and a Glide-backed image loader. dismiss() sends the device id and a JSON list built by
 * buildUserInfoList, and show() logs out. Because setUserInfo and logout act on the SDK,
 * initialization through dismissIn comes before the other calls.
 */
package app.config2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solnero.videoedit.common.data.setting.User;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnicornImageLoader;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;

import app.config.DialogController;
import app.util3.ChatLauncher;
import app.util3.DeviceUtils;
import app.util3.UserManager;
import app.util4.GsonUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CustomerServiceHelper {

  public static List getUserInfoList() {
    return buildUserInfoList();
  }

  public static List<Map<String, Object>> buildUserInfoList() {
    User user = UserManager.getInstance().getUser();
    // The avatar falls back to an empty value when UserManager has no user.
    String avatar = user != null ? user.getHead_portrait() : "";

    // LinkedHashMap keeps each entry's "key" ahead of its "value" or "hidden" when Gson serializes
    // the list in dismiss(). The phone entry carries only a hidden flag and no value.
    List<Map<String, Object>> list = new ArrayList<>();
    Map<String, Object> item = new LinkedHashMap<>();
    item.put("key", "mobile_phone");
    item.put("hidden", true);
    list.add(item);

    // The email entry's value is the base email string with the app version name appended
    // directly, with no separator.
    String deviceInfo = ChatLauncher.getBaseEmail() + DeviceUtils.getVersionName();
    item = new LinkedHashMap<>();
    item.put("key", "email");
    item.put("value", deviceInfo);
    list.add(item);

    item = new LinkedHashMap<>();
    item.put("key", "avatar");
    item.put("value", avatar);
    list.add(item);

    return list;
  }

  public static UnicornService service;

  /**
   * Synchronized so that concurrent first calls create a single UnicornService; callers see it
   * only through DialogController.
   */
  public static synchronized DialogController getService() {
    if (service == null) {
      service = new UnicornService();
    }
    return service;
  }

  public static class UnicornService implements DialogController {

    private YSFOptions buildOptions() {
      // Builds new options on each init, with a default status-bar notification config.
      YSFOptions options = new YSFOptions();
      options.statusBarNotificationConfig = new StatusBarNotificationConfig();
      return options;
    }

    @Override
    public void show() {
      Unicorn.logout();
    }

    @Override
    public void showIn(Context context) {

    }

    @Override
    public void dismissIn(Context context) {
      Unicorn.init(context, "YOUR_UNICORN_APP_KEY", buildOptions(),
          new UnicornGlideImageLoader(context));

    }

    @Override
    public void dismiss() {
      YSFUserInfo userInfo = new YSFUserInfo();
      // The device id, not the logged-in user, identifies the customer to the SDK.
      userInfo.userId = DeviceUtils.getDeviceId();
      userInfo.data = GsonUtil.toJson(getUserInfoList());
      Unicorn.setUserInfo(userInfo);
    }
  }

  public static class UnicornGlideImageLoader implements UnicornImageLoader {

    public Context context;

    public UnicornGlideImageLoader(Context context) {
      // Keeping the application context ties Glide requests to the app lifecycle, not to whichever
      // Activity was passed in.
      this.context = context.getApplicationContext();
    }

    @Override
    public void loadImage(String uri, int width, int height,
                          final ImageLoaderListener callback) {
      // Integer.MIN_VALUE: load at original size
      if (width <= 0 || height <= 0) {
        // Both sides are replaced if either is invalid. For example, width 0 with height 200
        // becomes MIN_VALUE for both, so the image loads at full size.
        width = Integer.MIN_VALUE;
        height = Integer.MIN_VALUE;
      }
      Glide.with(context).asBitmap().load(uri).into(new SimpleTarget<Bitmap>(width,
          height) {
        @Override
        public void onResourceReady(@NonNull Bitmap resource,
                                    @Nullable Transition<? super Bitmap> transition) {
          if (callback != null) {
            callback.onLoadComplete(resource);
          }
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
          if (callback != null) {
            // Glide's error drawable is dropped; the listener only learns that loading failed.
            callback.onLoadFailed(new RuntimeException("load failed"));
          }
        }
      });
    }

    @Nullable
    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
      return null;
    }
  }
}
