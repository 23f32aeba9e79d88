package app.permission.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.solnero.videoedit.common.data.Article;
import com.solnero.videoedit.common.data.ArticleSeries;
import com.solnero.videoedit.common.data.Banner;
import com.solnero.videoedit.common.data.UserTaskBean;
import com.solnero.videoedit.platform.rdsdk.NewRdSdk;
import com.solnero.videoedit.sameenter.VipParam;
import com.rd.IRequestPermission;
import com.dordavia.R;

import app.login.LoginCallback;
import app.login.LoginManager;
import app.login.OneKeyLoginManager;
import app.permission.PermissionCode;
import app.util3.JumpRouter;
import app.util3.SensorsTracker;
import app.util3.UtmUtils;
import app.util4.PermissionRequester;

import com.alibaba.android.arouter.facade.Postcard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static app.permission.model.RouteNavigator.createPostcard;

/**
 * Implementing RouteConstants lets every route name such as HOME or VIP be used unqualified; all
 * members are static, so the class is used without an instance.
 */
public class AppRouter implements RouteConstants, ResultCodes ,PermissionCode {



    public static void openNone(Context context) {

    }


    /**
     * Scheme
     */
    public static final String SCHEME = "hdqsapp";
    /**
     * Host
     */
    public static final String HOST = "hd";
    /**
     * 跳转首页类型
     */
    public static final int TYPE_HOME = 0X01;
    /**
     * 跳转内部功能类型
     */
    public static final int TYPE_STICKER = 0X02;
    /**
     * 跳转网页类型
     */
    public static final int TYPE_WEB = 0X03;
    /**
     * 跳转会员页面
     */
    public static final int TYPE_VIP = 0X04;

    /**
     * 直接跳转资源目录 跟TYPE_STICKER 区别   1  直接跳转  2.功能区跳转
     */
    public static final int TYPE_CATEGORY = 0X05;

    /**
     * Matched against the banner data type when a banner has TYPE_CATEGORY; this value opens the
     * PAGE_DATA list.
     */
    public static final String CATEGORY_STICKERS = "stickers";

    /**
     * Matched the same way; this value opens the TEXT_DATA list instead.
     */
    public static final String CATEGORY_SUB_TITLE = "sub_title";

    public static Map<Integer, String> typeNames = new HashMap<>();

    /**
     * Reopens HOME with a "restart" boolean extra; what HOME does with it is decided by the
     * receiving page.
     */
    public static void openHomeRestart(Context context,boolean restart) {
        createPostcard(HOME).withBoolean("restart",restart).navigation(context);
    }


    /**
     * The two ints are sent as strings, which matches handleBannerAction, where index and subIndex
     * reach HOME as strings taken from banner data; for example index 2 and subIndex 0 arrive as
     * "2" and "0".
     */
    public static void openHomeIndex(Context context,int index ,int subIndex ) {
        createPostcard(HOME).withString("index",index+"").withString("subIndex",subIndex+"").navigation(context);
    }
    /**
     * Forwards a whole Intent to HOME as a Parcelable extra, together with a flag marking it as a
     * third-party jump.
     */
    public static void openHomeWithIntent(Context context, boolean isThird, Intent intent) {
        createPostcard(HOME).withParcelable("third_intent",intent).withBoolean("is_third_jump",isThird).navigation(context);
    }


    /**
     * 打开首页
     *
     * @param context context
     */
    public static void openHome(Context context) {
        createPostcard(HOME).navigation(context);
    }

    /**
     * 带动画打开首页
     *
     * @param context context
     */
    public static void openHomeWithAnim(Context context) {
        createPostcard(HOME).withTransition(R.anim.main_in, R.anim.main_out).navigation(context);
    }

    /**
     * 打开首页并进入编辑
     *
     * @param context context
     */
    public static void openHomeEdit(Context context) {
        createPostcard(HOME).withBoolean("edit",true).navigation(context);
    }

    /**
     * 打开关于我们
     *
     * @param context
     */
    public static void openAboutUs(Context context) {
        createPostcard(ABOUT_US).navigation(context);
    }

    /**
     * 打开配置信息
     *
     * @param context
     */
    public static void openAdvanceConfig(Context context) {
        createPostcard(ADVANCE_CONFIG).navigation(context);
    }

    /**
     * The task bean must be Parcelable to go in the postcard; it is sent alongside the video URL
     * and template name.
     */
    public static void openAeServerExport(Context context, String videoUrl, String aeName, UserTaskBean userTaskBean) {
        createPostcard(AE_SERVER_EXPORT)
                .withString("video_url", videoUrl)
                .withString("ae_name", aeName)
                .withParcelable("user_task_bean", userTaskBean)
                .navigation(context);
    }

    /**
     * Only an Activity context leads anywhere; any other Context returns without asking for
     * permission or navigating.
     */
    public static void openLoginGuide(Context context) {
        if (context instanceof Activity) {
            PermissionRequester.requestPhoneState(context, () -> createPostcard(LOGIN_GUIDE).navigation(context));
        }
    }

    /**
     * 打开账号登录页面
     *
     * @param context
     */
    public static void openLoginOneKey(Context context, boolean showOneKey) {
        // Unlike openLoginGuide, the context is not checked here, so the same route can be opened
        // from any Context handed in.
        PermissionRequester.requestPhoneState(context, () -> createPostcard(LOGIN).withBoolean("show_one_key", showOneKey).navigation(context));
    }

    /**
     * Navigates with request code 6005, so the login result is delivered to this Activity's result
     * handling.
     */
    public static void openLoginOneKeyActivity(Activity activity, boolean showOneKey) {
        PermissionRequester.requestPhoneState(activity, () -> createPostcard(LOGIN).withBoolean("show_one_key", showOneKey).navigation(activity, 6005));
    }

    /**
     * 打开账号登录页面
     *
     * @param context
     */
    public static void openBindHwLogin(Context context) {
        // Reuses the LOGIN route; only the "bindHw" extra set to true tells that page to run its
        // binding flow.
        PermissionRequester.requestPhoneState(context, () -> createPostcard(LOGIN).withBoolean("bindHw", true).navigation(context));
    }

    public static void openLoginTransparent(Context context, String loginWay) {
        PermissionRequester.requestPhoneState(context, () -> createPostcard(LOGIN_TRANSPARENT).withString("login_way", loginWay).navigation(context));
    }

    /**
     * 游客登录
     *
     * @param context
     */
    public static void openGuestLogin(Context context) {
        // Also reuses the LOGIN route, this time marked with the "youke" extra.
        PermissionRequester.requestPhoneState(context, () -> createPostcard(LOGIN).withBoolean("youke", true).navigation(context));
    }

    /**
     * 打开分享界面
     *
     * @param context
     */
    public static void openPlayerShare(Context context, String videoPath, String backgroundPath) {
        createPostcard(PLAYER_SHARE).withString("video_path", videoPath).withString("back_path", backgroundPath).navigation(context);
    }

    /**
     * 打开注销账号说明
     *
     * @param context
     */
    public static void openLogoutZhuxiao(Context context) {
        createPostcard(LOGOUT_ZHUXIAO).navigation(context);
    }

    /**
     * Note the key mapping: coverImg is sent as "cover_url", while the other three keep names
     * close to their parameters.
     */
    public static void openAeServerProgressing(Context context, String taskId, String aeId, String coverImg, String aeName) {
        createPostcard(AE_SERVER_PROGRESSING)
                .withString("task_id", taskId)
                .withString("ae_id", aeId)
                .withString("ae_name", aeName)
                .withString("cover_url", coverImg)
                .navigation(context);
    }

    /**
     * 日志管理
     *
     * @param context
     */
    public static void openLogList(Context context) {
        createPostcard(LOG_LIST).navigation(context);
    }

    /**
     * 详细日志
     *
     * @param context
     */
    public static void openLogDetail(Context context, String filePath) {
        createPostcard(LOG_DETAIL).withString("filePath", filePath).navigation(context);
    }

    /**
     * 浏览webview
     *
     * @param context
     */
    public static void openWeb(Context context, String webUrl, String title) {
        createPostcard(WEB).withString("web_title", title).withString("web_url", webUrl).navigation(context);
    }

    /**
     * Same extras as openWeb but on the NEW_WEB route; handleBannerAction uses this one for web
     * banners.
     */
    public static void openNewWeb(Context context, String webUrl, String title) {
        createPostcard(NEW_WEB).withString("web_title", title).withString("web_url", webUrl).navigation(context);
    }

    /**
     * 浏览webview
     *
     * @param context
     */
    public static void openWebWithAnim(Context context, String webUrl, String title) {

        // Calling withTransition again replaces the default animation set by createPostcard: slide
        // in from the right, with no exit animation (0).
        createPostcard(WEB)
                .withString("web_title", title)
                .withString("web_url", webUrl)
                .withTransition(R.anim.right_in, 0)
                .navigation(context);

    }

    /**
     * The context is cast to Activity for a result-bearing navigation (request code 6000), so
     * callers must pass an Activity or the cast fails inside the callback.
     */
    public static void openVip(Context context) {
        PermissionRequester.requestPhoneState(context, () -> createPostcard(VIP).navigation((Activity) context, 6000));
    }

    public static void openVipCourse(Context context) {
        PermissionRequester.requestPhoneState(context, () -> createPostcard(VIP).withBoolean("course", true).navigation((Activity) context, 6000));
    }

    public static void openVipDiscount(Context context, boolean showDiscount) {
        PermissionRequester.requestPhoneState(context, () -> createPostcard(VIP).withBoolean("show_discount", showDiscount).navigation((Activity) context, 6000));
    }

    /**
     * Same request code and Activity requirement as openVip; after navigating, the same callback
     * also calls UtmUtils.fetchUtmIfNeeded.
     */
    public static void openVipWithData(Context context, VipParam vipParam) {
        PermissionRequester.requestPhoneState(context, new Runnable() {
            @Override
            public void run() {
                createPostcard(VIP).withParcelable("data", vipParam).navigation((Activity) context, 6000);
                UtmUtils.fetchUtmIfNeeded(context);
            }
        });
    }

    /**
     * Gated on the storage request rather than phone state; the postcard is built only inside the
     * callback.
     */
    public static void openAudioLib(Context context) {
        PermissionRequester.requestStorage(context, new Runnable() {
            @Override
            public void run() {
                Postcard data = createPostcard(AUDIO_LIB);
                data.navigation(context);
            }
        });
    }

    /**
     * No permission step here, unlike openAudioLib, so it navigates right away.
     */
    public static void openAudioGuide(Context context) {
        Postcard data = createPostcard(AUDIO_GUIDE);
        data.navigation(context);
    }

    public static void openWorkRoom(Context context) {
        PermissionRequester.requestStorage(context, new Runnable() {
            @Override
            public void run() {
                Postcard data = createPostcard(WORK_ROOM);
                data.navigation(context);
            }
        });
    }

    /**
     * Same storage gate as openWorkRoom, plus a "tab_index" int chosen by the caller.
     */
    public static void openWorkRoomTab(Context context, int index) {
        PermissionRequester.requestStorage(context, new Runnable() {
            @Override
            public void run() {
                Postcard data = createPostcard(WORK_ROOM);
                data.withInt("tab_index", index);
                data.navigation(context);
            }
        });
    }

    public static void openWorkGuide(Context context) {
        createPostcard(WORK_GUIDE).navigation(context);
    }

    public static void openShop(Context context) {
        createPostcard(SHOP).navigation(context);
    }


    public static void openVideoTool(Context context) {
        createPostcard(VIDEO_TOOL).navigation(context);
    }

    public static void openPageType(Context context) {
        createPostcard(PAGE_TYPE).navigation(context);
    }

    /**
     * The resource list pages share one extras shape: "category" as the id and "categoryName" as
     * the display title; handleBannerAction passes the banner title as the name.
     */
    public static void openPageData(Context context, String category, String title) {
        createPostcard(PAGE_DATA).withString("category", category).withString("categoryName", title).navigation(context);
    }

    public static void openEffectType(Context context) {
        createPostcard(EFFECT_TYPE).navigation(context);
    }

    public static void openEffectData(Context context, String category, String title) {
        createPostcard(EFFECT_DATA).withString("category", category).withString("categoryName", title).navigation(context);
    }

    public static void openTextType(Context context) {
        createPostcard(TEXT_TYPE).navigation(context);
    }

    public static void openTextData(Context context, String category, String title) {
        createPostcard(TEXT_DATA).withString("category", category).withString("categoryName", title).navigation(context);
    }

    public static void openFilterType(Context context) {
        createPostcard(FILTER_TYPE).navigation(context);
    }

    public static void openFilterData(Context context, String category, String title) {
        createPostcard(FILTER_DATA).withString("category", category).withString("categoryName", title).navigation(context);
    }


    public static void openZcType(Context context) {
        createPostcard(ZC_TYPE).navigation(context);
    }

    public static void openZcData(Context context, String category, String title) {
        createPostcard(ZC_DATA).withString("category", category).withString("categoryName", title).navigation(context);
    }

    /**
     * Opens a dialog-type route, so createPostcard sends it through DIALOG_COMMON with the
     * bottom-in animation.
     */
    public static void openUserCenter(Context context) {
        PermissionRequester.requestPhoneState(context, new Runnable() {
            @Override
            public void run() {
                createPostcard(USER_CENTER).navigation(context);
            }
        });
    }

    public static void openLastAeList(Context context) {
        createPostcard(LAST_AE_LIST).navigation(context);
    }

    public static void openWork(Context context) {
        createPostcard(WORK).navigation(context);
    }

    public static void openSetting450(Context context) {
        createPostcard(SETTING_450).navigation(context);
    }

    public static void openFaq(Context context) {
        createPostcard(FAQ).navigation(context);
    }

    public static void openLikeAe(Context context) {
        createPostcard(LIKE_AE).navigation(context);
    }

    public static void openFavorite(Context context) {
        createPostcard(FAVORITE).navigation(context);
    }

    public static void openDraft(Context context) {
        createPostcard(DRAFT).navigation(context);
    }

    public static void openFaqDetail(Context context, String question, String answer) {
        createPostcard(FAQ_DETAIL).withString("faq_q", question).withString("faq_a", answer).navigation(context);
    }

    public static void openPlayer(Context context, String videoUrl) {
        createPostcard(PLAYER).withString("video_path", videoUrl).navigation(context);
    }

    public static void openMp3Player(Context context, String videoUrl) {
        createPostcard(MP3_PLAYER).withString("video_path", videoUrl).navigation(context);
    }

    public static void openMp3PlayerHideTitle(Context context, String videoUrl, boolean isHideTitle) {
        createPostcard(MP3_PLAYER).withString("video_path", videoUrl).withBoolean("hide_title", isHideTitle).navigation(context);
    }

    public static void openGifPlayer(Context context, String videoUrl) {
        createPostcard(GIF_PLAYER).withString("video_path", videoUrl).navigation(context);
    }

    public static void openParentAe(Context context) {
        createPostcard(PARENT_AE).navigation(context);
    }

    public static void openFeedBack(Context context) {
        createPostcard(FEEDBACK).navigation(context);
    }


    public static void openArticleDetail(Context context, Article article) {
        createPostcard(ARTICLE_DETAIL)
                .withParcelable("data", article)
                .navigation(context);
    }

    public static void openArticleDetailNoEdit(Context context, Parcelable article) {
        createPostcard(ARTICLE_DETAIL)
                .withParcelable("data", article)
                .withBoolean("noEditBtn", true)
                .navigation(context);
    }

    public static void openPlayArticle(Context context, String videoUrl, String coverUrl) {
        createPostcard(PLAY_ARTICLE).withString("videoUrl", videoUrl).withString("coverUrl", coverUrl).navigation(context);
    }

    /**
     * The list is cast to a raw ArrayList for withParcelableArrayList, so callers must pass an
     * ArrayList; the position is the item to show first.
     */
    public static void openArticleDetailList(Context context, List<Article> data, int position, boolean isVip) {
        createPostcard(ARTICLE_DETAIL2)
                .withBoolean("isVip", isVip)
                .withInt("position", position)
                .withParcelableArrayList("data", (ArrayList) data)
                .navigation(context);
    }

    public static void openSeriesList(Context context, ArticleSeries articleSeries) {
        createPostcard(SERIES_LIST).withParcelable("data", articleSeries).navigation(context);
    }

    /**
     * init is called before startLoginWithCallback, and both calls go through
     * OneKeyLoginManager.obtain().
     */
    public static void setupSdkListener(Context context, LoginCallback listener) {
        OneKeyLoginManager.obtain().init(context);
        OneKeyLoginManager.obtain().startLoginWithCallback(listener);
    }

    /**
     * Login is started inside the phone-state callback, so the listener gets no call unless that
     * callback runs.
     */
    public static void showWithListener(Context context, LoginCallback listener) {
        PermissionRequester.requestPhoneState(context, new Runnable() {
            @Override
            public void run() {
                LoginManager.getInstance().loginWithListener(context, listener);
            }
        });
    }

    /**
     * 取出路由地址中的路径
     */
    public static String parseRoutePath(String uriPath) {
        // Null or empty input yields null, the same as a link without the app prefix.
        if (TextUtils.isEmpty(uriPath)) {
            return null;
        }
        String prevPath = SCHEME + "://" + HOST;
        int start = uriPath.lastIndexOf(prevPath);
        if (start != -1) {
            start += prevPath.length() + 1;
        }
        // Without a query the path runs to the end of the string.
        int end = uriPath.indexOf("?");
        if (end == -1) {
            end = uriPath.length();
        }
        if (start != -1 && end != -1 && start <= end) {
            return uriPath.substring(start, end);
        }

        return null;
    }

    /**
     * Always returns a Bundle, never null; every failed check below gives an empty one.
     */
    public static Bundle parseQueryParams(Uri uri, String uriPath) {
        Bundle bundle = new Bundle();
        if (null == uri || TextUtils.isEmpty(uriPath)) {
            return bundle;
        }
        //地址中的?最多只能有一个
        int labelCount = uriPath.indexOf("?");
        // A link with no '?' has both indexes at -1, so it passes this check; only two or more '?'
        // cause rejection.
        int labelCountLast = uriPath.lastIndexOf("?");
        if (labelCount != labelCountLast) {
            return bundle;
        }

        // Parameter names come from the parsed Uri, not from uriPath, so the two arguments are
        // expected to describe the same link.
        Set<String> keys = uri.getQueryParameterNames();
        if (null == keys || keys.isEmpty()) {
            return bundle;
        }

        // Each value goes in as a String; for a repeated key, getQueryParameter gives only its
        // first value, so later duplicates are dropped.
        for (String key : keys) {
            Object value = uri.getQueryParameter(key);
            bundle.putString(key, (String) value);
        }
        return bundle;
    }

    /**
     * 请求权限 READ_PHONE_STATE
     *
     * @param context 不可以是application
     */
    public static void requestPhoneStatePermission(Context context, Runnable runnable) {
        // A context implementing IRequestPermission gets both the permission name and the
        // runnable; a plain Activity only gets the system request with a fixed request code, and
        // the runnable is not passed to it; any other Context does nothing.
        if (context instanceof IRequestPermission) {
            ((IRequestPermission) context).requestPermission(new String[]{"android.permission.READ_PHONE_STATE"}, runnable);
        } else if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{"android.permission.READ_PHONE_STATE"}, 100035);
        }
    }

    /**
     * An empty or null path falls back to the ERROR route, so the caller always navigates
     * somewhere.
     */
    public static void openPageOrError(Context context,String path) {
        createPostcard(TextUtils.isEmpty(path)?ERROR:path).navigation(context);
    }

    /**
     * Banner handling needs action data, a non-empty action link, and that link's scheme and host
     * equal to SCHEME and HOST.
     */
    public static void handleBannerAction(Banner banner,Context context) {
        if (null == banner || null == banner.getActionData()) {
            return;
        }
        String actionLink = banner.getActionLink();
        if (TextUtils.isEmpty(actionLink)){
            return ;
        }

        Uri uri = Uri.parse(actionLink);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        // Only the scheme and host of the link are checked; the target is chosen from the action
        // data type, not from the link's path.
        if (!SCHEME.equals(scheme) || !HOST.equals(host)) {
            return;
        }

        // Type values 1 to 5 come from the TYPE_ constants; any other value does nothing.
        switch (banner.getActionData().getType()) {
            case TYPE_HOME:
                Postcard data = createPostcard(HOME);
                data.withString("index", banner.getActionData().getData().getIndex());
                data.withString("subIndex", banner.getActionData().getData().getSubIndex());
                data.navigation(context);
                break;
            case TYPE_STICKER:
                // The function name is compared with localized strings, so the banner data must
                // carry the name in the current app language for any branch to fire; unmatched
                // names do nothing.
                if (context.getString(com.solnero.videoedit.R.string.itn_tools_sticker).equals(banner.getActionData().getData().getFuncName())) {
                    JumpRouter.openFeatureChecked(26, context);
                    SensorsTracker.trackTask("贴纸类目展示页-点击立即使用");
                    SensorsTracker.trackTask("素材商店-贴纸类目展示页-点击导出");
                } else if (context.getString(com.solnero.videoedit.R.string.itn_tools_subtitle).equals(banner.getActionData().getData().getFuncName())) {
                    NewRdSdk.toDongtaizimu(context);
                } else if (context.getString(com.solnero.videoedit.R.string.v280_sczx).equals(banner.getActionData().getData().getFuncName())) {
                    openShop(context);
                }
                break;
            // Only the two category types defined above lead anywhere; both use the banner title
            // as the page name.
            case TYPE_CATEGORY:
                if (CATEGORY_STICKERS.equals(banner.getActionData().getData().getType())) {
                    openPageData(context, banner.getActionData().getData().getCategory(), banner.getTitle());
                }else if(CATEGORY_SUB_TITLE.equals(banner.getActionData().getData().getType())){
                    openTextData(context,banner.getActionData().getData().getCategory(), banner.getTitle());
                }
                break;
            // Web banners use the NEW_WEB page, with the banner title as the page title.
            case TYPE_WEB:
                openNewWeb(context, banner.getActionData().getData().getWebUrl(), banner.getTitle());
                break;
            case TYPE_VIP:
                openVip(context);
                break;
            default:

                break;
        }

    }
}
