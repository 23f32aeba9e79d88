/*
 * Backs a ListView of downloadable tracks and plays previews through one shared MediaPlayer. Both
 * row clicks and the use button go to handleItemClick. That method downloads a missing file, plays
 * or pauses a file already on the device, or, for use, builds an AudioMusicInfo for the select
 * listener. When a download finishes, the adapter calls handleItemClick again for that row, so the
 * new file starts playing. pause and resume remember whether a preview was interrupted, and
 * release frees the player and drops the rows and the listener.
 */
package app.effect.list;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvaza.base.downfile.utils.DownLoadUtils;
import com.alvaza.base.downfile.utils.IDownFileListener;
import com.dordavia.R;
import com.dordavia.model.AudioMusicInfo;
import com.dordavia.model.MyMusicInfo;
import com.dordavia.model.WebMusicInfo;

import java.io.IOException;
import java.util.ArrayList;

import e.y.editor.TimeFormatter;
import editor.fragment.SoundSelectionFragment;

/**
 * Cloud music rows: a tap downloads the track (first time) and plays it as a preview, a second
 * tap pauses; "use" on the playing row hands the downloaded track to the select listener.
 */
public class MusicListAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final ArrayList<MusicListItem> items = new ArrayList<>();
    private SoundSelectionFragment.SoundSelectListener selectListener;
    private MediaPlayer player;
    private ListView listView;
    /**
     * Row of the track being previewed or picked before; -1 means none.
     */
    private int checked = -1;
    /**
     * While true the ListView is disabled and handleItemClick ignores every click.
     */
    private boolean loading;
    /**
     * Set by pause only when the player was actually playing, so resume restarts only a preview
     * that pause stopped.
     */
    private boolean wasPlaying;

    public static class MusicListItem {
        public MyMusicInfo musicInfo;
        public int type;
        public int state;
        public int startIndex;
        public int index;
        /**
         * Download progress shown by the row's bar. Zero hides the bar, so it is reset to 0 when a
         * download finishes or is canceled.
         */
        public int progress;
    }

    public MusicListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setSelectListener(SoundSelectionFragment.SoundSelectListener listener) {
        selectListener = listener;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void showLoading() {
        setLoading(true);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (null != listView) {
            listView.setEnabled(!loading);
        }
    }

    public void addItem(MusicListItem item) {
        items.add(item);
    }

    /** Shows the rows; the row of filePath (the track picked before) is checked. */
    public void setData(ArrayList<MusicListItem> list, String filePath) {
        // Passing in the adapter's own list skips the copy, because clear would empty that list
        // before addAll could read it.
        if (list != items) {
            items.clear();
            items.addAll(list);
        }
        // The check is recomputed from filePath: the last row whose local path equals it is
        // checked, or none is.
        checked = -1;
        for (int i = 0; i < items.size(); i++) {
            if (filePath.equals(items.get(i).musicInfo.getmInfo().getLocalPath())) {
                checked = i;
            }
        }
        notifyDataSetChanged();
    }

    /** Refreshes which tracks are on the device. */
    public void reloadData() {
        for (MusicListItem item : items) {
            item.musicInfo.getmInfo().checkExists();
        }
        notifyDataSetChanged();
    }

    /**
     * Creates the player only once, so repeated calls keep the same instance.
     */
    public void register() {
        if (null == player) {
            player = new MediaPlayer();
        }
    }

    public void unregister() {
        if (null != player) {
            player.release();
            player = null;
        }
    }

    public void pause() {
        wasPlaying = null != player && player.isPlaying();
        if (wasPlaying) {
            player.pause();
        }
    }

    public void resume() {
        if (wasPlaying && null != player) {
            player.start();
        }
        // Cleared so that a later resume with no pause before it does not restart playback.
        wasPlaying = false;
    }

    public void release() {
        unregister();
        items.clear();
        selectListener = null;
    }

    public void handleItemClick(View view, int position, boolean use) {
        // Clicks while loading, and positions that no longer exist, are dropped. For example, a
        // download that finishes after release has emptied the list is ignored.
        if (loading || position < 0 || position >= items.size()) {
            return;
        }
        MusicListItem item = items.get(position);
        WebMusicInfo info = item.musicInfo.getmInfo();
        // A track not yet on the device is downloaded first, whatever the use flag says. Playback
        // then starts from the download's Finished callback.
        if (!info.isExists()) {
            download(position, item);
        } else if (use) {
            if (null != selectListener) {
                selectListener.onMusicSelected(new AudioMusicInfo(info.getLocalPath(), info.getMusicName(),
                        0, info.getDuration(), info.getDuration()));
            }
        } else if (position == checked && null != player && player.isPlaying()) {
            player.pause();
        } else {
            // Any other tap checks this row and plays its file from the start. The redraw moves
            // the highlight and the use button.
            checked = position;
            play(info.getLocalPath());
            notifyDataSetChanged();
        }
    }

    private void play(String path) {
        register();
        try {
            // reset returns the player to its idle state, so setDataSource works even while
            // another track is loaded. prepare runs synchronously and returns once the file is
            // ready.
            player.reset();
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void download(final int position, final MusicListItem item) {
        final WebMusicInfo info = item.musicInfo.getmInfo();
        // The row position is passed as the download id, so the callbacks can name the row again.
        new DownLoadUtils(context, position, info.getMusicUrl(), info.getLocalPath()).DownFile(new IDownFileListener() {
            @Override
            public void onProgress(long id, int progress) {
                item.progress = progress;
                notifyDataSetChanged();
            }

            @Override
            public void Finished(long id, String localPath) {
                info.checkExists();
                item.progress = 0;
                // The id is the position passed above. With use false, handleItemClick now finds
                // the file on the device and plays it.
                handleItemClick(null, (int) id, false);
            }

            @Override
            public void Canceled(long id) {
                item.progress = 0;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MusicListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null != convertView ? convertView : inflater.inflate(R.layout.item_music_layout, parent, false);
        MusicListItem item = items.get(position);
        WebMusicInfo info = item.musicInfo.getmInfo();
        ((TextView) view.findViewById(R.id.tv_music_name)).setText(info.getMusicName());
        ((TextView) view.findViewById(R.id.tv_music_duration)).setText(TimeFormatter.format(info.getDuration()));
        ProgressBar bar = view.findViewById(R.id.pb_music_download);
        // The bar is shown only while a download has reported progress above zero.
        bar.setVisibility(item.progress > 0 ? View.VISIBLE : View.GONE);
        bar.setProgress(item.progress);
        View use = view.findViewById(R.id.btn_music_use);
        // The use button appears only on the checked row, and only once its file exists.
        use.setVisibility(position == checked && info.isExists() ? View.VISIBLE : View.GONE);
        // The listener captures this bind's position and is replaced on every getView, so a reused
        // view reports the row it currently shows.
        use.setOnClickListener(v -> handleItemClick(v, position, true));
        view.setSelected(position == checked);
        return view;
    }
}
