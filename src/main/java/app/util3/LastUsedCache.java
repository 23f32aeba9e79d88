/*
 * Keeps the feature the user last opened and a five-entry recent list in shared static fields.
 * JumpRouter sets currentItem. loadRecentItems fills recentItems from JSON in CacheStore or from
 * built-in defaults. saveCurrentToRecent moves the current item to the front and writes the list
 * back through an Rx chain. Readers of the current item fall back to the head of the recent list
 * when none is set.
 */
package app.util3;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnero.videoedit.R;
import com.solnero.videoedit.home.HomeItem;
import com.rd.RdJumpType;

import app.rxbus.RxSchedulers;
import app.ui.kit.CacheStore;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LastUsedCache implements RdJumpType, StatisticsEvents {
    public static final String lastUseKey = "LASTUSE";

    public static HomeItem currentItem;
    public static List<HomeItem> recentItems;
    public static Gson gson = new Gson();

    public static void setCurrentItem(HomeItem item) {
        currentItem = item;
    }

    public static String getCurrentName() {
        HomeItem homeItem = getCurrentItem();
        if (homeItem == null) return "";
        return homeItem.getName();
    }

    public static boolean isCurrentSpecialType() {
        HomeItem homeItem = getCurrentItem();
        if (homeItem == null) return false;
        int type = homeItem.getType();
        // 24: video cover, 30: color adjustment
        return type == 24 || type == 30;
    }

    @SuppressLint("CheckResult")
    public static void saveCurrentToRecent() {
        // Skips when nothing is current, when the list was never loaded or is empty, or when the
        // item has no icon; loadRecentItems must have run first.
        if (currentItem == null || recentItems == null
                || recentItems.size() == 0 || currentItem.getIcon() == 0) return;

        // Moves the item to the front while keeping the length: [A,B,C,D,E] with current C becomes
        // [C,A,B,D,E], and a new F drops the last entry, giving [F,A,B,C,D]. Whether the item is
        // present is decided by indexOf, so by HomeItem equality.
        int index = recentItems.indexOf(currentItem);
        if (index != -1) {
            recentItems.remove(currentItem);
        }
        else {
            recentItems.remove(recentItems.size() - 1);
        }

        recentItems.add(0, currentItem);

        // Serialization and storage run through the RxSchedulers transformer, and both handlers
        // are empty, so a failed save produces no signal.
        Flowable.just(recentItems)
                .map(recentItems -> {
                    saveRecentItems(recentItems);
                    return true;
                })
                .compose(RxSchedulers.ioToMainScheduler())
                .subscribe((Consumer<Boolean>) result -> {
                }, (Consumer<Throwable>) error -> {
                });
    }

    public static HomeItem getCurrentItem() {
        HomeItem homeItem = currentItem;
        // Falls back to the head of the recent list, which saveCurrentToRecent keeps as the last
        // saved current item.
        if (homeItem == null && recentItems != null && !recentItems.isEmpty()) {
            homeItem = recentItems.get(0);
        }
        return homeItem;
    }

    public static void saveRecentItems(List<HomeItem> items) {
        CacheStore.putString(lastUseKey, gson.toJson(items));
    }

    public static List<HomeItem> loadRecentItems(Context activity) {
        // Only a cached list of exactly five skips the reload; a stored list that is missing or
        // shorter than five is replaced by the defaults.
        if (recentItems == null || recentItems.size() != 5) {
            String json = CacheStore.getString(lastUseKey);
            Type type = new TypeToken<List<HomeItem>>() {
            }.getType();
            List<HomeItem> itemList = gson.fromJson(json, type);
            if (itemList == null || itemList.size() < 5) {
                itemList = defaultRecentItems(activity);
            }
            recentItems = itemList;
        }

        return recentItems;
    }

    public static Flowable<List<HomeItem>> loadRecentItemsAsync(Context activity) {

        // Runs the same load through the RxSchedulers transformer, so the static list is filled as
        // a side effect.
        return Flowable.just(activity)
                .map(activity1 -> loadRecentItems(activity1))
                .compose(RxSchedulers.ioToMainScheduler());
    }

    // The third argument is the editor type dispatched by JumpRouter.
    public static List<HomeItem> defaultRecentItems(Context activity) {
        // Exactly five entries, matching the minimum loadRecentItems requires; each carries an
        // analytics event id plus click and delayed event names.
        List<HomeItem> items = new ArrayList<>();

        items.add(new HomeItem(R.drawable.icon_156_spcj, activity.getString(R.string.v120_video_caijian), 6)
                .setEventId("A1001").setHdEvevt("新用户点击首页的区域剪裁").setDelayHdEvent("新用户使用首页的区域剪裁"));
        items.add(new HomeItem(R.drawable.icon_156_dtzm, activity.getString(R.string.v110_video_text), 9)
                .setEventId("B1004").setHdEvevt("新用户点击首页的动态字幕").setDelayHdEvent("新用户使用首页的动态字幕"));
        items.add(new HomeItem(R.drawable.icon_156_qcsy, activity.getString(R.string.v140_clear_water), 10)
                .setEventId("C1002").setHdEvevt("新用户点击首页的去水印").setDelayHdEvent("新用户使用首页的去水印"));
        items.add(new HomeItem(R.drawable.icon_156_peiyin, activity.getString(R.string.v130_video_peiyin), 27)
                .setEventId("E1015").setHdEvevt("新用户点击首页的视频配音").setDelayHdEvent("新用户使用首页的视频配音"));
        items.add(new HomeItem(R.drawable.icon_156_duoge, activity.getString(R.string.v130_duoge_video), 11)
                .setEventId("C1006").setHdEvevt("新用户点击首页的多格视频").setDelayHdEvent("新用户使用首页的多格视频"));

        return items;
    }
}
