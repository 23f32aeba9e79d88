/*
 * Single-method source of the current VirtualVideo.
 */
package e.y.editor.ui;

import com.alvaza.VirtualVideo;

public interface VideoProvider {
    VirtualVideo getVirtualVideo();
}
