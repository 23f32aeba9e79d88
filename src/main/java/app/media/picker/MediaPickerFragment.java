/*
 * Hosts the media picker screen: a title bar with an arrow button, an optional tab strip, and a
 * ViewPager of MediaGridFragment pages. Once the storage permission is held, either at bind time
 * or after the request result, loadData builds the pages from MediaOptions. setupViewPager then
 * wires up the pager and the title updates on page change, and adds tabs only when there are three
 * pages. Child pages call back into setTitle and setArrowExpanded when an album is picked or their
 * popup opens and closes. The arrow click forwards to the current page's showAlbumPopup, anchored
 * under the title.
 */
package app.media.picker;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentPagerAdapter;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.solnero.lansongfunc.media.MediaOptions;
import com.lansosdk.videoeditor.R;
import com.lansosdk.videoeditor.databinding.SdkFragmentSelelctMediaBinding;

import app.crop.setup.AnalyticsUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import app.ui.fragment.BindingStateFragment;

import java.util.ArrayList;
import java.util.List;

public class MediaPickerFragment extends BindingStateFragment<SdkFragmentSelelctMediaBinding> {
    /**
     * Set from the arguments in initArguments, or given a default in onBindingReady; its maxCount
     * decides both the title and whether extra pages are built.
     */
    private MediaOptions options;
    private List<MediaGridFragment> fragmentList = new ArrayList<>();
    /**
     * Updated only by onPageSelected; while it is null, the arrow click falls back to the pager's
     * current item.
     */
    private MediaGridFragment currentFragment;
    private ObjectAnimator arrowAnimator;

    /**
     * Always adds one page with the options unchanged. A maxCount of 3 adds two more pages whose
     * options copies have maxCount 1 and 2, giving pages 0, 1 and 2, titled sdk_all, sdk_video and
     * sdk_image in the tabs.
     */
    private void loadData() {
        {
            Fragment fragment = new MediaGridFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("options", options);
            fragment.setArguments(bundle);
            fragmentList.add((MediaGridFragment) fragment);
        }

        if (options.getMaxCount() == 3) {
            Fragment fragment = new MediaGridFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("options", options.copy().setMaxCount(1));
            fragment.setArguments(bundle);
            fragmentList.add((MediaGridFragment) fragment);

            fragment = new MediaGridFragment();
            bundle = new Bundle();
            // The shared options is briefly set to 2 and then restored to 3 below, so
            // setupViewPager still sees 3 and builds the tabs.
            options.setMaxCount(2);
            bundle.putParcelable("options", options.copy().setMaxCount(2));
            fragment.setArguments(bundle);
            fragmentList.add((MediaGridFragment) fragment);

            options.setMaxCount(3);
        }

        setupViewPager(fragmentList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sdk_fragment_selelct_media;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 1 is the one used for the storage request in onBindingReady.
        switch (requestCode) {
            case 1:
                // Loads only if every result is granted and a fresh check agrees; a denial leaves
                // the pager empty, so the arrow click returns early.
                if (allGranted(grantResults) && hasPermissions(activity, permissions)) {
                    loadData();
                }
                break;
        }
    }

    private void setupViewPager(List<MediaGridFragment> fragments) {
        // A limit of 2 keeps all three page views alive from any position.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(new MediaPagerAdapter(getChildFragmentManager(), fragments));
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The title follows the new page's chosen album, or becomes empty if that page has
                // none yet.
                currentFragment = fragments.get(position);
                setTitle(currentFragment.getSelectedAlbumName());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Only the three-page layout shows tabs; with one page the strip is hidden and no
        // navigator is built.
        if (options.getMaxCount() == 3) {
            binding.tab.setVisibility(View.VISIBLE);
        } else {
            binding.tab.setVisibility(View.GONE);
            return;
        }

        CommonNavigator navigator = new CommonNavigator(activity);
        // Adjust mode spreads the titles evenly across the strip's width.
        navigator.setAdjustMode(true);
        navigator.setLeftPadding(getResources().getDimensionPixelOffset(R.dimen.q40));
        navigator.setRightPadding(getResources().getDimensionPixelOffset(R.dimen.q40));
        navigator.setRightMargin(getResources().getDimensionPixelOffset(R.dimen.q1));
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragments.size();
            }

            public String getTitle(int index) {
                // Index 2, and any index past it, gets the image title.
                switch (index) {
                    case 0:
                        return getString(R.string.sdk_all);
                    case 1:
                        return getString(R.string.sdk_video);
                    default:
                        return getString(R.string.sdk_image);
                }
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(getTitle(index));
                titleView.setPadding(0, 0, 0, 0);
                titleView.setTextSize(15);
                titleView.setNormalColor(Color.WHITE);
                titleView.setSelectedColor(Color.parseColor("#FF425C"));
                titleView.setOnClickListener(view -> {
                    // Tapping a tab moves the ViewPager, and the binding below then moves the
                    // indicator to match.
                    binding.viewPager.setCurrentItem(index);
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(getResources().getDimension(R.dimen.q8));
                indicator.setLineWidth(getResources().getDimension(R.dimen.q48));
                indicator.setRoundRadius(getResources().getDimension(R.dimen.q4));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FF425C"));
                return indicator;
            }
        });
        binding.tab.setNavigator(navigator);
        // Feeds pager scroll and selection events to the tab strip so the indicator follows
        // swipes.
        ViewPagerHelper.bind(binding.tab, binding.viewPager);
    }

    public void setArrowExpanded(boolean expanded) {
        // Cancels any turn still running, so two animators never drive the same rotation at once.
        if (arrowAnimator != null && arrowAnimator.isRunning()) {
            arrowAnimator.cancel();
        }
        // Expanding turns the arrow from 0 to 180 degrees and collapsing turns it from 180 back to
        // 0; since each run starts from a fixed angle, an interrupted turn jumps to that start.
        arrowAnimator = ObjectAnimator.ofFloat(binding.ivArrow, "rotation", expanded ? 0f : 180f, expanded ? 180f : 0f);
        arrowAnimator.setDuration(200);
        arrowAnimator.start();
        if (expanded) {
            AnalyticsUtil.trackPageClick("展开文件夹列表", "新片段选择页", getPageName());
        } else {
            AnalyticsUtil.trackPageClick("隐藏文件夹列表", "新片段选择页", getPageName());
        }
    }

    @Override
    public void initArguments(@NonNull Bundle savedInstanceState) {
        super.initArguments(savedInstanceState);
        options = savedInstanceState.getParcelable("options");
    }

    @Override
    public void onBindingReady(SdkFragmentSelelctMediaBinding binding) {
        // This has to run before the title switch below, which reads options.
        if (options == null) {
            options = MediaOptions.forType(10000);
        }

        String title = null;
        // maxCount 1 gives the sdk_all_video title, 2 gives sdk_all_image, and any other value,
        // including 3, gives sdk_all.
        switch (options.getMaxCount()) {
            case 1:
                title = getString(R.string.sdk_all_video);
                break;
            case 2:
                title = getString(R.string.sdk_all_image);
                break;
            default:
                title = getString(R.string.sdk_all);
                break;
        }

        setTitle(title);

        this.binding.llArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentList.isEmpty()) {
                    return;
                }

                // ViewPager does not call onPageSelected for the page shown first, so the first
                // tap takes the page from the pager's position.
                if (currentFragment == null) {
                    currentFragment = fragmentList.get(MediaPickerFragment.this.binding.viewPager.getCurrentItem());
                }

                if (currentFragment == null) {
                    return;
                }

                // The popup drops down below the title text.
                currentFragment.showAlbumPopup(MediaPickerFragment.this.binding.tvTitle);
            }
        });

        this.binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
                AnalyticsUtil.trackPageClick("返回", "新片段选择页", getPageName());
            }
        });

        // Only WRITE_EXTERNAL_STORAGE is checked; if it is missing, the outcome arrives in
        // onRequestPermissionsResult with code 1.
        if (hasPermissions(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            loadData();
        } else {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        }
    }

    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }

    public static boolean allGranted(@NonNull int... grantResults) {
        // Android delivers an empty array when a permission request is interrupted, so an empty
        // array counts as not granted.
        if (grantResults.length == 0) {
            return false;
        } else {
            for (int result : grantResults) {
                // 0 is PackageManager.PERMISSION_GRANTED; any other result fails the whole check.
                if (result != 0) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Requires every listed permission to be granted, and treats an empty list as not granted.
     */
    public static boolean hasPermissions(@NonNull Context context, @NonNull String... permissions) {
        if (permissions.length == 0) {
            return false;
        } else {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                    return false;
                }
            }

            return true;
        }
    }

    public static class MediaPagerAdapter extends FragmentPagerAdapter {
        /**
         * Filled with a copy of the given list, so later changes to fragmentList do not reach the
         * pager.
         */
        private final List<MediaGridFragment> fragments = new ArrayList<>();

        public MediaPagerAdapter(@NonNull FragmentManager fm, List<MediaGridFragment> fragments) {
            // Behavior 1 is androidx's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT: only the visible
            // page reaches the resumed state, so a page's onResume runs when it becomes current.
            super(fm, 1);
            this.fragments.addAll(fragments);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public @NonNull Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
