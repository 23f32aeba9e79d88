/*
 * Holds the relative folder paths and provider authority strings that AppDirs joins onto the
 * storage root and that FileProviderResolver matches against content URIs. Folder constants start
 * with a slash, so joinPath appends them without adding a separator. Provider strings are compared
 * for exact equality with a URI authority.
 */
package app.storage.paths;

public final class AppPathConstants {

    // WeChat 相关路径
    public static final String WECHAT_DIR = "/tencent/MicroMsg";
    public static final String WECHAT_ANDROID_DIR = "/Android/data/com.tencent.mm/MicroMsg";
    public static final String WECHAT_DOWNLOAD_DIR = "/tencent/MicroMsg/Download";
    public static final String WECHAT_ANDROID_DOWNLOAD_DIR = "/Android/data/com.tencent.mm/MicroMsg/Download";
    /**
     * Same string as WECHAT_DIR; resolveWeChatPath searches for this one, while isWeChatPath
     * reaches WECHAT_DIR through AppDirs.
     */
    public static final String WECHAT_ROOT_DIR = "/tencent/MicroMsg";
    public static final String WECHAT_ROOT_ANDROID_DIR = "/Android/data/com.tencent.mm/MicroMsg";
    public static final String WECHAT_FILE_PROVIDER = "com.tencent.mm.external.fileprovider";

    // QQ 相关路径
    public static final String QQ_RECV_DIR = "/tencent/QQfile_recv";
    public static final String QQ_ANDROID_DIR = "/Android/data/com.tencent.mobileqq";
    public static final String QQ_RECV_DIR_ALT = "/tencent/QQfile_recv";
    public static final String QQ_ANDROID_RECV_DIR = "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv";
    public static final String QQ_FILE_PROVIDER = "com.tencent.mobileqq.fileprovider";
    /**
     * Leading segment that resolveWeChatPath removes once, via regex replaceFirst, from a URI path
     * that matched no known folder, before it prefixes the storage root.
     */
    public static final String EXTERNAL_PREFIX = "/external";
    public static final String EXTERNAL_FILES_PREFIX = "/external_files";

    // 钉钉相关路径
    public static final String DINGTALK_DIR = "/DingTalk";
    public static final String DINGTALK_ANDROID_DIR = "/Android/data/com.alibaba.android.rimet";
    public static final String DINGTALK_DIR_ALT = "/DingTalk";
    public static final String DINGTALK_ANDROID_FILES_DIR = "/Android/data/com.alibaba.android.rimet/files";

    //WeWork
    public static final String WEWORK_DIR = "/tencent/WeixinWork";
    public static final String WEWORK_ANDROID_DIR = "/Android/data/com.tencent.wework";
    public static final String WEWORK_CACHE_DIR = "/tencent/WeixinWork/filecache";
    public static final String WEWORK_ANDROID_FILES_DIR = "/Android/data/com.tencent.wework/files";

    public static final String WEWORK_FILE_PROVIDER = "com.tencent.wework.external.fileprovider";

    // 通用相关路径
    public static final String EXTERNAL_FILES_PREFIX_ALT = "/external_files";

    // WPS 相关路径
    public static final String WPS_ANDROID_DIR = "/Android/data/cn.wps.moffice_eng";

    public static final String WPS_CLOUD_DIR = "/Android/data/cn.wps.moffice_eng/.Cloud/cn";
}
