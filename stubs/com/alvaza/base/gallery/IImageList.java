// Stand-in for the video engine SDK (com.alvaza.base.gallery.IImageList): the result of a gallery query.
package com.alvaza.base.gallery;

import java.util.HashMap;

public interface IImageList {
    int getCount();

    IImage getImageAt(int index);

    /** bucket id -> bucket name */
    HashMap<String, String> getBucketIds();

    /** the buckets under a DCIM folder */
    HashMap<String, String> getDCIMBucketIds();

    void close();
}
