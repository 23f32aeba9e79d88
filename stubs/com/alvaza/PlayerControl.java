// Stand-in for the video engine SDK (com.alvaza.PlayerControl): playback callbacks of the players
// (VirtualVideoView, VirtualAudio); times in seconds.
package com.alvaza;

public interface PlayerControl {
    abstract class PlayerListener {
        public void onPlayerPrepared() {
        }

        public void onGetCurrentPosition(float position) {
        }

        public void onPlayerCompletion() {
        }

        public boolean onPlayerError(int what, int extra) {
            return false;
        }
    }
}
