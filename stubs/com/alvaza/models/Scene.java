// Stand-in for the video engine SDK (com.alvaza.models.Scene): one segment of a project: its clips
// (played together), background, transition to the next scene and the app's tag. It travels in intents
// as a Parcelable (all but the tag).
package com.alvaza.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.alvaza.exception.InvalidArgumentException;

import java.util.ArrayList;
import java.util.List;

public class Scene implements Cloneable, Parcelable {
    private ArrayList<MediaObject> media = new ArrayList<>();
    private MediaObject background;
    private int backgroundColor;
    private Transition transition;
    private PermutationMode permutationMode;
    private Object tag;

    public Scene() {
    }

    private Scene(Parcel in) {
        in.readTypedList(media, MediaObject.CREATOR);
        background = in.readParcelable(MediaObject.class.getClassLoader());
        backgroundColor = in.readInt();
        int type = in.readInt();
        if (type >= 0) {
            transition = new Transition(TransitionType.values()[type]);
            transition.setTitle(in.readString());
            transition.setDuration(in.readFloat());
        }
        int mode = in.readInt();
        permutationMode = mode < 0 ? null : PermutationMode.values()[mode];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(media);
        dest.writeParcelable(background, flags);
        dest.writeInt(backgroundColor);
        int type = transition == null || transition.getType() == null ? -1 : transition.getType().ordinal();
        dest.writeInt(type);
        if (type >= 0) {
            dest.writeString(transition.getTitle());
            dest.writeFloat(transition.getDuration());
        }
        dest.writeInt(permutationMode == null ? -1 : permutationMode.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Scene> CREATOR = new Creator<Scene>() {
        @Override
        public Scene createFromParcel(Parcel in) {
            return new Scene(in);
        }

        @Override
        public Scene[] newArray(int size) {
            return new Scene[size];
        }
    };

    public MediaObject addMedia(String path) throws InvalidArgumentException {
        MediaObject m = new MediaObject(path);
        media.add(m);
        return m;
    }

    public void addMedia(MediaObject m) {
        media.add(m);
    }

    public List<MediaObject> getAllMedia() {
        return media;
    }

    /** the longest clip */
    public float getDuration() {
        float d = 0;
        for (MediaObject m : media) d = Math.max(d, m.getDuration());
        return d;
    }

    public MediaObject getBackground() {
        return background;
    }

    public void setBackground(MediaObject background) {
        this.background = background;
    }

    /** a colour background replaces a picture one */
    public void setBackground(int color) {
        backgroundColor = color;
        background = null;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public Transition getTransition() {
        return transition;
    }

    public void setTransition(Transition transition) {
        this.transition = transition;
    }

    public void setPermutationMode(PermutationMode mode) {
        permutationMode = mode;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** a copy with copies of its clips (the background is shared) */
    @Override
    public Scene clone() {
        try {
            Scene s = (Scene) super.clone();
            s.media = new ArrayList<>();
            for (MediaObject m : media) {
                s.media.add(m.clone());
            }
            return s;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
