/*
 * Routes home-screen feature picks by integer type to the editor SDK, to app screens, or to
 * EditorLauncher. openHomeItem is the entry point: it sends analytics and queues delayed export
 * tracking. It then dispatches the three EditorLauncher types to openOtherByType, all other types
 * except 35 and 36 to openFeatureChecked, and 35 and 36 straight to openEditorByType.
 * openFeatureChecked records the item in LastUsedCache and opens the feature only from the SDK
 * init check's callback. Several paths cast the Context to Activity, so callers must pass an
 * Activity there.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.solnero.sensors.bean.HdClick;
import com.solnero.videoedit.home.HomeItem;
import com.solnero.videoedit.platform.rdsdk.NewRdSdk;
import com.rd.ArticleEditParams;
import com.rd.RdJumpType;
import com.umeng.analytics.MobclickAgent;

import app.media.util.EditorLauncher;
import app.permission.model.AppRouter;

public class JumpRouter implements RdJumpType {

    /**
     * Opens directly, without the SDK init check or a LastUsedCache update.
     */
    public static void openFeature(int type, Context activity) {

        openEditorByType(type, activity);
    }

    public static void openFeatureChecked(int type, Context activity) {
        // Stored before the SDK check so LastUsedCache treats this type as the current item.
        LastUsedCache.setCurrentItem(new HomeItem(type));
        // The cast means this path needs an Activity, and the open itself runs only through the
        // checkRdInit callback.
        NewRdSdk.checkRdInit((Activity) activity, new Runnable() {
            @Override
            public void run() {
                openFeature(type, activity);
            }
        });

        // Called right after checkRdInit returns, not from inside the callback.
        ArticleEditParams.clear();
    }

    public static void openEditorByType(int type, Context activity) {
        // Types with no case, such as 1 to 3, 12, 13, 38 and 39 to 41, fall through and open
        // nothing; 35 to 37 go to app screens rather than the SDK.
        switch (type) {
            case 4:
                NewRdSdk.toDouyinshipin(activity);
                break;
            case 5:
                NewRdSdk.toEdit(activity);
                break;
            case 6:
                NewRdSdk.toJianqie(activity);
                break;
            case 7:
                NewRdSdk.toDianzixiangce(activity);
                break;
            case 8:
                NewRdSdk.toDongganshipin(activity);
                break;
            case 9:
                NewRdSdk.toDongtaizimu(activity);
                break;
            case 10:
                NewRdSdk.toMasaike(activity);
                break;
            case 14:
                NewRdSdk.toTexiaoshipin(activity);
                break;
            case 15:
                NewRdSdk.toPinjieVideo(activity);
                break;
            case 16:
                NewRdSdk.toBiansu(activity);
                break;
            case 17:
                NewRdSdk.toPianduanEdit(activity);
                break;
            case 18:
                NewRdSdk.toBiansheng(activity);
                break;
            case 19:
                NewRdSdk.toFenge(activity);
                break;
            case 20:
                NewRdSdk.toShipinshichang(activity);
                break;
            case 21:
                NewRdSdk.toZhuanchang(activity);
                break;
            case 22:
                NewRdSdk.toTuyaVideo(activity);
                break;
            case 23:
                NewRdSdk.toHuazHua(activity);
                break;
            case 24:
                NewRdSdk.toVideoCover(activity);
                break;
            case 25:
                NewRdSdk.toLvjing(activity);
                break;
            case 26:
                NewRdSdk.toTiezhi(activity);
                break;
            case 27:
                NewRdSdk.toPeiyin(activity);
                break;
            case 28:
                NewRdSdk.toYasuo(activity);
                break;
            case 29:
                NewRdSdk.toDaofang(activity);
                break;
            case 30:
                NewRdSdk.toTiaose(activity);
                break;
            case 31:
                NewRdSdk.toSoundEffect(activity);
                break;
            case 32:
                NewRdSdk.toTiquYinpin(activity);
                break;
            case 33:
                NewRdSdk.toGif(activity);
                break;
            case 34:
                NewRdSdk.toXiujian(activity);
                break;
            case 11:
                NewRdSdk.toDuogeVideo(activity);
                break;

            case 35:
                AppRouter.openShop(activity);
                break;
            case 36:
                AppRouter.openVideoTool(activity);
                break;
            case 37:
                AppRouter.openVip(activity);
                break;
        }
    }

    public static void openOtherByType(int type, Context activity) {
        // Only 39, 40 and 41 open anything, and each needs the Context to be an Activity.
        if (type == 39) {
            EditorLauncher.startCrop((Activity) activity);
        }
        else if (type == 40) {
            EditorLauncher.startIntercept((Activity) activity);
        }
        else if (type == 41) {
            EditorLauncher.startCanvas((Activity) activity);
        }
    }

    public static void openHomeItem(HomeItem item, Context activity) {
        // A null item is ignored, with no tracking at all.
        if (item == null) return;

        // Non-VIP users get an extra task event on every pick, sent before the item's own events.
        if (!UserManager.getInstance().getUser().isVip()) {
            SensorsTracker.trackTask("非VIP素材添加页访问量");
        }

        if (!TextUtils.isEmpty(item.getEventId())) {
            MobclickAgent.onEvent(activity, item.getEventId());
        }

        int type = item.getType();
        // The item's event name is tracked even when null, unlike the click and the Umeng event
        // id, which are checked first.
        String hdEvent = item.getHdEvevt();
        SensorsTracker.trackTask(hdEvent);
        HdClick hdClick = item.getHdClick();
        if (hdClick != null) {
            SensorsTracker.trackClick(hdClick);
        }

        // isEditorType is already true for 39 to 41, so this holds for every type except 35 and
        // 36. The delayed task name is the event name with one character removed and a fixed
        // suffix appended.
        if (hdEvent != null && (isEditorType(type) || isSpecialType(type))) {
            SensorsTracker.setDelayedTasks(hdEvent.replaceAll("量", "") + "导出");
            if (hdClick != null) {
                // The copy keeps the click type, and its title ends up as the original name
                // because the second setHd_title wins; name and aname become the fixed export
                // label.
                HdClick delayedClick = new HdClick();
                delayedClick.setHd_click_type(hdClick.getHd_click_type());
                delayedClick.setHd_name(hdClick.getHd_name());
                delayedClick.setHd_aname(hdClick.getHd_aname());
                delayedClick.setHd_title(hdClick.getHd_title());
                delayedClick.setHd_title(hdClick.getHd_name());
                delayedClick.setHd_name("导出");
                delayedClick.setHd_aname("导出");
                SensorsTracker.setDelayedClicks(delayedClick);
            }
        }

        // Special types must be tested first, because isEditorType also accepts 39 to 41 and would
        // send them to the SDK switch, where no case handles them.
        if (isSpecialType(type)) {
            openOtherByType(type, activity);
        }
        else if (isEditorType(type)) {
            openFeatureChecked(type, activity);
        }
        else {
            // Only 35 and 36 reach here, opening their app screens without the SDK init check.
            openEditorByType(type, activity);
        }
    }

    // Types opened through EditorLauncher.
    public static boolean isSpecialType(int type) {
        return type == 39 ||
                type == 40 ||
                type == 41;
    }

    // Everything except 35 and 36 goes through the SDK init check.
    public static boolean isEditorType(int type) {
        // Callers must test isSpecialType first, since this is also true for 39 to 41 and for any
        // unknown type.
        return type != 35 && type != 36;
    }
}
