/*
 * Static holder shared across screens: setVideoUrl replaces all three fields at once and clear
 * resets each to null, while any code may also read or write the public fields directly.
 */
package com.rd;

import com.solnero.videoedit.common.data.Article;

/**
 * 教程"做同款"带入编辑的视频：地址、封面和教程，进入其他功能前清除
 */
public class ArticleEditParams {
    public static String videoUrl;
    public static String thumbnail;
    public static Article article;

    public static void setVideoUrl(String url, String thumb, Article from) {
        videoUrl = url;
        thumbnail = thumb;
        article = from;
    }

    public static void clear() {
        videoUrl = null;
        thumbnail = null;
        article = null;
    }
}
