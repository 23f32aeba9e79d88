/*
 * Lists the .mp3 files in the export directory as Media items, newest first, for a refreshable
 * page whose rows are handled by AudioVm. createDataSource reads the directory and keeps the raw
 * file list in audioFiles. It then sorts that list by modification time and builds one Media per
 * .mp3, probing each file's duration through the shared metadataRetriever and formatting it with
 * formatDuration. The items are wrapped as a success Data and emitted after a 1 ms delay.
 */
package app.fennotix;

import android.os.Bundle;
import android.view.View;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Data;
import com.solnero.videoedit.common.data.works.Media;
import com.dordavia.manager.VideoMetadataRetriever;

import app.home.adapter.AudioVm;
import app.ui.base.BaseRefreshFragment;
import app.util3.FileUtils2;
import app.util3.TimeUtils;

import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@com.alibaba.android.arouter.facade.annotation.Route(path = "/fragment/audiolib")
public class AudioLibFragment extends BaseRefreshFragment<Media, AudioVm> implements AudioVm.DeleteListener {
    public VideoMetadataRetriever metadataRetriever = new VideoMetadataRetriever();

    /**
     * Renders a duration string as "时长：MM:SS", reading it as whole seconds: "125.7" truncates to
     * 125, giving 02:05. Null or unparsable input is caught and becomes 0, and negatives are
     * clamped to 0, so both print 00:00. Minutes of 100 or more print all their digits.
     */
    private String formatDuration(String d) {

        StringBuilder builder = new StringBuilder("时长：");
        int i = 0;
        try {
            i = (int) Float.parseFloat(d);
        } catch (NumberFormatException | NullPointerException ignored) {

        }
        i = Math.max(i, 0);
        int minutes = i / 60;
        int seconds = i % 60;

        if (minutes < 10) {
            builder.append("0").append(minutes);
        } else {
            builder.append(minutes);
        }
        builder.append(":");
        if (seconds < 10) {
            builder.append("0").append(seconds);
        } else {
            builder.append(seconds);
        }
        return builder.toString();
    }

    @Override
    public Flowable<Data<List<Media>>> createDataSource() {
        return Flowable.just(FileUtils2.getExportDir()).map(s -> {
            // audioFiles receives this same list object, so the in-place sort in the next step
            // also reorders it. It keeps every entry, including files that are not .mp3.
            List<File> files = Arrays.asList(s.listFiles());
            audioFiles = files;
            return files;
        }).map(audios -> {
            // 按修改时间倒序
            Collections.sort(audios, (file, other) -> Long.compare(other.lastModified(), file.lastModified()));
            List<Media> medias = new ArrayList<>();
            String duration;
            Media audio;
            for (File audioFile : audios) {
                // The suffix check is case-sensitive, so a name ending in .MP3 is skipped.
                if (!audioFile.getName().endsWith(".mp3")) {
                    continue;
                }
                // One retriever serves every file, so each call replaces the previous source.
                // An unreadable file keeps a null duration, shown as 00:00.
                duration = null;
                try {
                    metadataRetriever.setDataSource(audioFile.getAbsolutePath());
                    duration = metadataRetriever.extractMetadata(VideoMetadataRetriever.METADATA_KEY_DURATION);
                } catch (RuntimeException ignored) {
                }

                audio = new Media();
                // The file path doubles as the cover, and the display name comes from
                // FileUtils2.getFileName.
                audio.setTime(formatDuration(duration));
                audio.setCover(audioFile.getAbsolutePath());
                audio.setPath(audioFile.getAbsolutePath());
                audio.setName(FileUtils2.getFileName(audioFile));
                audio.setCreateTime(TimeUtils.formatDateTimeMinute(audioFile.lastModified()));
                medias.add(audio);
            }
            return Data.successData(medias);
        }).delay(1L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        adapter.setSelectModel(0);
    }

    @Override
    public void onListEmpty() {
        // An empty list still switches the page to its content state.
        showContent();
    }

    @Override
    public void onContentShown() {
        super.onContentShown();
    }


    @Override
    public AudioVm createViewModel() {
        return new AudioVm(this);
    }

    @Override
    public String getPageName() {
        return getString(R.string.v310_audio_lib);
    }

    @Override
    public View createEmptyView() {
        return layoutInflater.inflate(R.layout.view_draft_empty, null);
    }

    @Override
    public boolean shouldLoadOnShow() {
        return true;
    }

    public List<File> audioFiles = new ArrayList<>();


}
