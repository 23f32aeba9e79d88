// Stand-in for the video engine SDK (com.alvaza.VirtualAudio): an audio-only player/exporter of music
// tracks. Playing advances a position (seconds) with a Handler; export writes the first track's file.
package com.alvaza;

import android.content.Context;

import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.listener.ExportListener;
import com.alvaza.models.AudioConfig;
import com.alvaza.utils.ExportUtils;

import java.util.ArrayList;
import java.util.List;

public class VirtualAudio {
    private final PlaybackClock clock = new PlaybackClock();
    private final List<Music> musics = new ArrayList<>();

    public VirtualAudio(Context context) {
    }

    public void addMusic(Music music) throws InvalidArgumentException {
        addMusic(music, false);
    }

    public void addMusic(Music music, boolean replace) throws InvalidArgumentException {
        if (music == null) throw new InvalidArgumentException("no music");
        if (replace) musics.clear();
        musics.add(music);
    }

    /** the longest track */
    public void build() {
        float d = 0;
        for (Music m : musics) d = Math.max(d, m.getDuration());
        clock.prepare(d);
    }

    public void setOnPlaybackListener(PlayerControl.PlayerListener listener) {
        clock.setListener(listener);
    }

    public void setAutoRepeat(boolean repeat) {
        clock.setRepeat(repeat);
    }

    public void start() {
        clock.start();
    }

    public void pause() {
        clock.pause();
    }

    public void stop() {
        clock.stop();
    }

    public void seekTo(float seconds) {
        clock.seekTo(seconds);
    }

    public boolean isPlaying() {
        return clock.isPlaying();
    }

    public void reset() {
        clock.stop();
        musics.clear();
    }

    public void cleanUp() {
        reset();
    }

    private ExportListener exportListener;

    public void export(Context context, String path, AudioConfig config, ExportListener listener) {
        exportListener = listener;
        ExportUtils.copyExport(musics.isEmpty() ? null : musics.get(0).getMusicPath(), path, new ExportListener() {
            @Override
            public void onExportStart() {
                if (exportListener != null) exportListener.onExportStart();
            }

            @Override
            public boolean onExporting(int progress, int max) {
                return exportListener != null && exportListener.onExporting(progress, max);
            }

            @Override
            public void onExportEnd(int result, int errorCode, String outPath) {
                if (exportListener != null) exportListener.onExportEnd(result, errorCode, outPath);
                exportListener = null;
            }
        });
    }

    /** the export stops at its next step and ends as cancelled */
    public void cancelExport() {
        exportListener = null;
    }
}
