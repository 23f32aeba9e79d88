/*
 * Reads files as text or bytes and resolves folders under a fixed app directory on external
 * storage, creating them when absent. processAiEffect uses readBytes to load the compressed image
 * before encoding it.
 */
package app.ai.image;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileDirUtil {
    /**
     * 应用目录
     *
     * @return
     */
    public static File getAppDirectory() {
        // The directory is created when absent with mkdir, which makes only this single level.
        File sd = Environment.getExternalStorageDirectory();
        File dir = new File(sd, "VideoEditXj");
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir;
    }

    public static String readText(String originInput) throws IOException {
        File file = new File(originInput);
        if (file.exists()) {
            // Files over 1 GiB (1,073,741,824 bytes) are refused, which keeps the length within
            // the int cast used for the builder capacity.
            if (file.length() > 1024 * 1024 * 1024) {
                throw new IOException("File is too large");
            }
            StringBuilder sb = new StringBuilder((int) (file.length()));
            FileInputStream inputStream = new FileInputStream(originInput);
            // Decodes with the platform default charset.
            InputStreamReader reader = new InputStreamReader(inputStream);
            char[] buffer = new char[10240];
            int len = reader.read(buffer);
            // read returns -1 at end of stream, which ends the loop.
            while (len > 0) {
                sb.append(buffer, 0, len);
                len = reader.read(buffer);
            }
            reader.close();
            return sb.toString();
        } else {
            throw new FileNotFoundException(originInput);
        }
    }


    /**
     * 读取字节
     *
     * @param input
     * @return
     * @throws IOException
     */
    public static byte[] readBytes(String input) throws IOException {
        File file = new File(input);
        if (file.exists()) {

            // The buffer is pre-sized to the file length and filled in 1024-byte chunks until read
            // returns -1.
            ByteArrayOutputStream bytstream = new ByteArrayOutputStream((int) file.length());
            BufferedInputStream in = null;
            try {
                in = new BufferedInputStream(new FileInputStream(file));
                byte[] buf = new byte[1024];
                int size = 0;
                while (-1 != (size = in.read(buf, 0, 1024)))
                    bytstream.write(buf, 0, size);
                return bytstream.toByteArray();
            } finally {
                // The input stream is closed even when reading throws; a failure while closing is
                // only printed.
                try {
                    if (in != null)
                        in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                bytstream.close();
            }
        } else {
            throw new FileNotFoundException(input);
        }
    }

    /**
     * 在应用目录下创建path对应的文件夹
     *
     * @param path
     * @return
     */
    public static File getOrCreateDir(String path) {
        File dir = new File(getAppDirectory(), path);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders named in path.
            dir.mkdirs();
        }
        return dir;
    }
}
