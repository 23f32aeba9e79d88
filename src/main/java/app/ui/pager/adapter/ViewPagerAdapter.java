/*
 * Declares a PagerAdapter subclass that holds a ViewPager reference, plus an inner
 * FragmentPagerAdapter subclass built from a FragmentManager. Both adapters report a page count of
 * zero. Their other overrides either defer to the superclass or return fixed values.
 */
package app.ui.pager.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class ViewPagerAdapter extends PagerAdapter {
    public ViewPager viewPager;
    /**
     * Non-static inner class, so an instance can only be created through an enclosing
     * ViewPagerAdapter, as in outer.new FragmentPageAdapter(fm).
     */
    public class FragmentPageAdapter extends FragmentPagerAdapter {

        public FragmentPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter's default uses the position itself as the id, so fragments it
            // attaches are tagged by page index.
            return super.getItemId(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public Fragment getItem(int position) {
            return null;
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // PagerAdapter's default answers POSITION_UNCHANGED for every object, so
        // notifyDataSetChanged does not reposition or remove existing pages.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return false;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

}
