/*
 * File helpers for media. They cover two public storage folders (Movies/lansong and DCIM/Camera),
 * copying assets and files into them, saving bitmaps as PNG, and formatting byte counts. The
 * helpers that write into public storage ask MediaScannerConnection to index the new file so other
 * apps can see it. Failures are reported by return value, never by throwing: null, an empty string
 * or false, depending on the method.
 */
package app.media.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.lansosdk.videoeditor.archApi.LanSongFileUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;

public class MediaFileUtils {
    /**
     * Resolved once at class load from public Movies storage; ensureLansongDir creates the folder
     * on disk.
     */
    public static final String lansongDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/lansong";

    public static final String cameraDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera";

    /**
     * Copies an asset file into the LanSong working directory, unless it is already there.
     *
     * @return the target path, or null on failure.
     */
    public static String copyAssetFile(Context context, String directoryName, String fileName) {
        String fileNamePath;
        // A slash is added after LanSongFileUtil.getPath() only when that base does not already
        // end with one.
        if (!LanSongFileUtil.getPath().endsWith("/")) {
            fileNamePath = LanSongFileUtil.getPath() + "/" + directoryName + fileName;
        } else {
            fileNamePath = LanSongFileUtil.getPath() + directoryName + fileName;
        }
        File dir = new File(LanSongFileUtil.getPath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            File mp4file = new File(fileNamePath);
            // An existing target is returned as is, without comparing contents, so a changed asset
            // is not copied again while the old file remains.
            if (!mp4file.exists()) {
                String temp = directoryName + "/" + fileName;

                // Try-with-resources closes both streams even when a read or write fails; the
                // exception then reaches the outer catch and the method returns null.
                try (InputStream is = context.getAssets().open(temp);
                        FileOutputStream fos = new FileOutputStream(fileNamePath)) {
                    byte[] buffer = new byte[7168];
                    int count = 0;
                    while ((count = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, count);
                    }
                }

                Log.i("copyFile",
                        "CopyFileFromAssets.copyAssets() is  success. file save to:" + fileNamePath);

                return fileNamePath;
            } else {
                Log.w("copyFile",
                        "CopyFileFromAssets.copyAssets() is  not work. file existe:" + fileNamePath);
                return fileNamePath;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }

    public static String copyToCamera(Context context, String ori) {
        // Every failure returns an empty string, never null: an empty path, a missing source, or a
        // failed copy.
        if (TextUtils.isEmpty(ori)) {
            return "";
        }

        File oriFile = new File(ori);
        if (!oriFile.exists()) {
            return "";
        }

        ensureLansongDir();
        new File(cameraDir).mkdirs();
        // The copy keeps the source's file name, so a file with that name already in Camera is
        // overwritten.
        File targetFile = new File(cameraDir + "/" + oriFile.getName());
        if (!copyFile(oriFile, targetFile)) {
            return "";
        }

        // No callback is passed, so the caller gets no notice when the scan finishes.
        MediaScannerConnection.scanFile(context, new String[] { targetFile.getPath(), }, null, null);
        return targetFile.getPath();
    }

    public static boolean isMediaFile(String path) {
        // The suffix check is case sensitive, so clip.MP4 returns false; a null path throws
        // NullPointerException.
        if (path.endsWith(".mp3")
                || path.endsWith(".mp4") || path.endsWith(".wav") || path.endsWith(".m4a")) {
            return true;
        }
        return false;
    }

    public static String formatSize(File file) {
        // File.length() returns 0 for a missing file, which formats as 0M.
        long size = file.length();
        return formatSize((double)size);
    }

    /**
     * Divides by 1024 for each unit step until the value is under 1024. Anything under 1 KB gives
     * 0M, 1536 gives 1.50K, and 5242880 gives 5.00M; after K the units are M, GB and TB.
     */
    public static String formatSize(double b) {
        double k = b / 1024;
        if(k < 1.0) {
            return "0M";
        } else {
            double m = k / 1024;
            if(m < 1.0) {
                // Building from Double.toString rounds the decimal Java prints, so 1.005 becomes
                // 1.01, not the 1.00 that the exact binary value would give.
                BigDecimal bd = new BigDecimal(Double.toString(k));
                return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
            } else {
                double g = m / 1024;
                if(g < 1.0) {
                    BigDecimal bd = new BigDecimal(Double.toString(m));
                    return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
                } else {
                    double t = g / 1024;
                    if(t < 1.0) {
                        BigDecimal bd = new BigDecimal(Double.toString(g));
                        return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
                    } else {
                        BigDecimal bd = new BigDecimal(t);
                        return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
                    }
                }
            }
        }
    }

    public static boolean copyToLansong(Context context, String ori) {
        if (TextUtils.isEmpty(ori)) {
            return false;
        }

        File oriFile = new File(ori);
        if (!oriFile.exists()) {
            return false;
        }

        ensureLansongDir();
        File targetFile = new File(lansongDir + "/" + oriFile.getName());
        boolean succeed = copyFile(oriFile, targetFile);

        // The scan is requested whether or not the copy succeeded.
        MediaScannerConnection.scanFile(context, new String[] { targetFile.getPath(), }, null, null);
        return succeed;
    }

    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap != null) {
            // Named by the current time in milliseconds, so two saves in the same millisecond get
            // the same name and the second overwrites the first.
            File targetFile = new File(cameraDir + "/" + System.currentTimeMillis() + ".png");
            ensureLansongDir();

            try {
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(targetFile));
                // PNG is lossless, so Android ignores the quality value of 90.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, bos);

                bos.close();

                MediaScannerConnection.scanFile(context, new String[] { targetFile.getPath(), }, null,
                        null);
                return targetFile.getPath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public static void ensureLansongDir() {
        File f = new File(MediaFileUtils.lansongDir);
        if (!f.exists()) {
            try {
                f.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean fileExists(String filePath) {
        File f = new File(filePath);
        if (!f.exists()) {
            return false;
        }
        return true;
    }

    public static boolean copyFile(File oriFile, File targetFile) {
        // Opening the output stream truncates the target before anything is read, so copying a
        // file onto itself is refused.
        if (oriFile.getAbsolutePath().equals(targetFile.getAbsolutePath())) {
            return false;
        }

        try (InputStream inputStream = new FileInputStream(oriFile);
                FileOutputStream outputStream = new FileOutputStream(targetFile)) {

            byte[] buffer = new byte[512000];
            int byteCount;
            // With a non-empty buffer, read never returns 0, so the loop ends only at end of file,
            // when read returns -1.
            while ((byteCount = inputStream.read(buffer)) >= 0) {
                outputStream.write(buffer, 0, byteCount);
            }

            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
