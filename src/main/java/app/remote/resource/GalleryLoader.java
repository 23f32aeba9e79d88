/*
 * Contract for loading media folders in the background, delivering them through LoadCallback, and
 * releasing them with recycle.
 */
package app.remote.resource;

import androidx.annotation.NonNull;

import e.y.editor.timeline.ImageFolder;

import java.util.List;

public interface GalleryLoader {

    void load(boolean videoOnly, boolean isBucket, @NonNull LoadCallback loadCallback);

    void recycle();

    public interface LoadCallback {
        void onLoaded(List<ImageFolder> list);
    }

}
