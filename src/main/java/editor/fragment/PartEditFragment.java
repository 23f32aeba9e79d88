/*
 * Edits an ordered list of scenes shown in a horizontal strip. Taps select a scene, delete taps
 * ask for confirmation before removal (the first scene is protected), and media returned from
 * another screen is appended as new scenes. After each change it refreshes the adapter and
 * re-resolves the current and highlighted positions. It then asks the host activity, used as an
 * EditorCallback, to refresh the preview. Selections also report the start time of the chosen
 * scene, computed from scene and transition durations. currentIndex and highlightIndex are the
 * shared state that every path reads and rewrites.
 */
package editor.fragment;

import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.annotation.Nullable;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.VirtualVideo;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.alvaza.models.Scene;
import com.alvaza.models.Transition;
import com.alvaza.models.TransitionType;
import com.dordavia.R;
import com.dordavia.manager.UIConfiguration;
import com.dordavia.model.VideoOb;

import app.editor.EditorCallback;
import app.effect.list.SceneAdapter;
import e.y.editor.ui.IndexedCallback;
import e.y.editor.DialogUtils;
import e.y.editor.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class PartEditFragment extends BaseFragment {
    /**
     * The only dialog id createDialog builds.
     */
    public static final int DIALOG_REMOVE_SCENE = 3;
    public final int invalidIndex = -1;
    /**
     * Position of the selected scene. onDeleteClick also sets it as the deletion target before
     * showing the dialog.
     */
    public int currentIndex;
    public Scene currentScene;
    public SceneAdapter sceneAdapter;
    public RecyclerView sceneRecycler;
    public EditorCallback editorHost;
    public ArrayList<Scene> scenes = new ArrayList<>();
    /**
     * One-shot flag: when set, the next selection skips reselecting but still recomputes the
     * duration, then the flag is cleared.
     */
    public boolean skipSelect;
    public int saveIndex = -1;
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        private long mLastClickTime;

        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Debounce: a tap within 1000 ms of the last accepted one is only tracked. If the last
            // accepted tap was at 5000, a tap at 5800 is ignored and one at 6100 is handled.
            long time = SystemClock.uptimeMillis();

            if (time - mLastClickTime < 1000) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }
            mLastClickTime = SystemClock.uptimeMillis();

            if (!skipSelect)
                selectScene(position);
            skipSelect = false;

            updateTotalDuration(position, false);
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    };
    public UIConfiguration uiConfig;

    private void initRecycler() {
        // Horizontal strip with delete buttons, whose adapter is built from whatever list the
        // scenes field holds at this moment.
        sceneRecycler.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        sceneRecycler.setLayoutManager(layoutManager);

        sceneAdapter = new SceneAdapter(getContext(), scenes);
        sceneAdapter.setShowDelete(true);
        sceneAdapter.setOnItemClickListener(sceneListener);
        sceneRecycler.setAdapter(sceneAdapter);
    }

    private void updateCurrentScene() {
        // A null from getItem is only logged, and currentScene is left null.
        currentScene = sceneAdapter.getItem(currentIndex);
        if (currentScene == null)
            Log.e(TAG, "onListViewItemSelected:  mCurrentScene is null");
    }

    private void deleteVideo() {
        // The preview is paused before the list changes and refreshed by refreshEditor afterwards.
        editorHost.pause();
        Scene selectedScene = sceneAdapter.getItem(currentIndex);
        // Removes the scene at currentIndex, which onDeleteClick set before showing the
        // dialog. If the last scene was removed, the index moves back to the new last one; an
        // empty list leaves it at -1.
        scenes.remove(currentIndex);
        int itemCount = scenes.size();
        if (currentIndex >= itemCount) {
            currentIndex = itemCount - 1;
        }

        refreshSelection(currentIndex);

        refreshEditor();
    }


    /**
     * Set by an edit tap, where -1 means no highlight. refreshSelection clamps it and selectScene
     * clears it.
     */
    public int highlightIndex = -1;

    /**
     * Re-syncs after a list change. A highlight of -1 or 0 selects position and clears the
     * highlight; otherwise currentIndex is kept and the adapter highlight is cleared. Example:
     * with 3 scenes and highlight 2, one deletion clamps it to 1, so only the adapter highlight is
     * reset.
     */
    private void refreshSelection(int position) {
        sceneAdapter.notifyDataSetChanged();
        currentScene = sceneAdapter.getItem(currentIndex);

        int itemCount = scenes.size();
        if (highlightIndex >= itemCount) {
            highlightIndex = itemCount - 1;
        }

        if (highlightIndex == -1 || highlightIndex == 0) {
            selectScene(position);
        } else {
            sceneAdapter.setHighlight(-1);
        }
    }

    private void refreshEditor() {
        editorHost.refreshPreview(false);
    }

    /**
     * Moves the selection and drops any edit highlight.
     */
    private void selectScene(int index) {
        currentIndex = index;
        highlightIndex = -1;
        updateCurrentScene();
    }


    public IndexedCallback<Scene> sceneListener = new SceneAdapter.SceneClickListener<Scene>() {

        @Override
        public void onDeleteClick(int position) {
            // Position 0 or lower cannot be deleted. The toast depends on the first media's type:
            // video, image, or a generic scene message.
            if (position <= 0) {
                int resId = R.string.just_only_one_scene;
                Scene scene = sceneAdapter.getItem(position);
                if (scene != null) {
                    List<MediaObject> mediaObjects = scene.getAllMedia();
                    if (mediaObjects != null && mediaObjects.size() >= 1) {
                        MediaType mediaType = mediaObjects.get(0).getMediaType();
                        if (mediaType == MediaType.MEDIA_VIDEO_TYPE) {
                            resId = R.string.just_only_one_video;
                        } else if (mediaType == MediaType.MEDIA_IMAGE_TYPE) {
                            resId = R.string.just_only_one_image;
                        }
                    }
                }
                onToast(getString(resId));
                return;
            }
            // Recorded before the dialog opens, because the confirm button deletes whatever
            // currentIndex holds.
            currentIndex = position;
            Dialog dialog = createDialog(PartEditFragment.DIALOG_REMOVE_SCENE);
            dialog.show();
        }

        @Override
        public void onEditClick(int position) {
            highlightIndex = position;
        }

        @Override
        public boolean isExtPic(int which) {
            // True only when the scene's first media carries a VideoOb tag with isExtPic 1. An
            // out-of-range index, empty media or any other tag gives false.
            if (scenes != null && which < scenes.size()) {
                Scene scene = scenes.get(which);
                if (scene != null && !scene.getAllMedia().isEmpty()) {
                    MediaObject mediaObject = scene.getAllMedia().get(0);
                    Object extData = mediaObject.getTag();
                    if (!(extData instanceof VideoOb))
                        return false;
                    VideoOb videoOb = (VideoOb) extData;
                    if (videoOb == null)
                        return false;

                    return videoOb.isExtPic == 1;
                }
            }

            return false;
        }

        @Override
        public void onItemChanged(int index, Scene scene) {
            // Changes from the adapter take the same path as a tap, without the debounce.
            onSceneSelected(index);
        }

    };


    private void onSceneSelected(final int itemIndex) {
        if (!skipSelect) {
            selectScene(itemIndex);
        }
        skipSelect = false;
        updateTotalDuration(itemIndex, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying data is handled, whatever its codes. Each returned media becomes a
        // new one-media scene appended at the end, since index equals the current size.
        if (data == null)
            return;
        ArrayList<MediaObject> medias = data.getParcelableArrayListExtra("extra_media_list");
        int size = medias.size();
        for (int i = 0; i < size; i++) {
            MediaObject mediaObject = medias.get(i);
            int index = scenes.size();
            Scene scene = VirtualVideo.createScene();
            scene.addMedia(mediaObject);

            scenes.add(index, scene);
        }
        editorHost.refreshPreview(false);

        sceneAdapter.notifyDataSetChanged();

        // currentIndex is kept, and is only reselected when no highlight beyond position 0 is set.
        refreshSelection(currentIndex);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement EditorCallback, or this cast throws ClassCastException.
        editorHost = (EditorCallback) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // editorHost is already set here because onAttach runs before onCreate.
        refreshEditor();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_part_edit, container, false);
        sceneRecycler = $(R.id.rvDrag);

        initRecycler();
        // On first creation currentIndex is 0 and highlightIndex is -1, so the first scene is
        // selected.
        refreshSelection(currentIndex);
        return mRoot;
    }

    /**
     * Sums the durations of the scenes before index to get its start time, adjusting for
     * transitions; delete also counts the scene at index. Example with durations 3, 4 and 5 and
     * index 2: scene 0 has a 1 s transition of another type and scene 1 has a 0.5 s
     * TRANSITION_NULL. Then 3 - 1 + 4 + 0.5 + 0.1 = 6.6.
     */
    private void updateTotalDuration(int index, boolean delete) {
        if (delete)
            index++;
        float seconds = 0;
        for (int i = 0; i < index; i++) {
            Scene scene = scenes.get(i);
            Transition transition = scene.getTransition();
            seconds += scene.getDuration();
            // The transition leaving scene i counts only when isTransitionAllowed accepts scene
            // i+1.
            if (transition != null && isTransitionAllowed(i + 1)) {
                if (transition.getType() == TransitionType.TRANSITION_NULL || transition.getType() == TransitionType.TRANSITION_BLINK_BLACK
                        || transition.getType() == TransitionType.TRANSITION_BLINK_WHITE) {
                    // These three types are treated as not overlapping, and only the last
                    // preceding scene's transition is added, or subtracted on delete.
                    if (i == index - 1) {
                        if (delete) {
                            seconds -= transition.getDuration();
                        } else {
                            seconds += transition.getDuration();
                        }
                    }
                } else {
                    // Other types overlap the next scene, so their time is removed; the last
                    // preceding one is added back when not deleting.
                    seconds -= transition.getDuration();
                    if (!delete && i == index - 1) {
                        seconds += transition.getDuration();
                    }
                }
            }
        }
        if (delete) {
            seconds -= 0.1f;
        } else {
            seconds += 0.1f;
        }
        // The first scene always starts at 0, and negative results are clamped.
        if (index == 0)
            seconds = 0;
        if (seconds < 0)
            seconds = 0;
        setTotalDuration(seconds);
    }

    /**
     * index names the incoming scene. It is allowed only for 1..size-1 when both it and its
     * predecessor last at least 0.5 s, so the last scene's own transition never counts.
     */
    private boolean isTransitionAllowed(int index) {
        if (index >= 1 && index <= scenes.size() - 1) {
            Scene previousScene = scenes.get(index - 1);
            Scene scene = scenes.get(index);
            if (previousScene.getDuration() < 0.5f || scene.getDuration() < 0.5f) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    public final int maxScenes = 13;

    /**
     * Only DIALOG_REMOVE_SCENE is built, and any other id returns null. "No" only tracks the tap,
     * while "yes" runs deleteVideo.
     */
    public Dialog createDialog(int id) {
        Dialog dialog = null;
        switch (id) {

            case DIALOG_REMOVE_SCENE:
                String remove = getString(R.string.remove_item);
                dialog = DialogUtils.createAlertDialog(getContext(), "",
                        remove, getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialogInterface, int i) {

                                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                            }
                        }, getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialogInterface, int i) {
                                deleteVideo();
                                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                            }
                        });
                break;
        }
        return dialog;
    }


    public void setUiConfig(UIConfiguration uiConfig) {
        this.uiConfig = uiConfig;
    }

    private void setTotalDuration(float seconds) {
        // The duration is shown only when the host has an editor, formatted by TimeUtils.
        if (editorHost.getEditor() != null)
            editorHost.updateDuration(TimeUtils.formatDuration(seconds));
    }


    /**
     * Stores the given list itself. The adapter is built from this field at view creation, so call
     * this before that.
     */
    public void setScenes(ArrayList<Scene> mMediaObjectArrayList) {
        this.scenes = mMediaObjectArrayList;
    }
}
