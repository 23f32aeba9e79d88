/*
 * Lets the user pick a transition by category and item, switch to random transitions, choose
 * whether to apply to all clips, and set a duration, reporting each change to the
 * TransitionCallback host. onCreate sets up a default "none" transition if none was given and
 * starts the presenter loading; onItemsLoaded and onViewCreated both call initSortList, which
 * fills the category bar and the item grid. Picking an item goes through resolveTransition and
 * createTransition into applyTransitions, which sends one transition or mCount of them. Random
 * sets are kept in mRandomTransitions until the confirm button re-sends them and calls onSure. The
 * back button restores the starting duration and calls onBack.
 */
package editor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.base.lib.ui.ExtTextView;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.models.Transition;
import com.alvaza.models.TransitionType;
import com.dordavia.R;
import com.dordavia.layoutmanager.WrapContentLinearLayoutManager;
import com.dordavia.model.ISortApi;
import com.dordavia.model.TransitionTagInfo;
import com.dordavia.model.bean.TypeBean;
import com.dordavia.ui.ParallaxRecyclerView;

import app.editor.TransitionCallback;
import app.effect.list.SortAdapter;
import app.effect.list.TransitionAdapter;
import e.y.editor.ui.IndexedCallback;
import app.editor.manager.TrackerManager;
import e.y.editor.timeline.EffectInfo2;
import e.y.editor.timeline.ResourceGroup;
import app.remote.resource.TransitionModel;
import app.editor.mvp.presenter.TransitionPresenter;
import app.editor.mvp.view.DataLoadCallback;
import e.y.editor.DialogUtils;
import e.y.editor.TransitionFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements DataLoadCallback so the presenter can deliver loaded category groups, messages and
 * item selections.
 */
public class TransitionFragment extends BaseFragment implements DataLoadCallback<ResourceGroup<EffectInfo2>> {
    private TransitionAdapter mAdapter;
    private ParallaxRecyclerView mGridView;
    private SeekBar mTimeSeekBar;
    private float mDuration;
    private TextView mDurationText;
    private Transition mTransition;
    /**
     * One-based category position: sort-bar position 0 is the "none" entry, so initSortList
     * subtracts 1 to index mList.
     */
    private int mSelectedIndex = 1;
    /**
     * Grid position to highlight when the category's items are shown; -1 means none.
     */
    private int mTagIndex = -1;
    private RecyclerView mSortView;
    private SortAdapter mSortAdapter;
    private List<ResourceGroup<EffectInfo2>> mList = null;
    private TransitionCallback mCallback;
    private String mSelectItem;
    private boolean mIsApplyToAll = false;
    private boolean mIsRandom = false;
    /**
     * Last clicked sort-bar position (inType) and grid position (outType), passed to
     * TransitionFactory.createTransition; both reset to -1 on confirm and back.
     */
    private int inType;
    private int outType;
    /**
     * Number of transitions sent when applying to all; set through setRepeatCount.
     */
    private int mCount = 1;

    private String mCategories;
    private String mCategoryId;
    /**
     * Duration at creation, restored by the back button.
     */
    private float lastDuration;
    private CheckBox mRandomCheckBox;
    private ExtTextView mRandomButton;
    // false while the random checkbox is unchecked from code, so its listener skips that one event
    private boolean interactive = true;

    /**
     * The tag carries the same title as the transition; the duration is set later by
     * applyTransitions.
     */
    private Transition createNoneTransition() {
        Transition transition = new Transition(TransitionType.TRANSITION_NULL);
        transition.setTitle(getString(R.string.none));
        TransitionTagInfo transitionTagInfo = new TransitionTagInfo();
        transitionTagInfo.setTitle(transition.getTitle());
        transition.setTag(transitionTagInfo);
        return transition;
    }

    /**
     * Builds mCount independent random transitions when applying to all, otherwise one; needs
     * mCallback, so it only works while attached.
     */
    private ArrayList<Transition> createRandomTransitions() {
        ArrayList<Transition> transitions = new ArrayList<>();
        TransitionFactory transitionHelper = TransitionFactory.getInstance();
        transitionHelper.init(getContext());
        if (mIsApplyToAll) {
            for (int index = 0; index < mCount; index++) {
                transitions.add(transitionHelper.createRandomTransition(getContext(), mCallback.getTransitionConfig()));
            }
        } else {
            transitions.add(transitionHelper.createRandomTransition(getContext(), mCallback.getTransitionConfig()));
        }
        return transitions;
    }

    /**
     * Does nothing until the groups are loaded; the category list is rebuilt from the group types
     * each time.
     */
    private void initSortList() {
        if (mList != null && mList.size() > 0) {
            ArrayList<ISortApi> data = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                TypeBean bean = mList.get(i).getType();
                ISortApi sort = new ISortApi();
                sort.setName(bean.getName());
                sort.setId(bean.getId());
                data.add(sort);
            }
            // Inserting the "none" entry at position 0 shifts every group one place to the right
            // of its mList index; its id "0" is what the random button checks when it switches
            // off.
            data.add(0, new ISortApi("0", Integer.toString(R.drawable.none_p), Integer.toString(R.drawable.edit_none_p)));
            int selectIndex = 1;
            mSortAdapter.setItems(data, selectIndex);
            // Clamped so a non-positive index still opens the first group, e.g. mSelectedIndex 3
            // shows mList[2] and 0 shows mList[0].
            int index = mSelectedIndex - 1;
            if (index < 0) {
                index = 0;
            }
            ResourceGroup<EffectInfo2> model = mList.get(index);
            mSelectItem = model.getType().getId();
            mSortAdapter.setCheckedId(mSelectItem);
            showSortList(model.getList());
        }
    }

    private void initViews() {
        mSortView = ((RecyclerView) $(R.id.sort_transition));
        mGridView = ((ParallaxRecyclerView) $(R.id.gridview_transition));
        mRandomCheckBox = (CheckBox) $(R.id.cbRandomTransition);
        mRandomButton = (ExtTextView) $(R.id.btn_random);
        mDurationText = ((TextView) $(R.id.tvTransitionDuration));
        mTimeSeekBar = ((SeekBar) $(R.id.sbTransitionTime));
        // The spinner is closed in showSortList once items are shown.
        if (!TextUtils.isEmpty(mCategoryId)) {
            DialogUtils.showLoading(getContext(), R.string.isloading);
        }
        mRandomCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsRandom = isChecked;
                // A false flag marks an uncheck made by code; that event only restores the flag
                // while mIsRandom still follows the box.
                if (!interactive) {
                    interactive = true;
                } else {
                    if (isChecked) {
                        mAdapter.setCheckedIndex(-1);
                        applyTransitions();
                    } else {
                        // Unchecking by hand falls back to the first item of the grid.
                        selectTransitionAt(0);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        mRandomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The toggle happens even for an event made by code; in that case the flag is only
                // restored.
                mIsRandom = !mIsRandom;
                if (!interactive) {
                    interactive = true;
                } else {
                    // Random mode clears both selections so no single item appears picked while a
                    // random set is previewed.
                    if (mIsRandom) {// 随机
                        mSortAdapter.clearChecked();
                        mAdapter.setCheckedIndex(-1);
                        applyTransitions();
                        mRandomButton.setSelected(true);
                    } else {// 精选 到无
                        // Turning random off resets to the "none" transition and checks the "none"
                        // category entry.
                        mAdapter.setCheckedIndex(-1);
                        createDefaultTransition();
                        mSortAdapter.setCheckedId("0");
                        applyTransitions();
                        mRandomButton.setSelected(false);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ((CheckBox) $(R.id.cbTransitionApplyToAll)).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mIsApplyToAll = isChecked;
                        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                    }
                });

        $(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reset so the next time the panel opens it starts from the first category with no
                // item.
                mSelectedIndex = 1;
                mTagIndex = -1;
                inType = -1;
                outType = -1;
                // Unchecking with interactive false keeps the checkbox listener from selecting or
                // applying anything.
                if (mRandomCheckBox.isChecked()) {
                    interactive = false;
                    mRandomCheckBox.setChecked(false);
                }
                // A random set of more than one is re-sent as is; otherwise each slot gets a copy
                // of the single random pick or of the grid choice, e.g. mCount 3 gives three
                // clones.
                if (mIsApplyToAll) {
                    if (mRandomTransitions.size() > 1) {
                        mCallback.onTransitionChanged(mRandomTransitions, mIsApplyToAll);
                    } else {
                        ArrayList<Transition> transitions = new ArrayList<>();
                        // Without a previewed random set, the transition picked in the grid
                        // is applied to every slot.
                        Transition sourceTransition = mTransition;
                        if (mRandomTransitions.size() > 0) {
                            sourceTransition = mRandomTransitions.get(0);
                        }
                        for (int index = 0; index < mCount; index++) {
                            if (sourceTransition != null) {
                                // Each slot gets its own clone, or a "none" transition when
                                // nothing was picked, so that mCount transitions are always
                                // sent.
                                transitions.add(sourceTransition.clone());
                            } else {
                                transitions.add(createNoneTransition());
                            }
                        }
                        mCallback.onTransitionChanged(transitions, mIsApplyToAll);
                    }
                }
                // Cleared so a previewed random set does not carry over into the next session.
                mRandomTransitions.clear();
                mCallback.onSure();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        $(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Same reset as the confirm button, so both exits leave identical selection state.
                mSelectedIndex = 1;
                mTagIndex = -1;
                inType = -1;
                outType = -1;
                if (mRandomCheckBox.isChecked()) {
                    interactive = false;
                    mRandomCheckBox.setChecked(false);
                }
                ((CheckBox) $(R.id.cbTransitionApplyToAll)).setChecked(false);
                // The apply-all checkbox was just unchecked, which sets mIsApplyToAll to false, so
                // the restored duration goes to the current clip only.
                mCallback.onDurationChanged(lastDuration, mIsApplyToAll);
                mDurationText.setText(getString(R.string.long_s, mDFormat.format(lastDuration)));
                // Inverse of the drag mapping; with a max of 100, 1.0 s gives 100 × 0.9 / 1.9 ≈
                // 47.
                mTimeSeekBar.setProgress((int) (mTimeSeekBar.getMax() * (lastDuration - mMinDuration) / mDurationSpan));
                mCallback.onBack();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mTimeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The duration is sent only when the drag ends; it reaches mTransition on the next
                // applyTransitions.
                mCallback.onDurationChanged(mDuration, mIsApplyToAll);
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Adding 0.0f forces float division; progress 50 of 100 gives 0.5 × 1.9 + 0.1
                    // = 1.05, shown as "1.05".
                    double value = progress / (seekBar.getMax() + 0.0f) * mDurationSpan + mMinDuration;
                    mDurationText.setText(getString(R.string.long_s, mDFormat.format(value)));
                    mDuration = (float) value;
                }
            }
        });
        // Shows the starting duration and places the thumb to match it when the views are built.
        double value = mDuration;
        mDurationText.setText(getString(R.string.long_s, mDFormat.format(value)));
        mTimeSeekBar.setProgress((int) (mTimeSeekBar.getMax() * (value - mMinDuration) / mDurationSpan));
    }

    /**
     * In non-random mode the same mTransition instance fills every slot, unlike the confirm
     * button, which sends clones.
     */
    private void applyTransitions() {
        ArrayList<Transition> transitions;
        if (mIsRandom) {
            transitions = createRandomTransitions();
        } else {
            transitions = new ArrayList<>();
            if (mTransition == null) {
                createDefaultTransition();
            }
            if (mIsApplyToAll) {
                for (int index = 0; index < mCount; index++) {
                    transitions.add(mTransition);
                }
            } else {
                transitions.add(mTransition);
            }
        }

        // Every sent transition takes the current duration; null entries from the factory are
        // skipped.
        for (Transition transition : transitions) {
            if (transition != null) {
                transition.setDuration(mDuration);
            }
        }
        // Only random sets are kept, which the confirm button uses to tell a previewed random set
        // from a plain choice.
        mRandomTransitions.clear();
        if (mIsRandom) {
            mRandomTransitions.addAll(transitions);
        }
        mCallback.onTransitionChanged(transitions, mIsApplyToAll);
    }

    /**
     * Duration range is mMinDuration to mMinDuration + mDurationSpan, i.e. 0.1–2.0 s, shown with two decimals, e.g. "1.05".
     */
    private final float mMinDuration = 0.1f;
    private final float mDurationSpan = 1.9f;
    private final DecimalFormat mDFormat = new DecimalFormat("##0.00");

    /**
     * Loads category groups and downloads resources, calling back into this fragment.
     */
    TransitionPresenter<TransitionFragment> mPresenter;

    public void setCategory(String categories, String categoryId) {
        mCategories = categories;
        mCategoryId = categoryId;
    }

    /**
     * Must be set before apply-to-all is used, since it fixes how many transitions are built.
     */
    public void setRepeatCount(int count) {
        mCount = count;
    }


    private void createDefaultTransition() {
        mTransition = createNoneTransition();
    }

    @Override
    public void showLoading() {
        DialogUtils.showLoading(mContext, R.string.isloading);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host Context has to implement TransitionCallback; otherwise this cast throws when
        // the fragment is attached.
        mCallback = (TransitionCallback) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TAG = "TransitionFragment";
        super.onCreate(savedInstanceState);
        TrackerManager.getInstance().init(getContext());
        mPageName = getString(R.string.transition);
        // An existing adapter is kept, so its data survives a second onCreate on the same
        // instance.
        if (mAdapter == null) {
            mAdapter = new TransitionAdapter(getContext());
        }

        // Without a prior setTransition the starting point is a "none" transition of 1.0 s.
        if (mTransition == null) {
            mTransition = new Transition(TransitionType.TRANSITION_NULL);
            mTransition.setDuration(1.0f);
        }
        if (TextUtils.isEmpty(mTransition.getTitle())) {
            mTransition.setTitle(getString(R.string.none));
        }

        // Both the working duration and the one restored on back come from the starting
        // transition.
        mDuration = mTransition.getDuration();
        lastDuration = mDuration;
        mPresenter = new TransitionPresenter<>(getContext());
        mPresenter.attachView(this);
        // Loaded groups arrive through onItemsLoaded.
        mPresenter.loadData(mCategories, mCategoryId);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_transition, container, false);
        initViews();
        // A TransitionTagInfo tag restores the category and item of the previous choice; anything
        // else starts at the first category with no item.
        Object tag = mTransition.getTag();
        if (tag instanceof TransitionTagInfo) {
            final TransitionTagInfo transitionTagInfo = (TransitionTagInfo) tag;
            mSelectedIndex = transitionTagInfo.getSortIndex();
            mTagIndex = transitionTagInfo.getItemIndex();
        } else {
            mSelectedIndex = 1;
            mTagIndex = -1;
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mGridView.setLayoutManager(manager);
        mGridView.setAdapter(mAdapter);
        // Scrolling past either end of the grid moves to the next or previous category.
        mGridView.setListener(new ParallaxRecyclerView.OnLoadListener() {
            @Override
            public void onLoadNext() {
                mSortAdapter.selectNext();
            }

            @Override
            public void onLoadPrevious() {
                mSortAdapter.selectPrevious();
            }
        });

        mAdapter.setOnItemClickListener(new IndexedCallback<Object>() {
            @Override
            public void onItemChanged(int position, Object item) {
                // A grid pick leaves random mode; the checkbox is unchecked by code with
                // interactive false so its listener does not pick item 0 instead.
                if (position != -1) {
                    outType = position;
                    if (mRandomCheckBox.isChecked()) {
                        interactive = false;
                        mRandomCheckBox.setChecked(false);
                    }
                    mIsRandom = false;
                    mRandomButton.setSelected(false);
                    selectTransitionAt(position);
                    mSortAdapter.setCheckedId(mSelectItem);
                }
            }
        });

        mSortView.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), WrapContentLinearLayoutManager.HORIZONTAL, false));
        mSortAdapter = new SortAdapter();
        mSortView.setAdapter(mSortAdapter);
        mSortAdapter.setOnItemClickListener(new IndexedCallback() {
            @Override
            public void onItemChanged(int position, Object item) {
                // Position 0 is the "none" entry; other positions carry a category id and reload
                // the grid with nothing checked.
                inType = position;
                if (position == 0) {
                    mIsRandom = false;
                    mRandomButton.setSelected(false);
                    createDefaultTransition();
                    applyTransitions();
                    mAdapter.setCheckedIndex(-1);
                } else {
                    mSelectItem = (String) item;
                    ResourceGroup<EffectInfo2> model = findItemById(mSelectItem);
                    mAdapter.setData(model.getList(), -1);
                    mGridView.scrollToPosition(0);
                }
            }
        });
        return mRoot;
    }

    @Override
    public void onDestroy() {
        // Stops downloads and drops presenter, adapter, tracker and list references.
        mPresenter.cancelDownload();
        mPresenter.detachView();
        if (mAdapter != null) {
            mAdapter.recycle();
        }
        mAdapter = null;
        super.onDestroy();
        TrackerManager.getInstance().release();
        mPresenter = null;

        if (mList != null) {
            mList.clear();
            mList = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Downloads are also stopped when only the view goes away.
        mPresenter.cancelDownload();
        mPresenter.detachView();
    }

    /**
     * Starts from mTagIndex and overrides it with the first item whose name or url equals the
     * transition's tag.
     */
    private void showSortList(List<EffectInfo2> data) {
        int tagIndex = mTagIndex;
        if (mTransition != null) {
            Object tag = mTransition.getTag();
            if (tag != null) {
                int size = data.size();
                for (int pos = 0; pos < size; pos++) {
                    EffectInfo2 item = data.get(pos);
                    if (tag.equals(item.getName()) || tag.equals(item.getUrl())) {
                        tagIndex = pos;
                        break;
                    }
                }
            }
        }
        // Closes the spinner opened in initViews.
        DialogUtils.dismissLoading();
        if (mAdapter != null) {
            mAdapter.setData(data, tagIndex);
            mGridView.scrollToPosition(tagIndex);
        }
    }

    /**
     * Linear search returning the first group whose type id equals id, or null when there is none.
     */
    private ResourceGroup findItemById(String id) {
        ResourceGroup model = null;
        final int size = mList.size();
        for (int pos = 0; pos < size; pos++) {
            model = mList.get(pos);
            if (model.getType().getId().equals(id)) {
                return model;
            }
        }
        return null;
    }

    @Override
    public void onItemsLoaded(List<ResourceGroup<EffectInfo2>> data) {
        // Replaces the groups and rebuilds the category bar; initSortList also runs from
        // onViewCreated, whichever happens later.
        mList = data;
        initSortList();
    }

    @Override
    public void onMessage(int what, int arg1) {
        // arg1 is the message resource shown as a toast; what is ignored.
        onToast(arg1);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Covers groups that arrived before the view existed.
        initSortList();
    }

    @Override
    public void onItemSelected(int position, EffectInfo2 effectInfo) {
        // Presenter callback that selects a grid position, for example when a download completes.
        selectTransitionAt(position);
    }

    /**
     * Takes effect only if called before onCreate, which reads it for the starting state and
     * duration.
     */
    public void setTransition(Transition transition) {
        mTransition = transition;
    }

    private Transition createTransition(EffectInfo2 info) {
        TransitionFactory transitionHelper = TransitionFactory.getInstance();
        // Built from the item, the last clicked category and grid positions, and the host's
        // transition configuration.
        return transitionHelper.createTransition(getContext(), info, inType, outType, mCallback.getTransitionConfig());

    }

    /**
     * Returns null for a missing item, after starting a download, or without a network; the
     * TYPE_HASH_SEED category, built-in items, items with resource id -1 and items already
     * downloaded skip the download.
     */
    private Transition resolveTransition(int position) {
        EffectInfo2 info = mAdapter.getItem(position);
        if (null == info) {
            return null;
        }
        if (info.getLocalPath() == null && mPresenter.isOnlineData()) {
            // resource not available yet: download it, the transition is applied once the download is done
            if (!String.valueOf(TransitionModel.TYPE_HASH_SEED).equals(mSelectItem) && !info.isBuiltIn() && info.getResourceId() != -1 && !info.isDownloaded(getContext())) {
                // A result of 0 is treated as no network.
                if (CoreUtils.checkNetworkInfo(getContext()) != 0) {
                    // In random mode the grid keeps no checked item.
                    if (!mIsRandom) {
                        mAdapter.setCheckedIndex(position);
                    }
                    mPresenter.download(getContext(), position, info);
                    return null;
                } else {
                    onToast(R.string.please_check_network);
                    return null;
                }
            }

            if (!mIsRandom) {
                mAdapter.setCheckedIndex(position);
            }

            return createTransition(info);

        } else {
            if (!mIsRandom) {
                mAdapter.setCheckedIndex(position);
            }

            return createTransition(info);

        }
    }

    /**
     * A null result leaves mTransition unchanged and sends nothing.
     */
    private void selectTransitionAt(int position) {
        Transition transtion = resolveTransition(position);
        if (null == transtion) {
            return;
        }
        mTransition = transtion;
        applyTransitions();
    }

    /**
     * Last random set sent by applyTransitions; read and cleared by the confirm button.
     */
    private ArrayList<Transition> mRandomTransitions = new ArrayList<>();

}
