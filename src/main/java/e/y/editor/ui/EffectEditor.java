/*
 * Host contract for effect editing: it exposes the VirtualVideo, its view and media object, and
 * playback state and stop. It also adds, inserts at a position or removes EffectInfo lists.
 */
package e.y.editor.ui;

import com.alvaza.VirtualVideo;
import com.alvaza.VirtualVideoView;
import com.alvaza.models.EffectInfo;
import com.alvaza.models.MediaObject;

import java.util.ArrayList;

public interface EffectEditor {
    VirtualVideo getVirtualVideo();

    boolean isPlaying();

    void stop();

    void addEffects(ArrayList<EffectInfo> effects);

    void addEffectsAt(ArrayList<EffectInfo> effects, int pos);

    void removeEffects(ArrayList<EffectInfo> effects);

    MediaObject getMediaObject();

    ArrayList<EffectInfo> getEffects();
    VirtualVideoView getVideoView();
}
