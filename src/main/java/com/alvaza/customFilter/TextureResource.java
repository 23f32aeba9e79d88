/*
 * Describes one texture input for a custom filter and serializes it through a ParcelWriter. A
 * texture has a name, a source type, a wrap mode and, for path sources, a list of time-stamped
 * paths. Adding a timed path switches the source type to path, and writeParcel writes that list or
 * falls back to resourcePath.
 */
package com.alvaza.customFilter;

import com.alvaza.internal.editor.utils.ParcelWriter;

import java.util.ArrayList;
import java.util.List;

public final class TextureResource {
    public static final int TEXTURE_RES_TYPE_INTERNAL = 1;
    public static final int TEXTURE_RES_TYPE_PATH = 2;

    /**
     * 纹理缓冲
     */
    public enum TextureWarpMode {
        /**
         * 拉伸边缘
         */
        ClampToEdge,
        /**
         * 重复
         */
        Repeat,
        /**
         * 重复镜像
         */
        MirroredRepeat
    }

    /**
     * 纹理名称
     */
    public String textureName;

    /**
     * Defaults to internal; the four-argument constructor and addResourcePathAtTime overwrite it.
     */
    public int resourceType = TEXTURE_RES_TYPE_INTERNAL;

    public String resourcePath;
    public TextureWarpMode warpMode = TextureWarpMode.ClampToEdge;

    public TextureResource(String name) {
        this.textureName = name;
    }

    public TextureResource(String name, String path) {
        this(name, TEXTURE_RES_TYPE_PATH, path, TextureWarpMode.ClampToEdge);
    }

/**

     * @param name       纹理名称

     * @param resType    纹理类型

     * @param path       资源路径

     * @param warpMode   缓冲类型
     * */
    public TextureResource(String name, int resType, String path, TextureWarpMode warpMode) {
        this.textureName = name;
        this.resourceType = resType;
        this.resourcePath = path;
        this.warpMode = warpMode;
    }


    /**
     * 资源路径及对应的时间点
     */
    public static class PathEntry {
        public final long time;
        public final String path;

        public static long getTime(PathEntry entry) {
            return entry.time;
        }

        public static String getPath(PathEntry entry) {
            return entry.path;
        }

        private PathEntry(String path, int gen) {
            this.path = path;
            // The int time is widened to long, which is the width writeParcel emits.
            this.time = gen;
        }
    }

    public List<PathEntry> entries = new ArrayList<>();

    /**
     * 增加可替换的资源及其时间点
     *
     * @param path 路径
     * @param time 时间点
     * @return 成员链式
     */
    public TextureResource addResourcePathAtTime(String path, int time) {
        // Besides storing the entry, this switches the type to path, so writeParcel will emit the
        // entry list.
        entries.add(new PathEntry(path, time));
        ((this)).resourceType = TEXTURE_RES_TYPE_PATH;
        return this;
    }


    public TextureResource clear() {
        // Only the entries are emptied; resourceType is kept, so a path texture then serializes
        // its single resourcePath.
        entries.clear();
        return this;
    }

    public String getResourcePath() {
        return resourcePath;
    }


    public int getResourceType() {
        return resourceType;
    }

    public String getTextureName() {
        return textureName;
    }

    public TextureWarpMode getWarpMode() {
        // A null warpMode is read as ClampToEdge, so the ordinal() call in writeParcel cannot hit
        // null.
        return warpMode == null ? TextureWarpMode.ClampToEdge : warpMode;
    }

    public TextureResource writeParcel(ParcelWriter cs) {
        cs.write(getTextureName());
        cs.write(getResourceType());
        cs.write(getWarpMode().ordinal());

        // Any type above internal writes a path block; an internal texture writes only name, type
        // and mode ordinal.
        if(getResourceType() > TEXTURE_RES_TYPE_INTERNAL) {
            // The count is at least 1 because an empty list still writes one fallback entry: 0
            // entries writes 1, then 0L and resourcePath; 3 entries writes 3, then three pairs.
            cs.write(Math.max(1, entries.size()));

            if(entries.size() > 0) {
                for(PathEntry entry : entries) {
                    cs.write(entry.time);
                    cs.write(entry.path);
                }

            } else {
                cs.write(0L);
                cs.write(getResourcePath());
            }
        }
        return this;
    }
}
