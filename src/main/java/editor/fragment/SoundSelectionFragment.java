/*
 * Shows a horizontal category strip above a ViewPager with one CloudSoundFragment page per
 * category. onCreateView inflates the layout, finds the views, then starts MusicLoader with the
 * type taken from the arguments. When category paths and entries arrive, both lists are refilled
 * and the pager is built from them. Tapping a category goes through selectPage, and swiping goes
 * through the page-change listener; both keep currentPage and the checked category in step.
 * selectPage also pauses the page that was shown and resumes the target page. The select listener
 * set on this fragment is handed to each page when the pages are created.
 */
package editor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dordavia.R;
import com.dordavia.model.AudioMusicInfo;
import com.dordavia.model.ISortApi;
import com.dordavia.ui.ExtViewPager;

import app.effect.list.SortAdapter;
import editor.remote.resource.MusicLoader;
import e.y.editor.ui.IndexedCallback;
import editor.sdk.SdkConfig;
import editor.sdk.SdkManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐列表界面
 */
public class SoundSelectionFragment extends BaseFragment {
    public static final String TYPE_KEY = "type";
    public static final String DATA_KEY = "data";
    public RecyclerView sortRecyclerView;
    public ExtViewPager viewPager;
    public int currentPage;

    public String mediaType;
    public String mediaData;

    public SoundSelectListener selectListener;

    /**
     * pathList and musicList are paired by index: page i uses pathList[i] as its search path and
     * musicList[i] as its category entry.
     */
    public ArrayList<String> pathList = new ArrayList<>();
    public ArrayList<ISortApi> musicList = new ArrayList<>();

    public SortAdapter sortAdapter;
    public SoundPagerAdapter pagerAdapter;

    public MusicLoader musicLoader;

    private void initSortList() {
        // sortRecyclerView and viewPager must already be assigned by initView, since both are used
        // here and in the load callback.
        SdkManager.getInstance().init(getActivity());
        SdkConfig.getInstance().init(getActivity());
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(RecyclerView.HORIZONTAL);
        sortRecyclerView.setLayoutManager(llm);

        sortAdapter = new SortAdapter();
        // The tapped category's position is used directly as the pager index.
        sortAdapter.setOnItemClickListener(new IndexedCallback() {
            @Override
            public void onItemChanged(int position, Object object) {
                selectPage(position);
            }
        });
        sortRecyclerView.setAdapter(sortAdapter);

        musicLoader = new MusicLoader(new MusicLoader.LoadCallback() {
            @Override
            public void onDataLoaded(List data) {

            }

            @Override
            public void onMusicsLoaded(ArrayList<ISortApi> musics) {

            }

            @Override
            public void onPathsLoaded(ArrayList<String> paths, ArrayList<ISortApi> musics) {
                // Both lists are cleared first, so a load with an empty or null result leaves them
                // empty and the pager is not rebuilt.
                pathList.clear();
                musicList.clear();
                if (paths != null && paths.size() > 0 && musics != null && musics.size() > 0) {
                    pathList.addAll(paths);
                    musicList.addAll(musics);
                    // The category list is filled with its first entry checked, which matches page
                    // 0.
                    sortAdapter.setItems(musicList, 0);
                    initPager();
                }
            }

            @Override
            public void onFailed() {

            }
        });
        // mediaType is null when the fragment was created without arguments.
        musicLoader.load(mediaType, "audio");
    }

    private void initPager() {
        // The adapter is built only once. A later successful load reuses the pages created from
        // the first load's lists.
        if (pagerAdapter == null) {
            pagerAdapter = new SoundPagerAdapter(getChildFragmentManager());
        }
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the number of categories, so every page stays alive off screen; with 5
        // categories the limit is 5.
        viewPager.setOffscreenPageLimit(pathList.size());
        currentPage = 0;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes keep the category strip in step: it checks the page's entry, scrolls to
                // it and records the page as current.
                sortAdapter.setCheckedId(musicList.get(position).getId());
                sortRecyclerView.scrollToPosition(position);
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initView() {
        $(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (selectListener != null) {
                    selectListener.onCancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        sortRecyclerView = (RecyclerView) $(R.id.rv_sort_sound);
        viewPager = (ExtViewPager) $(R.id.viewpager);
    }

    public static SoundSelectionFragment newInstance(String type, String data) {
        SoundSelectionFragment fragment = new SoundSelectionFragment();
        Bundle args = new Bundle();
        args.putString(TYPE_KEY, type);
        args.putString(DATA_KEY, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values stay null when no arguments were set; mediaData is later passed to every
        // page.
        if (getArguments() != null) {
            mediaType = getArguments().getString(TYPE_KEY);
            mediaData = getArguments().getString(DATA_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initSortList, which uses the views it finds.
        mRoot = inflater.inflate(R.layout.fragment_sound_selection, container, false);
        initView();
        initSortList();
        return mRoot;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called only from taps in the category list. Swipes also update currentPage, so it holds
     * the index of the page last shown.
     */
    private void selectPage(int index) {
        // currentPage is saved first because setCurrentItem can fire onPageSelected, which
        // overwrites it. For example, with page 2 shown and category 4 tapped, previousPage stays
        // 2 and switchPage receives (2, 4).
        int previousPage = currentPage;
        // Skipping an unchanged index avoids a redundant pager move.
        if (viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index, true);
        }
        if (pagerAdapter != null) {
            // Pauses the page that was last shown and resumes the target page. Tapping the same
            // index pauses and then resumes the same page.
            pagerAdapter.switchPage(previousPage, index);
        }
        currentPage = index;
    }

    public class SoundPagerAdapter extends FragmentPagerAdapter {
        public ArrayList<Fragment> fragments = new ArrayList<>();

        /**
         * Creates one page per musicList entry; pathList must be at least as long as musicList, or
         * get(index) throws.
         */
        public SoundPagerAdapter(FragmentManager fm) {
            super(fm);
            for (int index = 0; index < musicList.size(); index++) {
                CloudSoundFragment soundFragment = new CloudSoundFragment();
                soundFragment.setSearchParams(pathList.get(index), mediaData, "audio");
                // Each page keeps the listener that is set at this moment; a later
                // setSelectListener call does not reach pages that already exist.
                soundFragment.setSelectListener(selectListener);
                fragments.add(soundFragment);
            }
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * The lifecycle callbacks are invoked directly on the page fragments. The null checks
         * cover only null entries; an index outside the list still throws.
         */
        public void switchPage(int current, int next) {
            Fragment currentFragment = fragments.get(current);
            if (currentFragment != null) {
                currentFragment.onPause();
            }
            Fragment nextFragment = fragments.get(next);
            if (nextFragment != null) {
                nextFragment.onResume();
            }
        }
    }

    public void setSelectListener(SoundSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface SoundSelectListener {
        void onMusicSelected(AudioMusicInfo musicInfo);

        void onCancel();
    }
}
