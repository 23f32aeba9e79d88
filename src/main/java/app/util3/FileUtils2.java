/*
 * Builds and manages file paths for the app under one root folder on external storage. The app's
 * named subfolders come from getOrCreateDir, which creates the root and the subfolder on demand.
 * The path helpers add a prefix, a millisecond timestamp and an extension to get fresh file names.
 * Alongside these are stream-to-file writers, a channel copy, recursive clearing of folder
 * contents, and a zip extractor with a path check. The class also creates content URIs through
 * FileProvider and offers file-name helpers for extensions, prefixes and unique names.
 */
package app.util3;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.util.Enumeration;
import java.util.UUID;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtils2 {
    /**
     * getFileUri passes this authority to FileProvider.getUriForFile, which needs a provider
     * registered under the same name.
     */
    public static final String FILE_PROVIDER_AUTHORITY = "com.solnero.videoeditxj.fileprovider";

    public static final String WORKS_DIR_NAME = "works";
    public static final String ASSETS_DIR_NAME = "assets";
    public static final String DOWNLOAD_DIR_NAME = "download";
    public static final String EXPORT_DIR_NAME = "export";
    public static final String TEMP_DIR_NAME = "temp";
    public static final String RECORD_DIR_NAME = "record";

    public static final String SMALL_WATERMARK_FILE_NAME = "video_water_small_480.png";
    public static final String FAIL_WATERMARK_FILE_NAME = "VideoFailWaterMark.png";

    /**
     * A ".nomedia" file hides a folder from the media scanner, so deleting it lets the folder's
     * media show in galleries again.
     */
    public static void removeNoMediaFile(File folder) {
        File nomedia = new File(folder, ".nomedia");
        if (nomedia.exists()) {
            nomedia.delete();
        }
    }

    public static String getAssetsPath() {
        File assetsDir = getOrCreateDir(ASSETS_DIR_NAME);
        return assetsDir.getAbsolutePath();
    }

    public static File getDownloadDir() {
        return getOrCreateDir(DOWNLOAD_DIR_NAME);
    }

    public static File getExportDir() {
        return getOrCreateDir(EXPORT_DIR_NAME);
    }

    public static String getExportPath() {
        File exportDir = getExportDir();
        return exportDir.getAbsolutePath();
    }

    public static File getAppRootDir() {
        // Every folder helper in this class starts here, so each path lookup checks, and if needed
        // creates, the root on external storage; mkdir makes only this last level.
        File sdcard = Environment.getExternalStorageDirectory();
        File root = new File(sdcard, "VideoEditXj");
        if (!root.exists()) {
            root.mkdir();
        }
        return root;
    }

    public static String getFailWatermarkPath() {
        return new File(getAssetsPath(), FAIL_WATERMARK_FILE_NAME).getAbsolutePath();
    }

    public static String getSmallWatermarkPath() {
        return new File(getAssetsPath(), SMALL_WATERMARK_FILE_NAME).getAbsolutePath();
    }

    /**
     * Shared counter, changed only inside the synchronized getTempPath, so two calls in the same
     * millisecond still get different names. It restarts at 0 with the process, and the timestamp
     * keeps names apart across runs.
     */
    private static int tempCount;

    /** A new file in the temp folder on each call: the name, the time and a count, then ext. */
    public static synchronized String getTempPath(String name, String ext) {
        // For getTempPath("clip", "mp4") at time 1000 with the counter at 4, this gives
        // ".../temp/clip1000_5.mp4". Passing ".mp4" gives the same single dot, and an empty ext
        // leaves a name ending in ".".
        return new File(getOrCreateDir(TEMP_DIR_NAME), name + System.currentTimeMillis() + "_" + ++tempCount
                + (ext.startsWith(".") ? ext : "." + ext)).getAbsolutePath();
    }

    /**
     * Like getTempPath, with "_" after the name.
     */
    public static String createTempPath(String name, String ext) {
        // For createTempPath("clip", "mp4") at time 1000 with the counter at 5, the name is
        // "clip_1000_6.mp4".
        return getTempPath(name + "_", ext);
    }

    /**
     * A new .mp3 file in dir (the export folder when dir is null), where the audio library looks.
     */
    public static String newAudioPath(String dir) {
        // The name carries only the millisecond time and no counter, so two calls in the same
        // millisecond for the same dir return the same path.
        return new File(dir != null ? dir : getExportPath(), "audio_" + System.currentTimeMillis() + ".mp3").getAbsolutePath();
    }

    /**
     * This no-argument overload returns the temp folder itself, not a file inside it.
     */
    public static String getTempPath() {
        return getOrCreateDir(TEMP_DIR_NAME).getAbsolutePath();
    }

    /** Downloaded transitions. */
    public static String getTransitionPath() {
        return getOrCreateDir("transition").getAbsolutePath();
    }

    /** Downloaded cloud music. */
    public static String getMusicDir() {
        return getOrCreateDir("music").getAbsolutePath();
    }

    /** Downloaded music of the sound menus. */
    public static String getMenuMusicDir() {
        return getOrCreateDir("menu_music").getAbsolutePath();
    }

    public static String getRecordDir() {
        return getOrCreateDir(RECORD_DIR_NAME).getAbsolutePath();
    }

    public static String getRecordVideoPath() {
        // Record file names also rely on the millisecond time alone.
        return new File(getRecordDir(), "record_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }

    /**
     * A camera shot: into the gallery's camera folder, or the temp folder.
     */
    public static String getShotPicturePath(boolean saveToAlbum) {
        // With saveToAlbum the file goes to the public DCIM/Camera folder outside the app root.
        // mkdirs runs either way because that camera folder may not exist yet.
        File dir = saveToAlbum ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")
                : getOrCreateDir(TEMP_DIR_NAME);
        dir.mkdirs();
        return new File(dir, "shot_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * An edited photo in the works folder.
     */
    public static String generateOutputPath() {
        // Saves into the works folder, which getWorksDir creates on demand.
        return new File(getWorksDir(), "photo_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    public static File getWorksDir() {
        return getOrCreateDir(WORKS_DIR_NAME);
    }

    public static String getWorksPath() {
        File worksDir = getWorksDir();
        return worksDir.getAbsolutePath();
    }

    /**
     * The extension checks here and in isImageFile and isMp4File are case-sensitive suffix tests,
     * so "clip.MP3" does not count.
     */
    public static boolean isMp3File(File f) {
        String fileName = f.getName();
        return fileName.endsWith(".mp3");
    }

    public static boolean isImageFile(File f) {
        String fileName = f.getName();
        return (fileName.endsWith(".jpg") || fileName.endsWith(".png"));
    }

    /**
     * Returns true when there is nothing to delete (empty path or missing file). It returns false
     * only when an existing file could not be removed, for example a non-empty folder.
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) return true;
        File f = new File(path);
        if (f.exists()) {
            return f.delete();
        }
        return true;
    }

    public static boolean isMp4File(File f) {
        String fileName = f.getName();
        return fileName.endsWith(".mp4");
    }

    public static Uri getFileUri(String filePath) {
        Uri fileUri;
        File file = new File(filePath);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Context context = AppContext.getContext();
            fileUri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }


    /**
     * Returns null when renameTo fails, which also happens when the two paths are on different
     * file systems.
     */
    public static File renameFile(String oldPath, String newPath) {
        File oleFile = new File(oldPath);
        File newFile = new File(newPath);
        Log.d("FileUtils", "oleFile = " + oleFile);
        Log.d("FileUtils", "newFile = " + newFile);
        boolean result = oleFile.renameTo(newFile);
        return result ? newFile : null;
    }


    /**
     * mkdirs also creates missing parent folders. The File is returned even if creation failed, so
     * callers cannot assume the folder exists.
     */
    public static File getOrCreateDir(String child) {
        File root = getAppRootDir();
        File dir = new File(root, child);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }


    /**
     * 为文件名作唯一化处理
     */
    public static String getUniqueFilePath(String filePath) {
        // For ".../clip.mp4" the base name is "clip" and the extension ".mp4". If that file
        // exists, the loop tries "clip(1).mp4", "clip(2).mp4" and so on until a free name is
        // found, and returns that path without creating the file.
        File input_file = new File(filePath);

        String file_name = input_file.getName();

        String[] file_name_tokens = file_name.split("\\.");
        StringBuilder name_buffer = new StringBuilder();

        for (int i = 0; i < file_name_tokens.length; ++i) {
            if (i != file_name_tokens.length - 1) {
                name_buffer.append(file_name_tokens[i]);
            }
        }

        String name = name_buffer.toString();
        String ext = "." + file_name_tokens[file_name_tokens.length - 1];
        File parent_directory = input_file.getParentFile();

        // Only one missing folder level is created here, because mkdir does not make parents.
        if (!parent_directory.exists()) {
            if (parent_directory.mkdir()) {
                Log.v("FileUtils", "Created directory " + parent_directory.getAbsolutePath());
            }
        }

        // Make non collapsing attempts at the file name
        int n = 1;
        File output_file = new File(parent_directory, name + ext);

        while (output_file.exists() && n < Integer.MAX_VALUE) {
            String rename = name + "(" + n++ + ")" + ext;

            output_file = new File(parent_directory, rename);
        }

        return output_file.getAbsolutePath();
    }

    /**
     * 从完整的文件路径分离出文件名
     */
    public static String getFileNameFromPath(String fullPath) {
        // Splits only on "/", so "dir/clip.mp4" gives "clip.mp4", and a path without a slash comes
        // back whole.
        if (TextUtils.isEmpty(fullPath)) return "";
        int index = fullPath.lastIndexOf("/");
        if (index == -1) {
            return fullPath;
        }
        return fullPath.substring(index + 1, fullPath.length());
    }

    /**
     * 根据远程文件路径得到一个本地文件名
     *
     * @param remoteFilePath 远程文件路径
     */
    public static String generateFileName(String remoteFilePath) {
        // Always returns a fresh random UUID name and keeps only the remote extension. For
        // "/a/clip.mp4?v=1.2" the last dot lies after "?", so the search moves before "?", finds
        // ".mp4", and the result is "<uuid>.mp4".
        String UUIDFileName = UUID.randomUUID().toString();
        if (TextUtils.isEmpty(remoteFilePath)) return UUIDFileName;

        int extIndex = remoteFilePath.lastIndexOf(".");
        if (extIndex == -1) return UUIDFileName;

        String fileExt;
        int endIndex = remoteFilePath.lastIndexOf("?");
        // 扩展名只在 ? 之前查找
        if (endIndex != -1 && extIndex > endIndex) {
            extIndex = remoteFilePath.lastIndexOf(".", endIndex);
            if (extIndex == -1) return UUIDFileName;
        }
        if (endIndex == -1) {
            fileExt = remoteFilePath.substring(extIndex);
        } else {
            fileExt = remoteFilePath.substring(extIndex, endIndex);
        }
        // A dot found in a folder name rather than the file name, as in "/a.b/clip", leaves "/" in
        // the extension, so the plain UUID is returned instead.
        if (fileExt.contains("/")) return UUIDFileName;
        return UUIDFileName + fileExt;
    }

    /**
     * Returns the file's own name unchanged, or "" for a null file.
     */
    public static String getFileName(File file) {
        return buildFileName("", file, "");
    }

    /**
     * 把输入流写入本地文件
     *
     * @param sdcardFile 目标文件
     * @param in         输入流
     * @throws IOException
     */
    public static String writeStreamToFile(String sdcardFile, InputStream in) throws IOException {
        // Replaces any existing file and copies in 1 KB chunks. The parent folder must already
        // exist, or createNewFile throws IOException.
        byte[] bytes = new byte[1024];
        int len;

        File f = new File(sdcardFile);
        if (f.exists()) {
            f.delete();
        }
        f.createNewFile();

        FileOutputStream out = new FileOutputStream(f);
        try {
            while ((len = in.read(bytes)) != -1) {
                out.write(bytes, 0, len);
                out.flush();
            }
        } finally {
            // The nested finally closes the caller's input stream even when closing the output
            // throws.
            try {
                out.close();
            } finally {
                in.close();
            }
        }

        return f.getAbsolutePath();
    }

    public static void clearAppRootDir() {
        // Empties the root's contents but keeps the root folder itself.
        FileUtils2.deleteDirectoryContents(getAppRootDir().getAbsolutePath());
    }

    /**
     * 删除指定目录下的所有文件
     */
    public static boolean deleteDirectoryContents(String filePath) {
        // The result is true when at least one subfolder was found, whatever the delete results. A
        // folder holding only files gives false, and a missing path or a plain file also gives
        // false.
        boolean flag = false;
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        if (!file.isDirectory()) {
            return false;
        }
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            // 如果filePath不以文件分隔符结尾，自动添加文件分隔符
            if (filePath.endsWith(File.separator)) {
                temp = new File(filePath + tempList[i]);
            } else {
                temp = new File(filePath + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            // Subfolders are emptied recursively but not deleted themselves, so a tree of empty
            // folders remains.
            if (temp.isDirectory()) {
                deleteDirectoryContents(filePath + "/" + tempList[i]);
                flag = true;
            }
        }
        return flag;
    }

    public static File unzipFile(File zipFile, String targetDir) throws IOException {
        // For "clip.zip" the returned folder is targetDir/clip. Entries are still written relative
        // to targetDir, so that folder holds the content only when the archive's entry names start
        // with "clip/".
        String dirName = zipFile.getName().replaceAll("\\.zip$", "");
        File result = new File(targetDir, dirName);
        if (!result.exists()) {
            result.mkdirs();
        }

        ZipFile zip = new ZipFile(zipFile);
        try {
        for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements();) {
            ZipEntry entry = entries.nextElement();
            String zipEntryName = entry.getName();
            // 防止条目路径越出目标目录
            if (!new File(targetDir, zipEntryName).getCanonicalPath()
                    .startsWith(new File(targetDir).getCanonicalPath() + File.separator)) {
                throw new IOException("Illegal zip entry: " + zipEntryName);
            }
            InputStream in = zip.getInputStream(entry);
            // Folder entries get a single-level mkdir. A file entry needs its parent folder to
            // exist already, which holds when the archive lists that folder entry first.
            if (entry.isDirectory()) {
                File folder = new File(targetDir, zipEntryName);
                folder.mkdir();
                in.close();
            } else {
                File file = new File(targetDir, zipEntryName);
                file.createNewFile();

                OutputStream out = new FileOutputStream(file);
                byte buffer[] = new byte[1024];
                int realLength;
                // Copies in 1 KB chunks until read reports no more bytes.
                while ((realLength = in.read(buffer)) > 0) {
                    out.write(buffer, 0, realLength);
                }
                in.close();
                out.close();
            }
        }
        } finally {
            zip.close();
        }
        return result;
    }

    /**
     * With prefix "hd", file "clip.mp4" and changedExt "mov" the result is "hd-clip.mov".
     * changedExt is expected without a dot, since ".mov" would give "hd-clip..mov". A null file
     * gives "".
     */
    public static String buildFileName(String prefix, File f, String changedExt) {
        if (f == null) return "";

        String fileName = f.getName();
        if (!TextUtils.isEmpty(prefix)) {
            fileName = prefix + "-" + fileName;
        }

        String newFileName;
        if (TextUtils.isEmpty(changedExt)) {
            newFileName = fileName;
        } else {
            int lastDotIdx = fileName.lastIndexOf(".");
            // A name without any dot keeps its whole text and just gets the new extension added.
            if (lastDotIdx == -1) {
                newFileName = fileName + "." + changedExt;
            } else {
                String fileNameWithoutExt = fileName.substring(0, lastDotIdx);
                newFileName = fileNameWithoutExt + "." + changedExt;
            }
        }

        return newFileName;
    }

    public static String buildPrefixedFileName(String prefix, File f) {
        return buildFileName(prefix, f, "");
    }

    public static String buildSuffixedFileName(File f, String newExt) {
        return buildFileName("", f, newExt);
    }

    /**
     * Decodes the input as UTF-8 text and writes it back as UTF-8, replacing any existing file.
     * Each chunk of up to 1024 characters is also written to the debug log.
     */
    public static String writeStreamAsText(String sdcardFile, InputStream in) throws IOException {
        byte[] bytes = new byte[1024];
        int len;

        File f = new File(sdcardFile);
        if (f.exists()) {
            f.delete();
        }
        f.createNewFile();

        OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(f), "UTF-8");
        BufferedWriter out = new BufferedWriter(writer);
        try {
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            char[] chars = new char[bytes.length];
            while ((len = reader.read(chars)) != -1) {
                String newStr = new String(chars, 0, len);
                Log.d("StreamText", newStr);
                out.write(newStr);
            }
            out.flush();
        } finally {
            try {
                // Closing the BufferedWriter also closes the underlying writer and file stream;
                // the nested finally still closes the caller's input.
                out.close();
            } finally {
                in.close();
            }
        }

        return f.getAbsolutePath();
    }

    /**
     * Copies with a single FileChannel.transferFrom call; FileOutputStream creates or truncates
     * dest first. Errors are only logged, so a failed copy returns normally and can leave dest
     * empty or partial.
     */
    public static void copyFile(File src, File dest) {
        FileChannel in = null;
        FileChannel out = null;
        try {
            in = new FileInputStream(src).getChannel();
            out = new FileOutputStream(dest).getChannel();
            out.transferFrom(in, 0, in.size());
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null".
            Log.e("copyFile", String.valueOf(e.getMessage()));
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
