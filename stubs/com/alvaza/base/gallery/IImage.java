// Stand-in for the video engine SDK (com.alvaza.base.gallery.IImage): a gallery item (a MediaStore row).
package com.alvaza.base.gallery;

public interface IImage {
    long getId();

    String getDataPath();

    /** the row has a readable file */
    boolean isValid();
}
