/*
 * Maps fixed relative folders to absolute path strings by joining them onto a root from
 * StoragePaths. Every getter recomputes its result on each call, so a change in external storage
 * mount state between calls changes the returned paths. The folder getters go through getRootPath,
 * which uses the external storage directory when mounted and the internal files directory
 * otherwise, while getStorageRoot and getFilesRoot use the cache and app files locations instead.
 */
package app.storage.paths;

import android.content.Context;

/**
 * Simple directory accessor that delegates to StoragePaths.
 */
public class AppDirs {

    /**
     * Built from the application context rather than whatever context the caller passed in.
     */
    public StoragePaths storagePaths;

    public AppDirs(Context context) {
        storagePaths = new StoragePaths(context.getApplicationContext());
    }

    /**
     * Get cache root directory (external cache if mounted, else internal files directory)
     */
    public String getStorageRoot() {
        // An empty relative path makes joinPath return the base directory unchanged, with no
        // trailing separator.
        return storagePaths.getCachePath("");
    }

    /**
     * Get app files root directory
     */
    public String getFilesRoot() {
        return storagePaths.getFilesPath("");
    }

    public String getDingTalkDir() {
        return storagePaths.getRootPath(AppPathConstants.DINGTALK_DIR);
    }

    public String getDingTalkAndroidDir() {
        return storagePaths.getRootPath(AppPathConstants.DINGTALK_ANDROID_DIR);
    }

    public String getDingTalkRootDir() {
        // Returns the same path as getDingTalkDir, since DINGTALK_DIR_ALT and DINGTALK_DIR hold
        // the same string.
        return storagePaths.getRootPath(AppPathConstants.DINGTALK_DIR_ALT);
    }

    public String getDingTalkFilesDir() {
        return storagePaths.getRootPath(AppPathConstants.DINGTALK_ANDROID_FILES_DIR);
    }

    public String getQQRecvDir() {
        return storagePaths.getRootPath(AppPathConstants.QQ_RECV_DIR);
    }

    public String getQQAndroidDir() {
        return storagePaths.getRootPath(AppPathConstants.QQ_ANDROID_DIR);
    }

    public String getQQRecvAltDir() {
        // Returns the same path as getQQRecvDir, since QQ_RECV_DIR_ALT and QQ_RECV_DIR hold the
        // same string.
        return storagePaths.getRootPath(AppPathConstants.QQ_RECV_DIR_ALT);
    }

    public String getQQAndroidRecvDir() {
        return storagePaths.getRootPath(AppPathConstants.QQ_ANDROID_RECV_DIR);
    }

     public String getWeWorkDir() {
        return storagePaths.getRootPath(AppPathConstants.WEWORK_DIR);
    }

    public String getWeWorkAndroidDir() {
        return storagePaths.getRootPath(AppPathConstants.WEWORK_ANDROID_DIR);
    }

    public String getWeWorkCacheDir() {
        return storagePaths.getRootPath(AppPathConstants.WEWORK_CACHE_DIR);
    }

    public String getWeWorkFilesDir() {
        return storagePaths.getRootPath(AppPathConstants.WEWORK_ANDROID_FILES_DIR);
    }

    public String getRootDir() {
        // An empty relative path yields the bare storage root, which FileProviderResolver uses as
        // the prefix when it rebuilds and matches provider paths.
        return storagePaths.getRootPath("");
    }

    public String getWpsDir() {
        return storagePaths.getRootPath(AppPathConstants.WPS_ANDROID_DIR);
    }

    public String getWpsCloudDir() {
        return storagePaths.getRootPath(AppPathConstants.WPS_CLOUD_DIR);
    }

    public String getWeChatDir() {
        return storagePaths.getRootPath(AppPathConstants.WECHAT_DIR);
    }

    public String getWeChatAndroidDir() {
        return storagePaths.getRootPath(AppPathConstants.WECHAT_ANDROID_DIR);
    }

    public String getWeChatDownloadDir() {
        return storagePaths.getRootPath(AppPathConstants.WECHAT_DOWNLOAD_DIR);
    }

    public String getWeChatAndroidDownloadDir() {
        return storagePaths.getRootPath(AppPathConstants.WECHAT_ANDROID_DOWNLOAD_DIR);
    }

}
