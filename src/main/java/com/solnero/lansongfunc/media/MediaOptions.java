/*
 * Builder-style picker settings. forType sets the request code, each setter returns this for
 * chaining, and copy duplicates everything with its own mime list. The Parcelable pair writes and
 * reads the same fields in the same order.
 */
package com.solnero.lansongfunc.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the media picker shows. type is the request code of the pick; maxCount selects the kind:
 * 1 videos, 2 images, 3 the three pages all / video / image, anything else all media.
 */
public class MediaOptions implements Parcelable {
    private int type;
    private int maxCount;
    private int minCount;
    /**
     * Starts empty rather than null. getMimeTypes returns this live list, so callers can change it
     * in place.
     */
    private List<MimeType> mimeTypes = new ArrayList<>();

    public static MediaOptions forType(int type) {
        MediaOptions options = new MediaOptions();
        options.type = type;
        return options;
    }

    public int getType() {
        return type;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public MediaOptions setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public MediaOptions setMinCount(int minCount) {
        this.minCount = minCount;
        return this;
    }

    public MediaOptions setMimeTypes(MimeType... types) {
        // Copies into a new ArrayList because Arrays.asList is fixed-size and backed by the
        // varargs array. The parcel reader later adds to this list.
        mimeTypes = new ArrayList<>(Arrays.asList(types));
        return this;
    }

    public List<MimeType> getMimeTypes() {
        return mimeTypes;
    }

    public MediaOptions copy() {
        MediaOptions options = forType(type).setMaxCount(maxCount).setMinCount(minCount);
        // A new list keeps the copy's mime types independent of the original's.
        options.mimeTypes = new ArrayList<>(mimeTypes);
        return options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(maxCount);
        dest.writeInt(minCount);
        // Mime types are written as enum ordinals, so [JPEG, PNG] becomes {0, 1}. Reordering the
        // MimeType constants changes how a written parcel reads back.
        int[] ordinals = new int[mimeTypes.size()];
        for (int i = 0; i < ordinals.length; i++) {
            ordinals[i] = mimeTypes.get(i).ordinal();
        }
        dest.writeIntArray(ordinals);
    }

    public static final Creator<MediaOptions> CREATOR = new Creator<MediaOptions>() {
        @Override
        public MediaOptions createFromParcel(Parcel in) {
            // Reads in write order: type, maxCount and minCount, then the ordinal array mapped
            // back through MimeType.values().
            MediaOptions options = forType(in.readInt()).setMaxCount(in.readInt()).setMinCount(in.readInt());
            for (int ordinal : in.createIntArray()) {
                options.mimeTypes.add(MimeType.values()[ordinal]);
            }
            return options;
        }

        @Override
        public MediaOptions[] newArray(int size) {
            return new MediaOptions[size];
        }
    };
}
