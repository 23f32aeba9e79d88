/*
 * Keeps a TabLayout and a ViewPager2 in step. attach reads the pager's adapter, builds one tab per
 * item through the TabConfigurator, and registers listeners in both directions. Page scrolls and
 * page selections move the tab indicator, and tab taps set the pager's page with a smooth scroll.
 * With autoRefresh, every adapter change rebuilds all tabs. attach must run after the pager has an
 * adapter and only once until detach, which unregisters everything and lets the mediator attach
 * again.
 */
package tabs.mediator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutMediator {

    /**
     * When true, attach registers an adapter observer so the tabs follow data changes. When false,
     * the tabs stay as they were built at attach.
     */
    public final boolean autoRefresh;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public final TabConfigurator tabConfigurator;

    public boolean attached;

    @Nullable
    public RecyclerView.Adapter<?> adapter;

    @Nullable
    public TabLayout.OnTabSelectedListener tabSelectedListener;

    @Nullable
    public TabPageChangeListener pageChangeListener;

    @Nullable
    public RecyclerView.AdapterDataObserver adapterObserver;

    public TabLayoutMediator(
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager,
            @NonNull TabConfigurator tabConfigurator) {
        // autoRefresh defaults to true.
        this(tabLayout, viewPager, true, tabConfigurator);
    }

    public TabLayoutMediator(
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager,
            boolean autoRefresh,
            @NonNull TabConfigurator tabConfigurator) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.autoRefresh = autoRefresh;
        this.tabConfigurator = tabConfigurator;
    }

    public void attach() {
        if (attached) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException(
                    "TabLayoutMediator attached before ViewPager2 has an " + "adapter");
        }

        // Set only after both checks pass, so an attach that throws leaves attached false.
        attached = true;

        pageChangeListener = new TabPageChangeListener(tabLayout);
        viewPager.registerOnPageChangeCallback(pageChangeListener);

        tabSelectedListener = new ViewPagerOnTabSelectedListener(viewPager);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        if (autoRefresh) {
            adapterObserver = new AdapterChangeObserver();
            adapter.registerAdapterDataObserver(adapterObserver);
        }
        populateTabs();
        // Offset 0 puts the indicator exactly on the current page, and true also updates which tab
        // text shows as selected.
        tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0f, true);
    }

    public void detach() {
        if (autoRefresh
                && adapter != null) {
            adapter.unregisterAdapterDataObserver(adapterObserver);
            adapterObserver = null;
        }
        tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        viewPager.unregisterOnPageChangeCallback(pageChangeListener);
        tabSelectedListener = null;
        pageChangeListener = null;
        adapter = null;
        attached = false;
    }

    public void populateTabs() {
        // Every tab is removed and rebuilt, so any per-tab state set outside configureTab is lost
        // on each rebuild.
        tabLayout.removeAllTabs();
        if (adapter != null) {
            int count = adapter.getItemCount();
            for (int i = 0; i < count; i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                tabConfigurator.configureTab(tab, i);
                // false keeps each new tab unselected, and the selection is set once after the
                // loop.
                tabLayout.addTab(tab, false);
            }
            if (count > 0) {
                int lastItem = tabLayout.getTabCount() - 1;
                // Clamps the pager's page to the new last tab. For example, a pager on page 5 with
                // 3 items selects tab 2.
                int currItem = Math.min(viewPager.getCurrentItem(), lastItem);
                if (currItem != tabLayout.getSelectedTabPosition()) {
                    tabLayout.selectTab(tabLayout.getTabAt(currItem));
                }
            }
        }
    }

    /**
     * Every notification, whatever range it names, rebuilds all the tabs.
     */
    public class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onChanged() {
            populateTabs();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            populateTabs();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            populateTabs();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            populateTabs();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            populateTabs();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            populateTabs();
        }
    }

    public static class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {
        @NonNull
        public final WeakReference<TabLayout> tabLayoutRef;
        public int previousScrollState;
        public int scrollState;

        public TabPageChangeListener(TabLayout tabLayout) {
            tabLayoutRef = new WeakReference<>(tabLayout);
            reset();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Keeps the last two scroll states. The two page methods below use this pair to tell a
            // drag apart from a settle that started from idle, such as one started by a tab tap.
            previousScrollState = scrollState;
            scrollState = state;
        }

        @Override
        public void onPageSelected(int position) {
            TabLayout tabLayout = tabLayoutRef.get();
            // position < getTabCount skips pages that have no tab yet, for example before a
            // rebuild catches up.
            if (tabLayout != null
                    && tabLayout.getSelectedTabPosition() != position
                    && position < tabLayout.getTabCount()) {
                // Move the indicator only when the page was not dragged into place
                boolean updateIndicator = scrollState == ViewPager2.SCROLL_STATE_IDLE
                        || (scrollState == ViewPager2.SCROLL_STATE_SETTLING
                        && previousScrollState == ViewPager2.SCROLL_STATE_IDLE);
                // Example: IDLE then SETTLING, as after a tab tap, moves the indicator here.
                // DRAGGING then SETTLING leaves the indicator where the scroll callbacks placed
                // it.
                tabLayout.selectTab(
                        tabLayout.getTabAt(position),
                        updateIndicator);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            TabLayout tabLayout = tabLayoutRef.get();
            if (tabLayout != null) {
                // Both flags are false only while settling after an idle start. Then the tabs
                // passed on the way neither take the selected text nor draw the indicator, and
                // onPageSelected places it at the end.
                boolean updateText = scrollState != ViewPager2.SCROLL_STATE_SETTLING
                        || previousScrollState == ViewPager2.SCROLL_STATE_DRAGGING;
                boolean updateIndicator = scrollState != ViewPager2.SCROLL_STATE_SETTLING
                        || previousScrollState != ViewPager2.SCROLL_STATE_IDLE;
                tabLayout.setScrollPosition(position, positionOffset, updateText, updateIndicator);
            }
        }

        public void reset() {
            // Both states start at idle, so the first callbacks treat the pager as at rest.
            scrollState = ViewPager2.SCROLL_STATE_IDLE;
            previousScrollState = ViewPager2.SCROLL_STATE_IDLE;
        }
    }

    public static class ViewPagerOnTabSelectedListener implements TabLayout.OnTabSelectedListener {

        public final ViewPager2 viewPager;

        public ViewPagerOnTabSelectedListener(ViewPager2 viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onTabSelected(@NonNull TabLayout.Tab tab) {
            // true smooth-scrolls the pager. The onPageSelected that follows finds this tab
            // already selected and changes nothing.
            viewPager.setCurrentItem(tab.getPosition(), true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }

    /**
     * Called once per adapter item on each rebuild, with that item's position, to fill in the new
     * tab before it is added.
     */
    public interface TabConfigurator {
        void configureTab(@NonNull TabLayout.Tab tab, int position);
    }
}
