/*
 * Hosts a two-page ViewPager holding an image page and a video-list page, and forwards what
 * happens in it to the listeners set on this fragment. onViewBound finds the views, creates both
 * child fragments and then the adapter that lists them. onViewCreated wires the selection
 * callbacks and the page-change listener and picks the starting page from showOriginal. A selected
 * page is reported through ActionListener.onSizeChanged: page 0 means full. onDestroyView undoes
 * that wiring and drops the view, pager, adapter and child-fragment references.
 */
package editor.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dordavia.R;

import app.fragment.LayoutFragment;
import e.y.editor.timeline.MediaItem2;

import java.util.ArrayList;

public class GalleryFragment extends LayoutFragment {
    public ViewPager viewPager;
    public SizeListener sizeListener;
    public ActionListener actionListener;
    public ImageFragment imageFragment;
    public VideoListFragment videoFragment;

    public GalleryPagerAdapter pagerAdapter;
    public PageChangeListener pageChangeListener;

    /**
     * Read only in onViewCreated to choose the starting page, so changing it afterwards does not
     * move the pager.
     */
    public boolean showOriginal = true;

    public void setShowOriginal(boolean showOriginal) {
        this.showOriginal = showOriginal;
    }

    /**
     * The arguments bundle is empty; all configuration goes through the setters after creation.
     */
    public static GalleryFragment newInstance() {
        Bundle args = new Bundle();
        GalleryFragment fragment = new GalleryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tag = "GalleryFragment";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is detached while viewPager is still non-null, because the reference is
        // cleared two lines later.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = null;
        rootView = null;
        viewPager = null;
        // Emptying the list drops the adapter's references to the two child fragments before the
        // adapter itself is released.
        pagerAdapter.fragments.clear();
        pagerAdapter = null;
        imageFragment = null;
        videoFragment = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // imageFragment and videoFragment are dereferenced here, so onViewBound must already have
        // created them. Selections are forwarded only while an action listener is set.
        imageFragment.setSelectListener(new MediaSelectListener() {
            @Override
            public void onMediaSelected(MediaItem2 mediaItem) {
                if (actionListener != null) {
                    actionListener.onMediaRemoved(mediaItem);
                }
            }
        });

        videoFragment.setSelectListener(new MediaSelectListener() {
            @Override
            public void onMediaSelected(MediaItem2 mediaItem) {
                if (actionListener != null) {
                    actionListener.onMediaAdded(mediaItem);
                }
            }
        });

        // The listener is attached before the starting item is set.
        pageChangeListener = new PageChangeListener();
        viewPager.addOnPageChangeListener(pageChangeListener);

        // For example, setShowOriginal(false) before the view is created makes the pager open on
        // page 1, the video list.
        final int index = showOriginal ? 0 : 1;
        viewPager.setCurrentItem(index);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gallery_layout;
    }

    @Override
    public void onViewBound(View root) {
        // The size toggle only notifies sizeListener when one is set; the analytics click is
        // recorded either way.
        $(R.id.ivChangeSize).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (sizeListener != null) {
                    sizeListener.onSizeToggled();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        viewPager = (ViewPager) $(R.id.mediaViewPager);

        // Both child fragments must exist before the adapter is built, because its constructor
        // copies these two fields into its list.
        imageFragment = ImageFragment.newInstance();
        videoFragment = VideoListFragment.newInstance();

        // The child fragment manager scopes the pages to this fragment.
        pagerAdapter = new GalleryPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Detaching the listener for the move means this programmatic switch does not reach
     * onPageSelected, so actionListener.onSizeChanged is not called for it.
     */
    public void selectSecondPage() {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.setCurrentItem(1, true);
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    /**
     * Same as selectSecondPage but moves to page 0, also without reporting a size change.
     */
    public void selectFirstPage() {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.setCurrentItem(0, true);
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    public void setSizeListener(SizeListener listener) {
        this.sizeListener = listener;
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Page order is fixed at construction: index 0 is the image fragment and index 1 the video
     * fragment.
     */
    public class GalleryPagerAdapter extends FragmentPagerAdapter {
        public ArrayList<Fragment> fragments = new ArrayList<>();

        public GalleryPagerAdapter(FragmentManager fm) {
            super(fm);

            fragments.add(imageFragment);
            fragments.add(videoFragment);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Position 0 reports isFull true and any other position reports false; swiping to page 1
         * calls onSizeChanged(false).
         */
        @Override
        public void onPageSelected(int position) {
            if (actionListener != null) {
                actionListener.onSizeChanged(position == 0);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Callbacks from this fragment to its host: page changes made by the user and media picked in
     * either child page.
     */
    public interface ActionListener {
        void onSizeChanged(boolean isFull);

        void onMediaAdded(MediaItem2 mediaItem);

        void onMediaRemoved(MediaItem2 mediaItem);
    }

    public interface MediaSelectListener {
        void onMediaSelected(MediaItem2 mediaItem);
    }

    public interface SizeListener {
        void onSizeToggled();
    }
}
