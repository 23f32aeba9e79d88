/*
 * Panel for one timeline clip. It shows the trim button and the volume-mix controls only for video
 * media, writes mix changes to both the MediaClip and its MediaObject, and forwards rotate, trim,
 * replace and close to the host activity. The clip can arrive before or after the view exists:
 * setItem refreshes at once when views are present, and onViewCreated re-reads the media from the
 * clip. The host is taken from the activity in onAttach, so that activity must implement
 * EditorHost.
 */
package app.splice;

import androidx.annotation.Nullable;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;


import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.dordavia.R;

import e.y.editor.EditorHost;
import e.y.editor.timeline.MediaClip;
import editor.fragment.BaseFragment;

public class EditItemFragment extends BaseFragment {

    /**
     * Clip being edited. Its mix factor is the source for the seek bar position.
     */
    public MediaClip item;
    /**
     * Media object read from item. It is cleared with the view and restored in onViewCreated.
     */
    public MediaObject media;

    public View volumeLayout;
    public View rotateButton;
    public SeekBar mixSeekBar;
    public View trimButton;
    public View replaceButton;
    public EditorHost editor;

    /**
     * Does nothing until both media and the view exist. media is only ever assigned from item, so
     * item is non-null past this guard.
     */
    private void refreshVolumeViews() {
        if (media == null || volumeLayout == null)
            return;

        if (media.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
            trimButton.setVisibility(View.VISIBLE);

            // Reads the position from the clip, not the media object.
            int progress = item.getMixFactor();
            mixSeekBar.setProgress(progress);
            volumeLayout.setVisibility(View.VISIBLE);
        } else {
            trimButton.setVisibility(View.GONE);
            volumeLayout.setVisibility(View.GONE);
        }
    }

    public static EditItemFragment newInstance() {
        Bundle args = new Bundle();

        EditItemFragment fragment = new EditItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        editor = (EditorHost) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_splice_edit_item_layout, container, false);
        volumeLayout = $(R.id.volumeLayout);
        rotateButton = $(R.id.edit_rotate);
        trimButton = $(R.id.edit_trim);
        replaceButton = $(R.id.edit_replace);
        mixSeekBar = (SeekBar) $(R.id.sb_factor);
        mixSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // User drags update both the clip and its media object, so the panel and the media
                // agree.
                if (fromUser) {
                    if (item != null)
                        item.setMixFactor(progress);

                    if (media != null)
                        media.setMixFactor(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                // At the end of a drag, only the media object is given the final progress again;
                // the clip already has it from onProgressChanged.
                if (media != null)
                    media.setMixFactor(seekBar.getProgress());
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        return mRoot;

    }

    /**
     * After this, refreshVolumeViews is a no-op. A recreated view is filled again in
     * onViewCreated, which restores media from item.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        media = null;
        volumeLayout = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores media after onDestroyView cleared it, before refreshVolumeViews needs it.
        if (item != null)
            media = item.getMediaObject();
        // Runs after onCreateView has found the views, so the guard passes when an item exists.
        refreshVolumeViews();
        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                editor.onRotate();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        trimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                editor.onTrim();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        replaceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                editor.onReplace();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        $(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                editor.onEditItemClose();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * item must be non-null because its media object is read at once. Before the view exists, the
     * refresh returns early and onViewCreated applies it later.
     */
    public void setItem(MediaClip item) {
        this.item = item;
        this.media = item.getMediaObject();
        refreshVolumeViews();
    }


}
