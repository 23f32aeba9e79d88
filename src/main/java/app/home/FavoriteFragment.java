/*
 * Builds a favorites page with a title bar showing the page name and a body that is a two-tab
 * pager, tutorials first and templates second. initView2 runs the base setup and then initTabs.
 * initTabs creates both child fragments, wraps them in FavoriteTab entries, hands them to a
 * FragmentPagerAdapter and links the TabLayout to the pager, so each tab label comes from its
 * entry's title.
 */
package app.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solnero.videoedit.R;

import app.ui.base.BaseBindingFragment;
import app.ui.binding.FavoriteFragmentBinding;
import app.ae.fragment.AeFavoriteFragment;
import app.home2.TutorialFragment;
import app.ui.text.titlebar.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

@com.alibaba.android.arouter.facade.annotation.Route(path = "/fragment/favorite")
public class FavoriteFragment extends BaseBindingFragment<FavoriteFragmentBinding> {

    /**
     * Tab entries in pager order: index 0 is tutorials and index 1 is templates.
     */
    public List<FavoriteTab> tabs = new ArrayList<>();

    /**
     * Appends to tabs rather than replacing it, so each call adds two more entries. It reads
     * binding, which is why it runs after super.initView2.
     */
    private void initTabs() {
        tabs.add(new FavoriteTab(TutorialFragment.newInstance(), "教程"));
        tabs.add(new FavoriteTab(AeFavoriteFragment.newInstance(), "模板"));
        binding.viewPager.setAdapter(new FavoritePagerAdapter(getChildFragmentManager(), tabs));
        // setupWithViewPager builds the tab labels from getPageTitle, so it must come after
        // setAdapter.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_favorite;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        initTabs();
    }


    @Override
    public TitleBarBuilder createTitleConfig() {
        return TitleBarBuilder
                .builder()
                .title(getPageName())
                .build();
    }

    @Override
    public String getPageName() {
        return "收藏";
    }

    /**
     * Pairs a fragment instance, created up front, with its tab label.
     */
    public static class FavoriteTab {
        public Fragment fragment;
        public String title;

        public FavoriteTab(Fragment fragment, String title) {
            this.fragment = fragment;
            this.title = title;
        }

        public Fragment getFragment() {
            return fragment;
        }

        public String getTitle() {
            return title;
        }

        public void setFragment(Fragment fragment) {
            this.fragment = fragment;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class FavoritePagerAdapter extends FragmentPagerAdapter {
        public List<FavoriteTab> items = new ArrayList<>();

        public FavoritePagerAdapter(FragmentManager fm, List<FavoriteTab> tabs) {
            super(fm);
            // Copies the list of references, so later changes to the fragment's tabs list are not
            // seen by this adapter.
            items.addAll(tabs);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance rather than a new one; FragmentPagerAdapter asks for it
            // only when the fragment manager holds no fragment for that position.
            return items.get(position).getFragment();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return items.get(position).getTitle();
        }
    }
}
