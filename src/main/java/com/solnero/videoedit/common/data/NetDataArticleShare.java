/*
 * Response that adds a nested share object, with link, title and image strings, to NetData's code
 * and message. It extends raw NetData, so getData() still returns null.
 */
package com.solnero.videoedit.common.data;

public class NetDataArticleShare extends NetData {
    public Share share;

    public Share getShare() {
        return share;
    }

    public static class Share {
        public String link;
        public String title;
        public String image;

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }
    }
}
