/*
 * Runs the controls of a camera recording screen. It binds the title bar, shutter, filter panel
 * and template panel inside a given root view. It forwards user actions to an OnTemplateListener
 * and shows, hides, enables or disables controls as recording starts, pauses or resets, or as a
 * panel opens. The constructor wires the views, starts loading template categories and the filter
 * fragment, and fills the mode selector. The category pages and the loader then pick a current
 * template, which initAETemp either downloads first or loads through TemplateManager. Shared
 * fields such as mCurrentIndex (the selected mode), mCurrentAEInfo (the current template) and
 * mRecordering decide what tempUI, hideMenu and restoreMenu show. onClick, the mode selector and
 * both shutter touch handlers do nothing until setListener supplies a listener.
 */
package com.dordavia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.alvaza.Music;
import com.alvaza.base.downfile.utils.DownLoadUtils;
import com.alvaza.base.downfile.utils.IDownListener;
import com.alvaza.base.lib.ui.ExtImageView;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.alvaza.recorder.api.RecorderCore;
import com.dordavia.ae.model.AETemplateInfo;
import com.dordavia.api.SdkEntry;
import com.dordavia.layoutmanager.WrapContentLinearLayoutManager;
import com.dordavia.manager.CameraConfiguration;
import com.dordavia.manager.UIConfiguration;
import com.dordavia.model.ISortApi;
import com.dordavia.ui.CustomMenuView;
import com.dordavia.ui.ExtRadioGroup;
import com.dordavia.ui.ExtRoundRectSimpleDraweeView;
import com.dordavia.ui.ExtSeekBar2;
import com.dordavia.ui.ExtViewPager;
import com.dordavia.ui.RecorderProgressView;

import e.y.editor.DialogUtils;
import e.y.editor.TimeUtils;
import app.ui.kit.ImageUtils;
import e.y.editor.ui.IndexedCallback;
import app.ai.image.TemplateManager;
import app.editor.template.TemplateParser;
import app.effect.list.SortAdapter2;
import app.remote.resource.RemoteResourceLoader;
import editor.fragment.LookupFragment;
import editor.fragment.TemplateListFragment;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Acts as the click listener for the title-bar and menu buttons registered in initView. The NAME_*
 * constants below choose which control setEnabled toggles.
 */
public class RecorderTempHandler implements View.OnClickListener {
    /**
     * NAME_ALL toggles every button handled in setEnabled's first case together with the music
     * row, but not the shutter itself.
     */
    public static final int NAME_ALL = 0;  // 全部
    public static final int NAME_BACK = 1;  // 返回
    public static final int NAME_SWITCH_CAMERA = 2;    // 切换镜头
    public static final int NAME_DELAY = 3;   // 倒计时
    public static final int NAME_FLASH = 4;   // 闪光灯
    public static final int NAME_FILTER = 5;  // 滤镜
    public static final int NAME_MUSIC = 6;     // 音乐
    public static final int NAME_SETTING = 7;   // 设置
    public static final int NAME_FULL_SCREEN = 8;   //全屏
    public static final int NAME_BEAUTIFY = 9;// 美颜
    public static final int NAME_TEMPLATE = 10;// 模板

    /**
     * Kept only in source, so it is not present in compiled classes or visible through reflection
     * at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceOnlyAnnotation {
    }

    /**
     * Every byId lookup searches this view, so each id used in this class must exist in its
     * layout.
     */
    public View mRoot;
    public AbstractRecordActivity mRecordActivity;
    public FragmentManager mFragmentManager;
    public TextView mBtnSetting, mBtnDelay, mBtnFlash, mTvTime, mBtnSwitch, mBtnFullscreen, mBtnBeautify;
    public RecorderProgressView mBtnRecorder;//支持连拍，拍照，模板选择
    public ExtImageView mBtnRecorder2;//滤镜界面隐藏控件用的拍照按钮
    public ExtRoundRectSimpleDraweeView mBtnTemp;//模板选择图标
    public ImageView mBtnFilter, mBtnClose;//滤镜入口图标，退出页面入口
    public RelativeLayout mRlTitleMenu, mRlMenu;//最顶上菜单布局，模板和滤镜菜单布局
    public LinearLayout mLlTopMore;//右上角多余入口显示隐藏布局
    public LinearLayout mBottomFilter, mBottomTemp, mLlSpeed;//滤镜显示隐藏布局，模板显示隐藏布局，速度显示隐藏布局
    /**
     * Set to true when the countdown button is clicked.
     */
    public boolean isOnBtnDelay = false;
    public OnTemplateListener mListener;
    public LookupFragment mLookup;
    public String mTypeUrl;//资源分类网络url
    public String mDataUrl;//滤镜结果网络url
    /**
     * Holds the flash mode read just before a camera switch. If the switch succeeds, it restores
     * the flash button's selected state.
     */
    public boolean isRecordering = false;
    public CustomMenuView mCmvSelect;//拍摄模式选择
    public ImageView mIvVoice;//音量按钮
    public AudioManager mAudioManager;
    public boolean mMute = false;
    /**
     * Filled by onSortModelsLoaded before initViewPager runs. Page i of DataPageAdapter and its
     * title both come from entry i.
     */
    public ArrayList<ISortApi> mSortList = new ArrayList<>(); // 分类数据
    public RecyclerView mRvSort; // 分类列表
    public SortAdapter2 mSortAdapter;
    public RemoteResourceLoader mSortModel; // 分类数据数据处理类
    public ExtViewPager mViewPager; // 数据页
    public DataPageAdapter mPageAdapter;
    public AETemplateInfo mCurrentAEInfo; // ae当前的资源信息
    public DownLoadUtils mDownLoadUtils;
    public TextView mTvMusicName;//音乐名
    public ExtSeekBar2 mSbFilter;//滤镜拖动条

    /**
     * Speed factors indexed by the speed radio group. Index 2 is normal speed (1x) and index 0 is
     * one third of normal speed.
     */
    public static final double[] SPEED_DEFINE = new double[]{1 / 3d, 0.5d, 1d, 2d, 3d};
    /**
     * Starts at 1x, so getSpeedIndex first returns 2 and the radio group opens on the middle item.
     */
    public double mCurrentSpeed = 1d; //current speed level of scene recording
    /**
     * Mode chosen in mCmvSelect. Index 3 (album) exists only when the camera configuration enables
     * the album. It starts at 0, matching the selector's initial item.
     */
    public int mCurrentIndex = 0; // 0单拍或者连拍   1拍照  2模板
    /**
     * True from recorderStart until resetUI. While true, template changes leave the shutter's
     * total time alone, and hideMenu shows the delete and done buttons instead of the mode
     * selector.
     */
    public boolean mRecordering = false;
    /**
     * When true, initAETemp swaps in mAETemplateInfo on every call and sameStyle jumps straight to
     * template mode.
     */
    public boolean isSameStyle = false;

    public AETemplateInfo mAETemplateInfo;//传过来的模板

    /**
     * Has to be called before sameStyle or initAETemp for the passed template to take effect.
     */
    public void setAETemplateInfo(AETemplateInfo mAETemplateInfo) {
        this.mAETemplateInfo = mAETemplateInfo;
    }


    /**
     * Creates the filter fragment at most once, and only when the network check is non-zero and
     * both the type URL and filter URL are non-empty. Otherwise mLookup stays null, and the filter
     * icon falls back to listener.onFilter. The loading dialog is dismissed whenever the network
     * check passes, even if the URLs are empty.
     */
    private void initFilter() {
        if (mLookup == null) {
            if (CoreUtils.checkNetworkInfo(mRecordActivity) == 0) {
                return;
            }
            UIConfiguration config = SdkEntry.getSdkService().getUIConfig();
            String typeUrl = config.mResTypeUrl;
            String dataUrl = config.filterUrl;
            if (!TextUtils.isEmpty(typeUrl) && !TextUtils.isEmpty(dataUrl)) {
                mLookup = LookupFragment.create(dataUrl, false);
                mLookup.prepare();
                mLookup.setUrls(typeUrl, dataUrl);
                FragmentManager supportFragmentManager = mFragmentManager;
                FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                // Places the fragment in the fragment_filter container; the filter panel in
                // showMenu reveals it.
                beginTransaction.replace(R.id.fragment_filter, mLookup);
                beginTransaction.commit();
            }
            DialogUtils.dismissLoading();
        }
    }

    /**
     * Parses the template zip at templateFile and copies the list entry's name, cover URL, zip URL
     * and update time onto the parsed info, along with the local zip path. It returns null when
     * parsing yields nothing or throws. The download callback stores this result as the current
     * template, so a null makes the following initAETemp return at once.
     */
    private AETemplateInfo initNextAETemplate(String templateFile, AETemplateInfo template) {
        try {
            AETemplateInfo taeTemplateInfo = TemplateParser.parse(templateFile);
            if (taeTemplateInfo != null) {
                taeTemplateInfo.setName(template.getName());
                taeTemplateInfo.setCoverUrl(template.getCoverUrl());
                taeTemplateInfo.setZipFile(templateFile);
                taeTemplateInfo.setZipUrl(template.getZipUrl());
                taeTemplateInfo.setUpdateTime(template.getUpdateTime());
                return taeTemplateInfo;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps mCurrentSpeed back to its position by exact double comparison. Values normally come
     * from SPEED_DEFINE, so they match exactly: 2.0 gives index 3. Any value not in the table
     * falls back to 2 (1x).
     */
    private int getSpeedIndex() {
        for (int i = 0; i < SPEED_DEFINE.length; i++) {
            if (mCurrentSpeed == SPEED_DEFINE[i]) {
                return i;
            }
        }
        return 2;
    }

    /**
     * Searches mRoot on each call. No lookup is cached apart from the fields assigned in initView.
     */
    private View byId(int id) {
        return mRoot.findViewById(id);
    }

    /**
     * Sets up the speed radio group. Its labels come from R.array.record_speed, and a checked
     * index is used directly on SPEED_DEFINE. So that array must list at most five labels, in the
     * same order as the factors.
     */
    private void initSpeed() {
        ExtRadioGroup speedGroup = (ExtRadioGroup) byId(R.id.mixRecorderSpeed);
        speedGroup.setCheckedColor(ContextCompat.getColor(mRecordActivity, R.color.colorAccent));
        speedGroup.setIListener(new ExtRadioGroup.IListener() {
            @Override
            public void onChecked(int index) {
                int iconId;
                if (index == 2) {
                    iconId = R.drawable.btn_camera_speed_off;
                } else {
                    iconId = R.drawable.btn_camera_speed_on;
                }
                Drawable top = ContextCompat.getDrawable(mRecordActivity, iconId);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());

                //set recorder video speed
                mCurrentSpeed = SPEED_DEFINE[index];
                // Pushes the new factor to the activity so the recording speed follows the
                // selection.
                mRecordActivity.setRecordSpeed(mCurrentSpeed);
            }
        });
        // Pre-selects the item matching the current speed, for example index 2 for the default 1x.
        speedGroup.setItems(getSpeedIndex(), mRecordActivity.getResources().getStringArray(R.array.record_speed));
    }

    /**
     * Binds every view field and installs the handlers. The constructor calls it first because
     * loadSort, initFilter and setEnabled all use the fields it fills.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        mTvTime = (TextView) byId(R.id.tvTimer);
        mRlTitleMenu = (RelativeLayout) byId(R.id.mix_titilebar_layout);
        mBtnClose = (ImageView) byId(R.id.btnBack);
        mLlTopMore = (LinearLayout) byId(R.id.llMenuMore);//右上角展开更多界面
        mBtnSetting = (TextView) byId(R.id.btnRecorderSetting);
        {
            mBtnDelay = (TextView) byId(R.id.btnRecorderDelay);
            mBtnFlash = (TextView) byId(R.id.btnRecorderFlash);
            mBtnSwitch = (TextView) byId(R.id.btnRecorderSwitchCamera);
            mBtnFullscreen = (TextView) byId(R.id.btnRecorderFullscreen);
        }
        mBtnBeautify = (TextView) byId(R.id.btnRecorderBeauty);//美颜按钮
        mBtnRecorder2 = (ExtImageView) byId(R.id.btnFilterRecorder);
        mBtnRecorder = (RecorderProgressView) byId(R.id.btnRecorder);
        mBottomFilter = (LinearLayout) byId(R.id.menu_left_1);
        mBtnFilter = (ImageView) byId(R.id.ivRecorderFilter);
        mBottomTemp = (LinearLayout) byId(R.id.menu_right_1);
        mBtnTemp = (ExtRoundRectSimpleDraweeView) byId(R.id.ivRecorderTemplet);
        mTvMusicName = (TextView) byId(R.id.tv_music_name);
        mRlMenu = (RelativeLayout) byId(R.id.rl_temp_menu);//模板和滤镜界面
        mRvSort = (RecyclerView) byId(R.id.rv_sort);
        mViewPager = (ExtViewPager) byId(R.id.view_pager_temp);
        mLlSpeed = (LinearLayout) byId(R.id.ll_speed);//速度选择布局
        {
            // These controls share this class's onClick, which dispatches on the view id.
            mBtnClose.setOnClickListener(this);
            byId(R.id.btnRecorderMenuMore).setOnClickListener(this);
            mBtnSetting.setOnClickListener(this);
            mBtnDelay.setOnClickListener(this);

            mBtnFlash.setOnClickListener(this);
            mTvMusicName.setOnClickListener(this);
            mBtnSwitch.setOnClickListener(this);
            mBtnFullscreen.setOnClickListener(this);
            mBtnFilter.setOnClickListener(this);
            mBtnBeautify.setOnClickListener(this);//美颜按钮
            byId(R.id.aeTempletMenu).setOnClickListener(this);//模板

            byId(R.id.btn_music_del).setOnClickListener(new View.OnClickListener() { //删除背景音乐
                @Override
                public void onClick(View v) {
                    mListener.onDeleteMusic();//删除背景音乐
                    // Clears the shown music name once the listener has removed the background
                    // music.
                    setMusicName("");
                }
            });
            byId(R.id.btnSure).setOnClickListener(new View.OnClickListener() {//拍摄完成
                @Override
                public void onClick(View v) {
                    mListener.onSure();
                }
            });

            // onDelete returns the duration left after the last segment is removed. A value of 0
            // or less sends the screen back to its idle layout. Otherwise the shutter drops its
            // last break point at that duration in seconds. Either way, RecorderCore's record time
            // is then set to the returned duration.
            byId(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int duration = mListener.onDelete();
                    if (duration <= 0) {//没视频，快门归位
                        resetUI();
                    } else {//有视频，快门显示对应视频时长
                        mBtnRecorder.deleteBreakPoint(TimeUtils.toSeconds(duration));
                    }

                    //set record time
                    RecorderCore.setRecordTime(duration);
                }
            });//删除当前拍好视频
            // Returning true consumes the whole touch gesture, so the listener gets the down, move
            // and up events in turn. Any touch disables the settings button; setEnabled(NAME_ALL,
            // true) turns it back on later.
            mBtnRecorder.setOnTouchListener(new View.OnTouchListener() {//快门按钮触摸
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (mListener == null) {
                        return false;
                    }
                    mBtnSetting.setEnabled(false);
                    mListener.onRecorder(event);
                    return true;
                }
            });

            // The shutter shown inside the filter panel forwards each touch event, then closes the
            // panel and switches to the recording layout on every event it receives.
            mBtnRecorder2.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (mListener != null) {
                        mListener.onRecorder(event);
                        hideMenu();
                        recorderIngUI();
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            // Tapping the dimmed panel background closes it. The empty listeners on ll_temp and
            // ll_filter catch taps on the panels themselves so they do not reach this background
            // and close it.
            mRlMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideMenu();
                }
            });
            byId(R.id.ll_temp).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            byId(R.id.btnTempClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideMenu();
                }
            });

            // Runs after mLlSpeed is bound, though initSpeed only touches the radio group inside
            // it.
            initSpeed();
            mCmvSelect = (CustomMenuView) byId(R.id.cmv_rec_photo);
            // Every selection goes through onRectOrPhoto, which ignores a tap on the mode that is
            // already active.
            mCmvSelect.setListener(new CustomMenuView.ItemSelectListener() {//单拍，拍照，模板选择
                @Override
                public void onItemSelected(int index) {
                    onRectOrPhoto(index);
                }
            });
            // Taken here because setMusicStreamMute needs it both for the voice button and in
            // onDestroy.
            mAudioManager = (AudioManager) mRecordActivity.getSystemService(Context.AUDIO_SERVICE);//设置音量管理
            mIvVoice = (ImageView) byId(R.id.btnVoiceSwitch);//音量按钮
            mIvVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the stored flag, then applies it to the music stream and the icon
                    // together.
                    mMute = !mMute;
                    setMusicStreamMute();
                }
            });
            byId(R.id.btnFilterClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideMenu();
                }
            });
            byId(R.id.ll_filter).setOnClickListener(new View.OnClickListener() {//拦截点击
                @Override
                public void onClick(View v) {
                }
            });

            mSbFilter = (ExtSeekBar2) byId(R.id.sb_filter);
            mSbFilter.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only drags by the user reach RecorderCore; changes made by code are ignored.
                    // Progress is scaled to 0..1, so progress 50 with max 100 sends 0.5.
                    if (fromUser)
                        RecorderCore.setFilterValue(1.f * progress / mSbFilter.getMax());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }

    }

    /**
     * 初始化viewPager
     */
    private void initViewPager() {
        // Shows the categories with the first one checked, matching the ViewPager's first page.
        mSortAdapter.setItems(mSortList, 0);

        // The adapter builds one template-list page per entry in mSortList, so that list must be
        // filled before this call.
        mPageAdapter = new DataPageAdapter(mFragmentManager);
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the category strip in step with a swipe by checking the matching category
                // and scrolling it into view.
                mSortAdapter.setLastCheck(position);
                mRvSort.scrollToPosition(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Keeps every category page alive, so swiping between categories does not destroy and
        // rebuild the template lists.
        mViewPager.setOffscreenPageLimit(mPageAdapter.getCount());
    }


    /**
     * 加数据
     * */
    private void loadInitAETemplate() {
        // Captures the template chosen when loading began, so onEnd can tell whether the user
        // picked another one during the background work.
        final AETemplateInfo template = mCurrentAEInfo;
        ThreadPoolUtils.executeEx(new ThreadPoolUtils.ThreadPoolRunnable() {
            // Written in onBackground and read in onEnd. It stays null when the zip is not present
            // locally or fails to parse.
            private AETemplateInfo mLocalInfo;

            @Override
            public void onBackground() {
                // Runs off the UI thread. If the zip at the template's local path parses, the
                // parsed info replaces mCurrentAEInfo in onEnd, unless another template was
                // selected meanwhile, keeping the list entry's name, icon, URL
                // and update time. Otherwise the list entry stays, and initAETemp decides whether
                // to download.
                // 判断当前的AE是否已在本地存在
                String templateFile = TemplateListFragment.getTemplateZipPath(template);
                AETemplateInfo taeTemplateInfo = null;
                try {
                    taeTemplateInfo = TemplateParser.parse(templateFile);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (taeTemplateInfo != null) { // 本地存在
                    taeTemplateInfo.setName(template.getName());
                    taeTemplateInfo.setCoverUrl(template.getCoverUrl());
                    taeTemplateInfo.setZipFile(templateFile);
                    taeTemplateInfo.setZipUrl(template.getZipUrl());
                    taeTemplateInfo.setUpdateTime(template.getUpdateTime());

                    mLocalInfo = taeTemplateInfo;
                }
            }

            @Override
            public void onEnd() {
                // Swaps in the parsed info only if the current template is still the one captured
                // above, so a newer selection is not overwritten.
                if (mLocalInfo != null && mCurrentAEInfo == template) {
                    mCurrentAEInfo = mLocalInfo;
                }
                // Runs whether or not a local copy was found. initAETemp returns at once unless
                // template mode is selected.
                initAETemp();
            }
        });
    }
    /**
     * 加载分类
     */
    private void loadSort() {
        // Sets up the horizontal category strip and the remote loader. Loading runs as a chain:
        // loadSorts fills the categories and pages, then the first category's templates are
        // requested, and the first of those becomes the current template.
        mSortAdapter = new SortAdapter2();
        mRvSort.setLayoutManager(new WrapContentLinearLayoutManager(mRecordActivity, LinearLayoutManager.HORIZONTAL, false));
        mRvSort.setAdapter(mSortAdapter);
        mSortAdapter.setOnItemClickListener(new IndexedCallback() {
            @Override
            public void onItemChanged(int position, Object models) {
                // Tapping a category moves the pager, and the pager's listener then updates the
                // strip's checked item.
                mViewPager.setCurrentItem(position);
            }
        });

        mSortModel = new RemoteResourceLoader(new RemoteResourceLoader.ResourceListCallback() {
            @Override
            public void onFailed() {
            }

            @Override
            public void onLoaded(List models) {

            }

            @Override
            public void onItemsLoaded(List models, String objectId) {
                // An empty or null list leaves the current template as it was.
                if (models != null && models.size() > 0) {
                    mCurrentAEInfo = (AETemplateInfo) models.get(0);
                    loadInitAETemplate(); // 首次默认加载第一个ae
                }
            }

            @Override
            public void onSortModelsLoaded(ArrayList<ISortApi> sorts) {
                if (sorts != null && sorts.size() > 0) {
                    // The list is replaced before initViewPager because DataPageAdapter reads
                    // mSortList while it is being constructed.
                    mSortList.clear();
                    mSortList.addAll(sorts);
                    initViewPager();
                    // Requests the templates of the first category only; onItemsLoaded receives
                    // them.
                    mSortModel.loadAeTemplates(sorts.get(0).getId());
                }
            }
        }, mTypeUrl, mDataUrl, "recorderAE");
        // Starts the chain described above. Each step arrives through the callbacks passed to the
        // loader.
        mSortModel.loadSorts();
    }

    /**
     * Switches the capture mode. It does nothing without a listener or when the index is
     * unchanged. It first unloads any template. Modes 0 (video) and 2 (template) report type 1 to
     * the listener and mode 1 (photo) reports type 2, while mode 3 opens the album. Only template
     * mode shows the template and speed rows, disables mixed audio, mutes the recorder and loads
     * the current template.
     */
    private void onRectOrPhoto(int index) {
        if (mListener == null) {
            return;
        }
        if (mCurrentIndex == index) {
            return;
        }
        mCurrentIndex = index;
        TemplateManager.loadTemplate(null, null);
        // Gives the shutter view the mode index so it can draw the matching state.
        mBtnRecorder.setStatue(index);
        if (index == 0) {
            mBottomTemp.setVisibility(View.GONE);
            mListener.onRecOrPhoto(1);
            mLlSpeed.setVisibility(View.GONE);
            mRecordActivity.setRecordVideoMaxTime(0);
            RecorderCore.setMute(false);
        } else if (index == 1) {
            mBottomTemp.setVisibility(View.GONE);
            mListener.onRecOrPhoto(2);
            mLlSpeed.setVisibility(View.GONE);
            RecorderCore.setMute(false);
        } else if (index == 2) {
            mBottomTemp.setVisibility(View.VISIBLE);
            mListener.onRecOrPhoto(1);//点击模板图标
            mLlSpeed.setVisibility(View.VISIBLE);
            initAETemp();
            RecorderCore.enableMixAudio(false);
            RecorderCore.setMute(true);
            // If no template has been chosen yet, the maximum record time stays at its previous
            // value until one is loaded.
            if (mCurrentAEInfo != null) {
                mRecordActivity.setRecordVideoMaxTime(mCurrentAEInfo.getDuration());
            }
        } else if (index == 3) {
            mBottomTemp.setVisibility(View.GONE);
            mLlSpeed.setVisibility(View.GONE);
            mListener.onAlbum();
            RecorderCore.setMute(false);
        }
    }

    /**
     * Recording layout: only the timer and the shutter stay, with the shutter drawn in its
     * paused-capable state.
     */
    private void recorderIngUI() {
        mRlTitleMenu.setVisibility(View.GONE);
        mBottomFilter.setVisibility(View.GONE);
        mBottomTemp.setVisibility(View.GONE);
        mCmvSelect.setVisibility(View.INVISIBLE);
        mTvTime.setVisibility(View.VISIBLE);
        byId(R.id.btnDelete).setVisibility(View.GONE);
        byId(R.id.btnSure).setVisibility(View.GONE);
        mLlSpeed.setVisibility(View.GONE);
        mBtnRecorder.setPause(true);
    }

    /**
     * Paused layout: menus, delete and done come back and all buttons are re-enabled, but the
     * flash stays disabled on the front camera. tempUI runs before the template row is hidden, so
     * in template mode the speed row shows but the template strip does not.
     */
    private void recorderPauseUI() {
        mRlTitleMenu.setVisibility(View.VISIBLE);
        mBottomFilter.setVisibility(View.VISIBLE);
        byId(R.id.btnDelete).setVisibility(View.VISIBLE);
        byId(R.id.btnSure).setVisibility(View.VISIBLE);
        tempUI();
        setEnabled(NAME_ALL, true);
        if (RecorderCore.isFaceFront())
            setEnabled(NAME_FLASH, false);
        mBottomTemp.setVisibility(View.GONE);
        mBtnRecorder.setPause(false);
    }

    /**
     * Opens the shared template/filter panel over the screen, hiding the normal controls and
     * playing a slide-in animation. The caller decides which of ll_temp or ll_filter to reveal.
     */
    private void showMenu() {
        mRlTitleMenu.setVisibility(View.INVISIBLE);
        mBottomFilter.setVisibility(View.INVISIBLE);
        mBottomTemp.setVisibility(View.INVISIBLE);
        mCmvSelect.setVisibility(View.INVISIBLE);

        byId(R.id.rrltvTimer).setVisibility(View.INVISIBLE);
        mBtnRecorder.setVisibility(View.GONE);
        mLlSpeed.setVisibility(View.GONE);

        mRlMenu.setVisibility(View.VISIBLE);
        byId(R.id.btnDelete).setVisibility(View.GONE);
        byId(R.id.btnSure).setVisibility(View.GONE);

        Animation scaleAnim = AnimationUtils.loadAnimation(mRecordActivity, R.anim.slide_in_from_bottom);
        scaleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The panel's own shutter appears only after the slide-in ends. onBack uses its
                // visibility to tell that a panel is open, so a back press during the animation is
                // not consumed.
                mBtnRecorder2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mRlMenu.startAnimation(scaleAnim);
    }

    /**
     * Shows the speed and template rows only in template mode (index 2) and hides both in every
     * other mode.
     */
    private void tempUI() {
        if (mCurrentIndex == 2) {
            mLlSpeed.setVisibility(View.VISIBLE);
            mBottomTemp.setVisibility(View.VISIBLE);
        } else {
            mLlSpeed.setVisibility(View.GONE);
            mBottomTemp.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the handler on an existing root view. initView must run before loadSort and
     * initFilter, which use the bound views. The mode list is built last, and the album entry is
     * added only when the camera configuration allows it, so index 3 can only be chosen then.
     */
    public RecorderTempHandler(View root, AbstractRecordActivity activity, FragmentManager fragmentManager, boolean isSameStyle) {
        mRoot = root;
        mRecordActivity = activity;
        this.mFragmentManager = fragmentManager;
        this.isSameStyle = isSameStyle;
        UIConfiguration config = SdkEntry.getSdkService().getUIConfig();
        mTypeUrl = config.mResTypeUrl;
        mDataUrl = config.filterUrl;
        initView();
        loadSort();
        initFilter();
        CameraConfiguration uiConfig = SdkEntry.getSdkService().getCameraConfig();
        // Shows or hides the music row according to the configuration's music switch.
        setEnabled(NAME_MUSIC, uiConfig.enablePlayMusic);

        // 初始化独立出来的选择
        ArrayList<String> items = new ArrayList<>();
        items.add(mRecordActivity.getString(R.string.select_camera_video));
        items.add(mRecordActivity.getString(R.string.select_camera_photo));
        items.add(mRecordActivity.getString(R.string.select_camera_template));
        if (uiConfig.enableAlbum) {
            items.add(mRecordActivity.getString(R.string.album));
        }
        // Opens the selector on mCurrentIndex, which is 0 (video) unless sameStyle changes it
        // later.
        mCmvSelect.setItems(items, mCurrentIndex);
    }

    /**
     * Uses the same 0..1 scaling as the seek bar listener. For example, progress 30 of max 100
     * gives 0.3.
     */
    public float getFilterValue() {
        return 1.f * mSbFilter.getProgress() / mSbFilter.getMax();
    }

    /**
     * Returns null until a template has been chosen.
     */
    public Music getMusic() {
        if (mCurrentAEInfo != null) {
            return mCurrentAEInfo.getMusic();
        }
        return null;
    }

    /**
     * Closes the panel and restores the idle or paused layout. When a recording is in progress,
     * the mode selector stays hidden, delete and done show, and the template strip is hidden again
     * after tempUI may have shown it.
     */
    public void hideMenu() {
        mRlTitleMenu.setVisibility(View.VISIBLE);
        mBottomFilter.setVisibility(View.VISIBLE);
        tempUI();
        if (mRecordering) {
            mCmvSelect.setVisibility(View.INVISIBLE);
            byId(R.id.btnDelete).setVisibility(View.VISIBLE);
            byId(R.id.btnSure).setVisibility(View.VISIBLE);
            mBottomTemp.setVisibility(View.GONE);
        } else {
            mCmvSelect.setVisibility(View.VISIBLE);
        }
        byId(R.id.rrltvTimer).setVisibility(View.VISIBLE);

        mRlMenu.setVisibility(View.GONE);
        // Both inner panels are hidden, so the next showMenu reveals only the one whose button was
        // clicked.
        byId(R.id.ll_temp).setVisibility(View.GONE);
        byId(R.id.ll_filter).setVisibility(View.GONE);
        mBtnRecorder.setVisibility(View.VISIBLE);
        mBtnRecorder2.setVisibility(View.GONE);
    }

    /**
     * Prepares the current template, but only in template mode and only when a template exists. An
     * empty data path means the template is not yet available, so the zip is downloaded, which
     * needs network, and then parsed and retried. Otherwise TemplateManager loads it, and on
     * success the shutter, maximum time and cover are updated.
     */
    public void initAETemp() {
        if (mCurrentAEInfo == null || mCurrentIndex != 2) {
            return;
        }

        // With same-style entry, the passed template replaces whatever the lists selected each
        // time this runs.
        if (isSameStyle && mAETemplateInfo != null) {
            mCurrentAEInfo = mAETemplateInfo;
        }


        if (TextUtils.isEmpty(mCurrentAEInfo.getDataPath())) { // 表示ae需要下载
            if (CoreUtils.checkNetworkInfo(mRecordActivity) == 0) { // 无网络
                return;
            }
            // 下载
            String templateFilePath = TemplateListFragment.getTemplateZipPath(mCurrentAEInfo);
            // The download id is the zip URL's hashCode, so the same URL always yields the same
            // id. The file goes to the template's local zip path.
            mDownLoadUtils = new DownLoadUtils(mRecordActivity, mCurrentAEInfo.getZipUrl().hashCode(),
                    mCurrentAEInfo.getZipUrl(), templateFilePath);
            mDownLoadUtils.setInterval(1);
            mDownLoadUtils.setItemTime(100);
            mDownLoadUtils.DownFile(new IDownListener() {
                @Override
                public void onFailed(long id, int error) {
                }

                @Override
                public void onProgress(long id, int progress) {
                }

                @Override
                public void Finished(long id, String path) {
                    // Drops the finished downloader before parsing.
                    mDownLoadUtils = null;
                    File templateFile = new File(TemplateListFragment.getTemplateZipPath(mCurrentAEInfo));
                    if (templateFile.exists()) {
                        // Replaces the current template with the parsed one and runs this method
                        // again to load it; a null from parsing ends the chain at the early
                        // return.
                        mCurrentAEInfo = initNextAETemplate(templateFile.getAbsolutePath(), mCurrentAEInfo);
                        initAETemp();
                    }
                }

                @Override
                public void Canceled(long id) {
                }
            });
        } else {
            // 直接初始化模板数据
            TemplateManager.loadTemplate(mCurrentAEInfo, new TemplateManager.TemplateCallback() {
                @Override
                public void onTemplateLoadFailed(String errorMsg) {
                    // Shows an error dialog; the current template and mode stay as they were.
                    DialogUtils.showMessage(mRecordActivity, 0, R.string.ae_template_error,
                            0);
                }

                @Override
                public void onTemplateLoaded(AETemplateInfo template) {
                    // The shutter's total time is changed only when not recording, so the scale of
                    // an unfinished recording is not altered.
                    if (!mRecordering) {
                        mBtnRecorder.setTotalTime(TimeUtils.toSeconds(template.getDuration()));
                    }
                    mRecordActivity.setRecordVideoMaxTime(template.getDuration());
                    ImageUtils.loadImage(mBtnTemp, template.getCoverUrl());
                }
            });
        }
    }

    /**
     * True only in template mode, index 2.
     */
    public boolean isTemplateRecord() {
        return mCurrentIndex == 2;
    }

    /**
     * Returns true when the back press only closed the open panel, and false when the caller
     * should handle it.
     */
    public boolean onBack() {
        if (mBtnRecorder2.getVisibility() == View.VISIBLE) {
            hideMenu();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, every button routed here does nothing.
        if (mListener == null) return;
        int id = v.getId();
        if (id == R.id.btnBack) {
            mListener.onBack();
        } else if (id == R.id.btnRecorderMenuMore) {//点击更多按钮
            // Toggles the extra top-right menu between shown and hidden.
            if (mLlTopMore.getVisibility() == View.GONE) {
                mLlTopMore.setVisibility(View.VISIBLE);
            } else {
                mLlTopMore.setVisibility(View.GONE);
            }
        } else if (id == R.id.btnRecorderSetting) {//设置
            mListener.onSetting();
        } else if (id == R.id.btnRecorderDelay) { // 点击倒计时
            // Starts the countdown. It disables every button, including the shutter, and hides the
            // menus; restoreMenu undoes this.
            isOnBtnDelay = true;
            mListener.onDelay();
            setEnabled(NAME_ALL, false);
            mRlTitleMenu.setVisibility(View.GONE);
            mBottomFilter.setVisibility(View.GONE);
            mBottomTemp.setVisibility(View.GONE);
            mCmvSelect.setVisibility(View.INVISIBLE);
            mLlSpeed.setVisibility(View.GONE);
            mBtnRecorder.setEnabled(false);
        } else if (id == R.id.btnRecorderFlash) { // 点击闪光灯
            // Flips the flash mode and mirrors the new value in the button's selected state.
            boolean status = RecorderCore.getFlashMode();
            RecorderCore.setFlashMode(!status);
            mBtnFlash.setSelected(!status);
        } else if (id == R.id.tv_music_name) {//点击选择音乐
            mListener.onMusic();
        } else if (id == R.id.btnRecorderSwitchCamera) {//前后摄像头
            // Saves the flash mode before switching. onSwitchCamera's result decides whether the
            // flash button is enabled. When true, the saved state is shown again; when false, the
            // button is unselected and disabled.
            isRecordering = RecorderCore.getFlashMode();
            boolean res = mListener.onSwitchCamera();
            if (res) {
                mBtnFlash.setSelected(isRecordering);
            } else {
                mBtnFlash.setSelected(false);
            }
            setEnabled(NAME_FLASH, res);
        } else if (id == R.id.btnRecorderFullscreen) {//全屏
            mListener.onFullScreen();
        } else if (id == R.id.ivRecorderFilter) {//点击滤镜图标
            // Opens the panel. The filter list shows if the fragment exists; otherwise the
            // listener handles filters. The panel shutter shows the photo icon in photo mode and
            // the recording icon in every other mode.
            showMenu();//显示滤镜界面
            if (mLookup != null) {
                byId(R.id.ll_filter).setVisibility(View.VISIBLE);
            } else {
                mListener.onFilter();
            }
            if (mCurrentIndex == 1) {//表示拍照
                Drawable d = mRoot.getResources().getDrawable(R.drawable.btn_photo_n);
                mBtnRecorder2.setImageDrawable(d);
            } else {
                //更换快门
                Drawable d = mRoot.getResources().getDrawable(R.drawable.recorder_recorder);
                mBtnRecorder2.setImageDrawable(d);
            }
        } else if (id == R.id.btnRecorderBeauty) {//点击美颜
            mBtnBeautify.setSelected(mListener.onBeautify());
        } else if (id == R.id.aeTempletMenu) {//点击模板
            // Without network only a toast appears, and the template panel still opens.
            if (CoreUtils.checkNetworkInfo(mBtnBeautify.getContext()) == 0) {
                DialogUtils.showToast(mBtnBeautify.getContext(), R.string.please_check_network);
            }

            byId(R.id.ll_temp).setVisibility(View.VISIBLE);
            showMenu();
        } else if (id == R.id.tv_music_name) {//点击音乐名
            mListener.onMusic();
        }
    }

    /**
     * Clears recorder template resources and unmutes the music stream before dropping the
     * AudioManager. After this, setMusicStreamMute cannot be called, because it dereferences the
     * manager.
     */
    public void onDestroy() {
        TemplateManager.clearRecorderResources();

        mMute = false;
        setMusicStreamMute();
        mAudioManager = null;
    }

    /**
     * Pausing unloads the template. Resuming reloads it only in template mode.
     */
    public void pause(boolean pause) {
        if (pause) {
            TemplateManager.loadTemplate(null, null);
        } else {
            if (mCurrentIndex == 2) {
                initAETemp();
            }
        }
    }

    public void recorderPause() {
        // Marks a break point on the shutter at the current progress, so the recording can later
        // be deleted segment by segment.
        mBtnRecorder.addBreakPoint();
        recorderPauseUI();
    }

    /**
     * Switches to the recording layout, re-enables the shutter that the countdown may have
     * disabled, and sets the recording flag.
     */
    public void recorderStart() {
        recorderIngUI();
        mBtnRecorder.setEnabled(true);
        mRecordering = true;
    }

    /**
     * Returns to the idle state. It clears the recording flag, hides the timer, delete and done,
     * resets shutter progress and re-enables all buttons. tempUI then restores the rows for the
     * current mode.
     */
    public void resetUI() {
        mRecordering = false;
        mRlTitleMenu.setVisibility(View.VISIBLE);
        mBottomFilter.setVisibility(View.VISIBLE);
        mCmvSelect.setVisibility(View.VISIBLE);
        mTvTime.setVisibility(View.GONE);
        byId(R.id.btnDelete).setVisibility(View.GONE);
        byId(R.id.btnSure).setVisibility(View.GONE);
        mBtnRecorder.setProgress(-1f);
        mBtnRecorder.setPause(false);
        setEnabled(NAME_ALL, true);
        tempUI();
    }

    /**
     * Restores the menus after a countdown and re-enables everything except the flash on the front
     * camera. A visible timer means a recording is under way, so delete shows instead of the mode
     * selector. In template mode the template strip stays hidden while recording and the template
     * is loaded again.
     */
    public void restoreMenu() {
        setEnabled(NAME_ALL, true);
        if (RecorderCore.isFaceFront())
            setEnabled(NAME_FLASH, false);
        mRlTitleMenu.setVisibility(View.VISIBLE);
        mBottomFilter.setVisibility(View.VISIBLE);
        if (mTvTime.getVisibility() == View.VISIBLE) {
            mCmvSelect.setVisibility(View.INVISIBLE);
            byId(R.id.btnDelete).setVisibility(View.VISIBLE);
        } else {
            mCmvSelect.setVisibility(View.VISIBLE);
            byId(R.id.btnDelete).setVisibility(View.GONE);
        }
        if (mCurrentIndex == 2) {
            mLlSpeed.setVisibility(View.VISIBLE);
            if (mTvTime.getVisibility() == View.VISIBLE) {
                mBottomTemp.setVisibility(View.GONE);
            } else {
                mBottomTemp.setVisibility(View.VISIBLE);
            }
            initAETemp();
        } else {
            mLlSpeed.setVisibility(View.GONE);
            mBottomTemp.setVisibility(View.GONE);
        }
        mBtnRecorder.setEnabled(true);
    }

    /**
     * When the screen opened for the same style, it selects template mode in the selector and
     * applies it. If template mode is already active, onRectOrPhoto does nothing.
     */
    public void sameStyle() {//拍同款进入时直接选择模板
        if (isSameStyle) {
            mCmvSelect.setIndex(2);
            onRectOrPhoto(2);
        }
    }

    public void selectBeauty(boolean beauty) {
        mBtnBeautify.setSelected(beauty);
    }

    /**
     * Enables or disables one control, or all with NAME_ALL. The music row is shown or hidden
     * instead of enabled. Under NAME_ALL it shows only when the configuration allows music. An
     * unknown name matches no case and changes nothing.
     */
    public void setEnabled(int name, boolean enabled) {
        switch (name) {
            case NAME_ALL:
                mBtnClose.setEnabled(enabled);
                mBtnSwitch.setEnabled(enabled);
                mBtnDelay.setEnabled(enabled);
                mBtnFlash.setEnabled(enabled);
                mBtnFilter.setEnabled(enabled);
                mBtnSetting.setEnabled(enabled);
                mBtnFullscreen.setEnabled(enabled);
                mBtnTemp.setEnabled(enabled);
                mBtnBeautify.setEnabled(enabled);//美颜
                CameraConfiguration uiConfig = SdkEntry.getSdkService().getCameraConfig();
                if (uiConfig.enablePlayMusic) {
                    byId(R.id.ll_music).setVisibility(enabled ? View.VISIBLE : View.GONE);
                } else {
                    byId(R.id.ll_music).setVisibility(View.GONE);
                }
                break;
            case NAME_BACK:
                mBtnClose.setEnabled(enabled);
                break;
            case NAME_SWITCH_CAMERA:
                mBtnSwitch.setEnabled(enabled);
                break;
            case NAME_DELAY:
                mBtnDelay.setEnabled(enabled);
                break;
            case NAME_FLASH:
                mBtnFlash.setEnabled(enabled);
                break;
            case NAME_FILTER:
                mBtnFilter.setEnabled(enabled);
                break;
            case NAME_MUSIC:
                byId(R.id.ll_music).setVisibility(enabled ? View.VISIBLE : View.GONE);
                break;
            case NAME_SETTING:
                mBtnSetting.setEnabled(enabled);
                break;
            case NAME_FULL_SCREEN:
                mBtnFullscreen.setEnabled(enabled);
                break;
            case NAME_BEAUTIFY:
                mBtnBeautify.setEnabled(enabled);
                break;
            case NAME_TEMPLATE:
                mBtnTemp.setEnabled(enabled);
                break;
        }
    }

    /**
     * Lets the caller lock the filter strength seek bar.
     */
    public void setFilterEnabled(boolean enabled) {
        mSbFilter.setEnabled(enabled);
    }

    public void setListener(OnTemplateListener listener) {
        mListener = listener;
    }

    public void setMusicName(String name) {
        mTvMusicName.setText(name);
    }

    /**
     * Applies mMute to the music stream through AudioManager and shows the matching voice icon.
     */
    public synchronized void setMusicStreamMute() {
        mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, mMute);
        mIvVoice.setImageResource(mMute ? R.drawable.recorder_voice_no : R.drawable.recorder_voice);
    }

    /**
     * Converts the recorded duration with TimeUtils.toSeconds and uses it as the shutter's
     * progress.
     */
    public void setSceenDuration(int duration) {
        mBtnRecorder.setProgress(TimeUtils.toSeconds(duration));
    }

    public void setScreenDuration(String format) {
        mTvTime.setText(format);
    }


    /**
     * Pager adapter that creates one TemplateListFragment per category when it is constructed,
     * using mSortList at that moment. Picking a template on any page makes it current and updates
     * the shutter's total time (unless recording), the maximum record time and the cover image.
     */
    public class DataPageAdapter extends FragmentPagerAdapter {

        public ArrayList<Fragment> fragments = new ArrayList<Fragment>();

        public DataPageAdapter(FragmentManager fm) {
            super(fm);
            // One page per category, in list order, so page position i is category i.
            for (int i = 0; i < mSortList.size(); i++) {
                TemplateListFragment fragment = TemplateListFragment.newInstance(mDataUrl, mSortList.get(i).getId());
                fragment.setListener(new TemplateListFragment.TemplateSelectListener() {
                    @Override
                    public void onTemplateSelected(AETemplateInfo template) {
                        mCurrentAEInfo = template;
                        if (!mRecordering) {
                            mBtnRecorder.setTotalTime(TimeUtils.toSeconds(template.getDuration()));
                        }
                        mRecordActivity.setRecordVideoMaxTime(template.getDuration());
                        ImageUtils.loadImage(mBtnTemp, template.getCoverUrl());
                    }
                });
                fragments.add(fragment);
            }
        }

        /**
         * Equals the number of categories at construction, which initViewPager also uses as the
         * offscreen page limit.
         */
        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mSortList.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Actions forwarded to the screen. onRecOrPhoto gets 1 for video and template modes and 2 for
     * photo. onSwitchCamera's result enables or disables the flash button.
     */
    public interface OnTemplateListener {
        void onBack();//返回

        void onSetting();//设置

        void onMusic();//选择音乐

        void onDeleteMusic();//删除音乐

        void onFilter();//滤镜列表

        void onRecOrPhoto(int type);//拍照，录像模式选择

        boolean onSwitchCamera();//切换前后摄像头

        void onFullScreen();//全屏

        boolean onBeautify();//美颜

        void onDelay();//倒计时

        void onAlbum();

        void onRecorder(MotionEvent motionEvent);//快门触摸

        /**
         * Returns the remaining recorded duration. A value of 0 or less makes the handler reset
         * the shutter to its idle state.
         */
        int onDelete();//删除上一段视频

        void onSure();//拍摄完成
    }
}
