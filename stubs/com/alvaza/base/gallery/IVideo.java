// Stand-in for the video engine SDK (com.alvaza.base.gallery.IVideo): a gallery video.
package com.alvaza.base.gallery;

public interface IVideo extends IImage {
    /** milliseconds */
    long getDuration();
}
