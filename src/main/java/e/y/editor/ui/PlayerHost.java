/*
 * Read access to a player's VirtualVideo, its view, the Scene list, the current scene and index,
 * and the playback position.
 */
package e.y.editor.ui;

import com.alvaza.VirtualVideo;
import com.alvaza.VirtualVideoView;
import com.alvaza.models.Scene;

import java.util.List;

public interface PlayerHost {
    VirtualVideoView getVideoView();
    VirtualVideo getVirtualVideo();
    int getSceneIndex();
    int getCurrentPosition();
    List<Scene> getScenes();

    Scene getCurrentScene();
}
