// Stand-in for Luban (top.zibin.luban.Luban): image compression. An image the filter accepts and larger
// than ignoreBy KB is scaled down (longest side at most 1280 px) and written as a JPEG (quality 60) into
// the cache folder; others are returned as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Builder calls collect sources, and get() then returns one file per source in load order: sources
 * that pass the optional filter and exceed the KB threshold become downscaled quality-60 JPEGs in
 * the app cache, and the rest pass through unchanged.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private final Context context;
    private final List<File> sources = new ArrayList<>();
    private int ignoreKb = 100;
    private CompressionPredicate filter;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        sources.add(new File(path));
        return this;
    }

    public Luban load(File file) {
        sources.add(file);
        return this;
    }

    public Luban ignoreBy(int kb) {
        ignoreKb = kb;
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        filter = predicate;
        return this;
    }

    public List<File> get() throws IOException {
        List<File> out = new ArrayList<>();
        for (File f : sources) {
            boolean compress = (filter == null || filter.apply(f.getAbsolutePath())) && f.length() > ignoreKb * 1024L;
            out.add(compress ? compress(f) : f);
        }
        return out;
    }

    private File compress(File source) throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), o);
        if (o.outWidth <= 0) throw new IOException("not an image: " + source);
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > MAX_SIDE * 2) o.inSampleSize *= 2;
        o.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), o);
        if (bitmap == null) throw new IOException("cannot decode " + source);
        float scale = Math.min(1f, MAX_SIDE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        dir.mkdirs();
        File target = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        try (FileOutputStream os = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
        }
        return target;
    }
}
