/*
 * Shows an AE template and, when the right button is tapped, exports the media handed in by
 * gotoAEPreview together with the template's music into a new MP4 file. On success the caller
 * receives that file's path. gotoAEPreview packs the template, media list and repeat flag into
 * Intent extras, and onCreate reads the template and media back into fields that export uses
 * later. The exporting flag is shared by export and its listener, so further taps do nothing while
 * an export runs.
 */
package com.dordavia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alvaza.Music;
import com.alvaza.VirtualVideo;
import com.alvaza.listener.ExportListener;
import com.alvaza.models.MediaObject;
import com.dordavia.ae.model.AETemplateInfo;

import app.util3.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * AE模板预览: the template filled with the picked media is exported to a file whose path goes
 * back as "edit_result".
 */
public class AEPreviewActivity extends BaseActivity {
    public static final String EXTRA_TEMPLATE = "ae_template";
    public static final String EXTRA_MEDIA_LIST = "extra_media_list";
    public static final String EXTRA_AE_REPEAT = "ae_enabled_repeat";

    public AETemplateInfo template;
    public ArrayList<MediaObject> mediaList;
    public boolean exporting;

    public static void gotoAEPreview(Activity activity, AETemplateInfo info, List media, boolean aeEnabledRepeat, int requestCode) {
        Intent intent = new Intent(activity, AEPreviewActivity.class);
        intent.putExtra(EXTRA_TEMPLATE, info);
        // When media is null the extra is left out, and onCreate then substitutes an empty list;
        // the copy into an ArrayList gives putParcelableArrayListExtra the list type it requires.
        if (media != null) {
            intent.putParcelableArrayListExtra(EXTRA_MEDIA_LIST, new ArrayList<MediaObject>(media));
        }
        intent.putExtra(EXTRA_AE_REPEAT, aeEnabledRepeat);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ae_preview);
        template = getIntent().getParcelableExtra(EXTRA_TEMPLATE);
        mediaList = getIntent().getParcelableArrayListExtra(EXTRA_MEDIA_LIST);
        // Without a template there is nothing to title or export, and the return is needed because
        // finish() does not stop the rest of onCreate from running.
        if (template == null) {
            finish();
            return;
        }
        if (mediaList == null) {
            mediaList = new ArrayList<>();
        }
        ((TextView) $(R.id.tvTitle)).setText(template.getName());
        $(R.id.btnLeft).setOnClickListener(v -> finish());
        $(R.id.btnRight).setOnClickListener(v -> export());
    }

    public void export() {
        // This guard turns repeated taps on the right button into no-ops until onExportEnd clears
        // the flag.
        if (exporting) {
            return;
        }
        exporting = true;
        List<Music> musics = new ArrayList<>();
        if (template.getMusic() != null) {
            musics.add(template.getMusic());
        }
        // The name is "ae_" plus the millisecond clock, so exports started at least a millisecond
        // apart get different file names in the export directory.
        String out = new File(FileUtils2.getExportDir(), "ae_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        com.alvaza.utils.ExportUtils.fastExport(this, mediaList, musics, out, new ExportListener() {
            @Override
            public void onExportStart() {
            }

            @Override
            public boolean onExporting(int progress, int max) {
                // The listener always returns true here and ignores the progress values, so no
                // progress is shown.
                return true;
            }

            @Override
            public void onExportEnd(int result, int errorCode, String path) {
                // The flag is cleared on both success and failure, so after a failed export the
                // user can tap again to retry.
                exporting = false;
                // Any result at or above RESULT_SUCCESS counts as success; anything lower only
                // shows a toast and keeps the screen open.
                if (result >= VirtualVideo.RESULT_SUCCESS) {
                    Intent data = new Intent();
                    data.putExtra("edit_result", path);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    onToast(R.string.export_failed);
                }
            }
        });
    }
}
