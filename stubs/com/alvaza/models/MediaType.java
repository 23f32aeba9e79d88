// Stand-in for the video engine SDK (com.alvaza.models.MediaType): clip type.
package com.alvaza.models;

public enum MediaType {
    MEDIA_VIDEO_TYPE, MEDIA_IMAGE_TYPE
}
