package internal.sdk.music;

import android.content.Context;

import java.io.File;

/**
 * Prepares the music pickers: makes the folder downloaded music goes to.
 */
public class MusicManager {
    private static final MusicManager instance = new MusicManager();

    public static MusicManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        new File(context.getExternalFilesDir(null), "music").mkdirs();
    }
}
