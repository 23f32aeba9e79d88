/*
 * Route path constants for ARouter. Each path starts with /activity/, /fragment/ or /dialog/, and
 * that first segment is what RouteNavigator reads back as the postcard group. Fragment and dialog
 * routes are not opened directly: they are loaded by name inside the ACTIVITY_COMMON or
 * DIALOG_COMMON host page.
 */
package app.permission.model;

/**
 * Classes that implement this interface, such as AppRouter and RouteNavigator, use these names
 * unqualified; all fields are implicitly public static final strings.
 */
public interface RouteConstants {
    /**
     * Each prefix's middle segment equals its *_TYPE string, for example "/fragment/login" gives
     * group "fragment". This match is what lets RouteNavigator choose a host page, so a new route
     * must keep one of these prefixes. The common hosts themselves are under /activity/ and
     * /dialog/, and ACTIVITY_COMMON is an activity route, so it is navigated directly.
     */
    String /**
     * 页面路由的前缀
     */
            ACTIVITY_PREFIX = "/activity/", FRAGMENT_PREFIX = "/fragment/", DIALOG_PREFIX = "/dialog/",

    /**
     * 页面组类型
     */
    ACTIVITY_TYPE = "activity", FRAGMENT_TYPE = "fragment", DIALOG_TYPE = "dialog",

    /**
     * 承载fragment和dialog的公共页面
     */
    ACTIVITY_COMMON = ACTIVITY_PREFIX + "common", DIALOG_COMMON = DIALOG_PREFIX + "common",

    /**
     * 页面路由
     */
    HOME = ACTIVITY_PREFIX + "home",//主页面

    LOGIN = FRAGMENT_PREFIX + "login",//登录页面

    WEB = FRAGMENT_PREFIX + "web",//webview

    NEW_WEB = FRAGMENT_PREFIX + "newweb",//webview

    ARTICLE_DETAIL = ACTIVITY_PREFIX + "articleDetail",//文章详情

    ARTICLE_DETAIL2 = FRAGMENT_PREFIX + "articleDetail2",//文章详情列表

    ARTICLE_LIST = FRAGMENT_PREFIX + "articleList",//文章分类列表

    SERIES_LIST = FRAGMENT_PREFIX + "seriesList",//文章系列详情列表

    PLAY_ARTICLE = FRAGMENT_PREFIX + "playArticle",//文章视频列表

    HELP_DETAIL = FRAGMENT_PREFIX + "helpDetail",//帮助中心

    AE_SERVER_EXPORT = FRAGMENT_PREFIX + "ae_server_export",//服务端导出

    AE_SERVER_PROGRESSING = FRAGMENT_PREFIX + "ae_server_progressing",//服务端导出进度

    LAST_AE_LIST = FRAGMENT_PREFIX + "lastAeList",//最近使用列表

    PARENT_AE = FRAGMENT_PREFIX + "parentAe",

    LIKE_AE = FRAGMENT_PREFIX + "likeAe",

    FAVORITE = FRAGMENT_PREFIX + "favorite",

    PLAYER = ACTIVITY_PREFIX + "player",//播放详情
    MP3_PLAYER = FRAGMENT_PREFIX + "mp3Player",//音频播放
    PLAYER_SHARE = FRAGMENT_PREFIX + "playerShare",//分享页面
    GIF_PLAYER = FRAGMENT_PREFIX + "gifPlayer",//gif预览页面

    EDIT_USER_INFO = FRAGMENT_PREFIX + "editUserInfo",//编辑用户信息

    LOGIN_GUIDE = FRAGMENT_PREFIX + "loginguide",//登录引导

    LOGIN_TRANSPARENT = FRAGMENT_PREFIX + "loginTransparent",//透明登录

    FEEDBACK = FRAGMENT_PREFIX + "feedBack",//意见反馈

    USER_CENTER = DIALOG_PREFIX + "userCenter",//用户中心

    VIP = DIALOG_PREFIX + "vip",//会员页面

    WORK = FRAGMENT_PREFIX + "work",//我的作品

    WORK_ROOM = FRAGMENT_PREFIX + "workRoom",//工作间

    WORK_GUIDE = FRAGMENT_PREFIX + "workGuide",//工作间底稿引导
    AUDIO_GUIDE = FRAGMENT_PREFIX + "audioguide",//音轨引导

    DRAFT = FRAGMENT_PREFIX + "draft",

    AUDIO_LIB = FRAGMENT_PREFIX + "audiolib",//素材音频库

    FLOATING = FRAGMENT_PREFIX + "floating",//悬浮窗测试页面
    AE_PRODUCING = FRAGMENT_PREFIX + "fennotix",//作品底稿

    ABOUT_US = FRAGMENT_PREFIX + "aboutUs",//关于我们

    ADVANCE_CONFIG = FRAGMENT_PREFIX + "advanceConfig",//配置信息

    LOG_LIST = FRAGMENT_PREFIX + "logList",//日志列表
    LOG_DETAIL = FRAGMENT_PREFIX + "logDetail",//日志详情
    SETTING_450 = FRAGMENT_PREFIX + "setting450",//设置
    SETTING = FRAGMENT_PREFIX + "setting",//设置
    FAQ = FRAGMENT_PREFIX + "faq",//常见问题
    FAQ_DETAIL = FRAGMENT_PREFIX + "faqdetail",//常见问题详情
    SHOP = FRAGMENT_PREFIX + "shop",//素材商店


    LOGOUT_ZHUXIAO = FRAGMENT_PREFIX + "logoutZhuxiao",//注销账号

    ERROR = FRAGMENT_PREFIX + "error",

    VIDEO_TOOL = FRAGMENT_PREFIX + "videoTool",//视频工具

    PAGE_TYPE = FRAGMENT_PREFIX + "pageType",
    PAGE_DATA = FRAGMENT_PREFIX + "pageData",//素材分页

    EFFECT_TYPE = FRAGMENT_PREFIX + "effectType",
    EFFECT_DATA = FRAGMENT_PREFIX + "effectData",

    TEXT_TYPE = FRAGMENT_PREFIX + "textType",
    TEXT_DATA = FRAGMENT_PREFIX + "textData",

    FILTER_TYPE = FRAGMENT_PREFIX + "filterType",
    FILTER_DATA = FRAGMENT_PREFIX + "filterData",

    ZC_TYPE = FRAGMENT_PREFIX + "zcType",
    ZC_DATA = FRAGMENT_PREFIX + "zcData",

    TEST_COMMON = FRAGMENT_PREFIX + "testCommon",
    TEST_LIST = FRAGMENT_PREFIX + "testList";


}
