/*
 * Hosts a two-page picker with local music on the first page and the video selection fragment on
 * the second, switched by a radio-button tab row or, in menu-only mode, by a pair of buttons.
 * Swipes, radio checks and button taps all go through setTabStyle or setPage, which keep the
 * pager, the checked radio, the button styles and currentTab together. setMenuOnly must be called
 * before onCreateView, because initPager reads the flag once. The more button acts only on the
 * music page, and cancel goes back only when the host is MoreMusicActivity.
 */
package editor.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alvaza.base.lib.ui.ExtButton;
import com.dordavia.MoreMusicActivity;
import com.dordavia.R;
import com.dordavia.ui.ExtViewPager;

import java.util.ArrayList;

/**
 * 简介：本地音乐主入口
 */
public class LocalMusicFragment extends BaseMusicFragment {

    private View rootView;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private LocalMusicTabFragment musicFragment;//本地音乐的放在第一页
    private VideoSelectFragment videoFragment;//本地声音放到第二页
    private MusicPagerAdapter pagerAdapter;
    private ExtViewPager viewPager;
    private RadioGroup tabGroup;
    private HorizontalScrollView menuScroll;
    private RelativeLayout menuLayout;
    private ExtButton localMusicButton;
    private ExtButton localVoiceButton;
    private ImageView cancelButton;
    private ImageView moreButton;
    private boolean menuOnly =false;
    /**
     * Builds or reuses the two pages, attaches the adapter and links page swipes back to the tab
     * controls.
     */
    private void initPager() {
        // Pages the child manager restored (activity recreated) are the ones the pager shows.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof LocalMusicTabFragment) {
                musicFragment = (LocalMusicTabFragment) fragment;
            } else if (fragment instanceof VideoSelectFragment) {
                videoFragment = (VideoSelectFragment) fragment;
            }
        }
        if (musicFragment == null) {
            musicFragment = new LocalMusicTabFragment();
        }
        // Passes the menu-only flag on to the music page, whether it was reused or newly created.
        musicFragment.setMenuOnly(menuOnly);
        if (videoFragment == null) {
            videoFragment = new VideoSelectFragment();
        }
        // The list is cleared before it is filled, so a second run still gives exactly two pages,
        // music at 0 and video at 1.
        fragments.clear();
        fragments.add(musicFragment);
        fragments.add(videoFragment);

        pagerAdapter = new MusicPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages alive when off screen, so neither page is rebuilt on
        // switching.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update the radio check and the button style. The check then calls
                // setPage, which returns early because the pager is already on that page.
                if (position == 0) {
                    tabGroup.check(R.id.rbLocalMusic);
                    setTabStyle(0);
                } else if (position == 1) {
                    setTabStyle(1);
                    tabGroup.check(R.id.rbLocalVideo);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Menu-only mode replaces the scrolling radio row with the button menu.
        if(menuOnly){
            menuScroll.setVisibility(View.GONE);
            menuLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The guard stops the page-to-tab-to-page loop from scrolling again to the page already shown.
     */
    private void setPage(int i) {
        if (viewPager.getCurrentItem() != i) {
            viewPager.setCurrentItem(i, true);
        }
    }

    private void initView() {
        viewPager = (ExtViewPager) rootView.findViewById(R.id.vpMusicMain);
        menuScroll = (HorizontalScrollView) rootView.findViewById(R.id.hsvMenu);

        tabGroup = (RadioGroup) rootView.findViewById(R.id.rgMusicGroup);
        // Radio checks drive the pager. Only the two known ids are handled; others are ignored.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbLocalMusic) {
                    setPage(0);
                } else if (checkedId == R.id.rbLocalVideo) {
                    setPage(1);
                }
            }
        });

        menuLayout = (RelativeLayout) rootView.findViewById(R.id.rl_menu);
        localMusicButton = (ExtButton) rootView.findViewById(R.id.btn_local_music);
        localVoiceButton = (ExtButton) rootView.findViewById(R.id.btn_local_voice);
        cancelButton = (ImageView) rootView.findViewById(R.id.btn_cancel);
        moreButton = (ImageView) rootView.findViewById(R.id.btn_more);

        localMusicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabStyle(0);
            }
        });
        localVoiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabStyle(1);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel acts only when the host is MoreMusicActivity; in any other host the tap
                // does nothing.
                if (getActivity() instanceof MoreMusicActivity) {
                    getActivity().onBackPressed();
                }
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more action exists only on the music page; setTabStyle hides the button on
                // page 1.
                if (currentTab == 0) {
                    musicFragment.showMore();
                }
            }
        });
    }
    /**
     * Only takes effect if called before onCreateView, because initPager reads the flag once.
     */
    public void setMenuOnly(boolean menuOnly){
        this.menuOnly = menuOnly;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dordavia_local_layout, container, false);
        initView();
        initPager();
        return rootView;
    }

    /**
     * Page index last chosen through setTabStyle, 0 for music and 1 for video; the more button
     * reads it.
     */
    private int currentTab = 0;

    /**
     * Moves the pager and then restyles the buttons. The active button gets a black label and the
     * other a white one, and the more button is shown only for page 0.
     */
    private void setTabStyle(int i) {
        setPage(i);
        currentTab = i;
        if (i == 0) {
            moreButton.setVisibility(View.VISIBLE);
            localMusicButton.setBackgroundResource(R.drawable.trim_video_construct_p);
            localMusicButton.setTextColor(Color.BLACK);
            localVoiceButton.setBackgroundResource(R.drawable.cover_tail_n);
            localVoiceButton.setTextColor(Color.WHITE);
        } else if (i == 1) {
            moreButton.setVisibility(View.GONE);
            localMusicButton.setBackgroundResource(R.drawable.cover_head_n);
            localMusicButton.setTextColor(Color.WHITE);
            localVoiceButton.setBackgroundResource(R.drawable.trim_video_cutoff_p);
            localVoiceButton.setTextColor(Color.BLACK);
        }
    }

    /**
     * Serves pages from the list it is given, which is the outer fragments list itself, so it
     * always has the same two entries.
     */
    public class MusicPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments = new ArrayList<>();

        public MusicPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
}
