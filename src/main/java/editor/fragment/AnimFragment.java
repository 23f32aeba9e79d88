/*
 * Lets the user pick an animation for the first media item of a scene and set how long it plays,
 * then applies that choice to the media. The list holds a fixed "none" entry at index 0, followed
 * by the animations loaded by AnimEngine. Choosing an entry, releasing the duration bar, or
 * turning on random mode all lead to applyAnimInfo. That method stores a MediaAnimParam and the
 * AnimInfo on the media's VideoOb tag and asks the engine to apply them. The selection and seek
 * handlers use media directly, so setScene must run before the user can interact. The listener is
 * paused before each change and then sent the new duration in milliseconds.
 */
package editor.fragment;

import androidx.annotation.Nullable;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.base.lib.ui.ExtTextView;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.dordavia.R;
import com.dordavia.layoutmanager.WrapContentLinearLayoutManager;
import com.dordavia.model.AnimInfo;
import com.dordavia.model.MediaAnimParam;
import com.dordavia.model.VideoOb;
import com.dordavia.ui.ExtSeekBar2;

import app.effect.list.AnimAdapter;
import e.y.editor.ui.IndexedCallback;
import app.remote.resource.AnimEngine;
import e.y.editor.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 视频动画效果
 */
public class AnimFragment extends BaseFragment {

    private RecyclerView animList;
    private ExtSeekBar2 seekBar;
    private ExtTextView randomButton;
    private CheckBox applyAllCheck;
    private LinearLayout timeLayout;
    private AnimAdapter animAdapter;
    private AnimEngine animManager;

    private AnimInfo selectedAnim;
    private ArrayList<AnimInfo> animInfos = new ArrayList<>();
    private MediaObject media;

    private AnimFragmentListener listener;

    private Scene sourceScene;
    private Scene workingScene;
    /**
     * Upper bound of the duration bar in seconds. With 10 the bar max is ceil(10*10)=100, so each
     * bar step is 0.1 s.
     */
    private float maxTime = 10f;
    /**
     * Chosen animation duration in seconds. It defaults to 1 and is clamped to the clip length in
     * setScene and applyAnimInfo.
     */
    private float progressTime = 1f;
    private int viewWidth, viewHeight;
    /**
     * Rotation and show rect captured from the media in setScene. They are written back when the
     * "none" entry is chosen.
     */
    private float showAngle = 0, showWidth = 1f;
    private RectF showRect;

    private boolean randomMode = false;

    public static AnimFragment newInstance() {
        final Bundle args = new Bundle();
        final AnimFragment fragment = new AnimFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int onBackPressed() {
        // Hands the working clone of the scene back before default back handling runs.
        if (listener != null)
            listener.onSceneChanged(workingScene);

        return super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The engine is created and loaded here so that getAnimList already has data when
        // onCreateView reaches loadAnimInfos.
        animManager = new AnimEngine(getContext());
        animManager.load();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_anim, container, false);
        // Views must be bound before setupRecycler, because loadAnimInfos changes timeLayout
        // visibility.
        initView();
        setupRecycler();
        return mRoot;
    }

    private void initView() {
        animList = $(R.id.rv_anim);
        seekBar = $(R.id.sb_anim);
        randomButton = $(R.id.btn_random);
        applyAllCheck = $(R.id.cb_apply_all);
        timeLayout = $(R.id.llTime);
        ((TextView) $(R.id.tvBottomTitle)).setText(getString(R.string.anim));

        $(R.id.ivCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSceneChanged(workingScene);
                    // Cancel resets the duration to 1 s and moves the bar to match. With max 100
                    // the bar goes to (int)(1/10*100)=10.
                    if (progressTime != 1f) {
                        progressTime = 1f;
                        seekBar.setProgress((int) (progressTime / maxTime * seekBar.getMax()));
                    }
                }
            }
        });

        $(R.id.ivSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Confirm only forwards the apply-to-all checkbox state; nothing is applied
                    // here.
                    listener.onApplyAllChanged(applyAllCheck.isChecked());
                }

            }
        });

        // The proportion of 10 matches the 10 steps per second used for the bar max below.
        seekBar.setProportion(10);  //10分
        seekBar.setMax((int) Math.ceil(maxTime * 10));
        seekBar.setProgress((int) (progressTime / maxTime * seekBar.getMax()));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 is treated as 1, so the duration never drops to zero. The shortest
                // value is 1/100*10 = 0.1 s.
                progress = progress == 0 ? 1 : progress;
                // Dragging only updates progressTime. The animation is applied again when the
                // touch is released.
                progressTime = ((float) progress) / AnimFragment.this.seekBar.getMax() * maxTime;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onPause();
                }
                // On release, the selected animation is reapplied with the new duration. For the
                // "none" entry the animation list is cleared instead, but rect and angle are not
                // restored as they are in selectAnim.
                if (selectedAnim != null && selectedAnim.getList() != null && selectedAnim.getList().size() > 0)
                    applyAnimInfo(selectedAnim, media);
                else
                    media.setAnimationList(null);

                if (listener != null) {
                    listener.onAnimSelected(TimeUtils.toMillis(progressTime));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
        });

        randomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning random mode on picks an index in 1..count-1, so "none" is never drawn.
                // Turning it off returns to "none". In both cases the adapter highlight and scroll
                // position follow the choice.
                randomMode = !randomMode;
                randomButton.setSelected(randomMode);
                if (randomMode) {
                    final int choice = new Random().nextInt(animAdapter.getItemCount() - 1) + 1;
                    selectAnim(choice);
                    animAdapter.setCheckedIndex(choice);
                    animList.scrollToPosition(choice);
                } else {
                    selectAnim(0);
                    animAdapter.setCheckedIndex(0);
                    animList.scrollToPosition(0);
                }
            }
        });

        randomButton.setSelected(randomMode);
    }

    private void setupRecycler() {
        animAdapter = new AnimAdapter(getContext());
        animList.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        animList.setAdapter(animAdapter);
        animAdapter.setOnItemClickListener(new IndexedCallback() {
            @Override
            public void onItemChanged(int index, Object obj) {
                // Indices outside animInfos are ignored, so a stale adapter position cannot reach
                // selectAnim.
                if (index >= 0 && index < animInfos.size()) {
                    selectAnim(index);

                    // Choosing "none" clears the param and info on the VideoOb tag, creating a tag
                    // if the media has none. This makes loadAnimInfos restore index 0 later. The
                    // time row is hidden because no duration applies.
                    if (index == 0) {
                        final Object tag = media.getTag();
                        VideoOb media;
                        if (tag instanceof VideoOb)
                            media = (VideoOb) tag;
                        else {
                            media = VideoOb.createVideoOb(AnimFragment.this.media.getMediaPath());
                            AnimFragment.this.media.setTag(media);
                        }
                        media.setAnimParam(null);
                        media.setAnimInfo(null);
                        timeLayout.setVisibility(View.INVISIBLE);
                    } else {
                        timeLayout.setVisibility(View.VISIBLE);
                    }

                    // A manual pick always leaves random mode.
                    randomMode = false;
                    randomButton.setSelected(randomMode);
                }
            }
        });
        // Runs after the adapter is created because loadAnimInfos ends with animAdapter.setData.
        loadAnimInfos();
    }

    /**
     * Pauses playback, then either applies the chosen animation or clears the animation list and
     * restores the rect and angle captured in setScene. Finally it reports the current duration in
     * milliseconds.
     */
    private void selectAnim(int index) {
        selectedAnim = animInfos.get(index);
        if (listener != null) {
            listener.onPause();
        }
        if (selectedAnim != null && selectedAnim.getList() != null && selectedAnim.getList().size() > 0) {
            applyAnimInfo(selectedAnim, media);
        } else {
            media.setAnimationList(null);
            media.setShowRectF(showRect);
            media.setShowAngle((int) showAngle);
        }
        if (listener != null) {
            listener.onAnimSelected(TimeUtils.toMillis(progressTime));
        }
    }

    /**
     * Stored sizes are passed to AnimEngine.applyAnim. They stay 0 if this is never called.
     */
    public void setViewSize(int viewWidth, int viewHeight) {

        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    /**
     * 单个视频
     */
    public void applyToMedia(MediaObject media) {
        // In random mode every call draws a new index, so each media passed in gets its own
        // independent pick.
        if (randomMode) {
            // Draws from 1..count-1 and skips index 0.
            final int choice = new Random().nextInt(animAdapter.getItemCount() - 1) + 1;// 0 跳过无动画配置
            applyAnimInfo(animInfos.get(choice), media);
        } else {
            if (selectedAnim != null && selectedAnim.getList() != null && selectedAnim.getList().size() > 0) {
                applyAnimInfo(selectedAnim, media);
            } else {
                // Unlike selectAnim, this path resets to a null rect and angle 0 rather than the
                // values captured in setScene.
                media.setAnimationList(null);
                media.setShowRectF(null);
                media.setShowAngle(0);
            }
        }
    }


    /**
     * Rebuilds the list with "none" first. It has a null animation list, and its icon is the
     * drawable id as a string.
     */
    private void loadAnimInfos() {
        animInfos.clear();
        animInfos.add(new AnimInfo(getString(R.string.anim_none), null,
                Integer.toString(R.drawable.none)));
        List<AnimInfo> infos = animManager.getAnimList();
        if (infos != null && infos.size() > 0) {
            animInfos.addAll(infos);
        }

        // The previous selection is restored by matching the name stored on the media's VideoOb
        // tag. A media without such a tag keeps index 0 and leaves timeLayout visibility
        // unchanged.
        int selectedIndex = 0;
        if (media != null) {
            final Object tag = media.getTag();
            if (tag instanceof VideoOb) {
                final AnimInfo temp = ((VideoOb) tag).getAnimInfo();
                if (temp != null) {
                    selectedIndex = indexOfAnim(animInfos, temp.getName());
                    if (selectedIndex == 0)
                        timeLayout.setVisibility(View.INVISIBLE);
                    else
                        timeLayout.setVisibility(View.VISIBLE);
                } else
                    timeLayout.setVisibility(View.INVISIBLE);
            }
        }
        animAdapter.setData(animInfos, selectedIndex);
    }

    /**
     * Linear search that returns the first entry with the same name. A name that is not found
     * yields 0, which is the same as "none".
     */
    private int indexOfAnim(List<AnimInfo> infos, String animName) {
        final int count = infos.size();
        for (int i = 0; i < count; i++) {
            if (infos.get(i).getName().equals(animName)) {
                return i;
            }
        }
        return 0;
    }

    public void setScene(Scene scene) {
        sourceScene = scene;
        // Only the working copy is cloned; the source scene's first media is edited in place. The
        // scene must hold at least one media.
        workingScene = scene.clone();
        media = sourceScene.getAllMedia().get(0);

        //得到实际值
        showRect = media.getShowRectF();
        showAngle = media.getShowAngle();

        showWidth = showRect.width();
        // A zero or negative width is replaced by 1.
        showWidth = showWidth <= 0 ? 1f : showWidth;

        // Short clips cap the duration at their length: a 0.6 s clip gives 0.6, while a 3 s clip
        // gives 1.
        if (media.getDuration() < 1f) {
            progressTime = media.getDuration();
        } else if (media.getDuration() >= 1f) {
            progressTime = 1f;
        }

        randomMode = false;
    }


    public void setListener(AnimFragmentListener animListener) {
        listener = animListener;
    }

    /**
     * 添加动画
     */
    private void applyAnimInfo(AnimInfo animInfo, MediaObject media) {
        // An empty animation list returns before the tag is touched, so existing settings remain.
        if (animInfo.getList().size() == 0)
            return;
        final Object tag = media.getTag();
        VideoOb wo;
        if (tag instanceof VideoOb)
            wo = (VideoOb) tag;
        else {
            wo = VideoOb.createVideoOb(media.getMediaPath());
            media.setTag(wo);
        }

        // The duration cannot exceed the clip. For example, progressTime 5 on a 3 s media gives 3.
        float duration = Math.min(progressTime, media.getDuration());

        final MediaAnimParam animParam = new MediaAnimParam(animInfo.getName());
        animParam.setAnimationDuration(duration);

        // The tag keeps both the param and the info so that loadAnimInfos can find the selection
        // again by name.
        wo.setAnimParam(animParam);
        wo.setAnimInfo(animInfo);
        animManager.applyAnim(animInfo, media, animParam, duration, viewWidth, viewHeight);
    }

    /**
     * Callbacks from the host: a duration in milliseconds after each change, the working scene on
     * back or cancel, the apply-all flag on confirm, and a pause before each change.
     */
    public interface AnimFragmentListener {
        void onAnimSelected(int time);

        void onSceneChanged(Scene scene);

        void onApplyAllChanged(boolean isApplyAll);

        void onPause();
    }
}
