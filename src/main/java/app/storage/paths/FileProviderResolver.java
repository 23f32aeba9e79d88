/*
 * Turns content URIs from specific apps' file providers into absolute paths under the storage
 * root, and tests whether an absolute path lies inside a given app's folders. A caller first
 * matches the URI authority with one of the is...Provider checks, then calls the matching resolve
 * method, with resolveRootPath as a second attempt. All root strings come from one AppDirs built
 * on the application context, and getInstance lazily creates one shared instance.
 */
package app.storage.paths;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Resolver for FileProvider-specific paths (WeChat, QQ, WeWork) and app directory checks (DingTalk, WPS)
 */
public class FileProviderResolver {

    public static FileProviderResolver instance;
    /**
     * Static and overwritten by every constructor call, so it holds the application context of the
     * most recently created instance.
     */
    public static Context appContext;
    public AppDirs appDirs;

    public FileProviderResolver(@NonNull Context context) {
        appContext = context.getApplicationContext();
        if (appDirs == null) {
            appDirs = new AppDirs(appContext);
        }
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; the context passed on
     * later calls is ignored.
     */
    public static synchronized FileProviderResolver getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new FileProviderResolver(context);
        }
        return instance;
    }


    public String resolveWeWorkPath(@NonNull Uri uri) {
        String path = uri.getPath();
        if (path != null) {
            int weWorkIndex = path.indexOf(AppPathConstants.WEWORK_CACHE_DIR);
            int weWorkAndroidIndex = path.indexOf(AppPathConstants.WEWORK_ANDROID_FILES_DIR);

            // The cache folder is tested before the Android data folder, so a path containing both
            // is cut at the cache folder; for example, with root /sdcard, /x/<cache folder>/a.doc
            // keeps everything from the match and becomes /sdcard/<cache folder>/a.doc.
            if (weWorkIndex != -1) {
                path = appDirs.getRootDir() + path.substring(weWorkIndex);
            } else if (weWorkAndroidIndex != -1) {
                path = appDirs.getRootDir() + path.substring(weWorkAndroidIndex);
            } else {
                // When no known folder matched, the prefix is removed once and the root is added
                // unless the path already contains it anywhere, so with root /sdcard,
                // /external_files/Download/x.pdf becomes /sdcard/Download/x.pdf.
                path = path.replaceFirst(AppPathConstants.EXTERNAL_FILES_PREFIX_ALT, "");
                if (path.indexOf(appDirs.getRootDir()) == -1) {
                    path = appDirs.getRootDir() + path;
                }
            }
        }
        return path;
    }

    public String resolveWeChatPath(@NonNull Uri uri) {
        String path = uri.getPath();
        if (path != null) {
            int weChatIndex = path.indexOf(AppPathConstants.WECHAT_ROOT_DIR);
            int weChatAndroidIndex = path.indexOf(AppPathConstants.WECHAT_ROOT_ANDROID_DIR);

            if (weChatIndex != -1) {
                path = appDirs.getRootDir() + path.substring(weChatIndex);
            } else if (weChatAndroidIndex != -1) {
                path = appDirs.getRootDir() + path.substring(weChatAndroidIndex);
            } else {
                path = path.replaceFirst(AppPathConstants.EXTERNAL_PREFIX, "");
                if (path.indexOf(appDirs.getRootDir()) == -1) {
                    path = appDirs.getRootDir() + path;
                }
            }
        }
        return path;
    }

    public String resolveQQPath(@NonNull Uri uri) {
        String path = uri.getPath();
        if (path != null) {
            int qqIndex = path.indexOf(AppPathConstants.QQ_RECV_DIR);
            int qqAndroidIndex = path.indexOf(AppPathConstants.QQ_ANDROID_RECV_DIR);

            if (qqIndex != -1) {
                path = appDirs.getRootDir() + path.substring(qqIndex);
            } else if (qqAndroidIndex != -1) {
                path = appDirs.getRootDir() + path.substring(qqAndroidIndex);
            } else {
                path = path.replaceFirst(AppPathConstants.EXTERNAL_FILES_PREFIX_ALT, "");
                if (path.indexOf(appDirs.getRootDir()) == -1) {
                    path = appDirs.getRootDir() + path;
                }
            }
        }
        return path;
    }

    public boolean isQQProvider(@NonNull Uri uri) {
        String authority = uri.getAuthority();
        // Exact, case-sensitive authority match; a URI with no authority gives null and so returns
        // false.
        return AppPathConstants.QQ_FILE_PROVIDER.equals(authority);
    }

    public boolean isWeWorkProvider(@NonNull Uri uri) {
        String authority = uri.getAuthority();
        return AppPathConstants.WEWORK_FILE_PROVIDER.equals(authority);
    }

    public boolean isWeChatProvider(@NonNull Uri uri) {
        String authority = uri.getAuthority();
        return AppPathConstants.WECHAT_FILE_PROVIDER.equals(authority);
    }

    public boolean isWeChatPath(@NonNull String path) {
        // Both sides are lowercased so the prefix test ignores case; the path must be absolute and
        // start with the current storage root to match.
        return path.toLowerCase().startsWith(appDirs.getWeChatDir().toLowerCase()) ||
                path.toLowerCase().startsWith(appDirs.getWeChatAndroidDir().toLowerCase());
    }

    public AppDirs getAppDirs() {
        return appDirs;
    }

    public String resolveRootPath(@NonNull Uri uri) {
        String path = uri.getPath();
        if (path != null) {
            int index = path.indexOf(appDirs.getRootDir());
            if (index != -1) {
                // Drops everything before the first occurrence of the root, so with root /sdcard,
                // /external/sdcard/a.mp4 becomes /sdcard/a.mp4; a path without the root is
                // returned unchanged, and a null path stays null.
                path = appDirs.getRootDir() + path.substring(index + appDirs.getRootDir().length());
            }
        }
        return path;
    }

    public boolean isDingTalkPath(@NonNull String path) {
        return path.toLowerCase().startsWith(appDirs.getDingTalkDir().toLowerCase()) ||
                path.toLowerCase().startsWith(appDirs.getDingTalkAndroidDir().toLowerCase());
    }

    public boolean isQQPath(@NonNull String path) {
        return path.toLowerCase().startsWith(appDirs.getQQRecvDir().toLowerCase()) ||
                path.toLowerCase().startsWith(appDirs.getQQAndroidDir().toLowerCase());
    }

    public boolean isWeWorkPath(@NonNull String path) {
        return path.toLowerCase().startsWith(appDirs.getWeWorkDir().toLowerCase()) ||
                path.toLowerCase().startsWith(appDirs.getWeWorkAndroidDir().toLowerCase());
    }

    public boolean isWpsPath(@NonNull String path) {
        return path.toLowerCase().startsWith(appDirs.getWpsDir().toLowerCase());
    }

}
