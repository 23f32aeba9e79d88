/*
 * Lists the songs in the device's MediaStore by title and broadcasts the tapped one through
 * LocalBroadcastManager. musics and the adapter are filled in the same loop, so a row's position
 * is also its index in musics. Calling setMenuOnly(true) before the view is created skips the
 * first query. showMore needs the adapter, so it works only after onCreateView.
 */
package editor.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dordavia.MoreMusicActivity;
import com.dordavia.R;
import com.dordavia.model.AudioMusicInfo;

import java.util.ArrayList;

/**
 * The device's music (MediaStore). A tapped song is sent as "item_add" with its AudioMusicInfo.
 */
public class LocalMusicTabFragment extends BaseMusicFragment {
    private final ArrayList<AudioMusicInfo> musics = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private boolean menuOnly;

    public void setMenuOnly(boolean menuOnly) {
        this.menuOnly = menuOnly;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_local_music_tab, container, false);
        ListView listView = $(R.id.lv_music);
        adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        // position indexes musics directly, which relies on showMore adding to both lists
        // together.
        listView.setOnItemClickListener((parent, view, position, id) -> LocalBroadcastManager.getInstance(mContext).sendBroadcast(
                new Intent(MoreMusicActivity.ACTION_ITEM_ADD).putExtra(MoreMusicActivity.EXTRA_CONTENT, musics.get(position))));
        if (!menuOnly) {
            showMore();
        }
        return mRoot;
    }

    /** Lists the device's songs. */
    public void showMore() {
        // Clearing both lists first stops repeated calls from duplicating rows and keeps the two
        // lists aligned.
        musics.clear();
        adapter.clear();
        String[] columns = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION};
        // try-with-resources closes the cursor, and a null cursor from a failed query just skips
        // the loop.
        try (Cursor c = mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Audio.Media.TITLE)) {
            while (c != null && c.moveToNext()) {
                int duration = c.getInt(2);
                // The column indexes follow the columns array: 0 is the path, 1 the title and 2
                // the duration in ms, which is passed twice.
                musics.add(new AudioMusicInfo(c.getString(0), c.getString(1), 0, duration, duration));
                adapter.add(c.getString(1));
            }
        }
    }
}
