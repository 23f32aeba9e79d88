package app.storage.paths;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;

import com.alvaza.VirtualVideo;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class UriPathUtil {

    /**
     * On API 24+, copy the file from the URI when the path is empty or does not exist
     */
    public static String ensureFilePath(Context context, Uri uri, String filePath) {
        if (Build.VERSION.SDK_INT >= 24) {
            if (TextUtils.isEmpty(filePath)) {
                filePath = copyUriToFile(context, uri);
            } else if (!new File(filePath).exists()) {
                filePath = copyUriToFile(context, uri);
            }
        }
        return filePath;
    }

    /**
     * Create a list of MediaObjects from file paths
     *
     * @param context The application context
     * @param filePaths List of file paths
     * @return List of MediaObjects
     */
    public static ArrayList<MediaObject> createMediaObjects(Context context, List<String> filePaths) {
        ArrayList<MediaObject> mediaObjects = new ArrayList<>();

        for (String filePath : filePaths) {
            try {
                MediaObject mediaObject = new MediaObject(context, filePath);
                mediaObjects.add(mediaObject);
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
            }
        }

        return mediaObjects;
    }

    /**
     * Create a list with a single Scene from a URI
     *
     * @param context The application context
     * @param uri The URI to process
     * @return List containing the Scene if the path was found, empty list otherwise
     */
    public static ArrayList<Scene> createScenesFromUri(Context context, Uri uri) {
        ArrayList<Scene> scenes = new ArrayList<>();

        try {
            String path = getDataColumn(context, uri);
            if (path != null) {
                MediaObject mediaObject = new MediaObject(context, path);
                Scene scene = VirtualVideo.createScene();
                scene.addMedia(mediaObject);
                scenes.add(scene);
            }
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }

        return scenes;
    }

    /**
     * Get file paths from a list of URIs
     *
     * @param context The application context
     * @param uris List of URIs to process
     * @return List of file paths
     */
    public static ArrayList<String> getPathsFromUris(Context context, List<Uri> uris) {
        ArrayList<String> paths = new ArrayList<>();

        for (Uri uri : uris) {
            try {
                String path = getDataColumn(context, uri);
                if (path != null) {
                    paths.add(path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return paths;
    }

    /**
     * Create a list of Scenes from a list of URIs
     *
     * @param context The application context
     * @param uris List of URIs to process
     * @return List of Scenes
     */
    public static ArrayList<Scene> createScenesFromUris(Context context, List<Uri> uris) {
        ArrayList<Scene> scenes = new ArrayList<>();

        for (Uri uri : uris) {
            try {
                String path = getDataColumn(context, uri);
                if (path != null) {
                    MediaObject mediaObject = new MediaObject(context, path);
                    Scene scene = VirtualVideo.createScene();
                    scene.addMedia(mediaObject);
                    scenes.add(scene);
                }
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
            }
        }

        return scenes;
    }

    /**
     * Get absolute file path from a URI
     * @param context Application context
     * @param uri Document, provider, content or file URI
     * @return Absolute file path or null if not found
     */
    public static String getFilePath(Context context, Uri uri) {
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        if (uri == null) return null;

        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            // Handle DocumentsProvider
            String authority = uri.getAuthority();

            if ("com.android.externalstorage.documents".equals(authority)) {
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                String type = split[0];

                if ("primary".equals(type)) {
                    return Environment.getExternalStorageDirectory().getAbsolutePath().concat("/").concat(split[1]);
                } else {
                    return "/storage/".concat(type).concat("/").concat(split[1]);
                }

            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                String id = DocumentsContract.getDocumentId(uri);

                // raw document ids carry the file path directly
                if (id.startsWith("raw:")) {
                    return id.replaceFirst("raw:", "");
                }
                final Uri contentUri;
                try {
                    contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));
                } catch (NumberFormatException e) {
                    return ensureFilePath(context, uri, null);
                }
                String filePath = queryDataPath(context, contentUri);
                return ensureFilePath(context, uri, filePath);

            } else if ("com.android.providers.media.documents".equals(authority)) {
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                String type = split[0];

                Uri contentUri;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }

                Uri contentUriFinal = ContentUris.withAppendedId(contentUri, Long.parseLong(split[1]));
                String filePath = queryDataPath(context, contentUriFinal);
                return ensureFilePath(context, uri, filePath);
            }
        } else {
            // Use FileProviderResolver to handle app-specific URIs (WeChat, QQ, etc.)
            if (FileProviderResolver.getInstance(context).isWeChatProvider(uri)) {
                String filePath = FileProviderResolver.getInstance(context).resolveWeChatPath(uri);
                File f = new File(filePath);
                if (TextUtils.isEmpty(filePath) || !f.exists()) {
                    filePath = FileProviderResolver.getInstance(context).resolveRootPath(uri);
                }
                Log.i("FilePathUtil", "=================filePath for WeiXin : " + filePath);
                return ensureFilePath(context, uri, filePath);
            } else if (FileProviderResolver.getInstance(context).isQQProvider(uri)) {
                String filePath = FileProviderResolver.getInstance(context).resolveQQPath(uri);
                File f = new File(filePath);
                if (TextUtils.isEmpty(filePath) || !f.exists()) {
                    filePath = FileProviderResolver.getInstance(context).resolveRootPath(uri);
                }
                Log.i("FilePathUtil", "=================filePath for QQ : " + filePath);
                return ensureFilePath(context, uri, filePath);
            } else if (FileProviderResolver.getInstance(context).isWeWorkProvider(uri)) {
                String filePath = FileProviderResolver.getInstance(context).resolveWeWorkPath(uri);
                File f = new File(filePath);
                if (TextUtils.isEmpty(filePath) || !f.exists()) {
                    filePath = FileProviderResolver.getInstance(context).resolveRootPath(uri);
                }
                Log.i("FilePathUtil", "=================filePath for 企业微信 : " + filePath);
                return ensureFilePath(context, uri, filePath);
            }


            // Fallback to legacy methods
            String scheme = uri.getScheme();
            String path = null;
            if ("content".equals(scheme)) {
                path = queryDataPath(context, uri);
                if (path == null) {
                    path = FileProviderResolver.getInstance(context).resolveRootPath(uri);
                }
            } else if ("file".equals(scheme)) {
                path = uri.getPath();
            }
            return ensureFilePath(context, uri, path);
        }

        return null;
    }

    // Query the absolute path of file using the provided URI
    public static String queryDataPath(Context context, Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                return cursor.getString(idx);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Get the data path from a URI content provider
     *
     * @param context The application context
     * @param uri The URI to get data from
     * @return The file path, or null if not found
     */
    public static String getDataColumn(Context context, Uri uri) {
        // Access the data path based on URI
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        String filePath = null;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                int idx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (idx >= 0) {
                    filePath = cursor.getString(idx);
                }
            }
            cursor.close();
        }
        return filePath;
    }

    /**
     * Convert a URI to a list containing a single file path
     * 
     * @param context The application context
     * @param uri The URI to process
     * @return List containing the file path if found, empty list otherwise
     */
    public static ArrayList<String> getPathAsList(Context context, Uri uri) {
        ArrayList<String> paths = new ArrayList<>();
        try {
            String path = getDataColumn(context, uri);
            if (path != null) {
                paths.add(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paths;
    }

    /**
     * Copy file from URI to app's private directory and return the file path
     *
     * @param context The application context
     * @param uri The URI to copy from
     * @return The full path of the copied file, or null on failure
     */
    public static String copyUriToFile(Context context, Uri uri) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        Cursor cursor = null;
        File outputFile;

        try {
            ContentResolver contentResolver = context.getContentResolver();

            // Query for display name
            cursor = contentResolver.query(uri, null, null, null, null);
            int displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);

            cursor.moveToFirst();

            // Get the file name
            String fileName = cursor.getString(displayNameIndex);

            // Create output file in app's private directory, keeping only the last path segment
            outputFile = new File(context.getFilesDir(), new File(fileName).getName());

            // Open input stream
            inputStream = contentResolver.openInputStream(uri);

            // Open output stream
            outputStream = new FileOutputStream(outputFile);

            // Copy the file content with a buffer of at most 1MB
            int available = inputStream.available();
            byte[] buffer = new byte[available > 0 ? Math.min(available, 1024 * 1024) : 1024 * 1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }

            // Close streams
            cursor.close();
            inputStream.close();
            outputStream.close();

            // Return the full path
            return outputFile.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

}
