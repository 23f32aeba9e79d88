// Stand-in for the video engine SDK (com.alvaza.base.gallery.IImageList): the result of a gallery query.
package com.alvaza.base.gallery;

import java.util.HashMap;

public interface IImageList {
    int getCount();

    IImage getImageAt(int index);

    /** bucket id -> number of items in it */
    HashMap<String, Integer> getBucketIds();

    /** the same for the buckets under a DCIM folder */
    HashMap<String, Integer> getDCIMBucketIds();

    void close();
}
