/*
 * Runs the background panel of the editor, where the user picks a background from media chosen in
 * an embedded gallery, from an external media picker, or from a colour swatch list, and reports
 * each change to a BackgroundListener. setConfig must be called before the view is built, because
 * initView previews originalPath, and the host activity must implement EditorCallback, because
 * onAttach casts to it. The panel has two modes: the menu, and the gallery shown in
 * fragmentParent. currentPath, selectedTag and flagOn track the live choice. Back and the discard
 * dialog compare these against the snapshot from setConfig and restore it when the user leaves.
 */
package editor.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.R;
import com.dordavia.SelectMediaActivity;
import com.dordavia.ui.ScrollLayout;

import app.editor.EditorCallback;
import e.y.editor.DialogUtils;
import app.effect.editor.image.ImageBinder;
import e.y.editor.timeline.MediaItem2;
import app.editor.text.inscription.adapter.ColorAdapter;
import e.y.editor.ui.IndexedCallback;

public class BackgroundFragment2 extends BaseFragment {
    public ScrollLayout scrollLayout;
    public RadioGroup formatGroup;
    public RadioButton videoButton;
    public RadioButton photoButton;
    public LinearLayout menuLayout;
    public Button addLocalButton;
    public RecyclerView colorList;
    public ImageView backgroundView;
    public GalleryFragment mediaPicker;
    public BackgroundListener listener;
    public EditorCallback callback;
    public ColorAdapter colorAdapter;
    /**
     * Used both to launch the external picker and to recognise its result in onActivityResult.
     */
    public static final int REQUEST_CODE_MEDIA = 400;
    /**
     * Snapshot from setConfig; handleBackPress and the discard dialog send these back to the
     * listener to undo the session.
     */
    public String originalPath;
    public String originalTag;
    /**
     * Opacity at entry, restored on leaving; choosing a colour or switching back to media forces
     * 100 instead.
     */
    public int opacity = 100;
    /**
     * Null media means the gallery has nothing to hand over, so the external picker opens with its
     * first flag true. Otherwise the panel collapses before the path is applied. Reached through
     * onMediaRemoved.
     */
    public GalleryFragment.MediaSelectListener videoListener = new GalleryFragment.MediaSelectListener() {
        @Override
        public void onMediaSelected(MediaItem2 media) {
            if (media == null) {
                SelectMediaActivity.gotoSelectOne(getContext(), true, REQUEST_CODE_MEDIA);
            } else {
                scrollLayout.setEnableFullParent(false);
                applyMedia(media.image.getDataPath());
            }
        }
    };
    /**
     * Same as videoListener but opens the external picker with false; reached through
     * onMediaAdded.
     */
    public GalleryFragment.MediaSelectListener photoListener = new GalleryFragment.MediaSelectListener() {
        @Override
        public void onMediaSelected(MediaItem2 media) {
            if (media == null) {
                SelectMediaActivity.gotoSelectOne(getContext(), false, REQUEST_CODE_MEDIA);
            } else {
                scrollLayout.setEnableFullParent(false);
                applyMedia(media.image.getDataPath());
            }
        }
    };
    /**
     * Non-null means a media background is in play. It is updated only when a listener exists and
     * is cleared when the gallery is backed out of.
     */
    public String currentPath = null;
    public String selectedTag = null;
    /**
     * Visibility reported to the listener. Tapping the checked colour again, or the preview while
     * no colour is checked, flips it.
     */
    public boolean flagOn = true;
    /**
     * Height in pixels that onCreateView turns into a fraction of the parent's height.
     */
    public int defaultHeight = 500;

    public static BackgroundFragment2 newInstance() {
        return new BackgroundFragment2();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are dropped, and so is an OK result whose path extra is null or empty.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_MEDIA) {
            String path = data.getStringExtra("extra_media_list");
            if (!TextUtils.isEmpty(path)) {
                applyMedia(path);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement EditorCallback.
        callback = (EditorCallback) context;
    }

    @Override
    public int onBackPressed() {
        handleBackPress();
        return -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mRoot = inflater.inflate(R.layout.fragment_zishuo_background, container, false);
        initView();
        Rect rect = new Rect();
        container.getGlobalVisibleRect(rect);

        Rect parentRect = new Rect();
        ((ViewGroup) container.getParent()).getGlobalVisibleRect(parentRect);
        // Adding 0f forces float division: 500 px over a 1000 px parent gives 0.5. A parent of
        // zero height gives Infinity.
        scrollLayout.setDefaultHeight(defaultHeight / (parentRect.height() + 0f));
        return this.mRoot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the views bound in initView exist when listeners are
        // attached.
        initPickers();
    }

    private void initPickers() {
        mediaPicker = GalleryFragment.newInstance();
        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPicker != null) {
                    mediaPicker.selectFirstPage();
                }
            }
        });
        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPicker != null) {
                    mediaPicker.selectSecondPage();
                }
            }
        });
        if (mediaPicker == null) {
            mediaPicker = GalleryFragment.newInstance();
        }
        // The gallery shows originals only while the video radio is checked.
        mediaPicker.setShowOriginal(formatGroup.getCheckedRadioButtonId() == R.id.rbVideo);
        mediaPicker.setSizeListener(new GalleryFragment.SizeListener() {
            @Override
            public void onSizeToggled() {
                scrollLayout.setEnableFullParent(!scrollLayout.isEnableFullParent());
            }
        });
        mediaPicker.setActionListener(new GalleryFragment.ActionListener() {
            @Override
            public void onSizeChanged(boolean loaded) {
                // The gallery's loaded flag drives the radio group: true checks video, false
                // checks photo.
                formatGroup.check(loaded ? R.id.rbVideo : R.id.rbPhoto);
            }

            @Override
            public void onMediaAdded(MediaItem2 item) {
                photoListener.onMediaSelected(item);
            }

            @Override
            public void onMediaRemoved(MediaItem2 item) {
                videoListener.onMediaSelected(item);
            }
        });
        // 将图片选择器添加到容器
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentParent, mediaPicker);
        transaction.commit();

        colorAdapter = new ColorAdapter(getContext(), 1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the swatches scroll sideways.
        layoutManager.setOrientation(0);
        colorList.setLayoutManager(layoutManager);
        colorList.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener(new IndexedCallback() {
            @Override
            public void onItemChanged(int position, Object change) {
                // -1 is ignored. Tapping the already-selected tag only flips flagOn. A new tag
                // resets opacity to 100, sends a null path with the tag, and forces visibility on.
                // Either way visibility is reported. For example, red then red gives visible and
                // then hidden; red then blue gives visible twice.
                if (position != -1) {
                    colorAdapter.setChecked(position);
                    if (listener != null) {
                        if (!TextUtils.isEmpty(selectedTag) && selectedTag.equals((String) change)) {
                            flagOn = !flagOn;
                        } else {
                            listener.onOpacityChanged(100);
                            selectedTag = (String) change;
                            listener.onBackgroundChanged(null, selectedTag);
                            flagOn = true;
                        }
                        listener.onVisibilityChanged(flagOn);
                    }
                }
            }
        });
    }

    /**
     * The preview always updates, but currentPath is recorded only when a listener exists, so
     * without one the back check sees no media change.
     */
    private void applyMedia(String path) {
        showBackgroundImage(path);
        if (listener != null) {
            listener.onBackgroundChanged(path, null);
            currentPath = path;
        }
    }

    /**
     * A null or empty path hides the preview instead of binding an image.
     */
    private void showBackgroundImage(String path) {
        if (TextUtils.isEmpty(path)) {
            backgroundView.setVisibility(View.GONE);
        } else {
            backgroundView.setVisibility(View.VISIBLE);
            ImageBinder.setImage(backgroundView, path);
        }
    }

    private void initView() {
        scrollLayout = (ScrollLayout) $(R.id.collageScrollLayout);
        formatGroup = (RadioGroup) $(R.id.rgFormat);
        videoButton = (RadioButton) $(R.id.rbVideo);
        photoButton = (RadioButton) $(R.id.rbPhoto);
        menuLayout = (LinearLayout) $(R.id.ll_menu);
        addLocalButton = (Button) $(R.id.btn_add_local);
        colorList = (RecyclerView) $(R.id.rv_color);
        backgroundView = (ImageView) $(R.id.iv_bg);
        // Previews the path passed to setConfig, which therefore has to be called before
        // onCreateView.
        showBackgroundImage(originalPath);
        formatGroup.setVisibility(View.GONE);
        $(R.id.recycleParent).setVisibility(View.GONE);
        $(R.id.tvTitle).setVisibility(View.GONE);
        $(R.id.mediaTypeLayout).setVisibility(View.VISIBLE);
        $(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPress();
            }
        });
        // The first press in gallery mode only returns to the menu. A press from the menu confirms
        // through callback.onSure.
        $(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuLayout.getVisibility() == View.GONE) {
                    $(R.id.fragmentParent).setVisibility(View.GONE);
                    menuLayout.setVisibility(View.VISIBLE);
                    scrollLayout.setEnableFullParent(false);
                    formatGroup.setVisibility(View.GONE);
                } else {
                    callback.onSure();
                }
            }
        });
        addLocalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                $(R.id.fragmentParent).setVisibility(View.VISIBLE);
                menuLayout.setVisibility(View.GONE);
                formatGroup.setVisibility(View.VISIBLE);
                // Unchecking the colour (-1) is what makes a later tap on the preview act as a
                // media visibility toggle.
                colorAdapter.setChecked(-1);
            }
        });
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If media is set and no colour is checked, the tap flips visibility. If a colour
                // is checked, the tap switches back to the media: opacity 100, visible, colour
                // cleared, and currentPath resent. If no media is set, the tap only clears the
                // colour check.
                if (currentPath != null) {
                    if (colorAdapter.getChecked() == -1) {
                        flagOn = !flagOn;
                        listener.onVisibilityChanged(flagOn);
                    } else {
                        flagOn = true;
                        listener.onOpacityChanged(100);
                        listener.onVisibilityChanged(flagOn);
                        colorAdapter.setChecked(-1);
                        selectedTag = null;
                        listener.onBackgroundChanged(currentPath, null);
                    }
                } else {
                    colorAdapter.setChecked(-1);
                }
            }
        });
    }

    public void setDefaultHeight(int defaultHeight) {
        this.defaultHeight = defaultHeight;
    }

    /**
     * In gallery mode, back returns to the menu and restores the original background, clearing
     * currentPath. In the menu, it leaves directly when nothing differs from the snapshot and
     * otherwise asks first. For example, with original tag null, picking colour "red" makes
     * selectedTag non-null and unequal, so the dialog appears.
     */
    private void handleBackPress() {
        if (menuLayout.getVisibility() == View.GONE) {
            $(R.id.fragmentParent).setVisibility(View.GONE);
            menuLayout.setVisibility(View.VISIBLE);
            scrollLayout.setEnableFullParent(false);
            formatGroup.setVisibility(View.GONE);
            if (listener != null) {
                listener.onBackgroundChanged(originalPath, originalTag);
                currentPath = null;
            }
        } else {
            // 检查其他改变
            if (!(currentPath != null && !currentPath.equals(originalPath)) && (selectedTag == null || selectedTag.equals(originalTag))) {
                // No change was made, so only opacity needs restoring before leaving.
                listener.onOpacityChanged(opacity);
                callback.onBack();
            } else {
                showCancelDialog();
            }
        }
    }

    /**
     * Cancel keeps the panel open. Sure restores opacity and the original background, then leaves
     * through callback.onBack.
     */
    private void showCancelDialog() {
        DialogUtils.createAlertDialog(getContext(), getString(R.string.dialog_tips),
                getString(R.string.cancel_all_changed),
                getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Nothing to do on cancel
                    }
                }, getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        listener.onOpacityChanged(opacity);
                        if (listener != null) {
                            listener.onBackgroundChanged(originalPath, originalTag);
                        }
                        callback.onBack();
                    }
                }, false, null).show();
    }

    /**
     * currentPath starts equal to the original path, so an untouched session passes the equality
     * check in handleBackPress.
     */
    public void setConfig(BackgroundListener listener, String path, String tag, int opacity) {
        this.listener = listener;
        this.originalPath = path;
        this.originalTag = tag;
        this.currentPath = path;
        this.opacity = opacity;
    }

    public interface BackgroundListener {
        void onOpacityChanged(int opacity);

        void onBackgroundChanged(String path, String tag);

        void onVisibilityChanged(boolean visible);
    }
}
