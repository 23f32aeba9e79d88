// Stand-in for the video engine SDK (com.alvaza.base.gallery.ImageManager): queries the MediaStore for
// photos and/or videos, optionally in one bucket, by date.
package com.alvaza.base.gallery;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageManager {
    public static class ImageListParam {
        boolean photos;
        boolean videos;
        /** newest first */
        boolean descending;
        /** only rows whose file exists */
        boolean existingOnly;
        public String mBucketId;
    }

    public static ImageListParam allPhotos(boolean descending) {
        return allPhotos(descending, true);
    }

    public static ImageListParam allPhotos(boolean descending, boolean existingOnly) {
        return param(true, false, descending, existingOnly);
    }

    public static ImageListParam allVideos(boolean descending, boolean existingOnly) {
        return param(false, true, descending, existingOnly);
    }

    public static ImageListParam allMedia(boolean descending, boolean existingOnly) {
        return param(true, true, descending, existingOnly);
    }

    private static ImageListParam param(boolean photos, boolean videos, boolean descending, boolean existingOnly) {
        ImageListParam p = new ImageListParam();
        p.photos = photos;
        p.videos = videos;
        p.descending = descending;
        p.existingOnly = existingOnly;
        return p;
    }

    public static IImageList makeImageList(ContentResolver resolver, ImageListParam param) {
        List<String> types = new ArrayList<>();
        if (param.photos) types.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
        if (param.videos) types.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        StringBuilder where = new StringBuilder(MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (");
        for (int i = 0; i < types.size(); i++) where.append(i == 0 ? "?" : ",?");
        where.append(")");
        if (param.mBucketId != null) {
            where.append(" AND bucket_id = ?");
            types.add(param.mBucketId);
        }
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] columns = {"_id", "_data", "bucket_id", "duration", MediaStore.Files.FileColumns.MEDIA_TYPE};
        Items list = new Items();
        try (Cursor c = resolver.query(uri, columns, where.toString(), types.toArray(new String[0]),
                "date_modified " + (param.descending ? "DESC" : "ASC"))) {
            while (c != null && c.moveToNext()) {
                Item item = c.getInt(4) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO ? new VideoItem(c.getLong(3)) : new Item();
                item.id = c.getLong(0);
                item.path = c.getString(1);
                if (param.existingOnly && !item.isValid()) continue;
                list.items.add(item);
                String bucket = c.getString(2);
                if (bucket != null) {
                    list.buckets.merge(bucket, 1, Integer::sum);
                    if (item.path != null && item.path.contains("/DCIM/")) list.dcimBuckets.merge(bucket, 1, Integer::sum);
                }
            }
        } catch (RuntimeException e) {
            android.util.Log.w("ImageManager", "gallery query failed", e);
        }
        return list;
    }

    private static class Item implements IImage {
        long id;
        String path;

        @Override
        public long getId() {
            return id;
        }

        @Override
        public String getDataPath() {
            return path;
        }

        @Override
        public boolean isValid() {
            return path != null && new File(path).canRead();
        }
    }

    private static class VideoItem extends Item implements IVideo {
        final long duration;

        VideoItem(long duration) {
            this.duration = duration;
        }

        @Override
        public long getDuration() {
            return duration;
        }
    }

    private static class Items implements IImageList {
        final List<IImage> items = new ArrayList<>();
        final HashMap<String, Integer> buckets = new HashMap<>();
        final HashMap<String, Integer> dcimBuckets = new HashMap<>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public IImage getImageAt(int index) {
            return items.get(index);
        }

        @Override
        public HashMap<String, Integer> getBucketIds() {
            return buckets;
        }

        @Override
        public HashMap<String, Integer> getDCIMBucketIds() {
            return dcimBuckets;
        }

        @Override
        public void close() {
            items.clear();
        }
    }
}
